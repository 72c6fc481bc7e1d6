package com.vallelia.veryfitpro.common.zxing.android;

/**
 * Where a scan was started from; the bind screen's own scans are NONE.
 */
public enum IntentSource {
    NONE
}
