package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.UserBean;

public class MineInfoPresenter<V extends IBaseView> extends BasePresenter<V> {

    /**
     * Never null: without a stored profile a default one is returned.
     */
    public UserBean getCurrentUserBean() {
        UserBean userBean = MineInfoHelper.getCurrentUserBean();
        return userBean == null ? new UserBean() : userBean;
    }
}
