/*
 * Binds a selectable song row. mapBindings collects the row's views into a five-slot array, and
 * the base ItemSongAddToPlaylistBinding keeps them. The Song's title and artist are written into
 * the two text views. mDirtyFlags tracks pending work: 0x1 marks a new song and 0x2 a full
 * invalidate. setSong and invalidateAll set bits and request a rebind, and executeBindings reads
 * and clears them under the same lock.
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

public class ItemSelectableSongBinding extends ItemSongAddToPlaylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.imageTick, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSelectableSongBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 goes in as textTitle and slot 1 as textArtist, matching the base constructor's
     * parameter order; swapping them would swap the two texts.
     */
    private ItemSelectableSongBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedCornerImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textArtist.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes both texts, passing null to them until
        // setSong supplies a song.
        invalidateAll();
    }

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
            // Copies and zeroes the flag in one locked step, so a setSong arriving mid-pass leaves
            // a fresh bit for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = mSong;
        String songArtist = null;
        String songTitle = null;

        // Example: invalidateAll gives 0x2, setSong gives 0x1, and both together give 0x3. Each is
        // nonzero against 0x3, so the song is read; a flag of 0 leaves the texts untouched.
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
        // Only id 4, the same id setSong announces through notifyPropertyChanged, is accepted; any
        // other id returns false.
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
