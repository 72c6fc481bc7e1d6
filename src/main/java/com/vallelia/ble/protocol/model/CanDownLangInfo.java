package com.vallelia.ble.protocol.model;

import java.util.List;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class CanDownLangInfo {
    public List<Integer> langArray;
    public int FixedLang;
    public int useLang;
}
