package com.vallelia.veryfitpro.data.sp;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.common.bean.UserBean;

/**
 * The app's data kept in preferences.
 */
public class ProSpDataManager {

    public static final String CURRENT_USER = "CURRENT_USER_BEAN";

    /**
     * The signed-in user; an empty one (no id) when nobody is signed in.
     */
    public static UserBean getCurrentUserBean() {
        String json = (String) SPUtils.get(CURRENT_USER, "");
        UserBean userBean = TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, UserBean.class);
        return userBean == null ? new UserBean() : userBean;
    }

    public static void setCurrentUserBean(UserBean userBean) {
        SPUtils.put(CURRENT_USER, GsonUtil.toJson(userBean));
    }
}
