/*
 * Binds a Song to one recent-song row. mapBindings fills a five-slot array: title at 1, artist at
 * 2, and the info layout and image at 3 and 4 from the id table. The constructor clears the text
 * views' tags and calls invalidateAll. setSong, or setVariable with id 4, marks bit 1 and requests
 * a rebind, and executeBindings writes the song's title and artist to the text views.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public class RecentSongItemBindingImpl extends RecentSongItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id textView belongs to the RelativeLayout passed as layoutInfo, not to a text view,
        // and slot 3 is cast accordingly below.
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.image, 4);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    public RecentSongItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags together under the lock keeps a setSong made during the
        // pass from being dropped. Its bit lands after the clear and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
            java.lang.String songArtistSong = null;
            java.lang.String songTitleSong = null;
            Song song = this.song;

            // Bit 1 is set by setSong and bit 2 by invalidateAll. Either one refreshes both texts.
            long dataBindingTrigger0 = (dirtyFlags & 3);
            if (dataBindingTrigger0 != 0) {
                // A null song leaves both strings null, so the pass sets both texts to null rather
                // than keeping the previous song's values.
                if (song != null) {
                    // read song.title
                    songTitleSong = song.getTitle();
                    // read song.artist
                    songArtistSong = song.getArtist();
                }
            }
            if ((dirtyFlags & 3) != 0) {
                TextViewBindingAdapter.setText(this.artist, songArtistSong);
                    TextViewBindingAdapter.setText(this.title, songTitleSong);
            }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSong(@Nullable Song song) {
        this.song = song;
        synchronized(this) {
            // Or-ing keeps a pending invalidateAll bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // 4 matches the id that setVariable accepts, so callbacks registered for that property are
        // told the song changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private RecentSongItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedCornerImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artist.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Called last so that the first pass, flagged by bit 2, fills the texts even if no song is
        // ever set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setSong((Song) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
