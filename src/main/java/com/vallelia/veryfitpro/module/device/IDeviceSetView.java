package com.vallelia.veryfitpro.module.device;

/**
 * Result of one setting sent to the band. error may get null (other-protocol settings).
 */
public interface IDeviceSetView<T> {
    void success(T t);

    void error(Exception e);
}
