/*
 * Inflates a data-binding layout in onCreateView, then runs initData and initListeners before
 * returning the root view. Every subclass gets one MainViewModel shared across the host activity.
 */
package com.elroren.music.player.imusic.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.elroren.music.player.imusic.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    protected lateinit var binding: B

    /**
     * Koin's sharedViewModel scopes this to the activity, so sibling fragments read and write the
     * same instance.
     */
    val viewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        initData()
        initListeners()
        return binding.root
    }

    fun setPlayingState(isPlaying: Boolean) {
        // Because the view model is activity-scoped, this state is visible to every fragment of
        // the same activity.
        viewModel.playingState.set(isPlaying)
    }

    /**
     * getLayoutId: 返回id
     */
    abstract fun getLayoutId(): Int

    /**
     * initData: 读取数据
     */
    abstract fun initData()

    /**
     * initListeners: 监听
     */
    abstract fun initListeners()
}
