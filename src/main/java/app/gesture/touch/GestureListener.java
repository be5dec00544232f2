package app.gesture.touch;

/**
 * Receives the pinch steps TouchGestureHandler reads from its scale detector.
 */
public interface GestureListener {
    /**
     * scaleFactor is the step since the last call (1 means no change); the focus is in view pixels.
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
