/*
 * Keeps one Matrix, current, as the only record of the picture's scale and position, and pushes it
 * to the view with setImageMatrix after every change. fitImage sets the starting point and records
 * the fitted scale in baseScale, so zoom() can report zoom relative to the fit. Pinch, double tap
 * and drag change the matrix through zoomBy or postTranslate, then keepInView pulls the picture
 * back against the view's edges. Every setImage call and size change refits, so a new picture
 * always starts unzoomed.
 */
package com.belnorex.privacy.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the full-screen pagers: the picture is fitted to the view, pinch and double tap
 * zoom it (up to 4x), a drag pans it while zoomed, and a single tap still reaches the click
 * listener. While not zoomed, or at the picture's edge, it lets the pager swipe.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Both limits are in zoom() units, which are multiples of the fitted scale, not of the
     * bitmap's pixels.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    /**
     * Holds the whole image transform. zoom() reads only MSCALE_X, so the matrix must always be
     * scaled evenly on both axes.
     */
    private final Matrix current = new Matrix();
    /**
     * The scale at which the drawable fits the view. It stays 1 until a fit succeeds.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX makes the view draw with the matrix set through setImageMatrix instead of
        // applying its own fit.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture, so
                // scroll, tap and double tap get reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps only arrive once a double tap is ruled out, so a double
                // tap does not also fire the click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 threshold absorbs float rounding after zooming back to the fit. When
                // zoomed in, a double tap refits; at the fit, it zooms 2.5x around the tap point.
                if (zoom() > 1.01f) {
                    fitImage();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom() > 1.01f) {
                    // distanceX is the old position minus the new one, so negating it moves the
                    // picture with the finger. Panning is ignored while unzoomed.
                    current.postTranslate(-distanceX, -distanceY);
                    keepInView();
                }
                return true;
            }
        });
    }

    /** Zoom relative to the fitted picture: 1 when fitted. */
    private float zoom() {
        float[] values = new float[9];
        current.getValues(values);
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = zoom();
        // The requested zoom is clamped to the range 1 to MAX_ZOOM, and factor is recomputed from
        // it. Example: at zoom 3, a 2x pinch asks for 6, which clamps to 4, so a factor of 4/3 is
        // applied.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        current.postScale(factor, factor, focusX, focusY);
        keepInView();
    }

    /** Scales the picture to fit the view and centres it. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // current is still null while the ImageView constructor sets an android:src drawable
        if (current == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The smaller ratio keeps the whole picture visible. Example: a 2000x1000 picture in a
        // 1000x1000 view gives min(0.5, 1) = 0.5. It is drawn 1000x500 and moved down (1000 - 500)
        // / 2 = 250 to centre it.
        baseScale = Math.min((float) viewWidth / width, (float) viewHeight / height);
        current.reset();
        current.postScale(baseScale, baseScale);
        current.postTranslate((viewWidth - width * baseScale) / 2f, (viewHeight - height * baseScale) / 2f);
        setImageMatrix(current);
    }

    private RectF imageRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF();
        if (drawable != null) {
            // Maps the drawable's bounds through current to get where the picture is drawn in view
            // coordinates. With no drawable, the rect stays empty.
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            current.mapRect(rect);
        }
        return rect;
    }

    /** Centres the picture on an axis where it is smaller than the view, else closes any gap at its edges. */
    private void keepInView() {
        RectF rect = imageRect();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        // Example for a view 1000 wide: a picture 600 wide at left 100 gets dx = 200 - 100 = 100,
        // which centres it. A picture 2000 wide at left 50 gets dx = -50, so its left edge meets
        // the view's.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        current.postTranslate(dx, dy);
        setImageMatrix(current);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 && getParent() != null) {
            // a pinch belongs to this view, not to the pager
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector gets no events, so moving fingers are
        // not also read as a scroll or a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the later events of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When unzoomed, the picture never claims horizontal scroll, so the pager takes every
        // swipe. When zoomed, it claims a direction only while more than half a pixel of picture
        // lies beyond that edge, so at the edge the pager can take over.
        if (zoom() <= 1.01f) {
            return false;
        }
        RectF rect = imageRect();
        if (direction < 0) {
            return rect.left < -0.5f;
        }
        return rect.right > getWidth() + 0.5f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so any zoom is dropped and the picture is refitted.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each setter refits, replacing any zoom left from the previous picture. Calls made before
        // layout are no-ops in fitImage because the view size is still 0, and onSizeChanged fits
        // later.
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }
}
