package com.vallelia.veryfitpro.common.bean;

/**
 * Firmware upgrade details held by FirmwareUpdatePresenter.
 */
public class UpgradeFirmwareBean {
}
