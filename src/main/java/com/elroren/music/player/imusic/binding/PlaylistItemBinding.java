/*
 * Gives typed access to the views of one item_playlist row (an image, a playing indicator, a title
 * and a divider) and holds the Playlist shown in the bindable mPlaylist field. The subclass
 * implements setPlaylist. On each binding pass it writes the playlist name into the title and sets
 * the indicator's visibility from the playlist id.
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
import com.elroren.musicplayer.core.data.model.Playlist;

public abstract class PlaylistItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imagePlaying;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    /**
     * Null is allowed: the binding pass then writes a null title and treats the id as 0.
     */
    @Bindable
    protected Playlist mPlaylist;

    protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, ImageView imagePlaying, TextView title, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imagePlaying = imagePlaying;
        this.title = title;
        this.divider = divider;
    }

    @Nullable
    public Playlist getPlaylist() {
        return mPlaylist;
    }

    /**
     * The implementation shown stores the playlist and requests a rebind, so the views update on
     * the next pass rather than during the call.
     */
    public abstract void setPlaylist(@Nullable Playlist playlist);

    @NonNull
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_playlist, parent, attachToParent, bindingComponent);
    }
}
