/*
 * Binds a Playlist to one playlist row. mapBindings fills a five-slot array: the title is at slot
 * 1, the playing indicator at 2, and the id-mapped image and divider at 3 and 4. The constructor
 * clears the bound views' tags before calling invalidateAll. setPlaylist, or setVariable with id
 * 3, marks bit 1 and requests a rebind. executeBindings then reads the name and id and writes the
 * title and the indicator's visibility.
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
import com.elroren.musicplayer.core.data.model.Playlist;

public class PlaylistItemBindingImpl extends PlaylistItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        // The id view11 feeds the divider field through slot 4. Renaming that id in the layout
        // means changing this entry too.
        sViewsWithIds.put(R.id.view11, 4);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    public PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setPlaylist that arrives
        // mid-pass marks a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
            Playlist playlist = this.mPlaylist;
            String playlistTitle = null;
            long playlistId = 0;
            boolean isPlaying = false;
            int imagePlayingVISIBLEGONE = 0;

            long dataBindingTrigger3 = (dirtyFlags & 3);
            // Bit 1 comes from setPlaylist and bit 2 from invalidateAll. Either one recomputes the
            // title and the indicator.
            if (dataBindingTrigger3 != 0) {
            // Worked cases: a null playlist leaves the id at 0 and the title null, so the
            // indicator is VISIBLE. A playlist with id 111 gives isPlaying false and View.GONE.
            if (playlist != null) {
                playlistId = playlist.getId();
                playlistTitle = playlist.getName();
            }
            // the indicator is hidden for the playlist with id 111
            isPlaying = playlistId != 111L;
            if (dataBindingTrigger3 != 0) {
                if (isPlaying) {
                    // These bits land only in the local copy. The write below masks with 3, so
                    // they do not change which views get updated.
                    dirtyFlags |= 0x8L;
                    } else {
                    dirtyFlags |= 0x4L;
                    }
            }
                    
                    // read isPlaying ? View.VISIBLE : View.GONE
                    imagePlayingVISIBLEGONE = isPlaying ? View.VISIBLE : View.GONE;
            }
            // The visibility and the title are written together, so either dirty bit refreshes
            // both.
            if ((dirtyFlags & 3) != 0) {
                this.imagePlaying.setVisibility(imagePlayingVISIBLEGONE);
                TextViewBindingAdapter.setText(this.title, playlistTitle);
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
    public void setPlaylist(@Nullable Playlist playlist) {
        this.mPlaylist = playlist;
        synchronized(this) {
            // Or-ing keeps a pending invalidateAll bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        // The tags of the bound views are cleared here, and invalidateAll runs last, so the first
        // pass runs with every field already set.
        this.imagePlaying.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setPlaylist((Playlist) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
