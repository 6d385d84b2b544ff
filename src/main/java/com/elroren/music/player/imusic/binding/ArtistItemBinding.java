/*
 * Abstract binding for item_artist. It holds the image, the name and count text views, and the
 * artist variable, and the subclass implements setArtist. Both inflate methods end in
 * inflateInternal with R.layout.item_artist. The short form uses the default binding component.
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
import com.elroren.musicplayer.core.data.model.Artist;

/**
 * Views of one artist row: the image, the artist's name and song count, bound from the artist variable.
 */
public abstract class ArtistItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedCornerImageView image;

    @NonNull
    public final TextView textArtist;

    @NonNull
    public final TextView textCount;

    @Bindable
    protected Artist artist;

    protected ArtistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedCornerImageView image
        , TextView textArtist
        , TextView textCount
    ) {
        // ViewDataBinding uses _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.textArtist = textArtist;
        this.textCount = textCount;
    }

    public abstract void setArtist(@Nullable Artist artist);

    @NonNull
    public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil.setDefaultComponent set; that may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ArtistItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root is added to parent. Either way, parent supplies
        // the layout params. The returned binding is the one mapped to item_artist.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_artist, parent, attachToParent, bindingComponent);
    }
}
