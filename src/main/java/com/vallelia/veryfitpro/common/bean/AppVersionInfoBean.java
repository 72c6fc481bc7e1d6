package com.vallelia.veryfitpro.common.bean;

/**
 * The newest app version the server offers.
 */
public class AppVersionInfoBean {
    public int version;
    public String url;
    public String descriptionChinese;
    public String descriptionEnglish;
    public boolean forceUpdate;
}
