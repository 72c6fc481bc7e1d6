package com.vallelia.veryfitpro.module.home;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.base.IBaseLocation;
import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.common.location.LocationFactory;

/**
 * Start-up work of the home screen.
 */
public class MainPresenter extends BasePresenter<IBaseView> {

    /**
     * Uploads again the firmware-update step records whose first upload failed.
     */
    public void appCreate() {
        HttpClient client = HttpClient.getInstance();
        client.reUpdateOTANumber(Constants.SERVER_API.UPDATE_FROM_DFU_DOWNLOAD_NUMBER, null);
        client.reUpdateOTANumber(Constants.SERVER_API.UPDATE_INTO_OTA_NUMBER, null);
        client.reUpdateOTANumber(Constants.SERVER_API.UPDATE_HAVE_PROGRESS_NUMBER, null);
        client.reUpdateOTANumber(Constants.SERVER_API.UPDATE_SUCCESS_NUMBER, null);
    }

    /**
     * Takes one location fix; it is stored for the weather the band is sent.
     */
    public void location() {
        IBaseLocation location = LocationFactory.getLocationPresenter(0);
        location.init(IdoApp.getAppContext());
        location.startLocation(true);
    }
}
