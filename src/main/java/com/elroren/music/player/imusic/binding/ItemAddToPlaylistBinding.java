/*
 * Exposes the name TextView of one playlist row and inflates that row's layout. The constructor
 * maps the views into two slots, with the root at 0 and textName at 1. Then invalidateAll sets the
 * dirty bit and schedules a rebind. executeBindings only clears that bit because no variable is
 * bound, and hasPendingBindings is true until it runs. The Add to playlist dialog's adapter writes
 * textName directly.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elroren.music.player.imusic.R;

/**
 * Binds item_add_to_playlist, one playlist row of the Add to playlist dialog: its name.
 */
public class ItemAddToPlaylistBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textName, 1);
    }

    @NonNull
    public final TextView textName;

    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemAddToPlaylistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 must be a TextView and slot 0 a LinearLayout; a layout with another root type throws
     * ClassCastException here.
     */
    private ItemAddToPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textName = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // requestRebind only schedules executeBindings, so the flag stays set until that pass
        // runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling callers that this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component from DataBindingUtil. Passing attachToParent as false returns the
     * row unattached, as RecyclerView expects in onCreateViewHolder.
     */
    @NonNull
    public static ItemAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_add_to_playlist and returns the binding created
        // for that view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_to_playlist, parent, attachToParent, bindingComponent);
    }
}
