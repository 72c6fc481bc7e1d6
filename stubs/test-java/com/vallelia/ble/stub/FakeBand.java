// Stand-in for the fitness band (a device): a BLE peripheral living in Robolectric's Bluetooth
// shadows. It advertises a name and MAC to the phone's scanner, accepts the GATT connection,
// speaks the protocol of ProtocolHandler, and keeps its own state: basic info, function table,
// battery, every setting written to it, the last forwarded message, its firmware version (changed
// by a firmware file), the last language file, the bind, and health records read from an input
// file that it hands over on sync.
package com.vallelia.ble.stub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.bluetooth.connect.GattClient;
import com.vallelia.ble.bluetooth.scan.BleScanner;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FakeBand {
    public static final String DEFAULT_NAME = "VF Band";
    public static final String DEFAULT_MAC = "C8:0F:10:2A:3B:4C";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();

    // ---- the band's own state
    private static String name = DEFAULT_NAME;
    private static String mac = DEFAULT_MAC;
    private static int deviceId = 7;
    private static int firmwareVersion = 40;
    private static int battery = 80;
    private static int[] bindCode;
    private static boolean bound;
    private static final Map<String, JsonElement> settings = new LinkedHashMap<>();
    private static final JsonObject functions = new JsonObject();
    private static JsonObject lastMessage;
    private static String languageFile;
    private static String recordsFile;
    private static long rebootMillis = 2000;

    // ---- the radio
    private static boolean inRange;
    private static Handler handler;
    private static ScanResult advert;
    private static BluetoothGatt gatt;
    private static BluetoothGattCallback app;
    private static BluetoothGattCharacteristic notifyChar;
    private static ProtocolHandler.Assembler assembler;
    private static JsonObject fileHead;
    private static ByteArrayOutputStream fileData;

    /** A fresh band with the default name and MAC, in reach; switches the phone's Bluetooth on. */
    public static void on() {
        on(DEFAULT_NAME, DEFAULT_MAC);
    }

    public static void on(String bandName, String bandMac) {
        name = bandName;
        mac = bandMac.toUpperCase();
        deviceId = 7;
        firmwareVersion = 40;
        battery = 80;
        bindCode = null;
        bound = false;
        settings.clear();
        lastMessage = null;
        languageFile = null;
        exchangeMute = false;
        hrIntervalDelay = 0;
        recordsFile = System.getProperty("band.records");
        defaultFunctions();
        handler = new Handler(Looper.getMainLooper());
        gatt = null;
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter());
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                accept(newGatt);
            }
        });
        advert = advertisement(device);
        comeBack();
    }

    /** Out of reach: the link drops and scans no longer see the band. */
    public static void leave() {
        inRange = false;
        ShadowBluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            Set<ScanResult> results = ReflectionHelpers.getField(scanner, "scanResults");
            results.remove(advert);
        }
        if (gatt != null) {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            gatt = null;
            shadowGatt.notifyDisconnection(mac);
        }
    }

    /** Back in reach: scans see it again and it accepts connections. */
    public static void comeBack() {
        inRange = true;
        ShadowBluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.addScanResult(advert);
        }
    }

    public static void off() {
        leave();
    }

    // ---- what tests and the start may set

    /** The band then asks for this code when binding. */
    public static void setBindCode(int... code) {
        bindCode = code;
        functions.addProperty("BindAuth", code != null);
    }

    /** JSON array of {"type", "data", "items"} handed over on sync (see band.md). */
    public static void setRecordsFile(String path) {
        recordsFile = path;
    }

    public static void setFunction(String field, boolean value) {
        functions.addProperty(field, value);
    }

    public static void setBattery(int level) {
        battery = level;
    }

    public static void setFirmwareVersion(int version) {
        firmwareVersion = version;
    }

    public static void setRebootMillis(long millis) {
        rebootMillis = millis;
    }

    // ---- what tests may read

    public static String getName() {
        return name;
    }

    public static String getMac() {
        return mac;
    }

    public static boolean isConnected() {
        return gatt != null;
    }

    public static boolean isBound() {
        return bound;
    }

    public static int getFirmwareVersion() {
        return firmwareVersion;
    }

    public static int getDeviceId() {
        return deviceId;
    }

    /** The setting the band holds under a model class name (e.g. "Units"), as JSON, or null. */
    public static String getSetting(String settingName) {
        JsonElement value = settings.get(settingName);
        return value == null ? null : value.toString();
    }

    public static <T> T getSetting(String settingName, Class<T> type) {
        JsonElement value = settings.get(settingName);
        return value == null ? null : GSON.fromJson(value, type);
    }

    /** The last forwarded message as JSON {type, content, number, name}, or null. */
    public static String getLastMessage() {
        return lastMessage == null ? null : lastMessage.toString();
    }

    public static String getLanguageFile() {
        return languageFile;
    }

    // ---- radio plumbing

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static ShadowBluetoothLeScanner scanner() {
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        return scanner == null ? null : (ShadowBluetoothLeScanner) Shadow.extract(scanner);
    }

    private static ScanResult advertisement(BluetoothDevice device) {
        byte[] nameBytes = name.getBytes(UTF8);
        // The record takes 12 bytes plus the UTF-8 name, with no size limit: a name of 20 bytes
        // gives 32 bytes. A legacy BLE advertisement carries at most 31 bytes, so no real band
        // could advertise a name longer than 19 bytes, but this one does.
        byte[] record = new byte[3 + 2 + nameBytes.length + 7];
        int i = 0;
        record[i++] = 2;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = (byte) (nameBytes.length + 1);
        record[i++] = 0x09;
        System.arraycopy(nameBytes, 0, record, i, nameBytes.length);
        i += nameBytes.length;
        record[i++] = 6;
        record[i++] = (byte) 0xFF;
        record[i++] = (byte) BleScanner.MANUFACTURER_ID;
        record[i++] = (byte) (BleScanner.MANUFACTURER_ID >> 8);
        record[i++] = (byte) deviceId;
        record[i++] = (byte) (deviceId >> 8);
        record[i] = 0;
        // The signal strength is fixed at -55 dBm on every scan, while a real peripheral's RSSI
        // changes with distance and surroundings.
        return new ScanResult(device, ScanRecord.parseFromBytes(record), -55, SystemClock.elapsedRealtimeNanos());
    }

    private static void accept(final BluetoothGatt newGatt) {
        if (!inRange) {
            return;
        }
        final ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        app = shadowGatt.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(GattClient.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(GattClient.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = new BluetoothGattCharacteristic(GattClient.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(GattClient.CCC_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyChar);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyChar);
        shadowGatt.setGattCallback(new Radio(app));
        assembler = new ProtocolHandler.Assembler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (inRange) {
                    gatt = newGatt;
                    shadowGatt.notifyConnection(mac);
                }
            }
        });
    }

    /** Sits between the phone's GATT callback and the shadow: the band hears every write. */
    private static class Radio extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Radio(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] packet = c.getValue();
            if (g == gatt && packet != null) {
                String json = assembler.add(packet);
                if (json != null) {
                    int cmd = assembler.cmd;
                    assembler = new ProtocolHandler.Assembler();
                    handle(cmd, new JsonParser().parse(json).getAsJsonObject());
                }
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }
    }

    /** Notifies one message; the last packet goes out short, without its zero padding. */
    private static void reply(int cmd, String json) {
        List<byte[]> packets = ProtocolHandler.pack(cmd, json);
        for (int i = 0; i < packets.size(); i++) {
            byte[] p = packets.get(i);
            if (i == packets.size() - 1) {
                int end = p.length;
                while (end > 5 && p[end - 1] == 0) {
                    end--;
                }
                p = Arrays.copyOf(p, end);
            }
            final byte[] packet = p;
            final BluetoothGatt target = gatt;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == target && target != null) {
                        notifyChar.setValue(packet);
                        app.onCharacteristicChanged(target, notifyChar);
                    }
                }
            });
        }
    }

    private static void reply(int cmd, JsonObject body) {
        reply(cmd, body.toString());
    }

    private static JsonObject result(String result) {
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        return body;
    }

    // ---- the band's firmware

    private static void handle(int cmd, JsonObject msg) {
        switch (cmd) {
            case ProtocolHandler.CMD_BASIC_INFO:
                JsonObject info = new JsonObject();
                info.addProperty("deivceId", deviceId);
                info.addProperty("firmwareVersion", firmwareVersion);
                info.addProperty("energe", battery);
                reply(cmd, info);
                break;
            case ProtocolHandler.CMD_FUNCTION_TABLE:
                reply(cmd, functions);
                break;
            case ProtocolHandler.CMD_LIVE_DATA:
                reply(cmd, liveData());
                break;
            case ProtocolHandler.CMD_LANG_INFO:
                JsonObject lang = new JsonObject();
                JsonArray langs = new JsonArray();
                langs.add(1);
                langs.add(2);
                lang.add("langArray", langs);
                lang.addProperty("FixedLang", 2);
                JsonElement units = settings.get("Units");
                lang.addProperty("useLang", units == null ? 2 : units.getAsJsonObject().get("language").getAsInt());
                reply(cmd, lang);
                break;
            case ProtocolHandler.CMD_HEAT_LOG:
                JsonObject log = new JsonObject();
                log.addProperty("log", "");
                reply(cmd, log);
                break;
            case ProtocolHandler.CMD_BIND:
                bound = bindCode == null;
                reply(cmd, result(bound ? "ok" : "need_auth"));
                break;
            case ProtocolHandler.CMD_BIND_AUTH:
                int[] code = GSON.fromJson(msg.get("code"), int[].class);
                bound = bindCode != null && Arrays.equals(code, bindCode);
                reply(cmd, result(bound ? "ok" : "failed"));
                break;
            case ProtocolHandler.CMD_UNBIND:
                bound = false;
                reply(cmd, result("ok"));
                break;
            case ProtocolHandler.CMD_SETTING:
                String settingName = msg.get("name").getAsString();
                if ("OneKeyReset".equals(settingName)) {
                    settings.clear();
                } else {
                    settings.put(settingName, msg.get("value"));
                }
                JsonObject ok = result("ok");
                ok.addProperty("name", settingName);
                reply(cmd, ok);
                break;
            case ProtocolHandler.CMD_MESSAGE:
                lastMessage = msg;
                break;
            case ProtocolHandler.CMD_SYNC:
                sync();
                break;
            case ProtocolHandler.CMD_FILE_START:
            case ProtocolHandler.CMD_FILE_DATA:
            case ProtocolHandler.CMD_FILE_END:
                file(cmd, msg);
                break;
            case ProtocolHandler.CMD_APP_EXCHANGE:
                appExchange(msg);
                break;
            default:
                break;
        }
    }

    private static void defaultFunctions() {
        for (String key : functions.keySet().toArray(new String[0])) {
            functions.remove(key);
        }
        String[] on = {"timeLine", "unitSet", "alarmWakeUp", "alarmSleep", "alarmSport", "alarmMedicine",
                "alarmDating", "alarmParty", "alarmMetting", "alarmCustom", "bleControlTakePhoto", "calling",
                "deviceUpdate", "sedentariness", "upHandGestrue", "walk_reminder", "ex_main3_spo2_data"};
        for (String key : on) {
            functions.addProperty(key, true);
        }
        functions.addProperty("alarmCount", 10);
        functions.addProperty("BindAuth", false);
    }

    private static JsonArray records() {
        if (recordsFile == null) {
            return new JsonArray();
        }
        try (Reader in = new InputStreamReader(new FileInputStream(recordsFile), UTF8)) {
            return new JsonParser().parse(in).getAsJsonArray();
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    /** Today's totals: the last sport day of the records. */
    private static JsonObject liveData() {
        JsonObject live = new JsonObject();
        live.addProperty("totalStep", 0);
        for (JsonElement r : records()) {
            JsonObject record = r.getAsJsonObject();
            if ("sport".equals(record.get("type").getAsString())) {
                JsonObject day = record.getAsJsonObject("data");
                live.add("totalStep", day.get("totalStepCount"));
                live.add("totalCalories", day.get("totalCalory"));
                live.add("totalDistances", day.get("totalDistance"));
                live.add("totalActiveTime", day.get("totalActiveTime"));
            }
        }
        return live;
    }

    private static void sync() {
        JsonArray records = records();
        for (int i = 0; i < records.size(); i++) {
            JsonObject record = records.get(i).getAsJsonObject().deepCopy();
            record.addProperty("progress", (i + 1) * 100 / records.size());
            reply(ProtocolHandler.CMD_SYNC_DATA, record);
        }
        reply(ProtocolHandler.CMD_SYNC_END, result("ok"));
    }

    /** A firmware file starts with a line "VERSION=n"; once received whole the band restarts on it. */
    private static void file(int cmd, JsonObject msg) {
        if (cmd == ProtocolHandler.CMD_FILE_START) {
            fileHead = msg;
            fileData = new ByteArrayOutputStream();
            reply(cmd, result("ok"));
            return;
        }
        if (fileHead == null) {
            reply(cmd, result("no_file"));
            return;
        }
        if (cmd == ProtocolHandler.CMD_FILE_DATA) {
            byte[] chunk = Base64.decode(msg.get("data").getAsString(), Base64.NO_WRAP);
            fileData.write(chunk, 0, chunk.length);
            JsonObject ack = new JsonObject();
            ack.addProperty("offset", fileData.size());
            reply(cmd, ack);
            return;
        }
        JsonObject head = fileHead;
        fileHead = null;
        if (msg.has("cancel") || fileData.size() != head.get("size").getAsInt()) {
            return;
        }
        if (!"firmware".equals(head.get("type").getAsString())) {
            languageFile = head.get("name").getAsString();
            reply(cmd, result("ok"));
            return;
        }
        String text = new String(fileData.toByteArray(), UTF8);
        String first = text.split("\n", 2)[0].trim();
        if (!first.matches("VERSION=\\d+")) {
            reply(cmd, result("bad_file"));
            return;
        }
        firmwareVersion = Integer.parseInt(first.substring("VERSION=".length()));
        reply(cmd, result("ok"));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leave();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        comeBack();
                    }
                }, rebootMillis);
            }
        }, 100);
    }

    // ---- an app-driven sport session: the band measures heart rate and counts steps while it lasts
    private static boolean exchangeMute;
    private static int sessionSerial;
    private static final List<Integer> sessionHr = new java.util.ArrayList<>();

    private static long hrIntervalDelay;

    /** The band answers the heart-rate zone request only after this many milliseconds. */
    public static void setHrIntervalDelay(long millis) {
        hrIntervalDelay = millis;
    }

    /** The band then ignores the app's sport-session commands (no reply at all). */
    public static void setAppExchangeMute(boolean mute) {
        exchangeMute = mute;
    }

    /** The user ends the session on the band (save or discard). */
    public static void stopSport(boolean save) {
        JsonObject data = new JsonObject();
        data.addProperty("is_save", save ? 1 : 0);
        notice("notice_stop", data);
    }

    public static void pauseSport() {
        notice("notice_pause", new JsonObject());
    }

    public static void resumeSport() {
        notice("notice_resume", new JsonObject());
    }

    /** The user resets the band: it forgets the bind and its settings and tells the phone (parameter change 6). */
    public static void reportReset() {
        bound = false;
        settings.clear();
        JsonObject body = new JsonObject();
        body.addProperty("event", "para_changed");
        body.addProperty("dataType", 6);
        reply(ProtocolHandler.CMD_DEVICE_EVENT, body);
    }

    /**
     * The user presses a key on the band: "camera" (asks for the camera), "photo" (the shutter),
     * "music_play_pause", "music_next", "music_previous", "volume_up" or "volume_down".
     */
    public static void pressKey(String event) {
        JsonObject body = new JsonObject();
        body.addProperty("event", event);
        reply(ProtocolHandler.CMD_DEVICE_EVENT, body);
    }

    private static void notice(String op, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("op", op);
        body.add("data", data);
        reply(ProtocolHandler.CMD_APP_EXCHANGE, body);
    }

    private static void appExchange(JsonObject msg) {
        String op = msg.get("op").getAsString();
        JsonObject para = msg.getAsJsonObject("para");
        JsonObject data = new JsonObject();
        if (exchangeMute) {
            return;
        }
        if ("start".equals(op)) {
            sessionSerial = 0;
            sessionHr.clear();
            data.addProperty("ret_code", 0);
        } else if ("ing".equals(op)) {
            // One heart-rate sample per progress message (every 2 s): the faster the app's GPS
            // pace, the higher; steps from the distance (0.8 m stride), else a 120/min cadence.
            int duration = para.get("duration").getAsInt();
            int distance = para.get("distance").getAsInt();
            double speed = duration > 0 ? (double) distance / duration : 0;
            int hr = Math.min(200, 70 + (int) Math.round(speed * 25) + Math.min(sessionSerial, 20));
            int steps = distance > 0 ? (int) Math.round(distance / 0.8) : duration * 2;
            sessionHr.add(hr);
            JsonArray hrValues = new JsonArray();
            hrValues.add(hr);
            data.addProperty("status", 1);
            data.add("hr_value", hrValues);
            data.addProperty("interval_second", 2);
            data.addProperty("hr_value_serial", ++sessionSerial);
            data.addProperty("cur_hr_value", hr);
            data.addProperty("step", steps);
            data.addProperty("calories", (int) Math.round(steps * 0.04));
            data.add("distance", para.get("distance"));
        } else if ("end".equals(op)) {
            data.addProperty("errCode", 0);
        } else if ("pause".equals(op) || "resume".equals(op)) {
            data.addProperty("err_code", 0);
        } else if ("hr_interval".equals(op)) {
            // Minutes in the zones below 60, 70, 80, 90 and from 90 % of a 190 maximum.
            int[] seconds = new int[5];
            for (int hr : sessionHr) {
                seconds[Math.max(0, Math.min(4, hr * 10 / 190 - 5))] += 2;
            }
            for (int i = 0; i < 5; i++) {
                data.addProperty("range" + (i + 1), (seconds[i] + 30) / 60);
            }
        } else {
            return;
        }
        final JsonObject body = new JsonObject();
        body.addProperty("op", op);
        body.add("data", data);
        if ("hr_interval".equals(op) && hrIntervalDelay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reply(ProtocolHandler.CMD_APP_EXCHANGE, body);
                }
            }, hrIntervalDelay);
            return;
        }
        reply(ProtocolHandler.CMD_APP_EXCHANGE, body);
    }
}
