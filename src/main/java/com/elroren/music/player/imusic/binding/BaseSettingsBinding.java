/*
 * Declares the settings screen's 29 views as final fields for FragmentSettingsBinding to fill:
 * RelativeLayout rows for equalizer, dark mode, rating, sharing, feedback and privacy with their
 * icons and labels, two dividers, the dark-mode SwitchButton and several plain View fields. Field
 * names do not always match the view ids. FragmentSettingsBinding's bindings indices are the only
 * link between them.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

public abstract class BaseSettingsBinding extends ViewDataBinding {
  public final View dividerDarkMode;

  public final View dividerEqualizer;

  public final ImageView imageDarkMode;

  public final ImageView imageEqualizer;

  public final ImageView imageFeedback;

  public final ImageView imagePolicy;

  public final ImageView imageReviewApp;

  public final ImageView imageShare;

  public final ImageView imgNext5;

  public final ImageView imgNext6;

  /**
   * Filled from R.id.img_next8, while imgNext5 and imgNext6 come from img_next5 and img_next6.
   */
  public final ImageView next8;

  public final LinearLayout llRoot;

  /**
   * Filled from R.id.rlDarkMode. equalizerLayout, feedbackLayout, privacyLayout and shareLayout
   * likewise come from rl-prefixed ids.
   */
  public final RelativeLayout darkModeLayout;

  public final RelativeLayout equalizerLayout;

  public final RelativeLayout feedbackLayout;

  public final RelativeLayout privacyLayout;

  public final RelativeLayout rlRateApp;

  public final RelativeLayout shareLayout;

  /**
   * Filled from R.id.rvRate, which this binding casts to TextView.
   */
  public final TextView rvRate;

  public final TextView setting;

  /**
   * Filled from R.id.switchDarkMode. Its type comes from the com.suke.widget library, not the
   * platform.
   */
  public final SwitchButton darkModeSwitch;

  public final TextView tvDarkMode;

  public final TextView tvEqualizer;

  public final TextView tvPrivacy;

  public final TextView tvRateApp;

  public final TextView tvShare;

  public final View view11;

  public final View view8;

  public final View view9;

  /**
   * Takes the 29 views in field declaration order. Many parameters share a type, so a reordered
   * argument compiles yet binds the wrong view.
   */
  protected BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerDarkMode, View dividerEqualizer, ImageView imageDarkMode, ImageView imageEqualizer,
      ImageView imageFeedback, ImageView imagePolicy, ImageView imageReviewApp,
      ImageView imageShare, ImageView imgNext5, ImageView imgNext6, ImageView next8,
      LinearLayout llRoot, RelativeLayout darkModeLayout, RelativeLayout equalizerLayout,
      RelativeLayout feedbackLayout, RelativeLayout privacyLayout, RelativeLayout rlRateApp,
      RelativeLayout shareLayout, TextView rvRate, TextView setting,
      SwitchButton darkModeSwitch, TextView tvDarkMode, TextView tvEqualizer,
      TextView tvPrivacy, TextView tvRateApp, TextView tvShare, View view11, View view8,
      View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerDarkMode = dividerDarkMode;
    this.dividerEqualizer = dividerEqualizer;
    this.imageDarkMode = imageDarkMode;
    this.imageEqualizer = imageEqualizer;
    this.imageFeedback = imageFeedback;
    this.imagePolicy = imagePolicy;
    this.imageReviewApp = imageReviewApp;
    this.imageShare = imageShare;
    this.imgNext5 = imgNext5;
    this.imgNext6 = imgNext6;
    this.next8 = next8;
    this.llRoot = llRoot;
    this.darkModeLayout = darkModeLayout;
    this.equalizerLayout = equalizerLayout;
    this.feedbackLayout = feedbackLayout;
    this.privacyLayout = privacyLayout;
    this.rlRateApp = rlRateApp;
    this.shareLayout = shareLayout;
    this.rvRate = rvRate;
    this.setting = setting;
    this.darkModeSwitch = darkModeSwitch;
    this.tvDarkMode = tvDarkMode;
    this.tvEqualizer = tvEqualizer;
    this.tvPrivacy = tvPrivacy;
    this.tvRateApp = tvRateApp;
    this.tvShare = tvShare;
    this.view11 = view11;
    this.view8 = view8;
    this.view9 = view9;
  }
}
