/*
 * Exposes the playlist detail screen's seven views as public fields, so screen code can reach the
 * back button, playlist image, action layout, content list, add-music text, empty text and title
 * directly. The constructor first runs the ViewDataBinding constructor, then stores each argument
 * under the same-named field. Arguments are expected in the declared parameter order.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the playlist detail screen. Every field is final and assigned once from the subclass's
 * cast views.
 */
public abstract class PlaylistDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView buttonBack;
    @NonNull
    public final ImageView imagePlaylist;
    @NonNull
    public final ConstraintLayout layoutAction;
    @NonNull
    public final RecyclerView recyclerContent;
    @NonNull
    public final TextView textAddMusic;
    @NonNull
    public final TextView textEmpty;
    @NonNull
    public final TextView textTitle;

    /**
     * Four of the parameters are TextViews, so only their order decides which field gets which;
     * passing two of them swapped still compiles.
     */
    protected PlaylistDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView buttonBack
        , ImageView imagePlaylist
        , ConstraintLayout layoutAction
        , RecyclerView recyclerContent
        , TextView textAddMusic
        , TextView textEmpty
        , TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.imagePlaylist = imagePlaylist;
        this.layoutAction = layoutAction;
        this.recyclerContent = recyclerContent;
        this.textAddMusic = textAddMusic;
        this.textEmpty = textEmpty;
        this.textTitle = textTitle;
    }

}
