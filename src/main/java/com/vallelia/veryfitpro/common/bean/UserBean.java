package com.vallelia.veryfitpro.common.bean;

/**
 * The signed-in user (kept as JSON by ProSpDataManager). accountStatus 2 is a closed account.
 */
public class UserBean {

    public String id;
    public String username;
    public String dataUrl;
    public int accountStatus;
    public int year;
    public int gender;
    /** cm and kg, set on the first-launch profile screen. */
    public int height;
    public int weight;
}
