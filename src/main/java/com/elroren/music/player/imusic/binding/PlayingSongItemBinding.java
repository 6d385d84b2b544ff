/*
 * Gives typed access to the views of one item_playing_song row and holds the Song that row shows
 * in the bindable mSong field. The static inflate methods inflate that layout. The subclass
 * implements setSong, which stores the song and schedules a rebind; that rebind copies the song's
 * title, artist and formatted duration into the text views.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public abstract class PlayingSongItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedCornerImageView image;

    @NonNull
    public final ImageView imagePlaying;

    @NonNull
    public final ImageView imageSwipe;

    @NonNull
    public final TextView artist;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView title;

    /**
     * Written by setSong in the subclass and read back by getSong and by the binding pass. Null is
     * allowed: title and artist are then set to null.
     */
    @Bindable
    protected Song mSong;

    protected PlayingSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedCornerImageView image, ImageView imagePlaying, ImageView imageSwipe,
        TextView artist, TextView duration, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imagePlaying = imagePlaying;
        this.imageSwipe = imageSwipe;
        this.artist = artist;
        this.duration = duration;
        this.title = title;
    }

    @Nullable
    public Song getSong() {
        return mSong;
    }

    /**
     * The implementation shown stores the song, marks it dirty and requests a rebind. The text
     * views therefore change on the next binding pass, not during this call.
     */
    public abstract void setSong(@Nullable Song song);

    @NonNull
    public static PlayingSongItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayingSongItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_playing_song, parent, attachToParent, bindingComponent);
    }
}
