package com.telnetec.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for file uploads.
 */
public class MD5Util {

    /**
     * The MD5 digest of the bytes, Base64 encoded on one line: the form of an upload's Content-MD5
     * header, by which the storage server checks that the bytes arrived whole.
     */
    public static String calculateMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
