/*
 * Gives typed access to the views of one item_search row: a rounded cover image, an action image,
 * title and subtitle texts, and a divider. No bindable variables are declared. The static inflate
 * methods inflate item_search and return its binding.
 */
package com.elroren.music.player.imusic.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;

public abstract class SearchItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedCornerImageView image;

    @NonNull
    public final ImageView imageAction;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final View divider;

    /**
     * The subtitle comes before the title in the parameter list, although the fields declare the
     * title first. Both are TextViews, so a caller passing them in field order would compile but
     * swap the two views.
     */
    protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedCornerImageView image, ImageView imageAction, TextView textSubtitle,
        TextView textTitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageAction = imageAction;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.divider = divider;
    }

    /**
     * Shortcut that fills the binding component from DataBindingUtil's default and delegates to
     * the deprecated overload below.
     */
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_search, parent, attachToParent, bindingComponent);
    }
}
