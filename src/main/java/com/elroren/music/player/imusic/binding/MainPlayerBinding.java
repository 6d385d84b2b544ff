/*
 * Gives typed access to the views of the fragment_main_player layout. These are five visualizer
 * views of different kinds, a cover image, a row of image controls, two seek bars, time and track
 * texts, a toolbar and the layouts around them. The static inflate methods inflate that layout
 * through ViewDataBinding.inflateInternal and return the binding the data binding library creates
 * for it. That binding's constructor stores each view once in a public final field, and no
 * bindable variables are declared.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.gauravk.audiovisualizer.visualizer.BlastVisualizer;
import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.gauravk.audiovisualizer.visualizer.HiFiVisualizer;
import com.gauravk.audiovisualizer.visualizer.WaveVisualizer;
import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;

public abstract class MainPlayerBinding extends ViewDataBinding {

    /**
     * The five visualizer fields below (bar, blast, circle line, HiFi and wave) are each a
     * separate view of its own class from the audiovisualizer library.
     */
    @NonNull
    public final BarVisualizer barVisualizer;

    @NonNull
    public final BlastVisualizer blastVisualizer;

    @NonNull
    public final CircleLineVisualizer circleLineVisualizer;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final HiFiVisualizer hiFiVisualizer;

    @NonNull
    public final RoundedCornerImageView image;

    @NonNull
    public final ImageView imageAdd;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageEqualizer;

    @NonNull
    public final ImageView imageFavorite;

    @NonNull
    public final ImageView imageMore;

    @NonNull
    public final ImageView imageNext;

    @NonNull
    public final ImageView imageRepeat;

    @NonNull
    public final ImageView imagePlay;

    @NonNull
    public final ImageView imageQueue;

    @NonNull
    public final ImageView imagePrevious;

    @NonNull
    public final ImageView imageShuffle;

    @NonNull
    public final ImageView imageRecord;

    @NonNull
    public final ConstraintLayout layoutControls;

    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * seekBar and volumeSeekBar share the AppCompatSeekBar type, but they are distinct views kept
     * in separate fields.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView textArtist;

    @NonNull
    public final TextView textCurrentTime;

    @NonNull
    public final TextView textTotalTime;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * visualizerContainer is typed as a plain View, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View visualizerContainer;

    @NonNull
    public final AppCompatSeekBar volumeSeekBar;

    @NonNull
    public final WaveVisualizer waveVisualizer;

    /**
     * Twenty-nine views arrive in field-declaration order. Many of them share a type, such as the
     * twelve ImageView parameters, so a misordered argument still compiles but stores the wrong
     * view in the field.
     */
    protected MainPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BarVisualizer barVisualizer, BlastVisualizer blastVisualizer, CircleLineVisualizer
        circleLineVisualizer, FrameLayout frameLayout, HiFiVisualizer hiFiVisualizer,
        RoundedCornerImageView image, ImageView imageAdd, ImageView imageBack, ImageView
        imageEqualizer, ImageView imageFavorite, ImageView imageMore, ImageView imageNext, ImageView
        imageRepeat, ImageView imagePlay, ImageView imageQueue, ImageView imagePrevious, ImageView
        imageShuffle, ImageView imageRecord, ConstraintLayout layoutControls, ConstraintLayout
        layoutRoot, AppCompatSeekBar seekBar, TextView textArtist, TextView textCurrentTime,
        TextView textTotalTime, TextView textTitle, Toolbar toolbar, View visualizerContainer,
        AppCompatSeekBar volumeSeekBar, WaveVisualizer waveVisualizer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barVisualizer = barVisualizer;
        this.blastVisualizer = blastVisualizer;
        this.circleLineVisualizer = circleLineVisualizer;
        this.frameLayout = frameLayout;
        this.hiFiVisualizer = hiFiVisualizer;
        this.image = image;
        this.imageAdd = imageAdd;
        this.imageBack = imageBack;
        this.imageEqualizer = imageEqualizer;
        this.imageFavorite = imageFavorite;
        this.imageMore = imageMore;
        this.imageNext = imageNext;
        this.imageRepeat = imageRepeat;
        this.imagePlay = imagePlay;
        this.imageQueue = imageQueue;
        this.imagePrevious = imagePrevious;
        this.imageShuffle = imageShuffle;
        this.imageRecord = imageRecord;
        this.layoutControls = layoutControls;
        this.layoutRoot = layoutRoot;
        this.seekBar = seekBar;
        this.textArtist = textArtist;
        this.textCurrentTime = textCurrentTime;
        this.textTotalTime = textTotalTime;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.visualizerContainer = visualizerContainer;
        this.volumeSeekBar = volumeSeekBar;
        this.waveVisualizer = waveVisualizer;
    }

    /**
     * Shortcut that uses DataBindingUtil's default component. parent may be null; LayoutInflater
     * then inflates without a parent, and attachToParent has nothing to attach to.
     */
    @NonNull
    public static MainPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_main_player with the given parent and attach flag and returns the binding
     * the data binding library creates, typed as this abstract class. This deprecated variant
     * takes the binding component directly, while the shortcut above fills it from
     * DataBindingUtil.
     */
    @NonNull
    @Deprecated
    public static MainPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_player, parent, attachToParent, bindingComponent);
    }
}
