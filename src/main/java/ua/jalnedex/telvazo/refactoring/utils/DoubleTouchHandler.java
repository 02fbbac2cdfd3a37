/*
 * Routes a view's touch events through a gesture detector so that either double taps or confirmed
 * single taps count as handled. Which of the two counts is chosen by doubleTouchMode, which is
 * fixed at construction.
 */
package ua.jalnedex.telvazo.refactoring.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class DoubleTouchHandler implements View.OnTouchListener {

    private static final String TAG = DoubleTouchHandler.class.getSimpleName();

    private GestureDetectorCompat gestureDetector;

    public DoubleTouchHandler(Context context, final boolean doubleTouchMode) {
        gestureDetector =
                new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        // result only feeds the log; the value returned is the mode flag itself,
                        // so double-tap events count as handled only in double-touch mode.
                        boolean result = doubleTouchMode || super.onDoubleTapEvent(e);
                        Log.d(TAG, "onDoubleTapEvent result==" + result);
                        return doubleTouchMode;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        boolean result = !doubleTouchMode || super.onSingleTapConfirmed(e);
                        Log.d(TAG, "onSingleTapConfirmed result==" + result);
                        return !doubleTouchMode;
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's handled flag becomes the listener's consumed result, so the view skips
        // its own touch handling whenever it is true.
        return gestureDetector.onTouchEvent(event);
    }
}
