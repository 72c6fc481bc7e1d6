package com.vallelia.veryfitpro.module.detail;

/**
 * Data type shown by the detail charts.
 */
public enum PageTypeEnum {
    SPORT, SLEEP, HEARTRATE, OXGEN
}
