/*
 * Presenter for IScanZxingView that adds nothing to BasePresenter.
 */
package com.vallelia.veryfitpro.module.bind;

import com.vallelia.veryfitpro.base.BasePresenter;

public class ScanZxingPresenter extends BasePresenter<IScanZxingView> {
}
