package com.elroren.music.player.imusic.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for custom_toolbar, whose only view is the root FrameLayout, as in activity_equalizer.
 */
public class CustomToolbarBinding extends ActivityEqualizerBinding {

  public CustomToolbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
