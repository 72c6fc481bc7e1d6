/*
 * Checks how key presses from FakeBand reach the phone once a band is bound and the main screen is
 * on its device tab. Music keys go through MusicContrlService either as media button broadcasts to
 * a chosen player or as key events through AudioManager, and stop reaching the phone once the
 * switch is off. The camera key and the photo row open CameraActivity; while that screen is open
 * the band's CameraMode is on and its photo key takes a picture as the shutter button does. Each
 * test builds main through deviceTab, and tearDown destroys it and turns the band off.
 */
package com.vallelia.veryfitpro.module.device;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.StandIns;
import com.vallelia.veryfitpro.common.keeplive.MusicContrlService;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.stub.CameraFrames;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static com.vallelia.veryfitpro.module.device.DeviceTabTest.bindBand;
import static com.vallelia.veryfitpro.module.device.DeviceTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The band's keys: music keys to the phone's player, the shutter key to the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class BandKeysTest {
    /**
     * Set by deviceTab, which both tests call first; tearDown relies on it being set.
     */
    private ActivityController<MainActivity> main;

    /**
     * Holds the camera test's source image and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        FakeBand.off();
    }

    private MainActivity deviceTab() {
        bindBand();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen's looper runs 5 s with the bound band before the device tab is tapped,
        // and 2 s after.
        idle(5000);
        main.get().findViewById(R.id.rb_tab_device).performClick();
        idle(2000);
        return main.get();
    }

    @Test
    public void musicKeysReachThePlayerWhileSwitchedOn() {
        MainActivity activity = deviceTab();
        activity.findViewById(R.id.il_contrl_music).performClick();
        // Robolectric only records the started intent, so the music screen is built from it by
        // hand.
        MusicControlActivity screen = Robolectric.buildActivity(MusicControlActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ItemToggleLayout toggle = screen.findViewById(R.id.it_music_switch);
        toggle.getToggle().performClick();
        idle(1000);
        // Switching on sends both MusicSwitch and MusicMode as true to the band.
        assertEquals("true", FakeBand.getSetting("MusicSwitch"));
        assertEquals("true", FakeBand.getSetting("MusicMode"));
        // The row's value is refreshed on resume, so the label is read after a pause and resume.
        main.pause().resume();
        assertEquals(screen.getString(R.string.sport_music_default_player),
                ((ItemLableValue) activity.findViewById(R.id.il_contrl_music)).getValue());

        // A music app that takes media buttons is installed and chosen.
        ResolveInfo tunes = new ResolveInfo();
        tunes.activityInfo = new ActivityInfo();
        tunes.activityInfo.packageName = "org.example.tunes";
        tunes.activityInfo.name = "org.example.tunes.MediaButtons";
        tunes.nonLocalizedLabel = "Tunes";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), tunes);
        TextView player = screen.findViewById(R.id.tv_music_player);
        player.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Tunes", player.getText().toString());
        main.pause().resume();
        assertEquals("Tunes", ((ItemLableValue) activity.findViewById(R.id.il_contrl_music)).getValue());

        // The host's part: Robolectric runs no started service by itself.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        // The service is run by hand from the intent the app started: create, then onStartCommand
        // with flags 0 and start id 1.
        ServiceController<MusicContrlService> service = Robolectric.buildService(MusicContrlService.class, started).create().startCommand(0, 1);
        FakeBand.pressKey("music_play_pause");
        idle(1000);
        List<Intent> buttons = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_BUTTON.equals(i.getAction())).collect(Collectors.toList());
        // One press yields two ACTION_MEDIA_BUTTON broadcasts; the first is addressed to the
        // chosen package and carries the play/pause key.
        assertEquals(2, buttons.size());
        assertEquals("org.example.tunes", buttons.get(0).getPackage());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, buttons.get(0).<KeyEvent>getParcelableExtra(Intent.EXTRA_KEY_EVENT).getKeyCode());

        // The default player again: the keys go through AudioManager.
        player.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        FakeBand.pressKey("music_next");
        idle(1000);
        ShadowAudioManager audio = shadowOf(activity.getSystemService(AudioManager.class));
        // With the default player one next press reaches AudioManager as two events with code 87,
        // KeyEvent.KEYCODE_MEDIA_NEXT.
        assertEquals("[87, 87]", audio.getDispatchedMediaKeyEvents().stream()
                .map(KeyEvent::getKeyCode).collect(Collectors.toList()).toString());

        toggle.getToggle().performClick();
        idle(1000);
        assertEquals("false", FakeBand.getSetting("MusicSwitch"));
        // Switching off stops the service started above; once it is destroyed a key press adds no
        // event and the count stays at 2.
        assertEquals(started.getComponent(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent());
        service.destroy();
        FakeBand.pressKey("music_next");
        idle(1000);
        assertEquals(2, audio.getDispatchedMediaKeyEvents().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {StandIns.LiveSurface.class, StandIns.LiveCamera.class})
    public void bandShutterKeyTakesPhotos() throws Exception {
        MainActivity activity = deviceTab();
        FakeBand.pressKey("camera");
        idle(1000);
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // The camera key only asks for CameraActivity; building and closing it here leaves
        // CameraMode unset, while opening from the photo row sets it.
        Robolectric.buildActivity(CameraActivity.class, asked).setup().pause().stop().destroy();
        idle(1000);
        assertEquals(CameraActivity.class.getName(), asked.getComponent().getClassName());
        assertNull(FakeBand.getSetting("CameraMode"));

        // The camera sees a black square on white.
        BufferedImage square = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        File seen = tmp.newFile("seen.png");
        ImageIO.write(square, "png", seen);
        CameraFrames.setImage(seen.getPath());
        activity.findViewById(R.id.il_take_photos).performClick();
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        idle(1000);
        assertEquals("true", FakeBand.getSetting("CameraMode"));
        Camera.Size size = screen.get().camera.getParameters().getPreviewSize();
        FakeBand.pressKey("photo");
        idle(1000);
        screen.get().findViewById(R.id.btn_shutter).performClick();
        idle(1000);
        // Two photos are expected: one from the band's photo key and one from the shutter button.
        File[] photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(2, photos.length);
        for (File photo : photos) {
            byte[] jpeg = Files.readAllBytes(photo.toPath());
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // Each JPEG is as wide as the preview; its centre must be dark (red under 40) and the
            // pixel at 2,2 light (red over 215), so the square lands in the middle of a white
            // frame.
            assertEquals(size.width, bitmap.getWidth());
            assertTrue(Color.red(bitmap.getPixel(size.width / 2, size.height / 2)) < 40);
            assertTrue(Color.red(bitmap.getPixel(2, 2)) > 215);
        }
        screen.pause().stop().destroy();
        idle(1000);
        // Leaving the camera screen sends CameraMode false to the band.
        assertEquals("false", FakeBand.getSetting("CameraMode"));
    }
}
