package com.vallelia.veryfitpro.data;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The screens' in-memory cache of data read per day (keyed "yyyyMMdd..."), the login state and
 * the wallpaper files.
 */
public class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    private final Map<String, Object> cache = new HashMap<>();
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

    /**
     * After a sync every day may have new data: drops all cached days.
     */
    public synchronized void forceRefreshCache() {
        cache.clear();
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    /**
     * Drops today's cached data, which grows while the band is worn.
     */
    public synchronized void refreshToday() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date());
        Iterator<String> keys = cache.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(today)) {
                keys.remove();
            }
        }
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
