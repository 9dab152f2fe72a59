package com.telnetec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures at a reduced size, so that a large camera photo is not held in memory whole.
 * The picture is scaled down by a power of two as long as both sides stay at least as large as
 * asked, so the result is at least the asked size where the picture is.
 */
public class BitmapFactoryUtil {

    /**
     * Decodes the image file, or returns null when it cannot be read.
     */
    public static Bitmap decodeFile(String path, int requestedWidth, int requestedHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the image the stream holds, reading it to the end, or returns null when the stream
     * is null or cannot be read. The stream is left open.
     */
    public static Bitmap decodeStream(InputStream inputStream, int requestedWidth, int requestedHeight) {
        if (inputStream == null) {
            return null;
        }
        // The size must be known before the real decode, so the bytes are read once and decoded
        // twice.
        byte[] data;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[16 * 1024];
            int read;
            while ((read = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            data = buffer.toByteArray();
        } catch (IOException e) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The largest power of two that keeps both sides at or above the asked size; 1 for an unknown
     * size. A 3000x4000 picture asked at 400x400 gives 4 (750x1000).
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (width <= 0 || height <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= requestedWidth && height / (inSampleSize * 2) >= requestedHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
