package com.ncapdevi.fragnav

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragNavControllerTest {
    private lateinit var activity: FragmentActivity
    private lateinit var controller: FragNavController
    private val roots = List(3) { Fragment() }
    private val tabs = mutableListOf<Int>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        controller = FragNavController(activity.supportFragmentManager, container.id)
        controller.rootFragments = roots
        controller.fragmentHideStrategy = 0
        controller.transactionListener = object : FragNavController.TransactionListener {
            override fun onTabTransaction(fragment: Fragment?, index: Int) {
                tabs.add(index)
            }

            override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {}
        }
    }

    /** The fragments attached to the container: only the current tab's top one. */
    private fun shown() = activity.supportFragmentManager.fragments

    @Test
    fun switchingTabsKeepsEachTabsStack() {
        controller.initialize(FragNavController.TAB1)
        val pushed = Fragment()
        controller.pushFragment(pushed, null)
        controller.switchTab(FragNavController.TAB2)
        assertEquals(listOf(roots[1]), shown())
        controller.switchTab(FragNavController.TAB1)
        assertEquals(listOf(pushed), shown())
        assertEquals(listOf(0, 1, 0), tabs)
    }

    @Test
    fun pushThenPopReturnsToTheRoot() {
        controller.initialize(FragNavController.TAB1)
        val pushed = Fragment()
        controller.pushFragment(pushed, FragNavTransactionOptions.newBuilder().allowStateLoss(true).build())
        assertEquals(listOf(pushed), shown())
        assertTrue(controller.popFragment(null))
        assertEquals(listOf(roots[0]), shown())
        assertFalse(pushed.isAdded)
        assertFalse(controller.popFragment(null))
    }

    @Test
    fun popAtRootGoesBackThroughTheUniqueTabHistory() {
        controller.navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
            override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                controller.switchTab(index, transactionOptions)
            }
        })
        controller.initialize(FragNavController.TAB1)
        controller.switchTab(FragNavController.TAB2)
        controller.switchTab(FragNavController.TAB3)
        controller.switchTab(FragNavController.TAB2)
        assertTrue(controller.popFragment(null))
        assertEquals(listOf(roots[2]), shown())
        assertTrue(controller.popFragment(null))
        assertEquals(listOf(roots[0]), shown())
        assertFalse(controller.popFragment(null))
        assertEquals(listOf(0, 1, 2, 1, 2, 0), tabs)
    }
}
