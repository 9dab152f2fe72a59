package com.bumptech.glide.integration.volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for Glide 3's Volley integration {@code VolleyRequestFuture}: the result of one Volley
 * request as a {@link Future}. The request delivers its result ({@link #onResponse}) or error
 * ({@link #onErrorResponse}) on Volley's delivery thread; {@link #get()} waits for either on
 * Glide's loader thread. Cancelling cancels the request and wakes the waiting thread.
 */
public class VolleyRequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {

    private Request<?> request;
    private boolean resultReceived;
    private T result;
    private VolleyError error;
    private boolean cancelled;

    /**
     * The request this future waits for, cancelled when the future is.
     */
    synchronized void setRequest(Request<?> request) {
        this.request = request;
        if (cancelled && request != null) {
            request.cancel();
        }
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        cancelled = true;
        if (request != null) {
            request.cancel();
        }
        notifyAll();
        return true;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized T doGet(Long timeoutMillis)
        throws InterruptedException, ExecutionException, TimeoutException {
        if (timeoutMillis == null) {
            while (!isDone()) {
                wait();
            }
        } else {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (!isDone()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                wait(left);
            }
        }
        if (cancelled) {
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return resultReceived || error != null || cancelled;
    }

    @Override
    public synchronized void onResponse(T response) {
        resultReceived = true;
        result = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError volleyError) {
        error = volleyError;
        notifyAll();
    }
}
