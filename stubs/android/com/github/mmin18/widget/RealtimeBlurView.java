/*
 * Stand-in for RealtimeBlurView of the real-time blur library (com.github.mmin18:realtimeblurview),
 * which the registry does not serve: a plain view that draws a translucent overlay over what lies
 * behind it, without the blur.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    /** The library's default overlay colour, a translucent white. */
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
