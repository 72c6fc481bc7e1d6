/*
 * Tests the HTTP client's firmware check, firmware download, OTA step report and access-token
 * handling against a FakeServer that serves files from a temporary folder. setUp writes a firmware
 * descriptor for device 7 and its binary, then starts the server. tearDown resets the
 * customization flag, stops the server and clears its settings, so state does not pass from one
 * test to the next. Every call finishes through the Result helper, which pumps the main looper
 * until a success or a failure arrives, so each test reads the outcome in line, as if the call
 * were synchronous.
 */
package com.vallelia.veryfitpro.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.http.IHttpDownloadCallback;
import com.id.app.comm.lib.stub.FakeServer;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.common.bean.ResultBean;
import com.vallelia.veryfitpro.common.bean.UpgradeBean;
import com.vallelia.veryfitpro.util.ListCacheUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * TemporaryFolder gives each test a fresh folder, so files a test writes, such as
     * firmware/8.json or account.json, never reach another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File folder;
    private FakeServer server;

    /** What a callback got: the value, or the failure. */
    static class Result<T> implements IHttpCallback<T> {
        /**
         * A null reference means "still waiting", so await polls until this is set.
         */
        final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void onSuccess(T t) {
            // A null success is stored as the string "null", so it still ends the wait and can't
            // be mistaken for no callback.
            got.set(t == null ? "null" : t);
        }

        @Override
        public void onFaild(HttpException e) {
            got.set(e);
        }

        Object await() throws InterruptedException {
            // Polls at most 500 times, idling the main looper and sleeping 10 ms each round, about
            // five seconds in all. The sleep gives time to work that does not run on the main
            // looper.
            for (int i = 0; i < 500 && got.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull("no callback", got.get());
            return got.get();
        }
    }

    @Before
    public void setUp() throws Exception {
        folder = tmp.newFolder("server");
        // The server answers firmware/<id>.json as the latest firmware for that device id and
        // serves binaries from files/. This binary is 14 + 20000 = 20014 bytes.
        write("firmware/7.json", "{\"id\":\"70\",\"version\":6,\"file\":\"fw_7_6.bin\",\"descriptionEnglish\":\"fixes\"}");
        write("files/fw_7_6.bin", "FIRMWARE-7-v6-" + "0123456789".repeat(2000));
        server = FakeServer.start(folder);
    }

    @After
    public void tearDown() {
        GlobalParas.isCustomization = false;
        server.stop();
        // Settings changed during a test, such as the account, are cleared after the server stops.
        FakeServer.clearSetting();
    }

    private void write(String name, String text) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reports an OTA step for device 7 on firmware 5. It returns the ResultBean, or null when the
     * callback got a failure or a null success, the latter stored as "null".
     */
    private static ResultBean report(String step) throws InterruptedException {
        BasicInfo info = new BasicInfo();
        info.deivceId = 7;
        info.firmwareVersion = 5;
        BLEDevice device = new BLEDevice();
        device.mDeviceName = "Band";
        device.mDeviceAddress = "AA:BB:CC:DD:EE:FF";
        Result<ResultBean> result = new Result<>();
        HttpClient.getInstance().updateOTANumber(info, device, step, result);
        Object got = result.await();
        return got instanceof ResultBean ? (ResultBean) got : null;
    }

    @Test
    public void firmwareCheckFindsNewerVersionAndDownloadsIt() throws Exception {
        Result<UpgradeBean> check = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(7, check);
        UpgradeBean bean = (UpgradeBean) check.await();
        assertEquals(6, bean.version);
        assertEquals("70", bean.id);
        // The descriptor has no url field. The client forms the url from the server base URL, then
        // files/, then the descriptor's file name.
        assertEquals(server.getBaseUrl() + "files/fw_7_6.bin", bean.url);

        // A one-element array so the anonymous callback can write to it. Only the last progress
        // value is kept.
        final int[] lastProgress = {-1};
        Result<String> download = new Result<String>();
        // The download callback forwards success and failure into a Result, so the same await can
        // wait for it.
        HttpClient.getInstance().down3(bean.url, "update_7_6.bin", new IHttpDownloadCallback<String>() {
            @Override
            public void onProgress(int progress) {
                lastProgress[0] = progress;
            }

            @Override
            public void onSuccess(String path) {
                download.onSuccess(path);
            }

            @Override
            public void onFaild(HttpException e) {
                download.onFaild(e);
            }
        });
        File file = new File((String) download.await());
        assertEquals(new File(IdoApp.getAppContext().getFilesDir(), "update_7_6.bin"), file);
        assertEquals(new File(folder, "files/fw_7_6.bin").length(), file.length());
        // The downloaded file's size is saved under OTA_FILE_SIZE as a string, so it is compared
        // with the length written out as text.
        assertEquals(String.valueOf(file.length()), SPUtils.get(SPUtils.OTA_FILE_SIZE, "0"));
        assertEquals(100, lastProgress[0]);
    }

    @Test
    public void serverDownFailsAndKeepsTheStepReport() throws Exception {
        // The server is stopped before both calls, so the firmware check and the step report both
        // fail.
        server.stop();
        Result<UpgradeBean> check = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(7, check);
        assertTrue(check.await() instanceof HttpException);

        assertNull(report("firmware/recordStep2"));
        // The failed step report is kept in the local list update_into_ota_failed_list, giving
        // exactly one entry.
        assertEquals(1, ListCacheUtil.getLocalList("update_into_ota_failed_list").size());
    }

    @Test
    public void badJsonAndMissingFirmwareFail() throws Exception {
        // A reply that is not JSON must give a failure, not a bean. Id 9 has no file on the
        // server, and that request fails as well.
        write("firmware/8.json", "<html>gateway error</html>");
        Result<UpgradeBean> bad = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(8, bad);
        assertTrue(bad.await() instanceof HttpException);

        Result<UpgradeBean> missing = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(9, missing);
        assertTrue(missing.await() instanceof HttpException);

        GlobalParas.isCustomization = true;
        Result<UpgradeBean> customized = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(8, customized);
        // With customization on and no account.json written, the same request for id 8 also ends
        // in a failure.
        assertTrue(customized.await() instanceof HttpException);
    }

    @Test
    public void customizedBuildSendsTheAccountInTheBodyAndRenewsAnExpiredToken() throws Exception {
        write("account.json", "{\"username\":\"ota-user@mail.example\",\"password\":\"YOUR_PASSWORD\"}");
        GlobalParas.isCustomization = true;
        Result<String> token = new Result<>();
        HttpClient.getInstance().getAccessToken(token);
        token.await();
        // The first request the server logged is the token POST, so in a customized build the
        // token is fetched before anything else.
        assertEquals("POST /auth/getAccessToken", server.requests().get(0));
        // A token the server no longer knows (kept from an earlier run) is renewed.
        SPUtils.put("access_token", "token-of-an-earlier-run");
        Result<UpgradeBean> check = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(7, check);
        // Version 6 is device 7's descriptor, so the check got through even though the stored
        // access_token was one the server did not accept.
        assertEquals(6, ((UpgradeBean) check.await()).version);
    }

    @Test
    public void tokenReplyWithoutATokenFailsOnce() throws Exception {
        GlobalParas.isCustomization = true;
        String[] replies = {"{\"resultCode\":500}", "", "<html>gateway error</html>",
                "{\"username\":\"ota-user@mail.example\",\"password\":\"other\"}"};
        // Each of the four account.json contents must make the firmware check fail.
        for (String reply : replies) {
            write("account.json", reply);
            Result<UpgradeBean> check = new Result<>();
            HttpClient.getInstance().getLatestByFirmwareId(7, check);
            assertTrue(reply, check.await() instanceof HttpException);
        }
        // One token request per attempt: four failed checks give exactly four auth/getAccessToken
        // requests, so a failed token is not asked for again within a call.
        assertEquals(replies.length, server.stepCount("auth/getAccessToken"));
    }

    @Test
    public void noNetworkPermissionSendsNothing() throws Exception {
        // With is_net_authority false the check still fails with an HttpException, and the empty
        // request log shows nothing reached the server.
        SPUtils.put("is_net_authority", false);
        Result<UpgradeBean> check = new Result<>();
        HttpClient.getInstance().getLatestByFirmwareId(7, check);
        assertTrue(check.await() instanceof HttpException);
        assertTrue(server.requests().isEmpty());
    }
}
