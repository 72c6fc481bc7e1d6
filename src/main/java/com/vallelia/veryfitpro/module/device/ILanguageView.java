package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.LanguageBean;

/**
 * The screen of LanguageServerPresenter: a language pack's download, unzip and transfer to the
 * band.
 */
public interface ILanguageView extends IBaseView {

    void onDownloadStart(LanguageBean languageBean);

    /**
     * @param progress 0..100 over download and transfer
     * @param stage    -10 while downloading, -20 while sending to the band
     */
    void onDownOrSyncProgress(int progress, int stage);

    void onDownSuccess();

    void onDownFailed();

    void onUpZipFailed();

    void onLanguageSyncStart();

    void onLanguageSyncSuccess();

    void onLanguageSyncFailed();
}
