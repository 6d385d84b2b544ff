// A small stand-in for the FragNav library, written from the project's calls (the library is not served here).
package com.ncapdevi.fragnav.tabhistory;

import com.ncapdevi.fragnav.FragNavSwitchController;

/**
 * Back at a tab's root goes to the tab visited before it; each tab stands in that history at most
 * once. FragNavController keeps the history and goes back through this switch controller.
 */
public class UniqueTabHistoryStrategy {
    private final FragNavSwitchController switchController;

    public UniqueTabHistoryStrategy(FragNavSwitchController switchController) {
        this.switchController = switchController;
    }

    public FragNavSwitchController getSwitchController() {
        return switchController;
    }
}
