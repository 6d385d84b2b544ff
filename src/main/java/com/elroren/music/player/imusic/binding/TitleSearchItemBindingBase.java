/*
 * Holds the textTitle view of the item_title_search row and offers inflate methods for that
 * layout. The three-argument inflate fills in DataBindingUtil's default component and delegates to
 * the deprecated four-argument form. That form calls inflateInternal with the layout and passes
 * its arguments through.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.R;

public abstract class TitleSearchItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  /**
   * Stores textTitle after the ViewDataBinding constructor has run; the field is final, so this is
   * its only assignment.
   */
  protected TitleSearchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  @NonNull
  public static TitleSearchItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSearchItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<TitleSearchItemBindingBase>inflateInternal(inflater, R.layout.item_title_search, root, attachToRoot, dataBindingComponent);
  }
}
