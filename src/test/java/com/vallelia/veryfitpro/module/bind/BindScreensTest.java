/*
 * Drives the binding screens under Robolectric against FakeBand, which setUp switches on and
 * tearDown switches off for every test. The list-screen tests go through pickBand, which scans,
 * taps the first row and waits for the link, then press bind and fill the code dialog when the
 * band was given a code. The QR tests draw a QR image with zxing, hand it to CameraFrames, open
 * the camera through surfaceCreated and push one preview frame. Background work moves on only
 * inside waitFor, which steps the main looper in 100 ms slices until a condition holds or its time
 * runs out.
 */
package com.vallelia.veryfitpro.module.bind;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.zxing.android.CaptureActivityHandler;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.stub.CameraFrames;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a band: scan and pick, the bind code, and the QR code holding the band's MAC.
 */
@RunWith(RobolectricTestRunner.class)
public class BindScreensTest {
    /**
     * The application of the current test, kept so a test can revoke or grant permissions on it
     * after setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Location and camera are granted and the GPS provider is switched on before every test;
        // the pause-and-resume test revokes camera again itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FakeBand.on();
    }

    @After
    public void tearDown() {
        FakeBand.off();
    }

    /** Runs the main looper (and lets the SDK's and decoder's threads work) until done holds. */
    private static void waitFor(BooleanSupplier done, int seconds) {
        // Each turn advances the looper's clock by 100 ms and sleeps 5 ms of real time so other
        // threads can post their work, so seconds * 10 turns cover that many simulated seconds (15
        // gives 150 turns); the loop ends early once done is true.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // done is read once more after the loop, so a condition that turns true on the very last
        // turn still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Scans, taps the band in the list and waits for its link; returns the screen. */
    private ScanDeviceActivity pickBand() {
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_device);
        // The adapter fills from the scan as the looper runs, so the row is read only once at
        // least one device has been found.
        waitFor(() -> list.getAdapter().getCount() > 0, 15);
        // getView with a null convertView builds a fresh row from the adapter, the same view the
        // list shows at position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(FakeBand.DEFAULT_NAME, ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        // performItemClick passes the row to the list's item click listener as a tap would, with
        // position 0 and id 0.
        list.performItemClick(row, 0, 0);
        View bind = activity.findViewById(R.id.btn_bind);
        // The bind button turning visible is the sign that the link to the band is up.
        waitFor(() -> bind.getVisibility() == View.VISIBLE, 30);
        return activity;
    }

    private static String nextScreen(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // intent or null; the tests therefore wait with peekNextStartedActivity and read with
        // this.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void scanListsTheBandAndBindingLandsHome() {
        ScanDeviceActivity activity = pickBand();
        activity.findViewById(R.id.btn_bind).performClick();
        waitFor(FakeBand::isBound, 15);
        // Peek rather than get, so the intent is still there for nextScreen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5);
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertEquals(FakeBand.DEFAULT_NAME, LocalDataManager.getLastConnectedDeviceInfo().mDeviceName);
        // Binding also stores the FIRST_BIND flag and, under DEVICE_ID, the band's id in SPUtils.
        assertTrue((boolean) SPUtils.get("FIRST_BIND", false));
        assertEquals(FakeBand.getDeviceId(), (int) SPUtils.get("DEVICE_ID", 0));
    }

