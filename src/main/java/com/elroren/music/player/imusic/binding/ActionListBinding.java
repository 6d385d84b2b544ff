/*
 * Holds four views of a list screen (a back control, an action row, a title and a content list) as
 * public final fields for callers, and declares no bindable variables.
 */
package com.elroren.music.player.imusic.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBinding extends ViewDataBinding {

    @NonNull
    public final TextView buttonBack;

    @NonNull
    public final RelativeLayout layoutAction;

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final TextView textTitle;

    /**
     * The subclass passes in each view it has already looked up. Each one is stored once here and
     * never reassigned.
     */
    protected ActionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView buttonBack, RelativeLayout layoutAction, RecyclerView recyclerContent,
        TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.layoutAction = layoutAction;
        this.recyclerContent = recyclerContent;
        this.textTitle = textTitle;
    }
}
