package com.telnetec.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.userinfo.Exif;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class PhotoUtil {

  /**
   * Create a photo to display to the user when sharing their profile photo.
   *
   * @param context: some way to access the filesystem
   * @return: the File on the filesystem to write data to
   */
  public static File createSharableImageFile(Context context) {
    // Make sure the share directory exists.
    File mediaDir = new File(context.getFilesDir(), "share");
    // Files go under the app's private files dir in "share". The FileProvider authority must
    // expose this path.
    if (!mediaDir.exists()){
      mediaDir.mkdirs();
    }
    // A random UUID name makes collisions unlikely. Null is returned if the file exists or cannot
    // be created.
    File file = new File(mediaDir, UUID.randomUUID().toString() + ".jpg");
    try {
      if (file.createNewFile()) {
        return file;
      }
    } catch (IOException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    return null;
  }

  /**
   * Fetches the URI for a given file for use with a photo share sheet.
   */
  public static Uri getUriForShareableImageFile(Context context, File file) {
    // This authority string must match the provider declared in the app manifest, or getUriForFile
    // throws.
    return FileProvider.getUriForFile(context, "com.zenefits.apps.people.fileprovider", file);
  }

  /**
   * Return a string that contains the real path to a content URI
   */
  public static String getRealPathFromURI(Context context, Uri contentUri) {
    Cursor cursor = null;
    String dataColumn = MediaStore.Images.Media.DATA;
    try {
      String[] projection = {dataColumn};
      cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
      if (cursor == null) {
        FirebaseCrashlytics.getInstance().recordException(
            new IllegalStateException("Expected to be able to get the real path to a content URI"));
        // An empty string, not null, tells callers the path could not be resolved.
        return "";
      }
      int columnIndex = cursor.getColumnIndexOrThrow(dataColumn);
      // An empty cursor also yields the empty string.
      if (!cursor.moveToFirst()) {
        return "";
      }
      return cursor.getString(columnIndex);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /***
   * Get a matrix to rotate the image
   *
   * @param filePath: The file path to get the rotation matrix from
   * @param mimeType: The mime type of the file
   * @param imgUri: the uri of the image
   * @return the rotation matrix for the image
   */
  public static Matrix getRotationMatrix
  (String filePath, String mimeType, Context context, Uri imgUri) {
    Matrix matrix = new Matrix();
    try {
      // Only JPEG files are checked for orientation. Any other type returns the identity matrix.
      if (mimeType.contains("jpeg")) {
        // If a jpeg, check for rotation
        android.media.ExifInterface exif = new ExifInterface(filePath);
        int rotation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION,
                                            android.media.ExifInterface.ORIENTATION_UNDEFINED);
        // When EXIF gives no orientation, the MediaStore orientation column is tried, then the
        // orientation parsed from the image stream.
        if (rotation != android.media.ExifInterface.ORIENTATION_UNDEFINED) {
          switch (rotation) {
            case android.media.ExifInterface.ORIENTATION_NORMAL:
              break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: //Flip X
              matrix.setScale(-1, 1);
              break;
            case ExifInterface.ORIENTATION_ROTATE_180: //Rotate 180
              matrix.setRotate(180);
              break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: //Flip Y
              // Flipping vertically equals rotating 180 degrees and then mirroring on X.
              matrix.setRotate(180);
              matrix.postScale(-1, 1);
              break;
            case ExifInterface.ORIENTATION_TRANSPOSE: //Transpose
              matrix.setRotate(90);
              matrix.postScale(-1, 1);
              break;
            case ExifInterface.ORIENTATION_ROTATE_90: //Rotate 90
              matrix.setRotate(90);
              break;
            case ExifInterface.ORIENTATION_TRANSVERSE: //Transverse
              // -90 degrees is the same as 270 degrees.
              matrix.setRotate(-90);
              matrix.postScale(-1, 1);
              break;
            case ExifInterface.ORIENTATION_ROTATE_270: //Rotate 270
              matrix.setRotate(-90);
              break;
          }
        } else if ( context != null && imgUri != null) {
          Cursor cursor = context.getContentResolver().query(imgUri, new String[] {
              MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
          if (cursor != null) {
            try {
              if (cursor.moveToFirst()) {
                // MediaStore stores orientation in degrees, for example 90, so it is passed
                // straight to postRotate.
                if (cursor.getInt(0) != 0) {
                  matrix.postRotate(cursor.getInt(0));
                } else {
                  InputStream in = context.getContentResolver().openInputStream(imgUri);
                  try {
                    matrix.postRotate(Exif.getOrientation(in));
                  } finally {
                    if (in != null) {
                      in.close();
                    }
                  }
                }
              }
            } finally {
              cursor.close();
            }
          }
        }
      }
    } catch (Exception ex) {
      // Lets it be 0 if an error occurs
    }
    return matrix;
  }

  /**
   * Convert the user's image into Base64
   *
   * @param bmp: the user bitmap
   * @return the Base64 string
   */
  public static String bitmapToString(Bitmap bmp) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value 100 is ignored.
    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
    byte[] byteArrayImage = baos.toByteArray();
    // DEFAULT inserts line breaks. stringToBitmap decodes with the same flag.
    String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    return encodedImage;
  }

  /**
   * Convert the user's image back into a bitmap
   *
   * @param encodedString: the image as a Base64 string
   * @return the bitmap
   */
  public static Bitmap stringToBitmap(String encodedString) {
    try {
      byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
      return bitmap;
    } catch (Exception e) {
      e.getMessage();
      return null;
    }
  }

  /**
   * Take a bitmap and convert it into a byte array.
   * @param bitmap: the bitmap to convert
   * @return: the byte array containing information of the image
   */
  public static byte[] bitmapToByteArray(Bitmap bitmap) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // Lossy JPEG at quality 95, unlike the lossless PNG used by bitmapToString.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
    byte[] byteArray = stream.toByteArray();
    return byteArray;
  }
}
