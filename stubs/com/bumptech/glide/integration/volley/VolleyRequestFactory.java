package com.bumptech.glide.integration.volley;

import com.android.volley.Request;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for Glide 3's Volley integration {@code VolleyRequestFactory}: makes the Volley
 * request that fetches an image's bytes for {@link VolleyUrlLoader}; the request hands the bytes,
 * as a stream, or its error to the future it is given.
 */
public interface VolleyRequestFactory {

    Request<byte[]> create(String url, VolleyRequestFuture<InputStream> future,
        Request.Priority priority, Map<String, String> headers);
}
