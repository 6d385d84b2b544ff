/*
 * Binds a song list row so its title and artist texts follow the Song given to setSong; image and
 * imagePlaying are located but not written here. mapBindings fills a five-slot array: slots 3 and
 * 4 come from sViewsWithIds, slots 1 and 2 are the texts, and slot 0 is the root. mDirtyFlags
 * holds 0x1 for a song change and 0x2 for a full invalidate. Setters raise bits and request a
 * rebind, and executeBindings copies, clears and applies them under the lock.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public class SongItemBinding extends SongItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.imagePlaying, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SongItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SongItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as textTitle and slot 1 as textArtist, following SongItemBindingBase's
        // parameter order.
        super(bindingComponent, root, 0
                , (RoundedCornerImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags of both bound text views, as well as the root's, after mapBindings has
        // found them.
        this.textArtist.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 outright, which can drop a pending 0x1; the pass still reads mSong because both
     * bits fall under the 0x3 mask.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public void setSong(@Nullable Song song) {
        // mSong is written before the bit is set under the lock, so any pass that sees the bit
        // also sees the new song.
        this.mSong = song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = mSong;
        String songArtist = null;
        String songTitle = null;

        // With a null song both texts get null; with a Song, getArtist and getTitle supply them. A
        // flag of 0 skips the writes entirely.
        if ((dirtyFlags & 0x3L) != 0) {
            if(song != null) {
                songArtist = song.getArtist();
                songTitle = song.getTitle();
            }
        }
        // execute bindings
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textArtist, songArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, songTitle);
        }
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
