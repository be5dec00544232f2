package app.gesture.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Zoom, drag and fling state of one ImageView. The drawable is first fitted into the view
 * (baseMatrix); the user's pinches, drags and flings go into transformMatrix, and applyMatrix keeps
 * the image inside the view and shows base x transform through the view's image matrix.
 * Touches reach it as the view's OnTouchListener and are handed to gestureHandler.
 */
public class ImageZoomAttacher implements View.OnTouchListener {

    /** Edge values: the image touches no edge, the left/top one, the right/bottom one, or both. */
    public static final int EDGE_NONE = -1;
    public static final int EDGE_START = 0;
    public static final int EDGE_END = 1;
    public static final int EDGE_BOTH = 2;

    public float minScale = 1.0f;
    public float maxScale = 3.0f;

    public final ImageView imageView;
    public final TouchGestureHandler gestureHandler;
    public DragListener dragListener;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    public FlingRunnable flingRunnable;
    /** Lets a scrolling parent take the drag back once the image is pushed against an edge. */
    public boolean allowParentIntercept = true;
    /** Set while the current gesture has pinched, so the parent keeps out until the finger lifts. */
    public boolean blockParentIntercept;
    public int horizontalEdge = EDGE_BOTH;
    public int verticalEdge = EDGE_BOTH;

    public ImageZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureHandler = new TouchGestureHandler(imageView.getContext(), new GestureCallback(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling and keeps the parent out until a drag hits an edge
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (flingRunnable != null) {
                flingRunnable.scroller.forceFinished(true);
                flingRunnable = null;
            }
            blockParentIntercept = false;
        }
        // The handler reads isScaling() from this detector, so it sees every event first
        gestureHandler.scaleDetector.onTouchEvent(ev);
        if (gestureHandler.isScaling()) {
            blockParentIntercept = true;
        }
        return gestureHandler.onTouchEvent(ev);
    }

    /**
     * Zooms by scaleFactor around the focus point, keeping the total scale between minScale and
     * maxScale.
     */
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        float target = scale * scaleFactor;
        if (target > maxScale) {
            target = maxScale;
        } else if (target < minScale) {
            target = minScale;
        }
        if (scale <= 0f || target == scale) {
            return;
        }
        float step = target / scale;
        transformMatrix.postScale(step, step, focusX, focusY);
        applyMatrix();
    }

    /** The user's zoom, read from transformMatrix. */
    public float getScale() {
        float[] values = new float[9];
        transformMatrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Fits the drawable into the view again and drops the user's zoom; called when the drawable or
     * the view's size changes.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = getViewWidth(imageView);
        int viewHeight = getViewHeight(imageView);
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        transformMatrix.reset();
        applyMatrix();
    }

    /** Keeps the image inside the view, records which edges it touches, and shows the result. */
    public void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getViewWidth(imageView);
            int viewHeight = getViewHeight(imageView);
            float deltaX;
            float deltaY;

            if (rect.width() <= viewWidth) {
                // Narrower than the view: centre it
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
                horizontalEdge = EDGE_BOTH;
            } else if (rect.left >= 0) {
                deltaX = -rect.left;
                horizontalEdge = EDGE_START;
            } else if (rect.right <= viewWidth) {
                deltaX = viewWidth - rect.right;
                horizontalEdge = EDGE_END;
            } else {
                deltaX = 0;
                horizontalEdge = EDGE_NONE;
            }

            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
                verticalEdge = EDGE_BOTH;
            } else if (rect.top >= 0) {
                deltaY = -rect.top;
                verticalEdge = EDGE_START;
            } else if (rect.bottom <= viewHeight) {
                deltaY = viewHeight - rect.bottom;
                verticalEdge = EDGE_END;
            } else {
                deltaY = 0;
                verticalEdge = EDGE_NONE;
            }

            transformMatrix.postTranslate(deltaX, deltaY);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        return drawMatrix;
    }

    /** Where the drawable currently sits in view pixels, or null without a drawable. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public int getViewWidth(ImageView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getViewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /**
     * What TouchGestureHandler talks to: it hands pinch steps to the attacher and gives the
     * handler its way back to the attacher's state.
     */
    public static class GestureCallback implements GestureListener {
        public final ImageZoomAttacher attacher;

        public GestureCallback(ImageZoomAttacher attacher) {
            this.attacher = attacher;
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            attacher.onScale(scaleFactor, focusX, focusY);
        }
    }

    /**
     * Moves the image along the scroller's fling, one animation frame at a time. currentX and
     * currentY are the scroll offsets of the last frame; the image moves opposite to them.
     */
    public class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        public int currentX;
        public int currentY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                transformMatrix.postTranslate(currentX - newX, currentY - newY);
                applyMatrix();
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
