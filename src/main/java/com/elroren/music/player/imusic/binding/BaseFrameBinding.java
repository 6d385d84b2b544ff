/*
 * Base for bindings whose layout maps only a root FrameLayout, kept in rootFrame;
 * ActivityEqualizerBinding passes its bindings[0] here.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
  }
}
