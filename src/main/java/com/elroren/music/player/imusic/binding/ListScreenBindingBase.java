/*
 * Common base for list screens, holding an empty-state container, its message text, the
 * RecyclerView of content and a now-playing title, all assigned once in the constructor. Each
 * subclass maps views from its own layout into these four fields.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyStateLayout;
    @NonNull
    public final RecyclerView recyclerContent;
    @NonNull
    public final TextView textEmpty;
    @NonNull
    public final TextView textTitleNowPlaying;

    protected ListScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyStateLayout
        , RecyclerView recyclerContent
        , TextView textEmpty
        , TextView textTitleNowPlaying
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStateLayout = emptyStateLayout;
        this.recyclerContent = recyclerContent;
        this.textEmpty = textEmpty;
        this.textTitleNowPlaying = textTitleNowPlaying;
    }

}
