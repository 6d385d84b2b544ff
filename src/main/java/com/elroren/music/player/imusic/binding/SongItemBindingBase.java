/*
 * Holds the four views of the item_song row and its Song; getSong returns the current value, and
 * setSong is left abstract so a subclass can flag and rebind. The inflate methods inflate layout
 * item_song through inflateInternal, the shorter one supplying DataBindingUtil's default
 * component.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public abstract class SongItemBindingBase extends ViewDataBinding {
  @NonNull
  public final RoundedCornerImageView image;

  @NonNull
  public final ImageView imagePlaying;

  @NonNull
  public final TextView textArtist;

  @NonNull
  public final TextView textTitle;

  /**
   * May be null; getSong returns it as is, so callers must handle a row with no song.
   */
  protected Song mSong;

  /**
   * image, imagePlaying, textTitle, textArtist is the required order; the two TextViews are told
   * apart only by position.
   */
  protected SongItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCornerImageView image, ImageView imagePlaying, TextView textTitle,
      TextView textArtist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imagePlaying = imagePlaying;
    this.textTitle = textTitle;
    this.textArtist = textArtist;
  }

  @Nullable
  public Song getSong() {
    return mSong;
  }

  public abstract void setSong(@Nullable com.elroren.musicplayer.core.data.model.Song song);

  @NonNull
  public static SongItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload; a null component is passed straight on to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static SongItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<SongItemBindingBase>inflateInternal(inflater, R.layout.item_song, root, attachToRoot, dataBindingComponent);
  }
}
