/*
 * Abstract binding for item_album. It holds the cover view, the two text views and the album
 * variable, and the subclass implements setAlbum. Both inflate methods end in inflateInternal with
 * R.layout.item_album. The short form uses the default binding component.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Album;

/**
 * Views of one album cell: the cover and the album's name and artist, bound from the album variable.
 */
public abstract class AlbumItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedCornerImageView imageAlbum;

    @NonNull
    public final TextView textAlbum;

    @NonNull
    public final TextView textArtist;

    @Bindable
    protected Album album;

    protected AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedCornerImageView imageAlbum
        , TextView textAlbum
        , TextView textArtist
    ) {
        // ViewDataBinding uses _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAlbum = imageAlbum;
        this.textAlbum = textAlbum;
        this.textArtist = textArtist;
    }

    public abstract void setAlbum(@Nullable Album album);

    @NonNull
    public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil.setDefaultComponent set; that may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root is added to parent. Either way, parent supplies
        // the layout params. The returned binding is the one mapped to item_album.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_album, parent, attachToParent, bindingComponent);
    }
}
