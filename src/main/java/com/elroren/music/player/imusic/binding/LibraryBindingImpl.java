/*
 * Builds a LibraryBinding from an inflated tree. mapBindings fills a sixteen-slot array whose slot
 * 0 is the root and whose slots 1–15 come from the id table. The private constructor then casts
 * each slot into the matching base field. The binding has no variables or observed fields, so a
 * binding pass only resets the dirty flags set by invalidateAll.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.player.imusic.R;

public class LibraryBindingImpl extends LibraryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order listed here, from the library heading at 1 to the content
        // list at 15. The array size of 16 passed below is this count plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitleLibrary, 1);
        sViewsWithIds.put(R.id.rlSongs, 2);
        sViewsWithIds.put(R.id.imageSongs, 3);
        sViewsWithIds.put(R.id.textSongs, 4);
        sViewsWithIds.put(R.id.rlPlaylist, 5);
        sViewsWithIds.put(R.id.imagePlaylist, 6);
        sViewsWithIds.put(R.id.tvPlaylist, 7);
        sViewsWithIds.put(R.id.rlArtist, 8);
        sViewsWithIds.put(R.id.imageArtist, 9);
        sViewsWithIds.put(R.id.tvArtist, 10);
        sViewsWithIds.put(R.id.rlAlbum, 11);
        sViewsWithIds.put(R.id.imageAlbum, 12);
        sViewsWithIds.put(R.id.tvAlbum, 13);
        sViewsWithIds.put(R.id.textTitleRecentSongs, 14);
        sViewsWithIds.put(R.id.recyclerContent, 15);
    }

    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1L;
    public LibraryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private LibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's type-then-name order, so the slot numbers jump
        // around: imageAlbum is slot 12, imageArtist slot 9 and imagePlaylist slot 6. Any change
        // to the id table means updating these indexes as well.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[15]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        // setRootTag below stores this binding on the root view, in place of the tag cleared here,
        // so ViewDataBinding can later find the binding from that view.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
