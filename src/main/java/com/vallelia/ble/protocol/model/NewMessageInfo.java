/*
 * Public int type and Strings content, number and name, the Strings null until set.
 */
package com.vallelia.ble.protocol.model;

public class NewMessageInfo {
    public int type;
    public String content;
    public String number;
    public String name;
}
