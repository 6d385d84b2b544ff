// A small stand-in for the audio visualizer library, written from the project's calls
// (PlayerSheetFragment, MainPlayerBinding, NowPlayingBinding).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** Lines pointing outward from a circle, as long as the sound is loud. */
public class CircleLineVisualizer extends BaseVisualizer {
    public CircleLineVisualizer(Context context) {
        super(context);
    }

    public CircleLineVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null) return;
        int n = 90;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) / 2f;
        for (int i = 0; i < n; i++) {
            double a = 2 * Math.PI * i / n;
            float len = r * (1 + amplitude(i, n));
            canvas.drawLine(cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r,
                    cx + (float) Math.cos(a) * len, cy + (float) Math.sin(a) * len, paint);
        }
    }
}
