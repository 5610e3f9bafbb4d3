/*
 * Turns the text into UTF-8 bytes, applies each pattern step to them in order, and Base64-encodes
 * the result. Order matters: "101,1001" gzips and then encrypts, while "1001,101" does the
 * reverse. A null pattern gives plain Base64 of the text, and the model argument is not read.
 */
package xyz.calretra.common.v2.encrypt.impl;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;

/**
 * "101" gzips, "1001" encrypts with AES/ECB/PKCS5Padding keyed by the first 16 characters of the
 * API key's MD5; unknown codes are skipped. Base64 comes last.
 */
public class LinkedEncryptImpl implements ILinkedEncrypt {

    private static final String GZIP = "101";
    private static final String AES = "1001";

    private final String mApiKey;

    public LinkedEncryptImpl(String apiKey) {
        mApiKey = apiKey;
    }

    @Override
    public String encrypt(String content, String pattern, B64Model model, boolean noWrap) {
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        try {
            // Steps are trimmed, so "101, 1001" works. A repeated code runs its step again.
            for (String step : pattern == null ? new String[0] : pattern.split(",")) {
                if (GZIP.equals(step.trim())) {
                    data = gzip(data);
                } else if (AES.equals(step.trim())) {
                    data = aes(data);
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            // Failures surface as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        // NO_WRAP gives a single line; DEFAULT breaks lines every 76 characters and ends with a
        // newline.
        return Base64.encodeToString(data, noWrap ? Base64.NO_WRAP : Base64.DEFAULT);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes the trailer, so the bytes are read only after the try
        // block ends.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    private byte[] aes(byte[] data) throws GeneralSecurityException {
        // The 32 hex digits are ASCII, so the first 16 characters give 16 bytes, an AES-128 key.
        byte[] key = MD5Util.md5(mApiKey).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // PKCS5 padding pads to a multiple of 16 bytes; for example, 20 input bytes become 32.
        return cipher.doFinal(data);
    }
}
