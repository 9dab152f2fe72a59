package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Locale;

/**
 * Stand-in for Google Maps' MapView (play-services-maps), which draws map tiles in the Play
 * services app and so cannot run here. A plain view without tiles: it writes the coordinates of
 * the place the camera looks at, under its centre, and draws a dot at the centre while the user's
 * location is shown (the app moves the camera to it). Its map is handed out
 * through {@link #getMapAsync} once the view has been created, on the main thread as the real one
 * does; the other lifecycle calls have nothing to start or stop.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        dotPaint.setColor(Color.rgb(0x1A, 0x73, 0xE8));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    /**
     * Hands the map to the callback on the main thread; call {@link #onCreate} first.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (!created) {
            throw new IllegalStateException("getMapAsync() called before onCreate()");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition position = map.getCameraPosition();
        if (position == null || position.target == null) {
            return;
        }
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        float radius = textPaint.getTextSize() / 2f;
        if (map.isMyLocationEnabled()) {
            canvas.drawCircle(centreX, centreY, radius, dotPaint);
        }
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", position.target.latitude, position.target.longitude),
                centreX, centreY + 3 * radius, textPaint);
    }
}
