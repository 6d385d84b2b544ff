// A small stand-in for the FragNav library, written from the project's calls (the library is not served here).
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs in one container, each with its own stack of fragments. Only the top fragment of the current
 * tab is shown; the others are detached (hide strategy 0) or hidden. Fragments are tagged
 * "fragnav:tab:depth", so that initialize takes back the stacks that the fragment manager still
 * holds after the activity is recreated.
 */
public class FragNavController {
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final int TAB3 = 2;
    public static final int TAB4 = 3;
    public static final int TAB5 = 4;

    private static final int DETACH = 0;

    /**
     * Only PUSH and POP here, whereas FragNav also has REPLACE.
     */
    public enum TransactionType { PUSH, POP }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<ArrayList<Fragment>> stacks = new ArrayList<>();
    private final List<Integer> tabHistory = new ArrayList<>();
    private int currentTab = -1;

    private List<? extends Fragment> rootFragments = new ArrayList<>();
    private TransactionListener transactionListener;
    private int fragmentHideStrategy = DETACH;
    private FragNavTransactionOptions defaultTransactionOptions;
    private UniqueTabHistoryStrategy navigationStrategy;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** Shows tab index; each tab starts from its root fragment, or from the fragments the manager still holds. */
    public void initialize(int index) {
        stacks.clear();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        for (int tab = 0; tab < rootFragments.size(); tab++) {
            ArrayList<Fragment> stack = new ArrayList<>();
            Fragment restored;
            while ((restored = fragmentManager.findFragmentByTag(tag(tab, stack.size()))) != null) {
                stack.add(restored);
            }
            if (stack.isEmpty()) {
                stack.add(rootFragments.get(tab));
            } else if (tab != index) {
                hide(tx, stack.get(stack.size() - 1));
            }
            stacks.add(stack);
        }
        showTop(tx, index);
        commit(tx, defaultTransactionOptions);
        tabHistory.clear();
        enterTab(index);
    }

    public void switchTab(int index) {
        switchTab(index, null);
    }

    public void switchTab(int index, FragNavTransactionOptions options) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction tx = begin(options);
        hide(tx, currentFragment());
        showTop(tx, index);
        commit(tx, options);
        enterTab(index);
    }

    public void pushFragment(Fragment fragment, FragNavTransactionOptions options) {
        ArrayList<Fragment> stack = stacks.get(currentTab);
        FragmentTransaction tx = begin(options);
        hide(tx, currentFragment());
        tx.add(containerId, fragment, tag(currentTab, stack.size()));
        commit(tx, options);
        stack.add(fragment);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /**
     * Removes the top fragment of the current tab. At the tab's root, with the unique tab history,
     * goes back to the tab visited before; returns false when nothing is left to go back to.
     */
    public boolean popFragment(FragNavTransactionOptions options) {
        if (currentTab < 0) {
            return false;
        }
        ArrayList<Fragment> stack = stacks.get(currentTab);
        if (stack.size() > 1) {
            FragmentTransaction tx = begin(options);
            tx.remove(stack.remove(stack.size() - 1));
            showTop(tx, currentTab);
            commit(tx, options);
            if (transactionListener != null) {
                transactionListener.onFragmentTransaction(currentFragment(), TransactionType.POP);
            }
            return true;
        }
        if (navigationStrategy != null && tabHistory.size() > 1) {
            tabHistory.remove(tabHistory.size() - 1);
            navigationStrategy.getSwitchController()
                    .switchTab(tabHistory.get(tabHistory.size() - 1), options);
            return true;
        }
        return false;
    }

    /** Saves the current tab and the tags of each tab's stack. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("fragnav:currentTab", currentTab);
        for (int tab = 0; tab < stacks.size(); tab++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : stacks.get(tab)) {
                tags.add(fragment.getTag());
            }
            outState.putStringArrayList("fragnav:stack:" + tab, tags);
        }
    }

    private void enterTab(int index) {
        currentTab = index;
        tabHistory.remove(Integer.valueOf(index));
        tabHistory.add(index);
        if (transactionListener != null) {
            transactionListener.onTabTransaction(currentFragment(), index);
        }
    }

    private Fragment currentFragment() {
        if (currentTab < 0) {
            return null;
        }
        ArrayList<Fragment> stack = stacks.get(currentTab);
        return stack.get(stack.size() - 1);
    }

    private static String tag(int tab, int depth) {
        return "fragnav:" + tab + ":" + depth;
    }

    /** Adds the top fragment of the tab the first time, and shows it again after that. */
    private void showTop(FragmentTransaction tx, int tab) {
        ArrayList<Fragment> stack = stacks.get(tab);
        Fragment top = stack.get(stack.size() - 1);
        String tag = tag(tab, stack.size() - 1);
        if (fragmentManager.findFragmentByTag(tag) != top) {
            tx.add(containerId, top, tag);
        } else if (fragmentHideStrategy == DETACH) {
            tx.attach(top);
        } else {
            tx.show(top);
        }
    }

    private void hide(FragmentTransaction tx, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Every strategy value other than 0 hides the fragment here, whereas FragNav also has a
        // remove strategy and one that detaches on push but hides on a tab switch.
        if (fragmentHideStrategy == DETACH) {
            tx.detach(fragment);
        } else {
            tx.hide(fragment);
        }
    }

    private FragmentTransaction begin(FragNavTransactionOptions options) {
        FragmentTransaction tx = fragmentManager.beginTransaction();
        FragNavTransactionOptions o = options != null ? options : defaultTransactionOptions;
        if (o != null) {
            tx.setCustomAnimations(o.enterAnimation, o.exitAnimation, o.popEnterAnimation, o.popExitAnimation);
        }
        return tx;
    }

    private void commit(FragmentTransaction tx, FragNavTransactionOptions options) {
        FragNavTransactionOptions o = options != null ? options : defaultTransactionOptions;
        if (o != null && o.allowStateLoss) {
            tx.commitAllowingStateLoss();
        } else {
            tx.commit();
        }
        fragmentManager.executePendingTransactions();
    }

    public List<? extends Fragment> getRootFragments() {
        return rootFragments;
    }

    public void setRootFragments(List<? extends Fragment> rootFragments) {
        this.rootFragments = rootFragments;
    }

    public TransactionListener getTransactionListener() {
        return transactionListener;
    }

    public void setTransactionListener(TransactionListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    public int getFragmentHideStrategy() {
        return fragmentHideStrategy;
    }

    public void setFragmentHideStrategy(int fragmentHideStrategy) {
        this.fragmentHideStrategy = fragmentHideStrategy;
    }

    public FragNavTransactionOptions getDefaultTransactionOptions() {
        return defaultTransactionOptions;
    }

    public void setDefaultTransactionOptions(FragNavTransactionOptions defaultTransactionOptions) {
        this.defaultTransactionOptions = defaultTransactionOptions;
    }

    public UniqueTabHistoryStrategy getNavigationStrategy() {
        return navigationStrategy;
    }

    public void setNavigationStrategy(UniqueTabHistoryStrategy navigationStrategy) {
        this.navigationStrategy = navigationStrategy;
    }
}
