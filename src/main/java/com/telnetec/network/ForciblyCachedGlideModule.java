/*
 * Routes Glide's URL image loads through the Volley queue from Requester. The request type used
 * hands the raw bytes to Glide as a stream and rewrites the cache entry, setting its expiry from
 * the current clock instead of from the server headers. applyOptions leaves Glide's defaults
 * untouched; registerComponents wires in the loader and its request factory.
 */
package com.telnetec.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.volley.VolleyRequestFactory;
import com.bumptech.glide.integration.volley.VolleyRequestFuture;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Store all Glide-loaded images in the volley cache (including the disk). We keep
 * these images for up to a year so the app still loads images when
 * the user is offline.
 */
public class ForciblyCachedGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(Requester.getRequestQueue(),
                new VolleyRequestFactory() {
                    @Override
                    public Request<byte[]> create(String url, VolleyRequestFuture<InputStream> future,
                                                  Request.Priority priority, Map<String, String> headers) {
                        // Each Glide fetch becomes one of these requests, carrying Glide's
                        // priority and headers.
                        return new ForciblyCachedGlideRequest(url, future, priority, headers);
                    }
                }));
    }

    /**
     * Volley request that delivers image bytes through a {@link VolleyRequestFuture} and
     * stores them in the cache with extended expiry times.
     */
    static public class ForciblyCachedGlideRequest extends Request<byte[]> {

        private final VolleyRequestFuture<InputStream> future;
        private final Priority priority;
        private final Map<String, String> headers;


        public ForciblyCachedGlideRequest(String url, VolleyRequestFuture<InputStream> future, Priority priority) {
            // Without headers, an empty immutable map is sent.
            this(url, future, priority, Collections.<String, String>emptyMap());
        }

        public ForciblyCachedGlideRequest(String url, VolleyRequestFuture<InputStream> future, Priority priority,
                                          Map<String, String> headers) {
            // The future also serves as the error listener, so failures reach Glide through it.
            super(Method.GET, url, future);
            this.future = future;
            this.priority = priority;
            this.headers = headers;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers;
        }

        @Override
        public Priority getPriority() {
            return priority;
        }

        /**
         * Delivers the image bytes with a cache entry whose expiry times are extended
         * beyond what the server headers specify.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
            Response<byte[]> response = Response.success(networkResponse.data,
                    HttpHeaderParser.parseCacheHeaders(networkResponse));

            if (response.isSuccess()) {
                // The L suffix keeps the arithmetic in long: 30 days is 2,592,000,000 ms and 365
                // days is 31,536,000,000 ms, and both are beyond the int maximum of about
                // 2,147,000,000.
                long oneMonthMillis = 30L * 24 * 60 * 60 * 1000;
                long oneYearMillis = 365L * 24 * 60 * 60 * 1000;
                long currentTimeMillis = System.currentTimeMillis();
                long softTtl = currentTimeMillis + oneMonthMillis;
                long ttl = currentTimeMillis + oneYearMillis;
                Cache.Entry cacheEntry = new Cache.Entry();
                cacheEntry.softTtl = softTtl;
                // Hard expiry starts out equal to soft expiry, so when the server headers forbid
                // caching and no parsed entry exists, the image lasts one month.
                cacheEntry.ttl = softTtl;
                cacheEntry.data = networkResponse.data;
                cacheEntry.responseHeaders = networkResponse.headers;
                // With a parsed entry, its etag and dates are kept for revalidation and hard
                // expiry moves out to one year. After a month Volley serves the cached bytes and
                // refreshes them; after a year it must fetch again.
                if (response.cacheEntry != null) {
                    cacheEntry.etag = response.cacheEntry.etag;
                    cacheEntry.serverDate = response.cacheEntry.serverDate;
                    cacheEntry.lastModified = response.cacheEntry.lastModified;
                    cacheEntry.ttl = ttl;
                }
                // The result bytes are the same array that is stored in the cache entry.
                return Response.success(response.result, cacheEntry);
            }
            return Response.success(networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            // Wraps the bytes in a fresh stream for Glide on each delivery.
            future.onResponse(new ByteArrayInputStream(response));
        }
    }
}
