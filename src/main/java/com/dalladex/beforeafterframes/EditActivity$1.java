package com.dalladex.beforeafterframes;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state, so one instance can serve any view that must block touches.
 */
class EditActivity$1 implements android.view.View.OnTouchListener {
    
    public EditActivity$1() {
    }
    
    // Consumes every touch so it does not reach the views below.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
