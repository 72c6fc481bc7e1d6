package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.base.IBaseView;

public interface IUserInfoMainView extends IBaseView {
    void getUserInfo(UserVO userVO);

    /** The backup date, or null when the backup failed. */
    void backUpSuccess(String date);

    void clearDataSuccess();
}
