/*
 * Checks the helpers in SecurityUtils and SecurityUtilsForBlowApi23 under Robolectric: local
 * encryption round trips with a fresh IV and refuses changed data, RSA encryption is split into
 * blocks a standard PKCS#1 cipher can open, AES keys are hex strings, and the stored key for older
 * APIs survives a key store that cannot open it. Further tests check that an unzip target must
 * stay inside its folder and that only HTTPS addresses pass the domain check.
 */
package com.id.app.comm.lib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecurityUtilsTest {

    @Test
    public void localEncryptThenDecryptGivesTextBack() {
        // The text mixes ASCII and Chinese characters, so the round trip must keep multibyte UTF-8
        // intact.
        String sealed = SecurityUtils.encryptForLocal("token-123 \u4e2d\u6587");
        assertNotNull(sealed);
        assertEquals("token-123 \u4e2d\u6587", SecurityUtils.decryptForLocal(sealed));
        // A random IV each time, and altered data is refused.
        assertNotEquals(sealed, SecurityUtils.encryptForLocal("token-123 \u4e2d\u6587"));
        byte[] bytes = Base64.decode(sealed, Base64.NO_WRAP);
        // Flips the lowest bit of the last byte; decryptForLocal must then return null rather than
        // throw or return changed text.
        bytes[bytes.length - 1] ^= 1;
        assertNull(SecurityUtils.decryptForLocal(Base64.encodeToString(bytes, Base64.NO_WRAP)));
    }

    @Test
    public void rsaEncryptsInBlocksThePrivateKeyOpens() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte cipher blocks, and PKCS#1 v1.5 padding lets each block
        // carry at most 117 bytes of plain text.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        char[] text = new char[300];
        Arrays.fill(text, 'x');
        // 300 ASCII characters are 300 UTF-8 bytes, more than two blocks of 117 can hold.
        String message = new String(text);

        byte[] sealed = Base64.decode(SecurityUtils.encryptByRSA(publicKey, message), Base64.NO_WRAP);
        // 300 bytes need three blocks, so the result is 3 × 128 = 384 bytes.
        assertEquals(3 * 128, sealed.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each 128-byte block is decrypted separately; joined, they must give the original bytes,
        // which proves the blocks are in order and none is lost.
        for (int i = 0; i < sealed.length; i += 128) {
            out.write(cipher.doFinal(sealed, i, 128));
        }
        assertArrayEquals(message.getBytes(StandardCharsets.UTF_8), out.toByteArray());

        // A string that is not a Base64 key yields null instead of an exception.
        assertNull(SecurityUtils.encryptByRSA("not a key", message));
        // The built-in public key from getPublicKey must work for a short message too.
        assertNotNull(SecurityUtils.encryptByRSA(SecurityUtils.getPublicKey(), "short"));
    }

    @Test
    public void aesKeyEncryptsAndDecrypts() {
        String key = SecurityUtils.generateAESKey();
        // 64 hex digits are 32 bytes, a 256-bit key; either letter case is accepted.
        assertTrue(key.matches("[0-9A-Fa-f]{64}"));
        String sealed = SecurityUtils.encryptByAES(key, "hello band");
        // The cipher text comes out as upper-case hex only.
        assertTrue(sealed.matches("[0-9A-F]+"));
        assertEquals("hello band", SecurityUtils.decryptByAES(key, sealed));
        // Decrypting with another fresh key must give null, not wrong text or an exception.
        assertNull(SecurityUtils.decryptByAES(SecurityUtils.generateAESKey(), sealed));
    }

    @Test
    public void savedKeyBelowApi23IsKeptWhileTheKeyStoreCannotOpenIt() throws Exception {
        // Clears the static key cache through reflection, so getSecretKey must build or load the
        // key again instead of returning a cached one.
        ReflectionHelpers.setStaticField(SecurityUtilsForBlowApi23.class, "sSecretKey", null);
        Key key = SecurityUtilsForBlowApi23.getSecretKey();
        Object saved = SPUtils.get("KEY_AES_BLOW_23", "");
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        // The RSA entry and its certificate chain are saved so they can be put back later in the
        // test.
        Key rsa = store.getKey("alias_local_rsa", null);
        Certificate[] chain = store.getCertificateChain("alias_local_rsa");
        // The app starts again while the key store cannot give the RSA key.
        store.deleteEntry("alias_local_rsa");
        ReflectionHelpers.setStaticField(SecurityUtilsForBlowApi23.class, "sSecretKey", null);
        // Without the RSA entry the stored AES key cannot be opened, so getSecretKey returns null.
        assertNull(SecurityUtilsForBlowApi23.getSecretKey());
        // The stored value must be left as it was, not replaced by a new key that would make older
        // local data unreadable.
        assertEquals(saved, SPUtils.get("KEY_AES_BLOW_23", ""));
        store.setKeyEntry("alias_local_rsa", rsa, null, chain);
        // After the RSA entry is restored, the same AES key as at the start comes back.
        assertArrayEquals(key.getEncoded(), SecurityUtilsForBlowApi23.getSecretKey().getEncoded());
    }

    @Test
    public void unzipPathMustStayInsideItsFolder() throws Exception {
        // The canonical folder path is used, so the comparison is not confused by symbolic links
        // in the temp folder.
        File dir = new File(System.getProperty("java.io.tmpdir"), "unzip-check").getCanonicalFile();
        SecurityUtils.checkUnZipPathSecurity(new File(dir, "a/b.bin"), dir.getPath());
        assertThrows(SecurityException.class,
                () -> SecurityUtils.checkUnZipPathSecurity(new File(dir, "../../etc/passwd"), dir.getPath()));
        // A sibling folder whose name begins with the folder's name is outside it.
        assertThrows(SecurityException.class,
                () -> SecurityUtils.checkUnZipPathSecurity(new File(dir, "../unzip-check-other/b.bin"), dir.getPath()));
    }

    @Test
    public void onlyHttpsDomainsPass() {
        // An HTTPS address passes; the same host over plain HTTP fails, and so does a file URI.
        assertTrue(SecurityUtils.checkDomain("https://ota-service.example/firmware"));
        assertFalse(SecurityUtils.checkDomain("http://ota-service.example/firmware"));
        assertFalse(SecurityUtils.checkDomain("file:///sdcard/a.html"));
    }
}
