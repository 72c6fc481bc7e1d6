/*
 * Runs the firmware and language presenters directly against FakeServer and FakeBand, with no
 * screen involved. setUp writes a folder holding a firmware offer, its image, a valid French
 * language zip and a German file that is not a zip. It then starts FakeServer on that folder and
 * connects to FakeBand, and tearDown stops both. The anonymous views turn each callback into a
 * word in events, so a test awaits an ending word and compares the whole sequence. The language
 * and leaveOnDownload fields let the language view detach its presenter from inside onDownSuccess.
 */
package com.vallelia.veryfitpro.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.id.app.comm.lib.stub.FakeServer;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.LanguageBean;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.LogPath;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Firmware and language packs from the server stand-in onto the band stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareToBandTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Root folder FakeServer serves; write places files below it.
     */
    private File folder;
    private FakeServer server;
    /**
     * Ordered log of view callbacks, compared through its toString, for example "[info, prepare,
     * success]".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by getUpdateDeviceInfo; newerFirmwareGoesFromServerToBand waits until it is non-null.
     */
    private DeviceUpdateInfo info;
    private LanguageServerPresenter language;
    /**
     * When true, onDownSuccess detaches the language field's presenter as soon as the download
     * ends.
     */
    private boolean leaveOnDownload;

    /**
     * updateSuccess and successAndNeedToPromptUser both log "success", so the asserts accept
     * either path; failures log "failed" with the code.
     */
    private final IUpdateView updateView = new IUpdateView() {
        public void updateFailed(int errorCode, String file) { events.add("failed " + errorCode); }
        public void updateProgressBar(int progress) { }
        public void synProgress(int progress) { }
        public void updateSuccess() { events.add("success"); }
        public void prepare() { events.add("prepare"); }
        public void successAndNeedToPromptUser() { events.add("success"); }
        public void retry(int retryTimes) { }
        public void getUpdateDeviceInfo(DeviceUpdateInfo i) { info = i; events.add("info"); }
    };

    private final ILanguageView languageView = new ILanguageView() {
        public void onDownloadStart(LanguageBean languageBean) { }
        public void onDownOrSyncProgress(int progress, int stage) { }
        public void onDownSuccess() {
            events.add("downloaded");
            // Only runs with leaveOnDownload set, and then acts on the language field, which both
            // tests that set the flag assign first.
            if (leaveOnDownload) language.detachView();
        }
        public void onDownFailed() { events.add("download failed"); }
        public void onUpZipFailed() { events.add("unzip failed"); }
        public void onLanguageSyncStart() { }
        public void onLanguageSyncSuccess() { events.add("synced"); }
        public void onLanguageSyncFailed() { events.add("sync failed"); }
    };

    @Before
    public void setUp() throws Exception {
        folder = tmp.newFolder("server");
        // The offer names version 41 and file fw_7_41.bin, the image written just below.
        write("firmware/7.json", "{\"id\":\"107\",\"version\":41,\"file\":\"fw_7_41.bin\"}");
        StringBuilder image = new StringBuilder("VERSION=41\n");
        for (int i = 0; i < 300; i++) {
            image.append("block ").append(i).append('\n');
        }
        write("files/fw_7_41.bin", image.toString());
        // One entry, lang_fr.bin, goes into the French zip; after sync the band is expected to
        // report fr.bin.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "files/language_fr.zip")))) {
            zip.putNextEntry(new ZipEntry("lang_fr.bin"));
            zip.write("LANG=fr\nbonjour\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // Plain text under a .zip name, so a German pack fails at unzip and the view logs "unzip
        // failed".
        write("files/language_de.zip", "not a zip");
        server = FakeServer.start(folder);
        FakeBand.on();
        BLEDevice band = new BLEDevice();
        band.mDeviceAddress = FakeBand.getMac();
        band.mDeviceName = FakeBand.getName();
        BLEManager.connect(band);
        // Waits for the connection only; nothing is bound here.
        await(BLEManager::isConnected);
    }

    @After
    public void tearDown() {
        server.stop();
        FakeServer.clearSetting();
        FakeBand.off();
    }

    /**
     * Writes text as UTF-8 to a path relative to folder, creating parent folders first.
     */
    private void write(String name, String text) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Up to 1000 rounds of looper idle plus a 10 ms sleep, about ten seconds, before failing with
     * "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void newerFirmwareGoesFromServerToBand() throws Exception {
        DeviceUpdatePresenter presenter = new DeviceUpdatePresenter();
        presenter.attachView(updateView);
        // Asks the server for an offer for the band's id and MAC; the info callback must carry
        // version 41 from firmware/7.json.
        presenter.getUpdateInfo(FakeBand.getDeviceId(), FakeBand.getMac());
        await(() -> info != null);
        assertEquals(41, info.getVersion());

        presenter.update();
        // Waits for either outcome, so a failure shows up as a wrong sequence instead of a
        // timeout.
        await(() -> events.contains("success") || events.toString().contains("failed"));
        assertEquals("[info, prepare, success]", events.toString());
        assertEquals(41, FakeBand.getFirmwareVersion());
        assertEquals(1, server.stepCount("files/fw_7_41.bin"));
        // The firmware/recordStep4 count may rise after the success callback, so it is awaited
        // rather than asserted at once.
        await(() -> server.stepCount("firmware/recordStep4") == 1);
        presenter.detachView();
    }

    @Test
    public void downloadLimitStopsTheUpdate() throws Exception {
        // With "0" in limit.txt the update must fail with code 80010 without fetching the image,
        // leaving the band at version 40.
        write("limit.txt", "0");
        DeviceUpdatePresenter presenter = new DeviceUpdatePresenter();
        presenter.attachView(updateView);
        // The offer is built by hand and given through setUpdateInfo, skipping getUpdateInfo, so
        // only update runs.
        DeviceUpdateInfo offer = new DeviceUpdateInfo();
        offer.setId(FakeBand.getDeviceId());
        offer.setVersion(41);
        offer.setUrl(server.getBaseUrl() + "files/fw_7_41.bin");
        presenter.setUpdateInfo(offer);
        presenter.update();
        await(() -> !events.isEmpty());
        assertEquals("[failed 80010]", events.toString());
        assertEquals(0, server.stepCount("files/fw_7_41.bin"));
        assertEquals(40, FakeBand.getFirmwareVersion());
        presenter.detachView();
    }

    @Test
    public void languagePackReachesTheBand() throws Exception {
        LanguageServerPresenter presenter = new LanguageServerPresenter();
        presenter.attachView(languageView);
        LanguageBean bean = GsonUtil.fromJson("{\"language\":\"fr\",\"resource\":{\"url\":\""
                + server.getBaseUrl() + "files/language_fr.zip\",\"fileSize\":1}}", LanguageBean.class);
        presenter.downloadFileAndSet(bean);
        await(() -> events.contains("synced") || events.toString().contains("fail"));
        assertEquals("[downloaded, synced]", events.toString());
        // The band reports fr.bin even though the zip entry is named lang_fr.bin.
        assertEquals("fr.bin", FakeBand.getLanguageFile());
    }

    /**
     * Builds a LanguageBean pointing at files/language_<name>.zip on the server, with the given
     * fileSize.
     */
    private LanguageBean pack(String name, long fileSize) {
        return GsonUtil.fromJson("{\"language\":\"" + name + "\",\"resource\":{\"url\":\""
                + server.getBaseUrl() + "files/language_" + name + ".zip\",\"fileSize\":" + fileSize + "}}", LanguageBean.class);
    }

    /** Runs the main looper for a second, long enough for a small download to end. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * One presenter takes four requests in turn. The German pack fails at unzip, the Spanish one
     * is cancelled at once and logs "download failed", and the first French one is cancelled and
     * adds nothing. The last French request must still download and sync, so no earlier request is
     * allowed to block it.
     */
    @Test
    public void failedOrCancelledPacksLeaveTheNextOneFree() throws Exception {
        language = new LanguageServerPresenter();
        language.attachView(languageView);
        language.downloadFileAndSet(pack("de", 1));
        await(() -> events.contains("unzip failed"));

        language.downloadFileAndSet(pack("es", 1));
        language.cancel();
        await(() -> events.contains("download failed"));

        language.downloadFileAndSet(pack("fr", 1));
        language.cancel();
        // No event follows this cancel, so settle runs the looper for a fixed second before
        // checking that the band has no language file.
        settle();
        assertNull(FakeBand.getLanguageFile());

        language.downloadFileAndSet(pack("fr", 1));
        await(() -> events.contains("synced") || events.contains("sync failed"));
        assertEquals("[downloaded, unzip failed, download failed, downloaded, synced]", events.toString());
        assertEquals("fr.bin", FakeBand.getLanguageFile());
    }

    @Test
    public void packIsDroppedWhenTheScreenLeavesDuringUnzip() throws Exception {
        // The view detaches the presenter inside onDownSuccess, so the wait is for "downloaded"
        // together with isHandler reporting false.
        leaveOnDownload = true;
        language = new LanguageServerPresenter();
        language.attachView(languageView);
        language.downloadFileAndSet(pack("fr", 1));
        await(() -> events.contains("downloaded") && !language.isHandler());

        // The zip is copied into the per-device language folder as fr.zip, and the request repeats
        // with fileSize equal to its length, detaching right after the call. Only a second
        // "downloaded" is expected, and the band must still have no language file.
        File zip = new File(folder, "files/language_fr.zip");
        File cached = new File(LogPath.LANGUAGE_PATH + File.separator + FakeBand.getDeviceId(), "fr.zip");
        Files.copy(zip.toPath(), cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
        leaveOnDownload = false;
        language.attachView(languageView);
        language.downloadFileAndSet(pack("fr", zip.length()));
        language.detachView();
        await(() -> events.size() == 2 && !language.isHandler());
        assertEquals("[downloaded, downloaded]", events.toString());
        assertNull(FakeBand.getLanguageFile());
    }
}
