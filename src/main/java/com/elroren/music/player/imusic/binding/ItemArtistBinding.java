/*
 * Shows one artist row. setArtist stores the artist, sets dirty bit 0x1 and schedules a rebind;
 * executeBindings writes the artist's name and a formatted song count. The constructor's
 * invalidateAll sets bit 0x2, so the first rebind passes the 0x3 check even with no artist yet. It
 * then skips the text writes because artist is null.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Artist;

/**
 * Binds item_artist; the artist variable fills the name and song count texts.
 */
public class ItemArtistBinding extends ArtistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemArtistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two texts at 1 and 2 found by binding tag, and image at 3
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemArtistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedCornerImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The root here is a ConstraintLayout; the cast throws if the layout's root is another
        // type.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textArtist.setTag(null);
        this.textCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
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
    public void setArtist(@Nullable Artist artist) {
        this.artist = artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses variable id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            // The cast throws ClassCastException for a non-Artist value; other ids return false.
            setArtist((Artist) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock. A setArtist arriving during the text
            // writes therefore sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        Artist artist = this.artist;
        if ((dirtyFlags & 0x3L) != 0 && artist != null) {
            TextViewBindingAdapter.setText(this.textArtist, artist.getName());
            // The count is the size of the artist's song list, formatted into the song_count
            // string resource; an artist with 12 songs is formatted with 12.
            TextViewBindingAdapter.setText(this.textCount, getRoot().getContext().getString(R.string.song_count, artist.getSongs().size()));
        }
    }
}
