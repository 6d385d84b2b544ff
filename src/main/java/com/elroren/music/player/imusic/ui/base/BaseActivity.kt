/*
 * Sets a data-binding layout as the activity's content view, then runs the initViews and initData
 * hooks in that order.
 */
package com.elroren.music.player.imusic.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before either hook runs, so subclasses may use it in both.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        initViews()
        initData()
    }

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun initData() {}
}