    /** Types the eight digits into the code dialog the band asked for and confirms. */
    private static void enterCode(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // digits must have at least eight characters: one character goes into each of the eight
        // fields in order, and substring throws on a shorter string.
        int[] fields = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7, R.id.et8};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(digits.substring(i, i + 1));
        }
        dialog.findViewById(R.id.button_code).performClick();
    }

    /** A band that asks for a code: pick it, bind, and wait for the code dialog. */
    private ScanDeviceActivity bindAskingForCode() {
        // The code is set before the scan so the band asks for it when bind is pressed;
        // rightBindCodeBinds types the same digits in the same order.
        FakeBand.setBindCode(1, 2, 3, 4, 5, 6, 7, 8);
        ScanDeviceActivity activity = pickBand();
        activity.findViewById(R.id.btn_bind).performClick();
        // The latest dialog may be a different one, so the wait also requires it to hold the code
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_code) != null, 10);
        return activity;
    }

    @Test
    public void rightBindCodeBinds() {
        ScanDeviceActivity activity = bindAskingForCode();
        enterCode("12345678");
        waitFor(FakeBand::isBound, 10);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5);
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void wrongBindCodeIsRefused() {
        ScanDeviceActivity activity = bindAskingForCode();
        enterCode("87654321");
        // The refresh button coming back enabled marks the end of the refused attempt; the band is
        // then still unbound and no screen has opened.
        waitFor(() -> activity.findViewById(R.id.btn_refresh).isEnabled(), 10);
        assertFalse(FakeBand.isBound());
        assertNull(nextScreen(activity));
    }

    /**
     * The camera sees a QR code holding text (an image made with zxing's encoder); the scan screen
     * opens, its preview surface comes up and the camera hands it one frame.
     */
    private static ScanZxingActivity scanQrCode(String text) throws Exception {
        seeQrCode(text);
        ScanZxingActivity activity = Robolectric.buildActivity(ScanZxingActivity.class).setup().get();
        // The surface callback is called by hand here; it opens the camera that showFrame then
        // reads.
        activity.surfaceCreated(activity.surfaceView.getHolder());
        showFrame(activity);
        return activity;
    }

    private static void seeQrCode(String text) throws Exception {
        // zxing draws a 240 by 240 matrix; set modules become black pixels and the rest white in
        // an RGB image of the same size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The PNG goes to a temporary file that is removed when the JVM exits; CameraFrames reads
        // it by its path.
        File png = File.createTempFile("band-qr", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        CameraFrames.setImage(png.getPath());
    }

    /** The open camera hands the screen one preview frame. */
    private static void showFrame(ScanZxingActivity activity) throws Exception {
        // The open Camera sits in a private field of CameraManager, so it is read by reflection;
        // the screen's camera must already be open, as surfaceCreated makes it in scanQrCode.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        ShadowCamera shadowCamera = Shadow.extract(camera);
        // The frame is built at the camera's preview size so its dimensions match what the decoder
        // expects, and the callback runs as if the camera had delivered it.
        shadowCamera.invokePreviewCallback(CameraFrames.frame(size.width, size.height));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeWithTheBandsMacBindsIt() throws Exception {
        // The QR text carries the MAC without colons and in lower case, for example AA:BB:CC
        // becomes aabbcc; the stored bind MAC is checked below in the colon form.
        String mac = FakeBand.DEFAULT_MAC.replace(":", "").toLowerCase();
        ScanZxingActivity activity = scanQrCode("https://band.example/bind?m=" + mac);
        waitFor(FakeBand::isBound, 30);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5);
        // A bind from a QR code leads to the profile screen, not home.
        assertEquals(PersonInfoActivity.class.getName(), nextScreen(activity));
        assertEquals(FakeBand.DEFAULT_MAC, LocalDataManager.getBindMacAddress());
    }

    /** The user leaves while the bind result shows: no screen opens after. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leavingDuringTheBindResultOpensNothing() throws Exception {
        seeQrCode("https://band.example/bind?m=" + FakeBand.DEFAULT_MAC.replace(":", "").toLowerCase());
        ActivityController<ScanZxingActivity> controller = Robolectric.buildActivity(ScanZxingActivity.class).setup();
        ScanZxingActivity activity = controller.get();
        activity.surfaceCreated(activity.surfaceView.getHolder());
        showFrame(activity);
        String success = activity.getString(R.string.bind_success);
        // The instanceof check also fails on a null view, so the wait holds only while a showing
        // dialog displays the bind_success text.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View text = dialog == null ? null : dialog.findViewById(R.id.bound_result_dialog_tv);
            return text instanceof TextView && dialog.isShowing() && success.equals(((TextView) text).getText().toString());
        }, 30);
        controller.pause().stop().destroy();
        // Two more seconds on the looper let any delayed step run; nothing may be started once the
        // screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(nextScreen(activity));
    }

    /**
     * The camera is granted from the screen's own request (the grant arrives before the resume);
     * the screen is then paused and resumed with its surface kept, and still scans.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraGrantedOnTheScreenScansAfterPauseAndResume() throws Exception {
        // Camera starts out refused so the screen has to ask for it itself.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        seeQrCode("https://band.example/bind?m=" + FakeBand.DEFAULT_MAC.replace(":", "").toLowerCase());
        ActivityController<ScanZxingActivity> controller = Robolectric.buildActivity(ScanZxingActivity.class).setup();
        ScanZxingActivity activity = controller.get();
        activity.surfaceCreated(activity.surfaceView.getHolder());
        // The pause comes before the grant so the result reaches the screen while it is paused,
        // and the resume that follows has to open the camera.
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(ScanZxingActivity.CAMERA_PERMISS_REQUEST_CDOE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The handler from the first resume, kept to check that the next pause ended its decode
        // thread.
        Handler first = activity.getHandler();
        controller.resume().pause().resume();
        Field thread = CaptureActivityHandler.class.getDeclaredField("decodeThread");
        thread.setAccessible(true);
        // The first handler's decode thread must be dead after the pause; the frame that follows
        // goes to the handler of the last resume.
        assertFalse(((Thread) thread.get(first)).isAlive());
        showFrame(activity);
        waitFor(FakeBand::isBound, 30);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeWithoutMacClosesTheScreen() throws Exception {
        // Without the m parameter there is no MAC, so the screen finishes and the band ends up
        // neither connected nor bound.
        ScanZxingActivity activity = scanQrCode("https://band.example/bind");
        waitFor(activity::isFinishing, 10);
        assertFalse(FakeBand.isBound());
        assertFalse(FakeBand.isConnected());
    }
}
