package com.vallelia.ble.business.sync;

public class SyncPara {
    /** push the locally kept settings to the band before the health data */
    public boolean isNeedSyncConfigData;
    public ISyncDataListener iSyncDataListener;
    public ISyncProgressListener iSyncProgressListener;
    public long timeoutMillisecond = 2 * 60 * 1000;
}
