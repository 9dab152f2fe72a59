package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

/**
 * Stand-in for Glide 3's Volley integration {@code VolleyUrlLoader}: loads a {@link GlideUrl}'s
 * bytes through a Volley {@link RequestQueue}, with the request a {@link VolleyRequestFactory}
 * makes, and hands them to Glide as an {@link InputStream}.
 */
public class VolleyUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final RequestQueue requestQueue;
    private final VolleyRequestFactory requestFactory;

    public VolleyUrlLoader(RequestQueue requestQueue, VolleyRequestFactory requestFactory) {
        this.requestQueue = requestQueue;
        this.requestFactory = requestFactory;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        return new VolleyStreamFetcher(requestQueue, requestFactory, url);
    }

    /**
     * Registered with Glide for GlideUrl to InputStream loads; every loader shares the queue.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final RequestQueue requestQueue;
        private final VolleyRequestFactory requestFactory;

        public Factory(RequestQueue requestQueue, VolleyRequestFactory requestFactory) {
            this.requestQueue = requestQueue;
            this.requestFactory = requestFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VolleyUrlLoader(requestQueue, requestFactory);
        }

        /**
         * The queue belongs to the app, which keeps using it; nothing to release here.
         */
        @Override
        public void teardown() {
        }
    }

    /**
     * Fetches one URL: queues the request and waits, on Glide's loader thread, for its bytes.
     */
    private static class VolleyStreamFetcher implements DataFetcher<InputStream> {

        private final RequestQueue requestQueue;
        private final VolleyRequestFactory requestFactory;
        private final GlideUrl url;
        private final VolleyRequestFuture<InputStream> future = new VolleyRequestFuture<>();

        VolleyStreamFetcher(RequestQueue requestQueue, VolleyRequestFactory requestFactory, GlideUrl url) {
            this.requestQueue = requestQueue;
            this.requestFactory = requestFactory;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request<byte[]> request = requestFactory.create(url.toStringUrl(), future,
                volleyPriority(priority), url.getHeaders());
            future.setRequest(requestQueue.add(request));
            return future.get();
        }

        /**
         * The stream reads bytes already in memory; nothing to close or release.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            future.cancel(true);
        }

        private static Request.Priority volleyPriority(Priority priority) {
            switch (priority) {
                case IMMEDIATE:
                    return Request.Priority.IMMEDIATE;
                case HIGH:
                    return Request.Priority.HIGH;
                case NORMAL:
                    return Request.Priority.NORMAL;
                default:
                    return Request.Priority.LOW;
            }
        }
    }
}
