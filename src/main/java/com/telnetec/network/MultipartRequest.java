/*
 * Sends a POST whose body is multipart/form-data, built from a map of named parts. getBody walks
 * the map and writes each byte-array value as a binary part typed with the constructor's mime type
 * and every other value as a UTF-8 text part. It then closes the body with the final boundary.
 * getHeaders and getBodyContentType use the same fixed boundary, which lets the server split the
 * body into parts.
 */
package com.telnetec.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.google.common.collect.ImmutableMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest<T> extends BaseRequest<T> {

    /**
     * This marker must not appear inside the content of any part, because the server splits the
     * body on it.
     */
    private static final String BOUNDARY = "AaB03x";
    private Map<String, Object> mbodyParts;
    private String mMimeType;

    public MultipartRequest(Type type, String endpoint, Map<String, Object> bodyParts,
                            Response.Listener listener, Response.ErrorListener errorListener, String mimeType) {

        // The request always goes by POST to the YP3 server URL. The empty map passes no params to
        // the base class, because the parts travel in the body.
        super(Request.Method.POST, type, Requester.YP3_SERVER_URL, endpoint, new HashMap<String, String>(), listener, errorListener);
        mbodyParts = bodyParts;
        mMimeType = mimeType;
    }

    @Override
    public Map<String, String> getHeaders() {
        return new ImmutableMap.Builder<String, String>()
                .put("content-type", getBodyContentType())
                .build();
    }


    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {

            // Parts are written in the map's iteration order, and every value that is not a byte[]
            // is cast to String.
            for (String key : mbodyParts.keySet()){
               if (mbodyParts.get(key) instanceof byte[]) {
                   appendPartWithBytes(key, mMimeType,
                           (byte[]) mbodyParts.get(key), "binary", bos);
               } else {
                   appendPartWithString(key, (String) mbodyParts.get(key), bos);
               }
            }

            appendBoundaryEnd(bos);
        } catch (IOException e) {
            // If writing fails, the bytes written so far are still returned as the body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    private void appendString(String string, ByteArrayOutputStream bos) throws IOException {
        bos.write(string.getBytes("UTF-8"));
    }

    private void appendPartWithString(String partName, String value, ByteArrayOutputStream bos) throws IOException {
        appendPartWithBytes(partName, "text/plain", value.getBytes("UTF-8"), "", bos);
    }

    /**
     * For a text part named x with value Bob, this writes CRLF, --boundary, CRLF, the disposition
     * line, Content-Type: text/plain, a blank line, then Bob. The leading CRLF ends the content of
     * the previous part.
     */
    private void appendPartWithBytes(String partName, String mimeType, byte[] body, String transferEncoding, ByteArrayOutputStream bos) throws IOException {
        appendString("\r\n--" + BOUNDARY + "\r\n", bos);
        String disposition = "Content-Disposition: form-data; name=\"" + partName + "\"\r\n";

        // A filename is added only for PNG and JPEG, so the server treats those parts as file
        // uploads.
        if (mimeType.equals("image/png")) {
            disposition = "Content-Disposition: form-data; name=\"" + partName + "\"; filename=\"image.png\"\r\n";
        } else if (mimeType.equals("image/jpeg")) {
            disposition = "Content-Disposition: form-data; name=\"" + partName + "\"; filename=\"image.jpg\"\r\n";
        }

        appendString(disposition, bos);

        if (mimeType.length() > 0) {
            appendString("Content-Type: " + mimeType + "\r\n", bos);
        }
        // Text parts pass an empty transfer encoding, so only binary parts get a
        // Content-Transfer-Encoding line.
        if (transferEncoding.length() > 0) {
            appendString("Content-Transfer-Encoding: " + transferEncoding + "\r\n", bos);
        }
        appendString("\r\n", bos);

        bos.write(body);
    }

    private void appendBoundaryEnd(ByteArrayOutputStream bos) throws IOException {
        appendString("\r\n--" + BOUNDARY + "--\r\n", bos);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }
}
