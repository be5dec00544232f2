/*
 * Turns raw touch events on an image view into drags, flings and pinch-scale callbacks.
 * onTouchEvent follows one active pointer and keeps its last position and a VelocityTracker
 * between events. Once movement passes the touch slop, each move shifts the ImageZoomAttacher's
 * transform matrix and decides whether the parent view may take over the gesture. On release, fast
 * movement starts a FlingRunnable limited to the image bounds. The listener must be an
 * ImageZoomAttacher.GestureCallback, because drag and fling code casts it to reach the attacher.
 * An ACTION_DOWN must come first to set up the pointer and tracker for a gesture.
 */
package app.gesture.touch;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchGestureHandler
{
	/**
	 * Holds INVALID_POINTER_ID between gestures and after an up or cancel event.
	 */
	public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set only at the end of onTouchEvent, so during an event it still holds the index found for
     * the previous one. getActiveX and getActiveY fall back to the first pointer when that index
     * is unusable.
     */
    public int activePointerIndex = 0;
	public GestureListener listener;
	public final ScaleGestureDetector scaleDetector;
	/**
	 * Once it becomes true it stays true until the next ACTION_DOWN, so the slop test runs only at
	 * the start of a gesture.
	 */
	public boolean isDragging;
	public float lastX;
    public float lastY;
	public final float touchSlop;
	/**
	 * Measured in pixels per second, which matches computeCurrentVelocity(1000) in the up handler.
	 */
	public final float minFlingVelocity;
	public VelocityTracker velocityTracker;


	public TouchGestureHandler(Context context, GestureListener listener)
	{
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;

		ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener()
		{

			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				float scaleFactor = detector.getScaleFactor();

				// A NaN or infinite factor is reported as not handled, so the detector keeps
				// accumulating movement instead of taking that step.
				if(Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
					return false;

				// A factor of zero is still forwarded, while negative factors are skipped but the
				// event is still reported as handled.
				if(scaleFactor >= 0){
					TouchGestureHandler.this.listener.onScale(scaleFactor,
													detector.getFocusX(), detector.getFocusY());
				}
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector)
			{
				// Returning true here is what lets the detector go on to report onScale for the
				// gesture.
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector)
			{

			}
		};

		this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	public final boolean onTouchEvent(MotionEvent event)
	{
		// ACTION_MASK removes the pointer-index bits, so ACTION_POINTER_UP matches no matter which
		// finger lifted.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		    case MotionEvent.ACTION_DOWN:
		    {
				activePointerId = event.getPointerId(0);

				// A new tracker is obtained for each gesture and recycled on up or cancel.
				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				}

				lastX = getActiveX(event);
				lastY = getActiveY(event);
				isDragging = false;
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX, dy = y - lastY;

                if (!isDragging) {
                    // Compares straight-line distance with the slop. With touchSlop 8, dx=6 and
                    // dy=8 give 10, so dragging starts, and this same move is then applied.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
					ImageZoomAttacher attacher = ((ImageZoomAttacher.GestureCallback) listener).attacher;
					// While a pinch is in progress no translation is applied, but lastX and lastY
					// are still updated. This keeps the image from jumping when the pinch ends.
					if (!attacher.gestureHandler.isScaling()) {
						DragListener dragListener = attacher.dragListener;
						if (dragListener != null) {
							dragListener.onDrag(dx, dy);
						}
						attacher.transformMatrix.postTranslate(dx, dy);
						attacher.applyMatrix();

						ViewParent parent = attacher.imageView.getParent();
						if (attacher.allowParentIntercept && !attacher.gestureHandler.isScaling() && !attacher.blockParentIntercept) {
							// Hand the gesture back to the parent once the drag pushes against a scroll edge
							int horizontalEdge = attacher.horizontalEdge;
							int verticalEdge = attacher.verticalEdge;
							// A drag at an edge releases the gesture to the parent only when it
							// moves in the matching direction. With EDGE_START, dx of 1 or more
							// (moving right) counts. With EDGE_END, dx of -1 or less counts.
							// EDGE_BOTH always counts horizontally, and vertically there is no
							// both-edges case.
							boolean atHorizontalEdge = horizontalEdge == ImageZoomAttacher.EDGE_BOTH
									|| (horizontalEdge == ImageZoomAttacher.EDGE_START && dx >= 1.0F)
									|| (horizontalEdge == ImageZoomAttacher.EDGE_END && dx <= -1.0F);
							boolean atVerticalEdge = (verticalEdge == ImageZoomAttacher.EDGE_START && dy >= 1.0F)
									|| (verticalEdge == ImageZoomAttacher.EDGE_END && dy <= -1.0F);
							if ((atHorizontalEdge || atVerticalEdge) && parent != null) {
								parent.requestDisallowInterceptTouchEvent(false);
							}
						} else if (parent != null) {
							// If intercepting is not allowed or is blocked, the parent is kept
							// from stealing the drag.
							parent.requestDisallowInterceptTouchEvent(true);
						}
					}

                    // These are updated only while dragging, so before the slop is crossed the
                    // distance is measured from the down point.
                    lastX = x;
                    lastY = y;
					if (null != velocityTracker) {
						velocityTracker.addMovement(event);
					}
                }
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			{
				// Cancel clears the pointer and drops the tracker without starting a fling.
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			case MotionEvent.ACTION_UP:
			{
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				if (isDragging) {
					if (null != velocityTracker) {
						lastX = getActiveX(event);
						lastY = getActiveY(event);

						// Compute velocity in pixels per second
						velocityTracker.addMovement(event);
						// 1000 sets the units to pixels per second.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
								.getYVelocity();

						// If the velocity is greater than minVelocity, perform a fling
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							ImageZoomAttacher attacher = ((ImageZoomAttacher.GestureCallback) listener).attacher;
							attacher.flingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
							ImageZoomAttacher.FlingRunnable flingRunnable = attacher.flingRunnable;
							int viewWidth = attacher.getViewWidth(attacher.imageView);
							int viewHeight = attacher.getViewHeight(attacher.imageView);
							// The scroller works in scroll offsets (-rect.left, -rect.top), so the
							// finger velocity is negated.
							int velocityX = (int) -vX;
							int velocityY = (int) -vY;
							RectF rect = attacher.getDisplayRect();
							if (rect != null) {
								// Limit the fling so the image cannot leave the view
								int startX = Math.round(-rect.left);
								int minX;
								int maxX;
								// For example, with an image 2000 wide, a view 1000 wide and
								// rect.left -300, startX is 300, minX 0 and maxX 1000. An image no
								// wider than the view locks X to startX.
								if (viewWidth < rect.width()) {
									minX = 0;
									maxX = Math.round(rect.width() - viewWidth);
								} else {
									minX = maxX = startX;
								}
								int startY = Math.round(-rect.top);
								int minY;
								int maxY;
								if (viewHeight < rect.height()) {
									minY = 0;
									maxY = Math.round(rect.height() - viewHeight);
								} else {
									minY = maxY = startY;
								}
								flingRunnable.currentX = startX;
								flingRunnable.currentY = startY;
								// The scroller is not started when both startX and startY already
								// equal their maximums.
								if (startX != maxX || startY != maxY) {
									flingRunnable.scroller.fling(startX, startY, velocityX, velocityY,
											minX, maxX, minY, maxY, 0, 0);
								}
							}
							// The runnable is posted even when rect is null or the fling was
							// skipped.
							attacher.imageView.post(attacher.flingRunnable);
						}
					}
				}

				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			case MotionEvent.ACTION_POINTER_UP:
			{
				// Pulls out the index of the pointer that lifted from the action bits.
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose
					// a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					// If the lifting pointer was at index 0, index 1 takes over; otherwise index 0
					// does.
					activePointerId = event.getPointerId(newPointerIndex);
					// The position is reset to the new pointer's location so that the next move's
					// dx and dy do not jump.
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
			}
		}

        // findPointerIndex returns -1 when the id is absent, and pointer id 0 is used when none is
        // active.
        activePointerIndex = event.findPointerIndex(
            activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);

		// Every event is reported as consumed, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}

    public final float getActiveX(MotionEvent ev) {
        // An out-of-range index, such as -1, makes getX(int) throw, and the catch then uses the
        // first pointer.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

	public boolean isScaling()
	{
		return scaleDetector.isInProgress();
	}
}
