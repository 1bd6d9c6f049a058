/*
 * Encrypts strings to hex and decrypts hex back to strings with AES in CBC mode with PKCS7
 * padding, through the Bouncy Castle provider, using a key and IV held as fixed strings on the
 * instance. Both encrypt and decrypt call init first, which registers the provider, builds the key
 * spec and fetches a new Cipher, so callers need no separate setup step. Encrypt hands the IV to
 * the cipher as an IvParameterSpec, while decrypt wraps the same bytes in AlgorithmParameters
 * through generateIV.
 */
package com.example.zto.zto56pdaunity.tool;

import java.io.UnsupportedEncodingException;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * AES加密解密
 *
 */
public class AES {

    private final String sessionKey = "YOUR_AES_KEY_16B";//密钥
    private final String iv = "YOUR_AES_IV_16B_";//偏移量


    private Cipher cipher;
    private Key key;
    final String KEY_ALGORITHM = "AES";//使用的对称密钥算法
    /**
     * Filled by init from sessionKey with the platform default charset; AES takes 16, 24 or 32 key
     * bytes, so the encoded length of the key string selects the key size.
     */
    byte[] keybytes;
    /**
     * Filled by init from iv; CBC needs exactly 16 bytes, the AES block size, or cipher
     * initialisation throws.
     */
    byte[] ivByte;
    final String algorithmStr = "AES/CBC/PKCS7Padding";//默认的加密算法

    boolean isInited = false;

    public AES() {
    }

    /**
     * Runs on every encrypt and decrypt call; Security.addProvider returns -1 and leaves the
     * provider list unchanged when a provider of the same name is already installed, so repeated
     * calls do not add copies.
     */
    public void init() {
        keybytes = sessionKey.getBytes();
        ivByte = iv.getBytes();
        BouncyCastleProvider bouncyCastleProvider = new BouncyCastleProvider();
        Security.addProvider(bouncyCastleProvider);

        key = new SecretKeySpec(keybytes, KEY_ALGORITHM);

        try {
            cipher = Cipher.getInstance(algorithmStr, "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }

    }

    public String encrypt(String data) {
        // The text is encoded as UTF-8 and the ciphertext is returned as hex, two characters per
        // byte; for example a 5-byte input pads to one 16-byte block and gives 32 hex characters.
        byte[] encryptByte = new byte[0];
        try {
            encryptByte = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        init();
        byte[] result = null;

        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivByte));
            result = cipher.doFinal(encryptByte);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new String(Hex.encode(result));
    }


    /**
     * 解密字符串
     *
     * @param data 要解密的字符串
     * @return 解密后的字符串
     */
    public String decrypt(String data) {
        String decodeString;
        byte[] decryptByte;
        // Expects hex as produced by encrypt; when decryption fails, for example on bad padding or
        // a length that is not a whole number of 16-byte blocks, the input and exception are
        // logged and null is returned.
        decryptByte = Hex.decode(data);
        init();
        byte[] result = null;
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, generateIV(ivByte));
            result = cipher.doFinal(decryptByte);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("解密错误:" + data + ex);
        }
        if (result == null) {
            return null;
        }

        try {
            decodeString = new String(result, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.d("解密错误:" + data + e);
            return null;
        }
        return decodeString;
    }

    /**
     * Builds AES AlgorithmParameters carrying the IV so Cipher.init can take it as parameters
     * instead of a spec.
     */
    public static AlgorithmParameters generateIV(byte[] iv) throws Exception {
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        params.init(new IvParameterSpec(iv));
        return params;
    }

}
