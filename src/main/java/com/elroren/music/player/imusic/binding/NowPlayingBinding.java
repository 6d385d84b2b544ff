/*
 * Binds the now-playing screen to its views without any data variables. mapBindings fills a
 * 29-slot array using sViewsWithIds, and the private constructor casts each slot and passes it to
 * MainPlayerBinding, whose fields hold the toolbar, visualizers, playback buttons, time texts and
 * seek bars. The only state is mDirtyFlags, which invalidateAll sets to 1 and executeBindings
 * clears, so hasPendingBindings reports true only between those two calls. Nothing is written to
 * the views here.
 */
package com.elroren.music.player.imusic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.gauravk.audiovisualizer.visualizer.BlastVisualizer;
import com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer;
import com.gauravk.audiovisualizer.visualizer.HiFiVisualizer;
import com.gauravk.audiovisualizer.visualizer.WaveVisualizer;
import com.elroren.music.player.imusic.R;
import com.elroren.music.player.imusic.views.RoundedCornerImageView;

public class NowPlayingBinding extends MainPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot; slot 0 is the root and is not listed, so indices 1 to 28 must
     * stay unique and inside the 29-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.imageIndicator, 3);
        sViewsWithIds.put(R.id.flBanner, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.waveVisualizer, 6);
        sViewsWithIds.put(R.id.blastVisualizer, 7);
        sViewsWithIds.put(R.id.ciclieLineVisualizer, 8);
        sViewsWithIds.put(R.id.viewVisualizer, 9);
        sViewsWithIds.put(R.id.hifiVisualizer, 10);
        sViewsWithIds.put(R.id.barVisualizer, 11);
        sViewsWithIds.put(R.id.textTitleSong, 12);
        sViewsWithIds.put(R.id.textArtist, 13);
        sViewsWithIds.put(R.id.layoutActionPlayer, 14);
        sViewsWithIds.put(R.id.imageShuffle, 15);
        sViewsWithIds.put(R.id.imagePrevious, 16);
        sViewsWithIds.put(R.id.imagePlayPause, 17);
        sViewsWithIds.put(R.id.imageNext, 18);
        sViewsWithIds.put(R.id.imagePlayMode, 19);
        sViewsWithIds.put(R.id.imageVisualizer, 20);
        sViewsWithIds.put(R.id.imagePlaylist, 21);
        sViewsWithIds.put(R.id.imageAddToPlaylist, 22);
        sViewsWithIds.put(R.id.imageFavorite, 23);
        sViewsWithIds.put(R.id.imageEqualizer, 24);
        sViewsWithIds.put(R.id.textCurrentTime, 25);
        sViewsWithIds.put(R.id.textDuration, 26);
        sViewsWithIds.put(R.id.seekbar, 27);
        sViewsWithIds.put(R.id.volumeSeekbar, 28);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public NowPlayingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: the root in slot 0 plus the 28 listed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The argument list is ordered for the MainPlayerBinding constructor rather than by slot, so
     * each cast index must match the view that parameter expects; for example slot 11
     * (barVisualizer) goes first and slot 6 (waveVisualizer) last.
     */
    private NowPlayingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BarVisualizer) bindings[11]
                , (BlastVisualizer) bindings[7]
                , (CircleLineVisualizer) bindings[8]
                , (FrameLayout) bindings[4]
                , (HiFiVisualizer) bindings[10]
                , (RoundedCornerImageView) bindings[5]
                , (ImageView) bindings[22]
                , (ImageView) bindings[2]
                , (ImageView) bindings[24]
                , (ImageView) bindings[23]
                , (ImageView) bindings[3]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[17]
                , (ImageView) bindings[21]
                , (ImageView) bindings[16]
                , (ImageView) bindings[15]
                , (ImageView) bindings[20]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[0]
                , (AppCompatSeekBar) bindings[27]
                , (TextView) bindings[13]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[12]
                , (Toolbar) bindings[1]
                , (View) bindings[9]
                , (AppCompatSeekBar) bindings[28]
                , (WaveVisualizer) bindings[6]
        );
        // Clears the tag on layoutRoot, a view held by MainPlayerBinding, once mapBindings has
        // located the views.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is bound from data, so a binding pass only clears the flag under the lock.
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

    /**
     * Bit 1 is the only flag this class uses; setting it and requesting a rebind makes the next
     * pass run and clear it.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No variable is supported; every id returns false, leaving the caller to handle it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked (local field count 0), so field changes never request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
