// A small stand-in for the audio visualizer library, written from the project's calls
// (PlayerSheetFragment, MainPlayerBinding, NowPlayingBinding).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/** Shared part of the visualizer views: holds the session's Visualizer and its latest waveform. */
public abstract class BaseVisualizer extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The latest waveform, 8-bit unsigned samples; null until the first capture. */
    protected byte[] bytes;
    private Visualizer visualizer;

    public BaseVisualizer(Context context) {
        this(context, null);
    }

    public BaseVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    /** Attaches a Visualizer to the session; each waveform capture is stored and redrawn. */
    public void setAudioSessionId(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        int[] range = Visualizer.getCaptureSizeRange(); // null when the platform cannot tell
        if (range != null) visualizer.setCaptureSize(range[1]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                bytes = waveform.clone();
                postInvalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    /** Disables and frees the Visualizer, if any. */
    public void release() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }

    /** The loudness of the i-th of n evenly spaced samples, 0..1. */
    protected float amplitude(int i, int n) {
        return Math.abs((bytes[i * bytes.length / n] & 0xFF) - 128) / 128f;
    }

    /** The signed value of the i-th of n evenly spaced samples, -1..1. */
    protected float sample(int i, int n) {
        return ((bytes[i * bytes.length / n] & 0xFF) - 128) / 128f;
    }
}
