/*
 * Declares an empty public class; instances hold no data.
 */
package com.vallelia.ble.protocol.model;

public class ShortCut {
}
