/*
 * Holds the back button, playlist RecyclerView and title text of the playlist screen as final
 * public fields, set once by the constructor from views a subclass has located. The two TextView
 * parameters are told apart only by position, with buttonBack first.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlaylistScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView buttonBack;
    @NonNull
    public final RecyclerView recyclerPlaylist;
    @NonNull
    public final TextView textTitlePlaylist;

    protected PlaylistScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buttonBack
        , RecyclerView recyclerPlaylist
        , TextView textTitlePlaylist
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.recyclerPlaylist = recyclerPlaylist;
        this.textTitlePlaylist = textTitlePlaylist;
    }

}
