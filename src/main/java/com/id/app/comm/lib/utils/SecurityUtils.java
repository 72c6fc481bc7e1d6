/*
 * Static helpers for checking that an unzipped file lies inside a directory, requiring an https
 * URL, encrypting app data on the device with AES-GCM, RSA-encrypting text with a supplied public
 * key, and AES-GCM with caller-held hex keys. encryptForLocal and decryptForLocal get their key
 * from getSecretKey, which on API 23+ reads or creates an AndroidKeyStore AES key under
 * LOCAL_KEY_ALIAS and below that asks SecurityUtilsForBlowApi23. Both AES-GCM pairs use one blob
 * layout: one IV-length byte, the IV, then ciphertext with its tag. The local pair Base64-encodes
 * that blob, while encryptByAES and decryptByAES hex-encode it. Failures are logged and returned
 * as null, except in checkUnZipPathSecurity, which throws SecurityException.
 */
package com.id.app.comm.lib.utils;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;
import android.util.Base64;

import com.id.app.comm.lib.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data Security Util
 */
public class SecurityUtils {

    private static final String TAG = "SecurityUtils";

    private static final String LOCAL_KEY_ALIAS = "local_key";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String ALGORITHM = "AES/GCM/NoPadding";
    /**
     * must be 128 if using `AES/GCM/NoPadding` algorithm
     */
    private static final int TAG_LENGTH_BIT = 128;

    /**
     * public key for rsa encrypt
     */
    private static final String PUBLIC_KEY="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8SrzRwQinks+IZ9/EUXrppWNwlIO5gT/TDtwGg236ivqjtjW4l4ZNMAwg5taclKU9zOUogX8dj1yaWtE0tpF0vlYV+TRQ7RqEY5x9OX3/UPGR6KhXRN8aVWNA8fTEJra1zrovEbiPl0LiUul2Na1o8WaD9Hfog2vPId3gZSTjDwIDAQAB";


    /**
     * check result file's path
     *
     * @param unZipFile the file that after unzip
     * @param levelDir  the dir which's child can pass the check
     */
    public static void checkUnZipPathSecurity(File unZipFile, String levelDir) throws SecurityException {
        // Stays null if getCanonicalPath throws, so the exception message then shows null for the
        // path.
        String filePath = null;
        boolean isPathSafe = false;
        try {
            filePath = unZipFile.getCanonicalPath();
            // The canonical path has "..", "." and symbolic links resolved, so an entry like
            // "a/../../x" is judged by where it really lands. The comparison is a string prefix
            // ending in a separator, so a sibling such as "dir-x" is no child of "dir"; levelDir
            // needs to be in the same canonical form.
            if (filePath.startsWith(levelDir.endsWith(File.separator) ? levelDir : levelDir + File.separator)) {
                isPathSafe = true;
            }
        } catch (IOException e) {
            // An IOException leaves isPathSafe false, so the method still throws below instead of
            // letting the entry pass.
            LogUtil.e(TAG, "checkUnZipPathSecurity " + levelDir + " error: " + e.getMessage());
        }
        if (!isPathSafe) {
            throw new SecurityException("Path crossing exception: " + filePath);
        }
    }

    /**
     * check domain by protocol
     *
     * @param loadUrl full url, expected to start with "https://"
     * @return result
     */
    public static boolean checkDomain(String loadUrl) {
        if (!loadUrl.startsWith("https://")) {
            return false;
        }
        return true;
    }

