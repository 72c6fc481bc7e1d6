package com.vallelia.ble.protocol.model;

/**
 * Band protocol model, sent and received as the protocol handler's JSON body.
 */
public class Units {
    public int language;
    public int timeMode;
    public int dist;
    public int weight;
}
