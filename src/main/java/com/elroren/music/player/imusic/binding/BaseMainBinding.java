/*
 * Declares the eleven views a main-screen binding exposes: bottom navigation, a fragment
 * container, a root RelativeLayout, a mini-player layout, a cover image, previous, play, next and
 * shuffle buttons, and title and artist text. The constructor only stores what the subclass
 * passes, so each field is final and set once.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;

public abstract class BaseMainBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  public final FragmentContainerView fragmentContainer;

  public final RoundedCornerImageView image;

  public final ImageView imageNext;

  public final ImageView imagePlay;

  public final ImageView imagePrevious;

  public final ImageView imageShuffle;

  public final ConstraintLayout layoutMiniPlayer;

  public final RelativeLayout layoutRoot;

  public final TextView artistText;

  public final TextView titleText;

  /**
   * Several parameters share the ImageView type, so a subclass that swaps two of them still
   * compiles but wires buttons to the wrong fields. Keep the arguments in this signature's order.
   */
  protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FragmentContainerView fragmentContainer,
      RoundedCornerImageView image, ImageView imageNext, ImageView imagePlay,
      ImageView imagePrevious, ImageView imageShuffle, ConstraintLayout layoutMiniPlayer,
      RelativeLayout layoutRoot, TextView artistText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.image = image;
    this.imageNext = imageNext;
    this.imagePlay = imagePlay;
    this.imagePrevious = imagePrevious;
    this.imageShuffle = imageShuffle;
    this.layoutMiniPlayer = layoutMiniPlayer;
    this.layoutRoot = layoutRoot;
    this.artistText = artistText;
    this.titleText = titleText;
  }
}