    /**
     * encrypt data for local by some algorithm.
     * local encrypt and decrypt's must be equal, always in local.
     *
     * @param message data to encrypt
     * @return result
     */
    public static String encryptForLocal(String message) {
        // With no key available the result is null, and callers must treat null as failure rather
        // than as an empty message.
        Key secretKey = getSecretKey();
        if (secretKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // Initialising without parameters makes the provider generate a new random IV for each
            // call, which is why the IV is read back and stored with the output.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] iv = cipher.getIV();
            // The bytes use the platform default charset, and decryptForLocal decodes with the
            // same charset, so the round trip holds on one device.
            byte[] encryption = cipher.doFinal(message.getBytes());
            // For example, a 12-byte IV and a 5-byte message give 1 + 12 + (5 + 16 tag bytes) = 34
            // bytes before Base64.
            ByteBuffer byteBuffer = ByteBuffer.allocate(1 + iv.length + encryption.length);
            // decryptForLocal reads this byte first to learn how many IV bytes follow before the
            // ciphertext starts.
            byteBuffer.put((byte) iv.length);
            byteBuffer.put(iv);
            byteBuffer.put(encryption);
            return Base64.encodeToString(byteBuffer.array(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt data error: " + e.getMessage());
        }
        return null;
    }

    /**
     * decrypt data from local by some algorithm
     *
     * @param encryptMsg data to decrypt
     * @return result
     */
    public static String decryptForLocal(String encryptMsg) {
        Key secretKey = getSecretKey();
        if (secretKey == null) {
            return null;
        }
        try {
            // Parts are read back in the order encryptForLocal wrote them; truncated or non-Base64
            // input throws inside the try and yields null.
            ByteBuffer byteBuffer = ByteBuffer.wrap(Base64.decode(encryptMsg.toString(), Base64.NO_WRAP));
            int ivLength = byteBuffer.get();
            byte[] iv = new byte[ivLength];
            byteBuffer.get(iv);
            byte[] encryption = new byte[byteBuffer.remaining()];
            byteBuffer.get(encryption);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // GCM checks the tag in doFinal, so altered data or a different key throws there and
            // the method returns null, not garbage.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BIT, iv));
            byte[] decryption = cipher.doFinal(encryption);
            return new String(decryption);
        } catch (Exception e) {
            LogUtil.e(TAG, "decrypt data error: " + e.getMessage());
        }
        return null;
    }

    /**
     * generate key for data encrypt locally by some algorithm(support only when sdk >= 23)
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static Key generateKey() {
        try {
            // A key stored under LOCAL_KEY_ALIAS that could not be read just now is not replaced,
            // so data it sealed stays readable; null is returned and the next call tries again.
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            if (keyStore.containsAlias(LOCAL_KEY_ALIAS)) {
                return null;
            }
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", ANDROID_KEY_STORE);
            // The key is bound to GCM with no padding, which matches ALGORITHM; a cipher in any
            // other mode or padding would be rejected at init.
            keyGenerator.init(new KeyGenParameterSpec.Builder(LOCAL_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .build());
            return keyGenerator.generateKey();
        } catch (Exception e) {
            LogUtil.e(TAG, "generateKey error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Nothing is cached on the API 23+ path, so each encrypt or decrypt call queries the keystore
     * again.
     */
    private static Key getSecretKey() {
        // M (23) is the first level with AES keys in AndroidKeyStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getSecretKeyAboveApi23();
        } else {
            return SecurityUtilsForBlowApi23.getSecretKey();
        }
    }

    /**
     * get save key from save board
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static Key getSecretKeyAboveApi23() {
        // Reading first matters because generateKey refuses to make a key when the alias already
        // exists.
        Key key = tryGetSecretKeyFromKeyStore();
        return key != null ? key : generateKey();
    }

    /**
     * try get key from system save board
     */
    private static Key tryGetSecretKeyFromKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            KeyStore.SecretKeyEntry secretKeyEntry =
                    (KeyStore.SecretKeyEntry) keyStore.getEntry(LOCAL_KEY_ALIAS, null);
            // getEntry gives null for a missing alias, so this line throws NullPointerException,
            // which the catch turns into null and leads to key generation.
            return secretKeyEntry.getSecretKey();
        } catch (Exception e) {
            LogUtil.e(TAG, "tryGetSecretKeyFromKeyStore error: " + e.getMessage());
        }
        return null;
    }


    /**
     * 分块最大加密数据
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * 非对称加密算法
     */
    private static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密
     *
     * @param publicKeyContent 秘钥内容
     * @param content          加密的数据
     * @return 加密后的数据
     */
    public static String encryptByRSA(String publicKeyContent, String content) {
        try {
            // publicKeyContent must be Base64 of an X.509-encoded RSA key; a bad key logs the
            // error and returns null.
            byte[] publicKeyBytes = Base64.decode(publicKeyContent.getBytes(), Base64.NO_WRAP);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
            return encryptByRSA(content, pubKey);
        } catch (Exception e) {
            LogUtil.e(TAG, "encryptByRSA: " + e.getMessage());
        }
        return null;
    }

    private static String encryptByRSA(String content, PublicKey publicKey) {
        ByteArrayOutputStream out = null;
        try {
            // 对数据加密
            Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The length is counted in encoded bytes, not characters, because each chunk is cut
            // from content.getBytes().
            int inputLen = content.getBytes().length;
            out = new ByteArrayOutputStream();
            int offset = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offset > 0) {
                if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                    // doFinal resets the cipher to its initialised state, so one init serves every
                    // chunk.
                    cache = cipher.doFinal(content.getBytes(), offset, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(content.getBytes(), offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);
                i++;
                offset = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            return new String(Base64.encode(encryptedData, Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.e(TAG, "encryptByRSA: " + e.getMessage());
        } finally {
            IOUtil.closeQuietly(out);
        }
        return null;
    }



    /**
     * 生成AES 密钥
     * @return String AES加密密钥
     */
    public static String generateAESKey() {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            // A 256-bit key is 32 bytes, which toHex turns into 64 uppercase hex characters, the
            // form encryptByAES and decryptByAES take.
            keyGen.init(256);
            SecretKey secretKey = keyGen.generateKey();
            return toHex(secretKey.getEncoded());
        } catch (Exception e) {
            LogUtil.e(TAG, "generateAESKey error --> " + e.getMessage());
            return null;
        }
    }

    /**
     * 根据传递的密钥对脏数据进行加密
     * @param key
     * @param message
     */
    public static String encryptByAES(String key, String message) {
        try {
            // The key is a hex string decoded by fromHex; the output is the hex form of the
            // IV-length, IV and ciphertext blob.
            return toHex(encryptV2(message.getBytes(), key));
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt data error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 根据指定的密钥对脏数据进行解密
     * @param key
     * @param message
     * @return String 解密后的脏数据
     */
    public static String decryptByAES(String key, String message) {
        try {
            // message must be the hex output of encryptByAES; a wrong key or altered text fails
            // the GCM tag check and returns null.
            return new String(decryptV2(fromHex(message), key));
        } catch (Exception e) {
            LogUtil.e(TAG, "decrypt data error: " + e.getMessage());
        }
        return null;
    }

    private static byte[] encryptV2(byte[] message, String key) throws Exception {
        // The raw key bytes from fromHex pass unchanged through toKey and getEncoded, so the AES
        // key size follows the hex length, for example 64 hex characters give a 256-bit key.
        byte[] aesKey = toKey(fromHex(key)).getEncoded();
        SecretKeySpec aesSecret = new SecretKeySpec(aesKey, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, aesSecret);
        byte[] encryption = cipher.doFinal(message);
        byte[] iv = cipher.getIV();
        ByteBuffer byteBuffer = ByteBuffer.allocate(1 + iv.length + encryption.length);
        byteBuffer.put((byte) iv.length);
        byteBuffer.put(iv);
        byteBuffer.put(encryption);
        return byteBuffer.array();
    }

    private static byte[] decryptV2(byte[] encryptedPassword, String key) throws Exception {
        // Splits the blob in the order encryptV2 wrote it, using the leading byte as the IV
        // length.
        ByteBuffer byteBuffer = ByteBuffer.wrap(encryptedPassword);
        int ivLength = byteBuffer.get();
        byte[] iv = new byte[ivLength];
        byteBuffer.get(iv);
        byte[] encryption = new byte[byteBuffer.remaining()];
        byteBuffer.get(encryption);
        byte[] aesKey = toKey(fromHex(key)).getEncoded();
        SecretKeySpec aesSecret = new SecretKeySpec(aesKey, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, aesSecret, new GCMParameterSpec(TAG_LENGTH_BIT, iv));
        byte[] decryption = cipher.doFinal(encryption);
        return decryption;
    }

    /**
     * Two hex digits make one byte, high nibble first, so "1A" gives 1 * 16 + 10 = 26; either case
     * is accepted, and a non-hex character throws NumberFormatException.
     */
    static byte[] fromHex(String hex) {
        // An empty string returns null, and that null then makes toKey throw inside the callers'
        // try blocks.
        if (hex.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[hex.length() / 2];

            for (int i = 0; i < hex.length() / 2; ++i) {
                int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) (high * 16 + low);
            }

            return result;
        }
    }

    private static String toHex(byte[] buf) {
        StringBuilder strbuf = new StringBuilder();
        for (int i = 0; i < buf.length; ++i) {
            // Masking with 255 turns a signed byte into 0..255 so negatives do not sign-extend;
            // byte -1 gives "ff", which becomes "FF".
            String s = Integer.toHexString(buf[i] & 255);
            // Single digits are padded so every byte takes exactly two characters, for example 10
            // gives "a", which becomes "0A"; fromHex relies on that fixed width.
            if (s.length() == 1) {
                s = '0' + s;
            }
            strbuf.append(s.toUpperCase());
        }

        return strbuf.toString();
    }

    /**
     * Wraps the raw bytes without checking their length; SecurityUtilsForBlowApi23 uses it as well
     * to rebuild its saved key.
     */
    static java.security.Key toKey(byte[] key) {
        SecretKey secretKey = new SecretKeySpec(key, ALGORITHM);
        return secretKey;
    }

    /**
     * 获取公钥
     * @return String 公钥内容
     */
    public static String getPublicKey(){
        return PUBLIC_KEY;
    }
}
