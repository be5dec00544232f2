package app.gesture.touch;

/**
 * Told of every drag step TouchGestureHandler applies, before the image moves.
 */
public interface DragListener {
    void onDrag(float dx, float dy);
}
