/*
 * Ties the playlist detail layout to PlaylistDetailBindingBase. mapBindings fills an eight-slot
 * array from sViewsWithIds, and the private constructor casts slots 1 to 7 into the base fields
 * and keeps slot 0 as the root LinearLayout. invalidateAll and executeBindings set and clear
 * mDirtyFlags under a lock, which is all the binding cycle does here.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.player.imusic.R;

/**
 * Playlist detail screen binding. No variables are bound, so the flag holds only the invalidate
 * bit.
 */
public class PlaylistDetailBinding extends PlaylistDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indices 1 to 7 must each appear once and stay below the array length of 8 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.layoutAction, 2);
        sViewsWithIds.put(R.id.imagePlaylist, 3);
        sViewsWithIds.put(R.id.textTitle, 4);
        sViewsWithIds.put(R.id.textAddMusic, 5);
        sViewsWithIds.put(R.id.textEmpty, 6);
        sViewsWithIds.put(R.id.recyclerContent, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PlaylistDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlaylistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are passed in the base constructor's order (buttonBack, imagePlaylist,
        // layoutAction, recyclerContent, textAddMusic, textEmpty, textTitle), which differs from
        // slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        // Slot 0 is not in sViewsWithIds; it is the root, cast to LinearLayout, so a root of any
        // other type makes construction throw ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A pass only resets the flag; nothing is written to the views.
        synchronized(this) {
                mDirtyFlags = 0;
            }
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
