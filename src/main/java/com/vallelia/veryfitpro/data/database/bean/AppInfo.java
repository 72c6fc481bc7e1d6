package com.vallelia.veryfitpro.data.database.bean;

/**
 * An installed app whose notifications may go to the band, and whether the user picked it.
 */
public class AppInfo {

    private String pkgName;
    private String appLabel;
    public boolean isChecked;

    public AppInfo() {
    }

    public AppInfo(String pkgName, String appLabel, boolean isChecked) {
        this.pkgName = pkgName;
        this.appLabel = appLabel;
        this.isChecked = isChecked;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppLabel() {
        return appLabel;
    }

    @Override
    public String toString() {
        return "AppInfo{" + pkgName + ", " + appLabel + ", " + isChecked + '}';
    }
}
