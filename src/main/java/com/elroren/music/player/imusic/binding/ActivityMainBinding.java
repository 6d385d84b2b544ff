/*
 * Binds activity_main to the view fields of BaseMainBinding. mapBindings finds the root and ten
 * views by id and returns them in one array. The private constructor casts each entry into the
 * superclass. There are no variables, so the only state is mDirtyFlags: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings clears
 * it.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds activity_main: the tab container, the mini player above the bottom navigation, and the
 * bottom navigation. It has no variables, so a rebind only clears the dirty flag.
 */
public class ActivityMainBinding extends BaseMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number is the index of that view in the array mapBindings returns, and it must match
     * the casts in the private constructor. For example, R.id.container at index 1 becomes the
     * FragmentContainerView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.layoutMiniPlayer, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.textTitle, 4);
        sViewsWithIds.put(R.id.textArtist, 5);
        sViewsWithIds.put(R.id.imagePrevious, 6);
        sViewsWithIds.put(R.id.imagePlay, 7);
        sViewsWithIds.put(R.id.imageNext, 8);
        sViewsWithIds.put(R.id.imageShuffle, 9);
        sViewsWithIds.put(R.id.bottomNavigation, 10);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the array: the root at index 0 plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The arguments follow
        // BaseMainBinding's parameter order, not index order. The root, bindings[0], is passed as
        // the RelativeLayout layoutRoot.
        super(bindingComponent, root, 0
                , (BottomNavigationView) bindings[10]
                , (FragmentContainerView) bindings[1]
                , (RoundedCornerImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // The root's tag is cleared once the views are found. setRootTag then stores this binding
        // on the root view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only flag this binding uses. The starting value of -1L also counts as
            // pending.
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
        // With no variables, every id is refused and false is returned.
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
}
