/*
 * Abstract binding for fragment_songs. It holds the Play all and Shuffle text views and the song
 * RecyclerView, and it has no variables. Both inflate methods end in inflateInternal with
 * R.layout.fragment_songs. The short form uses the default binding component.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elroren.music.player.imusic.R;

/**
 * Views of the songs screen: the Play all and Shuffle buttons and the song list.
 */
public abstract class FragmentSongsBinding extends ViewDataBinding {

    @NonNull
    public final TextView playAllButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView shuffleButton;

    protected FragmentSongsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView playAllButton
        , RecyclerView recyclerView
        , TextView shuffleButton
    ) {
        // ViewDataBinding uses _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.playAllButton = playAllButton;
        this.recyclerView = recyclerView;
        this.shuffleButton = shuffleButton;
    }

    @NonNull
    public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil.setDefaultComponent set; that may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root is added to parent. Either way, parent supplies
        // the layout params. The returned binding is the one mapped to fragment_songs.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_songs, parent, attachToParent, bindingComponent);
    }
}
