/*
 * Carries one firmware update offer; as Serializable it can travel in an Intent extra or Bundle.
 */
package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;

/**
 * A firmware update for the band: the offered version, where to download it, and whether the
 * band needs it.
 */
public class DeviceUpdateInfo implements Serializable {
    /** The band's firmware id. */
    public int id;
    /**
     * The offered firmware version, compared by callers against the band's.
     */
    public int version;
    public String url;
    public String info_ch;
    public String info_en;
    /**
     * Public and without accessors; set by whoever checks the band, while forceUpdate stays behind
     * its getter and setter.
     */
    public boolean needUpdate;
    private boolean forceUpdate;
    /**
     * Written through setSpecialUpgrade but has no getter.
     */
    private int specialUpgrade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo_ch() {
        return info_ch;
    }

    public void setInfo_ch(String info_ch) {
        this.info_ch = info_ch;
    }

    public String getInfo_en() {
        return info_en;
    }

    public void setInfo_en(String info_en) {
        this.info_en = info_en;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setSpecialUpgrade(int specialUpgrade) {
        this.specialUpgrade = specialUpgrade;
    }

    @Override
    public String toString() {
        // Leaves out the descriptions, forceUpdate and specialUpgrade.
        return "DeviceUpdateInfo{id=" + id + ", version=" + version + ", url=" + url + ", needUpdate=" + needUpdate + "}";
    }
}
