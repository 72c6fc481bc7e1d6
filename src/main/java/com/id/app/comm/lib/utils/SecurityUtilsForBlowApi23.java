/*
 * Supplies the key for local encryption on devices below API 23. A 256-bit AES key from
 * SecurityUtils.generateAESKey, in hex, is encrypted with the public half of an AndroidKeyStore
 * RSA pair under ALIAS_LOCAL_RSA and stored Base64-encoded through SPUtils under KEY_AES_BLOW_23.
 * Later reads decrypt it with the private half. getSecretKey does this once per process under
 * double-checked locking and caches the result in sSecretKey.
 */
package com.id.app.comm.lib.utils;

import android.security.KeyPairGeneratorSpec;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * Support for blow api 23 data security.
 * Uses `RSA + AES`: the AES key is kept in SharedPreferences, encrypted by a local RSA key.
 */
class SecurityUtilsForBlowApi23 {

    private static final String TAG = "SecurityUtilsForBlowApi23";

    private static final String KEY_AES_BLOW_23 = "KEY_AES_BLOW_23";
    private static final String ALIAS_LOCAL_RSA = "alias_local_rsa";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * volatile lets a thread that skips the lock see a fully built key; a failed load leaves it
     * null, so the next call tries again.
     */
    private static volatile Key sSecretKey;

    static Key getSecretKey() {
        if (sSecretKey == null) {
            synchronized (SecurityUtilsForBlowApi23.class) {
                if (sSecretKey == null) {
                    Key key = tryGetAESKeyFromSP();
                    // A new key only when none was saved. A saved key that can't be read now (its
                    // RSA key unusable for a while) is not replaced, so data it sealed stays readable.
                    if (key == null && TextUtils.isEmpty((String) SPUtils.get(KEY_AES_BLOW_23, ""))) {
                        key = tryGenerateAESKeyAndSaveToSP();
                    }
                    sSecretKey = key;
                }
            }
        }
        return sSecretKey;
    }

    /**
     * try get AES Key From SharedPreferences
     */
    private static Key tryGetAESKeyFromSP() {
        try {
            // The empty default means no key has been saved yet, which is the only case where
            // getSecretKey creates a new one.
            String encryptAESKeyContent = (String) SPUtils.get(KEY_AES_BLOW_23, "");
            if (TextUtils.isEmpty(encryptAESKeyContent)) {
                return null;
            }
            // A missing or unusable RSA private key makes decryption throw, which is logged and
            // returns null, so the stored value is kept rather than overwritten.
            KeyStore keyStore = getKeyStore();
            if (keyStore == null) {
                return null;
            }
            // 1.get decrypt content by local RSA
            String aesKey = decryptByRSAForLocal(encryptAESKeyContent,
                    (PrivateKey) keyStore.getKey(ALIAS_LOCAL_RSA, null));
            // 2.toKey
            return SecurityUtils.toKey(SecurityUtils.fromHex(aesKey));
        } catch (Exception e) {
            LogUtil.e(TAG, "tryGetKeyFromSP error: " + e.getMessage());
        }
        return null;
    }

    /**
     * generate AES Key And Save To SharedPreferences
     */
    private static Key tryGenerateAESKeyAndSaveToSP() {
        // generate
        String hexKey = SecurityUtils.generateAESKey();
        // generateAESKey returns null on failure; once a key exists it is returned even if saving
        // it failed, so it serves this process only and a later process would create another.
        if (TextUtils.isEmpty(hexKey)) {
            return null;
        }
        // save
        saveAESToSP(hexKey);
        // toKey
        return SecurityUtils.toKey(SecurityUtils.fromHex(hexKey));
    }

    /**
     * Access Android KeyStore Service
     */
    private static KeyStore getKeyStore() {
        // Returns null when the keystore cannot be opened, and every caller checks for that.
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        } catch (Exception e) {
            LogUtil.e(TAG, "getKeyStore: " + e.getMessage());
        }
        return keyStore;
    }

    /**
     * save aes by rsa
     */
    private static void saveAESToSP(@NonNull String generateAESKey) {
        try {
            KeyStore keyStore = getKeyStore();
            if (keyStore == null) {
                return;
            }
            // The RSA pair is created the first time an AES key is saved, and an existing pair is
            // reused.
            boolean containsRSA = keyStore.containsAlias(ALIAS_LOCAL_RSA);
            if (!containsRSA) {
                // generate rsa key pairs
                generateRSAKeyPairForLocal();
            }
            // get public key
            Certificate certificate = keyStore.getCertificate(ALIAS_LOCAL_RSA);
            // If the pair could not be generated, getCertificate gives null and this throws inside
            // the try, so nothing is stored.
            PublicKey rsaPublicKey = certificate.getPublicKey();
            // encrypt
            String content = encryptByRSAForLocal(generateAESKey, rsaPublicKey);
            SPUtils.put(KEY_AES_BLOW_23, content);
        } catch (Exception e) {
            LogUtil.e(TAG, "saveAESToSP: " + e.getMessage());
        }
    }

    /**
     * generate rsa key pairs
     */
    private static void generateRSAKeyPairForLocal() {
        KeyPairGeneratorSpec spec;
        KeyPairGenerator keyPairGenerator;
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // KeyPairGeneratorSpec needs a subject, serial number and validity window for the
            // self-signed certificate stored with the pair; this one is valid from now for 100
            // years.
            end.add(Calendar.YEAR, 100);
            spec = new KeyPairGeneratorSpec.Builder(IdoApp.getAppContext())
                    .setAlias(ALIAS_LOCAL_RSA)
                    .setSubject(new X500Principal("CN=" + ALIAS_LOCAL_RSA))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
            keyPairGenerator.initialize(spec);
            // The pair is kept inside AndroidKeyStore under ALIAS_LOCAL_RSA, so the returned
            // object is not needed.
            keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            LogUtil.e(TAG, "generate rsa key error: " + e.getMessage());
        }
    }

    /**
     * rsa encrypt data by public key
     */
    private static String encryptByRSAForLocal(String generateAESKey, PublicKey rsaPublicKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        // The plaintext is the 64-character hex key, 64 bytes, which fits in one PKCS#1 block even
        // with a 1024-bit modulus (117 bytes maximum), so a single doFinal is enough.
        byte[] encryptionBytes = cipher.doFinal(generateAESKey.getBytes());
        return new String(Base64.encode(encryptionBytes, Base64.NO_WRAP));
    }

    /**
     * rsa decrypt data by private key
     */
    private static String decryptByRSAForLocal(String encryptAESKeyContent, PrivateKey rsaKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, rsaKey);
        // Reverses encryptByRSAForLocal, giving back the hex key string that SecurityUtils.fromHex
        // then decodes.
        byte[] decryptBytes = cipher.doFinal(Base64.decode(encryptAESKeyContent, Base64.NO_WRAP));
        return new String(decryptBytes);
    }

}
