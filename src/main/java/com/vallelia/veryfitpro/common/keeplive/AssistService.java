package com.vallelia.veryfitpro.common.keeplive;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;
import com.vallelia.veryfitpro.util.AppSharedData;
import com.vallelia.veryfitpro.util.DebugLog;

/**
 * Keeps the app's process alive while call or message reminders or find-phone are on, so the
 * band's link and the notification listener stay up. Started by MainActivity. While the call alert
 * is on, a ringing call reaches the band as a call message after the stored delay, with the
 * caller's contact name when the contacts permission allows; a call answered or ended within the
 * delay is not sent.
 */
public class AssistService extends Service {
    /**
     * The band's message type for a call (the app message types start at 1, SMS).
     */
    static final int TYPE_CALL = 0;

    private final Handler handler = new Handler();
    private Runnable pendingCall;

    private final PhoneStateListener callListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String number) {
            handler.removeCallbacks(pendingCall);
            NoticeOnOff noticeOnOff = ProSpDeviceManager.getNoticeOff();
            // Without the call log permission the number stays empty, and there is nothing to show.
            if (state != TelephonyManager.CALL_STATE_RINGING || TextUtils.isEmpty(number)
                    || noticeOnOff == null || !noticeOnOff.isCallonOff()) {
                return;
            }
            pendingCall = () -> sendCall(number);
            handler.postDelayed(pendingCall, AppSharedData.getInstance().getPhoneValue() * 1000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        telephony().listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d("AssistService started");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        telephony().listen(callListener, PhoneStateListener.LISTEN_NONE);
        handler.removeCallbacks(pendingCall);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void sendCall(String number) {
        NewMessageInfo info = new NewMessageInfo();
        info.type = TYPE_CALL;
        info.number = number;
        info.name = contactName(number);
        info.content = "";
        DebugLog.d("AssistService call to the band: " + number);
        BLEManager.setNewMessageDetailInfo(info);
    }

    /**
     * The contact's name for the number; empty without the contacts permission or a contact.
     */
    private String contactName(String number) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }
}
