/*
 * Binding for the settings screen layout, which has no variables or expressions. Twenty-nine views
 * with ids plus the root ScrollView are read from the inflated tree in one mapBindings call and
 * passed by slot number to BaseSettingsBinding. The dirty flag only records whether the initial
 * empty binding pass has run.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;
import com.elroren.music.player.imusic.R;

public class FragmentSettingsBinding extends BaseSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow the order of these puts, from 1 to 29, with 0 left for the root
   * ScrollView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_root, 1);
    sViewsWithIds.put(R.id.setting, 2);
    sViewsWithIds.put(R.id.rlEqualizer, 3);
    sViewsWithIds.put(R.id.imageEqualizer, 4);
    sViewsWithIds.put(R.id.tvEqualizer, 5);
    sViewsWithIds.put(R.id.dividerEqualizer, 6);
    sViewsWithIds.put(R.id.rlDarkMode, 7);
    sViewsWithIds.put(R.id.switchDarkMode, 8);
    sViewsWithIds.put(R.id.imageDarkMode, 9);
    sViewsWithIds.put(R.id.tvDarkMode, 10);
    sViewsWithIds.put(R.id.dividerDarkMode, 11);
    sViewsWithIds.put(R.id.rlRateApp, 12);
    sViewsWithIds.put(R.id.imageReviewApp, 13);
    sViewsWithIds.put(R.id.tvRateApp, 14);
    sViewsWithIds.put(R.id.rlShare, 15);
    sViewsWithIds.put(R.id.img_next5, 16);
    sViewsWithIds.put(R.id.imageShare, 17);
    sViewsWithIds.put(R.id.tvShare, 18);
    sViewsWithIds.put(R.id.view8, 19);
    sViewsWithIds.put(R.id.rlFeedback, 20);
    sViewsWithIds.put(R.id.img_next6, 21);
    sViewsWithIds.put(R.id.imageFeedback, 22);
    sViewsWithIds.put(R.id.rvRate, 23);
    sViewsWithIds.put(R.id.view9, 24);
    sViewsWithIds.put(R.id.rlPrivacy, 25);
    // R.id.img_next8 is slot 26 and ends up in the field next8.
    sViewsWithIds.put(R.id.img_next8, 26);
    sViewsWithIds.put(R.id.view11, 27);
    sViewsWithIds.put(R.id.imagePolicy, 28);
    sViewsWithIds.put(R.id.tvPrivacy, 29);
  }

  private final ScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 30 slots: the 29 ids above plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  /**
   * There is nothing to evaluate; clearing the flag makes hasPendingBindings return false
   * afterwards.
   */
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
  private FragmentSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument's slot must match the id registered for it. For example, slot 11 is
    // R.id.dividerDarkMode and goes to dividerDarkMode first, and slot 8 is R.id.switchDarkMode
    // and goes to darkModeSwitch. Reordering a put above without updating these indices would
    // either throw ClassCastException or silently bind a same-typed wrong view.
    super(bindingComponent, root, 0
        , (View) bindings[11]
        , (View) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[4]
        , (ImageView) bindings[22]
        , (ImageView) bindings[28]
        , (ImageView) bindings[13]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (ImageView) bindings[21]
        , (ImageView) bindings[26]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[20]
        , (RelativeLayout) bindings[25]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[15]
        , (TextView) bindings[23]
        , (TextView) bindings[2]
        , (SwitchButton) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[29]
        , (TextView) bindings[14]
        , (TextView) bindings[18]
        , (View) bindings[27]
        , (View) bindings[19]
        , (View) bindings[24]
        );
    // The root's layout tag is cleared before setRootTag stores this binding on it. invalidateAll then
    // sets the flag to 1 so a binding pass is pending.
    this.mboundView0 = (ScrollView) bindings[0];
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

    /**
     * There are no observable fields to watch, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
