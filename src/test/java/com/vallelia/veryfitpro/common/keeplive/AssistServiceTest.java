/*
 * Checks that AssistService sends an incoming call to a connected FakeBand only when the call
 * alert is on and the phone is still ringing after the delay stored as the phone value, here 3.
 * The test connects the band, turns call notices on, stores the delay and starts the service. It
 * then changes ShadowTelephonyManager's call state and moves the main looper's clock forward in
 * whole seconds.
 */
package com.vallelia.veryfitpro.common.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;
import com.vallelia.veryfitpro.util.AppSharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;

/**
 * With the call alert on, a ringing call reaches the band after the stored delay.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistServiceTest {

    private static void idle(int seconds) {
        // Moving the looper clock runs delayed tasks as they fall due, so the delay is tested
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void ringingCallReachesTheBandAfterTheDelay() {
        FakeBand.on();
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = FakeBand.DEFAULT_MAC;
        BleSdkWrapper.connect(device);
        idle(1);
        NoticeOnOff noticeOnOff = new NoticeOnOff();
        noticeOnOff.setCallonOff(true);
        ProSpDeviceManager.setNoticeOff(noticeOnOff);
        AppSharedData.getInstance().setPhoneValue(3);
        Robolectric.setupService(AssistService.class);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+49301234567");
        idle(2);
        // The call stops ringing 2 seconds into the delay, so no message may reach the band, even
        // 3 seconds later.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        idle(3);
        assertNull(FakeBand.getLastMessage());

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+49301234567");
        idle(2);
        // At 2 seconds nothing has been sent. By 4 seconds the message is there, so it goes out
        // between the two.
        assertNull(FakeBand.getLastMessage());
        idle(2);
        JsonObject message = JsonParser.parseString(FakeBand.getLastMessage()).getAsJsonObject();
        assertEquals(AssistService.TYPE_CALL, message.get("type").getAsInt());
        assertEquals("+49301234567", message.get("number").getAsString());

        noticeOnOff.setCallonOff(false);
        ProSpDeviceManager.setNoticeOff(noticeOnOff);
        // With the call alert off, 5 seconds of ringing send nothing, and the last message still
        // holds the first number.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+4930999");
        idle(5);
        assertEquals("+49301234567", JsonParser.parseString(FakeBand.getLastMessage()).getAsJsonObject().get("number").getAsString());
    }
}
