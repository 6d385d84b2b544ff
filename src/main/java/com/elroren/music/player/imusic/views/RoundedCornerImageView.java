/*
 * Clips the image to a rounded rectangle with an 8 dp radius that matches the view's size. The
 * clip path is rebuilt only when the size changes and is reused on every draw.
 */
package com.elroren.music.player.imusic.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that clips its content to a rectangle with rounded corners.
 */
public class RoundedCornerImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedCornerImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Converts dp to pixels: at density 2.0 the radius is 16 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving before the clip and restoring after the draw keeps the clip from affecting
        // anything drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
