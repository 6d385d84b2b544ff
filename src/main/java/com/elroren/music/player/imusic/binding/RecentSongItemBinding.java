/*
 * Gives typed access to the views of one item_recent_song row (a cover image, artist and title
 * texts, and an info layout) and keeps the Song shown in the bindable song field. The static
 * inflate methods inflate that layout. The subclass implements setSong to store the song and
 * request a rebind, which fills the two texts.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public abstract class RecentSongItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedCornerImageView image;

    @NonNull
    public final TextView artist;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout layoutInfo;

    /**
     * No getter is declared, so only subclasses read this field. Null is allowed, and the next
     * pass then sets both texts to null.
     */
    @Bindable
    protected Song song;

    /**
     * The order is image, artist, title, layoutInfo. Artist and title share a type, so swapping
     * them compiles but shows each value in the other's view.
     */
    protected RecentSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedCornerImageView image, TextView artist,
        TextView title, RelativeLayout layoutInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.artist = artist;
        this.title = title;
        this.layoutInfo = layoutInfo;
    }

    public abstract void setSong(@Nullable Song song);

    @NonNull
    public static RecentSongItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecentSongItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_song, parent, attachToParent, bindingComponent);
    }
}
