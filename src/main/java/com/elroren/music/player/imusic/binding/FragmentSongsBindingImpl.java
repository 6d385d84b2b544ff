/*
 * Turns the inflated songs screen into typed view fields and keeps a single dirty bit. The
 * constructor maps the views into a four-slot array, passes the play-all and shuffle TextViews and
 * the RecyclerView to the superclass, then calls invalidateAll. invalidateAll sets the bit and
 * schedules a rebind. executeBindings clears the bit later, and hasPendingBindings reports true
 * until then.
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
import androidx.recyclerview.widget.RecyclerView;
import com.elroren.music.player.imusic.R;

/**
 * Binds fragment_songs. It has no variables, so a rebind only clears the dirty flag.
 */
public class FragmentSongsBindingImpl extends FragmentSongsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so the ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playAllButton, 1);
        sViewsWithIds.put(R.id.shuffleButton, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentSongsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 3, 2 to match the superclass parameters, and each cast must fit its
        // slot: casting the RecyclerView in slot 3 to TextView would throw ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only bit this binding uses; any non-zero value counts as pending.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
}
