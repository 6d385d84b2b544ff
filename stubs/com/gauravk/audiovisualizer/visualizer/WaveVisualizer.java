// A small stand-in for the audio visualizer library, written from the project's calls
// (PlayerSheetFragment, MainPlayerBinding, NowPlayingBinding).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** The waveform as a line across the view. */
public class WaveVisualizer extends BaseVisualizer {
    public WaveVisualizer(Context context) {
        super(context);
    }

    public WaveVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null) return;
        int n = Math.min(bytes.length, 256);
        float mid = getHeight() / 2f;
        for (int i = 1; i < n; i++) {
            canvas.drawLine((i - 1) * getWidth() / (float) n, mid + sample(i - 1, n) * mid,
                    i * getWidth() / (float) n, mid + sample(i, n) * mid, paint);
        }
    }
}
