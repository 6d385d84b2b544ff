/*
 * Binds the queue screen to ListScreenBindingBase. mapBindings fills a five-slot array; slots 1 to
 * 4 go to the base fields, and slot 0 is kept as the root CoordinatorLayout. The view with ID
 * llEmptyState lands in the base field emptyStateLayout. With no data variables, the binding cycle
 * only sets mDirtyFlags in invalidateAll and clears it in executeBindings under the instance lock.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.player.imusic.R;

public class QueueScreenBinding extends ListScreenBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitleNowPlaying, 1);
        sViewsWithIds.put(R.id.recyclerContent, 2);
        sViewsWithIds.put(R.id.llEmptyState, 3);
        sViewsWithIds.put(R.id.textEmpty, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public QueueScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QueueScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 (llEmptyState) comes first as
        // emptyStateLayout and slot 1 (textTitleNowPlaying) last.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // The root must be a CoordinatorLayout for this cast to succeed.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is written.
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
        // No variable ids are supported.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
