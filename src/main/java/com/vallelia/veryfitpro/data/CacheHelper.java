package com.vallelia.veryfitpro.data;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import java.io.File;

/**
 * The login state and the wallpaper files. The screens read health data from the database each
 * time, so the cache calls have nothing in memory to drop.
 */
public class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    private boolean needRefreshTimeLineData;
    private boolean loginShowBackUp;

    private CacheHelper() {
    }

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    public void setNeedRefreshTimeLineData(boolean needRefreshTimeLineData) {
        this.needRefreshTimeLineData = needRefreshTimeLineData;
    }

    public void forceRefreshCache() {
    }

    public void clearCache() {
    }

    public void refreshToday() {
    }

    public boolean isLoginShowBackUp() {
        return loginShowBackUp;
    }

    public void setLoginShowBackUp(boolean loginShowBackUp) {
        this.loginShowBackUp = loginShowBackUp;
    }

    public boolean isAutoLogin() {
        return (boolean) SPUtils.get("IS_AUTO_LOGIN", false);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(ProSpDataManager.getCurrentUserBean().id);
    }

    /**
     * Forgets the signed-in user.
     */
    public void loginOut() {
        SPUtils.remove(ProSpDataManager.CURRENT_USER);
        loginShowBackUp = false;
    }

    public static String getWallPaper() {
        return Constants.WALLPAPER_PATH + File.separator + "wallpaper.jpg";
    }

    public static String getPhotoToWallPaperPath() {
        return Constants.WALLPAPER_PATH + File.separator + "photo.jpg";
    }

    /**
     * Whether the run tab shows on a band without time line.
     */
    public static boolean isShowMenu() {
        return (boolean) SPUtils.get("IS_SHOW_MENU", false);
    }
}
