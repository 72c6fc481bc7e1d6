package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

public class MineInfoHelper {

    /**
     * The profile stored at first launch, or null when none is stored.
     */
    public static UserBean getCurrentUserBean() {
        return ProSpDataManager.getCurrentUserBean();
    }
}
