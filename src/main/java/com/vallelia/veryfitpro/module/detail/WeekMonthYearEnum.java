package com.vallelia.veryfitpro.module.detail;

/**
 * Period of one page of the detail charts.
 */
public enum WeekMonthYearEnum {
    WEEK, MONTH, YEAR
}
