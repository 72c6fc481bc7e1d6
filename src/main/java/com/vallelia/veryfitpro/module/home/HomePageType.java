package com.vallelia.veryfitpro.module.home;

/**
 * The tab pages MainActivity switches between.
 */
public enum HomePageType {
    MAIN, DETAIL, DEVICE, USER
}
