package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.veryfitpro.base.IBaseView;

/**
 * The home screen's view of a sync with the band and of its live data.
 */
public interface IDeviceSynchView extends IBaseView {
    void synchStart();

    void synchProgress(int progress);

    void synchComplete(boolean success);

    void getLive(LiveData liveData);

    void bleStateChange(boolean connected);

    void connectTimeout();

    void openBLECompatDiffPhone();
}
