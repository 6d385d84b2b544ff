/*
 * Binding for activity_equalizer, a layout with no variables; its only mapped view is the root
 * FrameLayout, exposed as rootFrame. The dirty flag starts at -1, is set to 1 by invalidateAll and
 * to 0 once executeBindings runs, and hasPendingBindings reports any nonzero value.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityEqualizerBinding extends BaseFrameBinding {
  private static final SparseIntArray sViewsWithIds = null;
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private long mDirtyFlags = -1L;
  
  public ActivityEqualizerBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Maps one slot, index 0 for the root, because sViewsWithIds and sIncludes are null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
  private ActivityEqualizerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // The "layout/activity_equalizer_0" tag has already served getDataBinder's check and is
    // cleared here.
    this.rootFrame.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    /**
     * Returns false for every id because this layout declares no variables.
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
