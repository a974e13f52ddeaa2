package com.ortiz.touchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the TouchImageView library (com.github.MikeOrtiz:TouchImageView, served by JitPack
 * only): an image view that pinch-zooms (1x to 4x) while zoom is enabled.
 */
public class TouchImageView extends AppCompatImageView {
    private boolean zoomEnabled = true;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setZoom(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if (!zoomEnabled) setZoom(1f);
    }

    public float getCurrentZoom() {
        return scale;
    }

    public void setZoom(float zoom) {
        scale = Math.max(1f, Math.min(4f, zoom));
        // Scales the whole view rather than the image matrix as the library does, and this stub
        // has no panning, fling or double-tap zoom.
        setScaleX(scale);
        setScaleY(scale);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled && (event.getPointerCount() > 1 || detector.isInProgress())) {
            detector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
