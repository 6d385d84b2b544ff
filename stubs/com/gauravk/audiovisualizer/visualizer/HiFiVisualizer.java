// A small stand-in for the audio visualizer library, written from the project's calls
// (PlayerSheetFragment, MainPlayerBinding, NowPlayingBinding).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** A ring with lines reaching both inward and outward from it. */
public class HiFiVisualizer extends BaseVisualizer {
    public HiFiVisualizer(Context context) {
        super(context);
    }

    public HiFiVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null) return;
        int n = 120;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.6f;
        for (int i = 0; i < n; i++) {
            double a = 2 * Math.PI * i / n;
            float d = r * amplitude(i, n) / 2;
            canvas.drawLine(cx + (float) Math.cos(a) * (r - d), cy + (float) Math.sin(a) * (r - d),
                    cx + (float) Math.cos(a) * (r + d), cy + (float) Math.sin(a) * (r + d), paint);
        }
    }
}
