package com.vallelia.veryfitpro.module.detail;

import android.support.v4.app.Fragment;

/**
 * One tab of the detail screen's bottom pager: its title and its page.
 */
public class TabBean {
    public String title;
    public Fragment fragment;

    public TabBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
