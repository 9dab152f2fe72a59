package com.telnetec.components.userinfo;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation a camera stored in a JPEG's EXIF data.
 */
public class Exif {

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that shows the picture upright, read
     * from the stream's EXIF data; 0 when the stream is null, has no orientation or cannot be read.
     * The stream is closed.
     */
    public static int getOrientation(InputStream inputStream) {
        if (inputStream == null) {
            return 0;
        }
        try (InputStream in = inputStream) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}
