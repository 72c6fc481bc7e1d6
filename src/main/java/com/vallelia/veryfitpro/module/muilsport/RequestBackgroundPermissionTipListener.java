package com.vallelia.veryfitpro.module.muilsport;

/**
 * The answer to the background-location tip.
 */
public interface RequestBackgroundPermissionTipListener {
    void allow();

    void reject();
}
