package com.elroren.music.player.imusic.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_splash, whose only view is the root FrameLayout, as in activity_equalizer.
 */
public class ActivitySplashBinding extends ActivityEqualizerBinding {

  public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
