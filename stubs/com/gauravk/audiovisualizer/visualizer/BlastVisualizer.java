// A small stand-in for the audio visualizer library, written from the project's calls
// (PlayerSheetFragment, MainPlayerBinding, NowPlayingBinding).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/** A filled polygon around the centre, its corners pushed out by the sound. */
public class BlastVisualizer extends BaseVisualizer {
    public BlastVisualizer(Context context) {
        super(context);
    }

    public BlastVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null) return;
        int n = 60;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) / 2f;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            double a = 2 * Math.PI * i / n;
            float len = r * (1 + amplitude(i, n));
            float x = cx + (float) Math.cos(a) * len, y = cy + (float) Math.sin(a) * len;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
