/*
 * Outcome callbacks for saving a medicine setting: success or error.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.base.IBaseView;

public interface IMedicineView extends IBaseView {
    void saveSuccess();

    void saveError();
}
