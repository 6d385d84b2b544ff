/*
 * Gives typed access to the fifteen views of the library screen. These are four groups named
 * songs, playlist, artist and album, each with a RelativeLayout, an ImageView and a TextView
 * field, plus two heading texts and a content list. A subclass passes the views into the protected
 * constructor, which stores each in a public final field. No bindable variables are declared.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LibraryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageAlbum;

    @NonNull
    public final ImageView imageArtist;

    @NonNull
    public final ImageView imagePlaylist;

    @NonNull
    public final ImageView imageSongs;

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final RelativeLayout rlAlbum;

    @NonNull
    public final RelativeLayout rlArtist;

    @NonNull
    public final RelativeLayout rlPlaylist;

    @NonNull
    public final RelativeLayout rlSongs;

    @NonNull
    public final TextView textSongs;

    @NonNull
    public final TextView textTitleLibrary;

    @NonNull
    public final TextView textTitleRecentSongs;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvPlaylist;

    /**
     * Parameters arrive sorted by type and then by name, not in screen order, so the subclass must
     * match each argument to its field by position. Two swapped views of the same type would still
     * compile but would bind the wrong view.
     */
    protected LibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageAlbum, ImageView imageArtist, ImageView imagePlaylist, ImageView imageSongs,
        RecyclerView recyclerContent, RelativeLayout rlAlbum, RelativeLayout rlArtist,
        RelativeLayout rlPlaylist, RelativeLayout rlSongs, TextView textSongs,
        TextView textTitleLibrary, TextView textTitleRecentSongs, TextView tvAlbum,
        TextView tvArtist, TextView tvPlaylist) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAlbum = imageAlbum;
        this.imageArtist = imageArtist;
        this.imagePlaylist = imagePlaylist;
        this.imageSongs = imageSongs;
        this.recyclerContent = recyclerContent;
        this.rlAlbum = rlAlbum;
        this.rlArtist = rlArtist;
        this.rlPlaylist = rlPlaylist;
        this.rlSongs = rlSongs;
        this.textSongs = textSongs;
        this.textTitleLibrary = textTitleLibrary;
        this.textTitleRecentSongs = textTitleRecentSongs;
        this.tvAlbum = tvAlbum;
        this.tvArtist = tvArtist;
        this.tvPlaylist = tvPlaylist;
    }
}
