/*
 * Three public ints, deivceId, firmwareVersion and energe, with no methods or validation.
 */
package com.vallelia.ble.protocol.model;

public class BasicInfo {
    public int deivceId;
    public int firmwareVersion;
    public int energe;
}
