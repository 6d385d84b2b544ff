/*
 * Finds the views of fragment_add_songs_to_playlist and exposes them as fields. mapBindings
 * returns the root LinearLayout and three views by id, and the private constructor casts each into
 * its field. There are no variables, so the only state is mDirtyFlags: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings clears
 * it. The inflate methods inflate the layout through inflateInternal.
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
import androidx.recyclerview.widget.RecyclerView;
import com.elroren.music.player.imusic.R;

/**
 * Binds fragment_add_songs_to_playlist, the Add music dialog: a title, the list of all songs to
 * tick, and the confirm button.
 */
public class FragmentAddSongsToPlaylistBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number is the index of that view in the mapBindings array and must match the casts in
     * the private constructor. For example, R.id.buttonConfirm at 2 becomes buttonConfirm.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(R.id.buttonConfirm, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    public final TextView buttonConfirm;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textTitle;

    /**
     * The root, bindings[0], is kept private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAddSongsToPlaylistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAddSongsToPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange never
        // changes anything.
        super(bindingComponent, root, 0);
        this.buttonConfirm = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.textTitle = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once the views are found. setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only flag. The starting value of -1L also counts as pending.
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
        // With no variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update, so binding only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAddSongsToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses whatever component DataBindingUtil.setDefaultComponent set; that may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddSongsToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root is added to parent. Either way, parent supplies
        // the layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_songs_to_playlist, parent, attachToParent, bindingComponent);
    }
}
