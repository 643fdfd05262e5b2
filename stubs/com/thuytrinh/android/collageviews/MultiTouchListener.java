// Stand-in for the collage views library, which no registry here serves: a touch listener that
// moves the touched view with one finger, and scales and turns it about its centre with two.
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpan, startAngle, startScale, startRotation;
    private boolean anchored;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Read the pointers in the parent's coordinates, which the view's own move, scale and
        // turn don't change.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        switch (parentEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (parentEvent.getPointerCount() == 2) {
                    startSpan = span(parentEvent);
                    startAngle = angle(parentEvent);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentEvent.getPointerCount() >= 2) {
                    if (startSpan > 0) {
                        // This stub does not bound the scale, whereas the library's listener keeps
                        // it between a minimum and a maximum scale.
                        float scale = startScale * span(parentEvent) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(parentEvent) - startAngle);
                } else if (anchored) {
                    view.setTranslationX(view.getTranslationX() + parentEvent.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + parentEvent.getY() - lastY);
                }
                break;
        }
        // One finger drags from where it is now, also after a second finger has been lifted.
        anchored = parentEvent.getPointerCount() == 1;
        lastX = parentEvent.getX();
        lastY = parentEvent.getY();
        parentEvent.recycle();
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
