/*
 * Declares the search screen's views as final fields: the query EditText, a search icon, its
 * RelativeLayout, the results RecyclerView and a title. FragmentSearchBinding fills each from its
 * bindings array.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSearchBinding extends ViewDataBinding {
  public final EditText editSearch;

  public final ImageView searchIcon;

  public final RelativeLayout searchLayout;

  /**
   * Filled by FragmentSearchBinding from R.id.recyclerContent.
   */
  public final RecyclerView contentList;

  public final TextView titleText;

  protected BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editSearch, ImageView searchIcon, RelativeLayout searchLayout,
      RecyclerView contentList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.contentList = contentList;
    this.titleText = titleText;
  }
}
