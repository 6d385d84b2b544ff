// A small stand-in for the equalizer fragment library, written from the project's calls
// (PlayerSheetFragment, SettingsFragment): a Fragment over android.media.audiofx.Equalizer.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elroren.music.player.imusic.R;

import java.util.ArrayList;
import java.util.List;

/** The equalizer screen: a back button, one button per preset and one slider per band. */
public class c_2 extends Fragment {
    private static final String SESSION = "session", BACK = "back", COLOR = "color";

    /** Told when the back button is pressed. */
    public interface g_2 {
        void onBackPressed();
    }

    /** Builder, made as c_2.f_2(): c(session id), d(show back), b(accent colour), a() builds. */
    public static class f_2 {
        private final Bundle args = new Bundle();

        public f_2 c(int audioSessionId) {
            args.putInt(SESSION, audioSessionId);
            return this;
        }

        public f_2 d(boolean showBack) {
            args.putBoolean(BACK, showBack);
            return this;
        }

        public f_2 b(int color) {
            args.putInt(COLOR, color);
            return this;
        }

        public c_2 a() {
            c_2 fragment = new c_2();
            fragment.setArguments(new Bundle(args));
            return fragment;
        }
    }

    /**
     * The session's Equalizer outlives the screens, so what the user sets keeps applying to the
     * audio and shows again when the equalizer is opened next.
     */
    private static Equalizer equalizer;
    private static int equalizerSession;
    private g_2 listener;
    private final List<SeekBar> bandBars = new ArrayList<>();

    public void k2(g_2 listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int color = args.getInt(COLOR, Color.GREEN);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);
        root.setPadding(32, 32, 32, 32);
        if (args.getBoolean(BACK)) {
            Button back = new Button(requireContext());
            back.setText(R.string.equalizer_back);
            back.setTextColor(color);
            back.setOnClickListener(v -> {
                if (listener != null) listener.onBackPressed();
            });
            root.addView(back, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout controls = new LinearLayout(requireContext());
        controls.setOrientation(LinearLayout.VERTICAL);
        try {
            if (equalizer == null || equalizerSession != args.getInt(SESSION)) {
                releaseEqualizer();
                equalizer = new Equalizer(0, args.getInt(SESSION));
                equalizerSession = args.getInt(SESSION);
                equalizer.setEnabled(true);
            }
            addPresets(controls, color);
            short[] range = equalizer.getBandLevelRange();
            for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
                addBand(controls, band, range[0], range[1], color);
            }
            showLevels();
            root.addView(controls);
        } catch (RuntimeException e) {
            // No effect for this session, or it cannot be read: the view without presets and bands
            releaseEqualizer();
        }
        return root;
    }

    private void addPresets(LinearLayout root, int color) {
        root.addView(label(getString(R.string.equalizer_presets)));
        LinearLayout row = new LinearLayout(requireContext());
        for (short preset = 0; preset < equalizer.getNumberOfPresets(); preset++) {
            Button button = new Button(requireContext());
            button.setText(equalizer.getPresetName(preset));
            button.setTextColor(color);
            final short p = preset;
            button.setOnClickListener(v -> {
                equalizer.usePreset(p);
                showLevels();
            });
            row.addView(button);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
        scroll.addView(row);
        root.addView(scroll);
    }

    private void addBand(LinearLayout root, final short band, final short min, short max, int color) {
        root.addView(label(equalizer.getCenterFreq(band) / 1000 + " Hz"));
        SeekBar bar = new SeekBar(requireContext());
        bar.setMax(max - min);
        bar.setProgressTintList(ColorStateList.valueOf(color));
        bar.setThumbTintList(ColorStateList.valueOf(color));
        bandBars.add(bar);
        root.addView(bar);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (equalizer != null) equalizer.setBandLevel(band, (short) (min + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private TextView label(CharSequence text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /** Puts each band's slider at the band's current level. */
    private void showLevels() {
        short min = equalizer.getBandLevelRange()[0];
        for (short band = 0; band < bandBars.size(); band++) {
            bandBars.get(band).setProgress(equalizer.getBandLevel(band) - min);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bandBars.clear();
    }

    private static void releaseEqualizer() {
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
    }
}
