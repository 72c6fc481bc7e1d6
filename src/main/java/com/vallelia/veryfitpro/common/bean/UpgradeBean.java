package com.vallelia.veryfitpro.common.bean;

/**
 * The latest firmware the server offers for a firmware id.
 */
public class UpgradeBean {
    /** The server's record id, stored under UPDATE_SUCCESS_ID_KEY and read back as text. */
    public String id;
    public int version;
    public String url;
    public String descriptionChinese;
    public String descriptionEnglish;
    public boolean forceUpdate;
    public int specialUpgrade;

    @Override
    public String toString() {
        return "UpgradeBean{id=" + id + ", version=" + version + ", url=" + url + ", forceUpdate=" + forceUpdate + "}";
    }
}
