/*
 * Gives code typed access to two views of a list layout. A subclass looks them up and hands them
 * to the protected constructor, and after that the fields never change.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a back button and a content list, with no bindable variables.
 */
public abstract class ContentListBinding extends ViewDataBinding {

    @NonNull
    public final TextView buttonBack;

    @NonNull
    public final RecyclerView recyclerContent;

    /**
     * The subclass supplies the views in this order: the back control first, then the list.
     */
    protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView buttonBack, RecyclerView recyclerContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.recyclerContent = recyclerContent;
    }
}
