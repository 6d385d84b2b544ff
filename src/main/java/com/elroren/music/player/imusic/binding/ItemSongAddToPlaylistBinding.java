/*
 * Holds the four views of the add-to-playlist song row and the Song bound to it, leaving setSong
 * and the rebind logic to a subclass. The static inflate methods inflate layout
 * item_song_add_to_playlist through inflateInternal; the shorter one only supplies
 * DataBindingUtil's default component.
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

import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public abstract class ItemSongAddToPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCornerImageView image;

  @NonNull
  public final ImageView imageTick;

  @NonNull
  public final TextView textArtist;

  @NonNull
  public final TextView textTitle;

  /**
   * Set by the subclass's setSong and read when bindings run; may be null.
   */
  protected Song mSong;

  /**
   * Views must arrive as image, imageTick, textTitle, textArtist; the two TextViews cannot be told
   * apart by type, so only position decides which field gets which.
   */
  protected ItemSongAddToPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCornerImageView image, ImageView imageTick, TextView textTitle, TextView textArtist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageTick = imageTick;
    this.textTitle = textTitle;
    this.textArtist = textArtist;
  }

  public abstract void setSong(@Nullable com.elroren.musicplayer.core.data.model.Song song);

  @NonNull
  public static ItemSongAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSongAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<ItemSongAddToPlaylistBinding>inflateInternal(inflater, com.elroren.music.player.imusic.R.layout.item_song_add_to_playlist, root, attachToRoot, dataBindingComponent);
  }
}
