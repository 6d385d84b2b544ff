// A small stand-in for the audio visualizer library, written from the project's calls
// (PlayerSheetFragment, MainPlayerBinding, NowPlayingBinding).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** Vertical bars rising from the bottom, one per slice of the waveform. */
public class BarVisualizer extends BaseVisualizer {
    public BarVisualizer(Context context) {
        super(context);
    }

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null) return;
        int n = 32;
        float w = getWidth() / (float) n;
        for (int i = 0; i < n; i++) {
            float top = getHeight() * (1 - amplitude(i, n));
            canvas.drawRect(i * w + 2, top, (i + 1) * w - 2, getHeight(), paint);
        }
    }
}
