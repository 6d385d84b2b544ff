/*
 * Binding for the search screen layout, which has no variables. The root CoordinatorLayout and
 * five views with ids are pulled from the inflated tree once and handed to BaseSearchBinding as
 * typed fields. The dirty flags only record whether the empty binding pass queued at construction
 * has run.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.music.player.imusic.R;

public class FragmentSearchBinding extends BaseSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids start
   * at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textTitleSearch, 1);
    sViewsWithIds.put(R.id.layoutSearch, 2);
    sViewsWithIds.put(R.id.editSearch, 3);
    sViewsWithIds.put(R.id.ivSearch, 4);
    sViewsWithIds.put(R.id.recyclerContent, 5);
  }

  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentSearchBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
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
  private FragmentSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slots set in sViewsWithIds. For example, R.id.editSearch is slot 3 and
    // becomes editSearch, R.id.ivSearch is slot 4 and becomes searchIcon, and R.id.textTitleSearch
    // is slot 1 and becomes titleText.
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[1]
        );
    // The root is slot 0. It is kept private because BaseSearchBinding does not expose it.
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    /**
     * No variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
