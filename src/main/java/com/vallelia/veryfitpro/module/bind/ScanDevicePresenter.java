/*
 * Drives device scanning, connecting and binding, and reports each step to the attached
 * IDeviceScanView through callBack. startScanBle drops any link and scans on a new thread, keeping
 * found devices in a static list. connect or connectAndBind opens a link, waits 1.5 s, reads basic
 * info and then the function table, and only then reports the connection, binding next when
 * connectAndBind was used. The flags isConning and isBinding block overlapping attempts and are
 * cleared by callBack when a result is reported. Bluetooth state events arrive over EventBus
 * between attachView and detachView.
 */
package com.vallelia.veryfitpro.module.bind;

import android.os.Handler;

import com.id.app.comm.lib.device.scan.ScanDeviceTask;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ThreadUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ble.BaseConnCallBack;
import com.vallelia.veryfitpro.common.ble.BindCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceConfigHelper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.ble.GetDeviceInfoCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.IScanDeviceListenerWrapper;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanDevicePresenter extends BasePresenter<IDeviceScanView> {

    /**
     * Names passed to callBack; they match IDeviceScanView methods, and callBack uses them to
     * clear state before forwarding.
     */
    private static final String METHOD_BIND_COMPLETE = "bindComplete";
    private static final String METHOD_CONNECT_COMPLETE = "connectComplete";
    int bindTimeOut = 60000;
    private static final int TIME_OUT_CONNECT = 60000;
    private boolean isDisconnectByUser;//是否是用户主动断开的
    /**
     * Seconds left in the bind countdown, reset to 10 by bindAuto.
     */
    private int bindAuthTime;
    /**
     * Device of the current or last connect attempt; reused to reconnect after a self-made
     * disconnect and to store its device id after binding.
     */
    BLEDevice connectDevice;
    private static final String METHOD_BIND_AUTH = "bindNeedAuth";

    @Override
    public void attachView(IDeviceScanView view) {
        super.attachView(view);
        // Registers for the Bluetooth state messages handled in handleMessage; detachView
        // unregisters.
        EventBusHelper.register(this);
    }

    /**
     * Set when a scan must wait for Bluetooth to be switched on; consumed by the next BLE-on
     * event.
     */
    private boolean isBleOnNeedScan;

    public void setBleOnNeedScan(boolean isOn) {
        this.isBleOnNeedScan = isOn;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(BaseMessage baseMessage) {
        LogUtil.d(baseMessage.toString() + ",isBleOnNeedScan:" + isBleOnNeedScan);
        switch (baseMessage.getType()) {
            case Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_ON:
                if (isBleOnNeedScan) {
                    startScanBle();
                }
                // Cleared on every on event so the pending scan runs at most once.
                isBleOnNeedScan = false;
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_OFF:
                // Bluetooth off ends any bind in progress so bindDevice can start again later.
                isBinding = false;
                break;
        }

    }

    /**
     * isBinding guards bindDevice and isConning guards connect against overlapping attempts; both
     * are cleared when callBack reports the matching result.
     */
    private boolean isBinding = false;
    private boolean isConning = false;

    public boolean isConning() {
        return isConning;
    }

    /**
     * Connection events for connect; it stays registered until startScanBle or detachView removes
     * it.
     */
    BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectBreak() {
            super.onConnectBreak();
            LogUtil.d("isDisconnectByUser " + isDisconnectByUser + ",isConning:" + isConning);
            // A break while connecting either fails the attempt or, when connect itself dropped an
            // old link, retries the same device; isConning is cleared first so connect does not
            // return early.
            if (isConning) {
                if (!isDisconnectByUser) {
                    callBack(METHOD_CONNECT_COMPLETE, false);
                } else {
                    isConning = false;
                    connect(connectDevice);
                }
            } else {
                callBack(METHOD_CONNECT_COMPLETE, false);
            }
        }

        @Override
        public void onConnectFailed() {
            super.onConnectFailed();
            callBack(METHOD_CONNECT_COMPLETE, false);
            // A connectAndBind attempt also reports the bind as failed, since the bind never
            // started.
            if (isConnectAndBind) {
                callBack(METHOD_BIND_COMPLETE, false);
            }
        }


        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            LogUtil.d("ScanDevicePresenter  onConnectSuccess test wjy");
            // Waits 1.5 s after the link comes up, then asks for basic info; connectComplete is
            // only reported after the function table is read.
            ThreadUtil.delayTask(new Runnable() {
                @Override
                public void run() {
                    BleSdkWrapper.registerGetDeviceInfoCallBack(mBasicInfoCallBack);
                    BleSdkWrapper.getBasicInfo();
                }
            }, 1500);


        }
    };


    private GetDeviceInfoCallBackWrapper mBasicInfoCallBack = new GetDeviceInfoCallBackWrapper() {
        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            // Basic info only triggers the next step; the callback unregisters itself so later
            // basic-info replies do not reread the function table.
            getFunction();
            BleSdkWrapper.unregisterGetDeviceInfoCallBack(mBasicInfoCallBack);
        }
    };

    /**
     * Reads the function table; success reports the connection, refreshes supported functions and
     * binds for connectAndBind, while failure reports connect failure and, for connectAndBind,
     * bind failure.
     */
    private void getFunction() {
        BleSdkWrapper.getFunctionTables(new GetDeviceInfoCallBackWrapper(new IDeviceSetView() {
            @Override
            public void success(Object result) {
                LogUtil.dAndSave("getFunctionTables success", Constants.BLE_INFO_PATH);
                callBack(METHOD_CONNECT_COMPLETE, true);
                FunctionHelper.refreshSupportFunctionInfo();
                if (isConnectAndBind)
                    bindDevice();
            }

            @Override
            public void error(Exception e) {
                LogUtil.dAndSave("getFunctionTables error", Constants.BLE_INFO_PATH);


                callBack(METHOD_CONNECT_COMPLETE, false);
                if (isConnectAndBind) {
                    callBack(METHOD_BIND_COMPLETE, false);
                }

            }
        }));
    }

    /**
     * Set by connectAndBind so a successful connect goes on to bindDevice; cleared when a bind
     * result is reported.
     */
    private boolean isConnectAndBind = false;

    @Override
    public void detachView() {
        super.detachView();

        // Drops the connection callback and pending timers so nothing reaches the view after it is
        // gone.
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
        bindTimeOutHandler.removeCallbacksAndMessages(null);
        conTimeOutHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
        stopScanDevice();

    }

    /**
     * Uses the scanned device with this MAC (case-insensitive) if one was found, else a bare
     * device holding only the address; with several matches the last one wins.
     */
    public void connectAndBind(String mac) {
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = mac;
        for (BLEDevice bleDevice : bleDevices) {
            if (bleDevice.mDeviceAddress.equalsIgnoreCase(mac)) {
                device = bleDevice;
            }
        }

        isConnectAndBind = true;
        connect(device);
    }

    public void connect(BLEDevice connectDevice) {
        LogUtil.d("isConning " + isConning);
        if (isConning)
            return;
        if (connectDevice == null)
            return;
        // Each new connection resets the bind guard, and scanning stops before connecting.
        isBinding = false;
        this.connectDevice = connectDevice;
        stopScanDevice();
        BleSdkWrapper.registerConnectCallBack(connCallBack);
        isConning = true;
        LogUtil.d("BleSdkWrapper.isConnected():" + BLEManager.isConnected());
        // If a link is already up it is dropped first and flagged, so the resulting break in
        // connCallBack retries this connect instead of failing it.
        isDisconnectByUser = false;
        if (BLEManager.isConnected()) {
            isDisconnectByUser = true;
            BleSdkWrapper.disConnect();
        }
        BleSdkWrapper.connect(connectDevice);
        if (isAttachView()) mWeak.get().connecting(connectDevice);
        // Fails the attempt after 60 s unless a connect result has already cleared isConning and
        // this timer.
        conTimeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConning) {
                    LogUtil.d("连接超时了.....");
                    callBack(METHOD_CONNECT_COMPLETE, false);
                }
            }
        }, TIME_OUT_CONNECT);
    }

    private Handler bindTimeOutHandler = new Handler();
    private Handler conTimeOutHandler = new Handler();
    private Handler mHandler = new Handler();
    private Handler scanTimeOutHandler = new Handler();

    /**
     * Static, so devices found by earlier scans stay listed for later presenters; connectAndBind
     * looks MACs up here.
     */
    private static List<BLEDevice> bleDevices = new ArrayList<>();

    @Override
    public Object callBack(String method, Object... value) {
        // Clears the matching flag and timers before passing the call on to the base presenter.
        // A bind result also ends connectAndBind, so a later plain connect does not bind.
        if (method.equals(METHOD_BIND_COMPLETE)) {
            isBinding = false;
            isConnectAndBind = false;
            mHandler.removeCallbacksAndMessages(null);
        } else if (method.equals(METHOD_CONNECT_COMPLETE)) {
            isConning = false;
            conTimeOutHandler.removeCallbacksAndMessages(null);
        } else if (method.equals(METHOD_BIND_AUTH)) {
            // With a view attached, asks for the bind code and stops the countdown so the user has
            // time; without one, the bind ends as failed.
            if (mWeak.get() != null) {
                mWeak.get().showBindCodeDialog();
                mHandler.removeCallbacksAndMessages(null);
            } else {
                callBack(METHOD_BIND_COMPLETE, false);
            }
        }
        return super.callBack(method, value);
    }

    /**
     * Used while the bind code is sent: a further auth request ends the bind as failed instead of
     * asking again.
     */
    public class MyBindCallBack extends BindCallBackWrapper {
        @Override
        public void onNeedAuth() {
            callBack(METHOD_BIND_COMPLETE, false);
        }
    }

    /**
     * Registers bindCodeCallBack before sending the entered code.
     */
    public void sendBindAndAuthCode(int[] auth) {
        BLEManager.registerBindCallBack(bindCodeCallBack);
        BLEManager.setBindAuth(auth);
    }

    MyBindCallBack bindCodeCallBack = new MyBindCallBack();

    /**
     * Bind results for bindDevice; every outcome except the auth request reports bindComplete.
     */
    BindCallBackWrapper bindCallBackWrapper = new BindCallBackWrapper() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            SPUtils.put("FIRST_SYNC", true);
            int def;
            // Reads the stored temperature unit, defaulting to TEMP_C in China and TEMP_F
            // elsewhere, and writes it back so it is stored explicitly.
            if (AppUtil.isInChina()) {
                def = (int) SPUtils.get("TEMPERATURE_UNIT", Constants.TEMP_C);
                SPUtils.put("TEMPERATURE_UNIT", def);
            } else {
                def = (int) SPUtils.get("TEMPERATURE_UNIT", Constants.TEMP_F);
                SPUtils.put("TEMPERATURE_UNIT", def);
            }
            // Resets sync state and cached data and stores the new device id and first-bind flags
            // before reporting success, then applies default device settings.
            DeviceSynchPresenter.getInstance().setSynchSuccess(0);
            CacheHelper.getInstance().clearCache();
            SPUtils.put("DEVICE_ID", connectDevice.mDeviceId);
            SPUtils.put("FIRST_BIND", true);
            SPUtils.put("DFU_MODEL", false);
            callBack(METHOD_BIND_COMPLETE, true);
            FunctionHelper.refreshSupportFunctionInfo();
            initDefaultData();

        }

        @Override
        public void onFailed(BindCallBack.BindFailedError error) {
            super.onFailed(error);
            callBack(METHOD_BIND_COMPLETE, false);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            callBack(METHOD_BIND_COMPLETE, false);
        }

        @Override
        public void onReject() {
            super.onReject();
            callBack(METHOD_BIND_COMPLETE, false);
        }

        @Override
        public void onNeedAuth() {
            super.onNeedAuth();
            mHandler.removeCallbacksAndMessages(null);
            callBack(METHOD_BIND_AUTH, false);
        }

    };

    private void initDefaultData() {
        DeviceConfigHelper.initDefaultConfig();

        //设置血氧监测
        initBloodOxygenConfig();
    }

    /**
     * When the device supports SpO2 settings, queues overnight monitoring from 23:00 to 07:00.
     */
    private void initBloodOxygenConfig() {
        //设置夜间血氧监测
        if (LocalDataManager.getSupportFunctionInfo() != null && FunctionHelper.isSupportSPOParamSet()) {
            SPO2Param param = new SPO2Param();
            param.startHour = 23;
            param.startMinute = 0;
            param.endHour = 7;
            param.endMinute = 0;
            param.onOff = 0xAA;
            BLEManager.setSPO2ParamPending(param);
        }
    }

    /**
     * Starts one bind: ignores calls while one is running, then sends the bind request and starts
     * the countdown that fails it after about 11 s.
     */
    public void bindDevice() {
        if (isBinding)
            return;
        isBinding = true;
        BleSdkWrapper.registerBindCallBack(bindCallBackWrapper);
        bindTimeOutHandler.removeCallbacksAndMessages(null);
        BLEManager.bindWithNoRetry();
        bindAuto();
    }

    public void setBindFailed() {
        isBinding = false;
    }

    /**
     * Counts down from 10 once a second, reporting each value via bindAutoProgress: 9 after 1 s
     * down to 0 after 10 s, then the 11th tick drops below zero and reports bind failure.
     */
    private void bindAuto() {
        bindAuthTime = 10;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindAuthTime--;
                if (bindAuthTime < 0) {
                    isBinding = false;
                    callBack(METHOD_BIND_COMPLETE, false);
                    return;
                }
                callBack("bindAutoProgress", bindAuthTime);
                mHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }



    private ScanDeviceTask scanDeviceTask = new ScanDeviceTask();
    private IScanDeviceListenerWrapper scanDeviceListenerWrapper = new IScanDeviceListenerWrapper() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onNeedBluetoothPermission() {
            super.onNeedBluetoothPermission();
            callBack("onNeedBluetoothPermission");
        }

        @Override
        public void onNeedOpenBluetooth() {
            super.onNeedOpenBluetooth();
            if (mWeak != null && mWeak.get() != null)
                mWeak.get().onNeedOpenBluetooth();
        }

        @Override
        public void onNeedOpenGPS() {
            super.onNeedOpenGPS();
            if (mWeak != null && mWeak.get() != null)
                mWeak.get().onNeedOpenGPS();
        }


        @Override
        public void onNeedOpenLocation() {
            super.onNeedOpenLocation();
            if (!isAttachView()) return;
            callBack("onNeedOpenLocation");
        }

        @Override
        public void onFindOne(BLEDevice device) {
            super.onFindOne(device);
            // Adds each device once, as judged by equals.
            if (!bleDevices.contains(device))
                bleDevices.add(device);
            if (mWeak != null && mWeak.get() != null)
                mWeak.get().onFindOne(device);
        }

        @Override
        public void onFinished(List<BLEDevice> devices) {
            super.onFinished(devices);
            if (mWeak != null && mWeak.get() != null)
                mWeak.get().scanFinished();

        }

        @Override
        public void onFailed() {
            super.onFailed();
            if (mWeak != null && mWeak.get() != null)
                mWeak.get().scanFinished();
        }
    };

    /**
     * Clears the connecting state and detaches connCallBack before dropping any link, then stops
     * any previous scan and starts the new one off the main thread.
     */
    public void startScanBle() {

        //清除连接标志位
        isConning = false;
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
        LogUtil.d("BLEManager.isConnected():" + BLEManager.isConnected());
        if (BLEManager.isConnected())
            BleSdkWrapper.disConnect();
        stopScanDevice();
        callBack("onScanPrepare");
        // Scan results arrive through scanDeviceListenerWrapper, which forwards them to the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanDeviceTask.start(scanDeviceListenerWrapper);
            }
        }).start();
    }

    public void stopScanDevice() {
        BLEManager.stopScanDevices();
    }
}
