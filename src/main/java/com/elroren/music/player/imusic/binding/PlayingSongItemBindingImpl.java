/*
 * Binds a Song to one playing-song row. The constructor takes views from a seven-slot array filled
 * by mapBindings: the title, artist and duration texts are at slots 1–3 and the id-mapped image
 * views at 4–6. It clears the text views' tags and calls invalidateAll. setSong and setVariable
 * mark bit 1 dirty and request a rebind. executeBindings then takes and clears the flags under the
 * lock and, if either low bit was set, writes the title, artist and formatted duration to the text
 * views.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.utils.UiUtils;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Song;

public class PlayingSongItemBindingImpl extends PlayingSongItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views whose ids are listed here get slots from this table, starting at 4. Slots 1–3
        // belong to the title, artist and duration views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.imageSwipe, 5);
        sViewsWithIds.put(R.id.imagePlaying, 6);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    public PlayingSongItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long songDuration = 0L;
        // The flags are copied and cleared in one locked step. A setSong that arrives during the
        // pass therefore sets a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Song song = this.mSong;
        String songTitle = null;
        String songArtist = null;
        String dataBindingTriggered4 = null;
            // Bit 1 is set by setSong and bit 2 by invalidateAll. Either one refreshes all three
            // texts.
            long dataBindingTrigger4 = (dirtyFlags & 3);
        if (dataBindingTrigger4 != 0) {
            // With a null song, title and artist stay null and the duration stays 0, so the row
            // shows whatever UiUtils.formatDuration returns for 0.
            if (song != null) {
                songTitle = song.getTitle();
                songArtist = song.getArtist();
                songDuration = song.getDuration();
            }
            dataBindingTriggered4 = UiUtils.formatDuration(songDuration);
        }
        if (dataBindingTrigger4 != 0) {
            TextViewBindingAdapter.setText(this.artist, songArtist);
            TextViewBindingAdapter.setText(this.duration, dataBindingTriggered4);
            TextViewBindingAdapter.setText(this.title, songTitle);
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
        this.mSong = song;
        synchronized(this) {
            // Or-ing keeps a pending invalidateAll bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same id that setVariable accepts for the song.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private PlayingSongItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedCornerImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artist.setTag(null);
        this.duration.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 2 only after the views are assigned, so the first pass fills the texts even if
        // setSong is never called.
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
