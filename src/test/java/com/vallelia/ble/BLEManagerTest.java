/*
 * Runs the band SDK against FakeBand through BLEManager and BleSdkWrapper, as the app calls them:
 * scanning, connecting and binding, reading device info, settings, sync, firmware and language
 * file transfer, message forwarding, reconnecting and raw packet handling. Everything FakeBand
 * does is delivered as main-looper messages, so each step is followed by idle() or by idleFor()
 * when a test needs time to pass. setUp turns FakeBand on and registers a connect callback that
 * records connect, break and failure events in order, for tests that check the link. Helpers build
 * on each other: connectAndBind first connects, then binds without retries, and asserts each step.
 */
package com.vallelia.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.id.app.comm.lib.device.scan.ScanDeviceTask;
import com.vallelia.ble.bluetooth.connect.GattClient;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.common.ble.BaseConnCallBack;
import com.vallelia.veryfitpro.common.ble.BindCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.GetDeviceInfoCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.IScanDeviceListenerWrapper;
import com.vallelia.veryfitpro.common.ble.SettingCallBackWrapper;
import com.vallelia.veryfitpro.common.ble.SyncProgressListenerWrapper;
import com.vallelia.veryfitpro.data.database.sync.SyncListenerDataHelper;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The band SDK against the band stand-in, through BLEManager and BleSdkWrapper as the app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class BLEManagerTest {
    private Application app;
    /**
     * Connect events in arrival order; filled by the callback registered in setUp.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeBand.on();
        BLEManager.registerConnectCallBack(new BaseConnCallBack() {
            @Override
            public void onConnectSuccess() {
                events.add("connected");
            }

            @Override
            public void onConnectBreak() {
                events.add("break");
            }

            @Override
            public void onConnectFailed() {
                events.add("failed");
            }
        });
    }

    private static void idle() {
        // Runs every message that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long seconds) {
        // Moves the main looper's clock forward, so delayed messages such as scan ends or
        // reconnect timers run.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static BLEDevice device(String mac) {
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = mac;
        return device;
    }

    /**
     * Connects to FakeBand's default address and asserts that the link is up before the test goes
     * on.
     */
    private void connect() {
        BleSdkWrapper.connect(device(FakeBand.DEFAULT_MAC));
        idle();
        assertTrue(BleSdkWrapper.isConnected());
    }

    private void connectAndBind() {
        connect();
        // bindWithNoRetry lets a failed bind show at once instead of being retried.
        BLEManager.bindWithNoRetry();
        idle();
        assertTrue(BleSdkWrapper.isBind());
    }

    /** Records what a view is told. */
    private static class View implements IDeviceSetView<Object> {
        Object result;
        Exception error;
        boolean failed;

        @Override
        public void success(Object o) {
            result = o;
        }

        @Override
        public void error(Exception e) {
            error = e;
            failed = true;
        }
    }

    @Test
    public void scanFindsTheBand() {
        // Location permission and an enabled GPS provider are both needed, or the scan asks for
        // permission instead, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final List<BLEDevice> found = new ArrayList<>();
        final List<BLEDevice> finished = new ArrayList<>();
        new ScanDeviceTask().start(new IScanDeviceListenerWrapper() {
            @Override
            public void onFindOne(BLEDevice device) {
                found.add(device);
            }

            @Override
            public void onFinished(List<BLEDevice> devices) {
                finished.addAll(devices);
            }
        });
        idle();
        // FakeBand advertises once, with its default address, name and device id.
        assertEquals(1, found.size());
        assertEquals(FakeBand.DEFAULT_MAC, found.get(0).mDeviceAddress);
        assertEquals(FakeBand.DEFAULT_NAME, found.get(0).mDeviceName);
        assertEquals(FakeBand.getDeviceId(), found.get(0).mDeviceId);
        // After 11 seconds the scan has ended and reported the same devices it found one by one.
        idleFor(11);
        assertEquals(found, finished);
    }

    @Test
    public void scanWithoutLocationPermissionAsksForIt() {
        final List<String> asked = new ArrayList<>();
        new ScanDeviceTask().start(new IScanDeviceListenerWrapper() {
            @Override
            public void onNeedBluetoothPermission() {
                asked.add("permission");
            }
        });
        idle();
        // Without the location permission the listener is asked for permission exactly once.
        assertEquals(1, asked.size());
    }

    @Test
    public void connectBindAndReadBasicInfoAndFunctionTable() {
        final List<BasicInfo> infos = new ArrayList<>();
        connectAndBind();
        assertEquals(FakeBand.DEFAULT_MAC, LocalDataManager.getBindMacAddress());
        assertTrue(FakeBand.isBound());
        BleSdkWrapper.registerGetDeviceInfoCallBack(new GetDeviceInfoCallBackWrapper() {
            @Override
            public void onGetBasicInfo(BasicInfo basicInfo) {
                infos.add(basicInfo);
            }
        });
        // Basic info goes to the callback registered just above; the function table goes to the
        // wrapper around the recording view.
        BleSdkWrapper.getBasicInfo();
        View view = new View();
        BleSdkWrapper.getFunctionTables(new GetDeviceInfoCallBackWrapper(view));
        idle();
        // The values checked here are the ones FakeBand reports, and the connect also stores the
        // device id with the last connected device.
        assertEquals(40, infos.get(0).firmwareVersion);
        assertEquals(80, LocalDataManager.getBasicInfo().energe);
        assertEquals(7, LocalDataManager.getLastConnectedDeviceInfo().mDeviceId);
        assertFalse(view.failed);
        assertTrue(BleSdkWrapper.getSupportFunctionInfo().timeLine);
        // The function table is stored as support info, so both the wrapper and LocalDataManager
        // return it.
        assertEquals(10, LocalDataManager.getSupportFunctionInfo().alarmCount);
    }

    @Test
    public void settingIsHeldByTheBandAndKept() {
        connectAndBind();
        Units units = new Units();
        units.language = 2;
        units.timeMode = 1;
        units.dist = 2;
        units.weight = 2;
        View view = new View();
        // The setting callback wraps the view, so a success puts the same Units back into
        // view.result.
        BLEManager.registerSettingCallBack(new SettingCallBackWrapper(view));
        BLEManager.setUnit(units);
        idle();
        assertEquals(units, view.result);
        assertEquals(2, FakeBand.getSetting("Units", Units.class).dist);
        // Distance unit 2 is not kilometres, and the weight unit is read back from what was
        // stored.
        assertFalse(BleSdkWrapper.isDistUnitKm());
        assertEquals(2, BleSdkWrapper.getWeightUnit());
    }

    @Test
    public void settingSentWhileDisconnectedFailsAndIsNotKept() {
        Units units = new Units();
        units.dist = 2;
        View view = new View();
        BLEManager.registerSettingCallBack(new SettingCallBackWrapper(view));
        // Nothing is connected in this test, so the setting must fail and the stored units must
        // stay at their defaults.
        BLEManager.setUnit(units);
        idle();
        assertTrue(view.failed);
        assertTrue(BleSdkWrapper.isDistUnitKm());
        assertNull(FakeBand.getSetting("Units"));
    }

    @Test
    public void pendingSettingReachesTheBandOnTheNextConnect() {
        connectAndBind();
        BleSdkWrapper.disConnect();
        idle();
        Units units = new Units();
        units.weight = 3;
        // A pending setting is only kept while disconnected; FakeBand sees nothing yet.
        BLEManager.setUnitPending(units);
        assertNull(FakeBand.getSetting("Units"));
        connect();
        idle();
        // The next connect sends the pending setting, so FakeBand now holds weight unit 3.
        assertEquals(3, FakeBand.getSetting("Units", Units.class).weight);
    }

    @Test
    public void syncHandsTheBandsRecordsToTheListener() throws Exception {
        // FakeBand reads the records to sync from this test resource file.
        FakeBand.setRecordsFile(new File(getClass().getResource("/ble/records.json").toURI()).getAbsolutePath());
        connectAndBind();
        final List<Object> records = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        SyncPara para = new SyncPara();
        para.iSyncDataListener = new SyncListenerDataHelper() {
            @Override
            public void onGetSportData(HealthSport sport, List<HealthSportItem> items, boolean isFinish) {
                records.add(sport);
                records.addAll(items);
            }

            @Override
            public void onGetSleepData(HealthSleep sleep, List<HealthSleepItem> items) {
                records.add(sleep);
            }
        };
        para.iSyncProgressListener = new SyncProgressListenerWrapper() {
            @Override
            public void onProgress(int p) {
                progress.add(p);
            }

            @Override
            public void onSuccess() {
                progress.add(-1);
            }
        };
        BleSdkWrapper.syncAllData(para);
        idle();
        // Four records: the day's sport summary, its two items, then one sleep record.
        assertEquals(4, records.size());
        HealthSport sport = (HealthSport) records.get(0);
        assertEquals(8421, sport.getTotalStepCount());
        // The expected year is written as an offset from 1900, the base getYear() counts from.
        assertEquals(2026 - 1900, sport.getDate().getYear());
        assertEquals(3421, ((HealthSportItem) records.get(2)).getStepCount());
        assertEquals(420, ((HealthSleep) records.get(3)).getTotalSleepMinutes());
        // The last two progress entries are 100 and then the -1 that onSuccess adds, so progress
        // reaches 100 before success is reported.
        assertEquals(100, (int) progress.get(progress.size() - 2));
        assertEquals(-1, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void firmwareFileGivesTheBandANewVersionAndItComesBack() throws Exception {
        connectAndBind();
        File file = new File(app.getFilesDir(), "fw.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file begins with a version line FakeBand reads; the 3000 zero bytes that follow
            // only add length to transfer.
            out.write("VERSION=41\n".getBytes(StandardCharsets.UTF_8));
            out.write(new byte[3000]);
        }
        final List<String> dfu = new ArrayList<>();
        BLEManager.addDFUStateListener(new DfuListener(dfu));
        BleDFUConfig config = new BleDFUConfig();
        config.setFilePath(file.getAbsolutePath());
        config.setMacAddress(FakeBand.DEFAULT_MAC);
        BLEManager.startDFU(config);
        idle();
        // The last DFU state must be success, after progress has reached 100.
        assertEquals("success", dfu.get(dfu.size() - 1));
        assertTrue(dfu.contains("progress 100"));
        assertEquals(41, FakeBand.getFirmwareVersion());
        // 30 seconds are enough for the band to restart on the new firmware and for the link to
        // come back.
        idleFor(30);
        assertTrue(BleSdkWrapper.isConnected());
        BleSdkWrapper.getBasicInfo();
        idle();
        // Basic info read after the reconnect reports the new firmware version, 41.
        assertEquals(41, LocalDataManager.getBasicInfo().firmwareVersion);
    }

    @Test
    public void fileWithoutVersionIsRejected() throws Exception {
        connectAndBind();
        File file = new File(app.getFilesDir(), "bad.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file has no version line, so FakeBand rejects it and the firmware stays at 40.
            out.write("garbage".getBytes(StandardCharsets.UTF_8));
        }
        List<String> dfu = new ArrayList<>();
        BLEManager.addDFUStateListener(new DfuListener(dfu));
        BleDFUConfig config = new BleDFUConfig();
        config.setFilePath(file.getAbsolutePath());
        BLEManager.startDFU(config);
        idle();
        assertEquals("failed DEVICE_REJECTED", dfu.get(dfu.size() - 1));
        assertEquals(40, FakeBand.getFirmwareVersion());
    }

    @Test
    public void languageFileReachesTheBand() throws Exception {
        connectAndBind();
        File file = new File(app.getFilesDir(), "lang_fr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2500]);
        }
        final List<Integer> progress = new ArrayList<>();
        FileTransferConfig config = FileTransferConfig.getDefaultTransLangFileConfig(file.getPath(), new IFileTransferListener() {
            public void onStart() {
            }

            public void onProgress(int p) {
                progress.add(p);
            }

            public void onSuccess() {
                progress.add(-1);
            }

            public void onFailed(String error) {
            }
        });
        config.firmwareSpecName = "fr";
        BLEManager.startTranCommonFile(config);
        idle();
        // 40 and 81 equal 1024 and 2048 of the 2500 bytes as percentages rounded down; then 100,
        // then -1 from onSuccess.
        assertEquals("[40, 81, 100, -1]", progress.toString());
        // The spec name set on the config is the language FakeBand reports as installed.
        assertEquals("fr", FakeBand.getLanguageFile());
    }

    @Test
    public void forwardedMessageReachesTheBand() {
        connectAndBind();
        NewMessageInfo info = new NewMessageInfo();
        info.type = 1;
        info.name = "Ana";
        info.number = "555";
        info.content = "See you at eight, bring the long charger cable please";
        BLEManager.setNewMessageDetailInfo(info);
        idle();
        // The check is on the end of a long content, so the whole text must arrive, not only its
        // start.
        assertTrue(FakeBand.getLastMessage().contains("bring the long charger cable please"));
    }

    @Test
    public void brokenLinkIsRestoredByTheConnector() {
        connectAndBind();
        // FakeBand leaves without the app disconnecting, so the link breaks and the callback
        // records a break.
        FakeBand.leave();
        idle();
        assertFalse(BleSdkWrapper.isConnected());
        assertTrue(events.contains("break"));
        // While the band is gone, 12 seconds of retries do not bring the link back.
        idleFor(12);
        assertFalse(BleSdkWrapper.isConnected());
        FakeBand.comeBack();
        // Once the band is back, the connector restores the link within 20 seconds with no call
        // from the test.
        idleFor(20);
        assertTrue(BleSdkWrapper.isConnected());
    }

    @Test
    public void autoConnectFindsTheBandUnderItsAddressPlusOne() {
        connectAndBind();
        BleSdkWrapper.disConnect();
        idle();
        FakeBand.off();
        // FakeBand comes back under a different address; autoConnect must still find it and store
        // that address as the last connected device.
        FakeBand.on("VF Band", "C8:0F:10:2A:3B:4D");
        BleSdkWrapper.autoConnect();
        idle();
        assertTrue(BleSdkWrapper.isConnected());
        assertEquals("C8:0F:10:2A:3B:4D", LocalDataManager.getLastConnectedDeviceInfo().mDeviceAddress);
    }

    @Test
    public void autoConnectIgnoresOtherAddresses() {
        connectAndBind();
        BleSdkWrapper.disConnect();
        idle();
        FakeBand.off();
        FakeBand.on("VF Band", "C8:0F:10:2A:3B:4F");
        BleSdkWrapper.autoConnect();
        // Under this other address autoConnect does not connect, even after 11 seconds.
        idleFor(11);
        assertFalse(BleSdkWrapper.isConnected());
    }

    @Test
    public void wrongBindCodeFailsTheBind() {
        // FakeBand now asks for an auth code, and only these four digits pass.
        FakeBand.setBindCode(1, 2, 3, 4);
        connect();
        final List<Object> outcome = new ArrayList<>();
        BLEManager.registerBindCallBack(new BindCallBackWrapper() {
            @Override
            public void onNeedAuth() {
                outcome.add("auth");
            }

            @Override
            public void onFailed(BindCallBack.BindFailedError error) {
                outcome.add(error);
            }

            @Override
            public void onSuccess() {
                outcome.add("ok");
            }
        });
        BLEManager.bindWithNoRetry();
        idle();
        BLEManager.setBindAuth(new int[]{1, 2, 3, 5});
        idle();
        assertEquals("auth", outcome.get(0));
        // The first callback asks for auth; the wrong code then fails with AUTH_CODE_CHECK_FAILED
        // and leaves the app unbound.
        assertEquals(BindCallBack.BindFailedError.AUTH_CODE_CHECK_FAILED, outcome.get(1));
        assertFalse(BleSdkWrapper.isBind());
        BLEManager.setBindAuth(new int[]{1, 2, 3, 4});
        idle();
        // A second try with the right code succeeds, so a failed code does not end the bind.
        assertEquals("ok", outcome.get(2));
        assertTrue(FakeBand.isBound());
    }

    @Test
    public void shortPacketIsPaddedTo20BytesAndLogPacketsGoToTheLog() throws Exception {
        final List<BasicInfo> infos = new ArrayList<>();
        BLEManager.registerGetDeviceInfoCallBack(new GetDeviceInfoCallBackWrapper() {
            @Override
            public void onGetBasicInfo(BasicInfo basicInfo) {
                infos.add(basicInfo);
            }
        });
        // Packs a basic-info answer and takes its first packet, which is cut to 17 bytes so the
        // callback must pad it back to 20 before parsing.
        byte[] packet = ProtocolHandler.pack(ProtocolHandler.CMD_BASIC_INFO, "{\"energe\":5}").get(0);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(GattClient.NOTIFY_UUID, 0, 0);
        c.setValue(Arrays.copyOf(packet, 17));
        // The characteristic is fed to the callback directly, without a GATT connection, which is
        // why the gatt argument is null.
        new CharacteristicCallback().onCharacteristicChanged(null, c);
        // The first byte of this packet marks it for the log; the rest, "hot", is written to the
        // firmware log file.
        c.setValue(new byte[]{(byte) 0xF0, 'h', 'o', 't'});
        new CharacteristicCallback().onCharacteristicChanged(null, c);
        idle();
        // Only the basic-info packet reaches the device info callback; the log packet does not.
        assertEquals(1, infos.size());
        assertEquals(5, infos.get(0).energe);
        byte[] log = Files.readAllBytes(new File(app.getFilesDir(), "firmware_log.txt").toPath());
        // The log file holds exactly the packet's text plus a newline.
        assertEquals("hot\n", new String(log, StandardCharsets.UTF_8));
    }

    /**
     * Records each DFU state as a short string, so tests can check the order and the last state;
     * retries are not recorded.
     */
    private static class DfuListener implements com.vallelia.ble.dfu.BleDFUState.IListener {
        final List<String> log;

        DfuListener(List<String> log) {
            this.log = log;
        }

        public void onPrepare() {
            log.add("prepare");
        }

        public void onDeviceInDFUMode() {
            log.add("dfu mode");
        }

        public void onProgress(int p) {
            log.add("progress " + p);
        }

        public void onSuccess() {
            log.add("success");
        }

        public void onSuccessAndNeedToPromptUser() {
            log.add("success prompt");
        }

        public void onFailed(com.vallelia.ble.dfu.BleDFUState.FailReason reason) {
            log.add("failed " + reason);
        }

        public void onCanceled() {
            log.add("canceled");
        }

        public void onRetry(int n) {
        }
    }
}
