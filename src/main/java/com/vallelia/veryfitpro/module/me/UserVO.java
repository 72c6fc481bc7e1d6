/*
 * Pairs a UserBean with a Bitmap for the header.
 */
package com.vallelia.veryfitpro.module.me;

import android.graphics.Bitmap;

import com.vallelia.veryfitpro.common.bean.UserBean;

public class UserVO {
    public UserBean userBean;
    public Bitmap headerBitmap;
}
