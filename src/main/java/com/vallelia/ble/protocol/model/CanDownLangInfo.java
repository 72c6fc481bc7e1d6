/*
 * Public list langArray, null until assigned, plus ints FixedLang and useLang.
 */
package com.vallelia.ble.protocol.model;

import java.util.List;

public class CanDownLangInfo {
    public List<Integer> langArray;
    public int FixedLang;
    public int useLang;
}
