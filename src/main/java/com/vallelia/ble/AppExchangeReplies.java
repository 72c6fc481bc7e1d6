/*
 * Turns one parsed message from the band about an app-driven sport session into callbacks. The
 * "op" field chooses the route. "hr_interval" goes out as raw UTF-8 JSON to the common-response
 * callbacks, tagged with data type 618. Every other op goes to the exchange-data callbacks, where
 * each known op maps its "data" object onto its own reply or notice model with Gson. BLEManager
 * hands messages for its app-exchange command to deliver.
 */
package com.vallelia.ble;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

import java.nio.charset.Charset;

/**
 * The band's side of an app-driven sport session: replies to the app's commands, the band's own
 * stop/pause/resume notices, and the heart-rate zone summary (JSON data type 618).
 */
class AppExchangeReplies {
    /**
     * Data type sent with the heart-rate zone JSON, so listeners on the shared common-response
     * callback can tell it apart from other data.
     */
    static final int TYPE_HR_INTERVAL = 618;
    private static final Gson GSON = new Gson();

    static void deliver(JsonObject msg) {
        // Every message must carry a string "op"; "data" is optional.
        final String op = msg.get("op").getAsString();
        // A missing "data" becomes an empty object, so Gson still builds a model whose fields keep
        // their default values.
        final JsonElement data = msg.has("data") ? msg.get("data") : new JsonObject();
        if ("hr_interval".equals(op)) {
            // Encoded once outside the event, so every listener receives the same byte array.
            final byte[] json = data.toString().getBytes(Charset.forName("UTF-8"));
            CallBackManager.getInstance().dispatch(DeviceResponseCommonCallBack.ICallBack.class, new CallBackManager.Event<DeviceResponseCommonCallBack.ICallBack>() {
                @Override
                public void on(DeviceResponseCommonCallBack.ICallBack cb) {
                    cb.onCallBackJsonData(json, TYPE_HR_INTERVAL, 0);
                }
            });
            return;
        }
        CallBackManager.getInstance().dispatch(AppExchangeDataCallBack.ICallBack.class, new CallBackManager.Event<AppExchangeDataCallBack.ICallBack>() {
            @Override
            public void on(AppExchangeDataCallBack.ICallBack cb) {
                // The switch runs once for each registered callback, so each listener gets its own
                // freshly parsed model object.
                switch (op) {
                    case "start":
                        cb.onReplyExchangeDataStart(GSON.fromJson(data, AppExchangeDataStartDeviceReplyData.class));
                        break;
                    case "ing":
                        cb.onReplyExchangeDateIng(GSON.fromJson(data, AppExchangeDataIngDeviceReplyData.class));
                        break;
                    case "end":
                        cb.onReplyExchangeDateStop(GSON.fromJson(data, AppExchangeDataStopDeviceReplyData.class));
                        break;
                    case "pause":
                        cb.onReplyExchangeDatePause(GSON.fromJson(data, AppExchangeDataPauseDeviceReplyData.class));
                        break;
                    case "resume":
                        cb.onReplyExchangeDateResume(GSON.fromJson(data, AppExchangeDataResumeDeviceReplyData.class));
                        break;
                    case "notice_stop":
                        cb.onDeviceNoticeAppStop(GSON.fromJson(data, DeviceNoticeAppExchangeDataStopPara.class));
                        break;
                    case "notice_pause":
                        cb.onDeviceNoticeAppPause(GSON.fromJson(data, DeviceNoticeAppExchangeDataPausePara.class));
                        break;
                    case "notice_resume":
                        cb.onDeviceNoticeAppResume(GSON.fromJson(data, DeviceNoticeAppExchangeDataResumePara.class));
                        break;
                    // An unknown op still dispatches the event, but no callback method is called.
                    default:
                        break;
                }
            }
        });
    }
}
