// A small stand-in for the FragNav library, written from the project's calls (the library is not served here).
package com.ncapdevi.fragnav;

/** Switches the shown tab; the tab history calls it when back leaves a tab's root. */
public interface FragNavSwitchController {
    void switchTab(int index, FragNavTransactionOptions transactionOptions);
}
