/*
 * Shows one album row. setAlbum stores the album, sets dirty bit 0x1 and schedules a rebind;
 * executeBindings later copies the album's name and artist into the two text views. Bit 0x2 is the
 * invalidate-all bit that the constructor sets, so the first rebind passes the 0x3 check before
 * any album is given. hasPendingBindings is true while either bit is set.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.elroren.musicplayer.core.data.model.Album;

/**
 * Binds item_album; the album variable fills the name and artist texts.
 */
public class ItemAlbumBinding extends AlbumItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageAlbum, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, and the two texts at 1 and 2. The texts are found through
        // their binding tags because they are absent from the id table. imageAlbum takes slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedCornerImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags that mapBindings used to find the two texts.
        this.textAlbum.setTag(null);
        this.textArtist.setTag(null);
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
    public void setAlbum(@Nullable Album album) {
        this.album = album;
        synchronized(this) {
            // Example: after the first bind the flags are 0. setAlbum makes them 1, and 1 & 0x3 is
            // non-zero, so the next executeBindings writes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            // A value that is not an Album throws ClassCastException; ids other than 1 return
            // false.
            setAlbum((Album) variable);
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
            mDirtyFlags = 0;
        }
        Album album = this.album;
        // A null album skips both setText calls, so the texts keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && album != null) {
            TextViewBindingAdapter.setText(this.textAlbum, album.getName());
            TextViewBindingAdapter.setText(this.textArtist, album.getArtist());
        }
    }
}
