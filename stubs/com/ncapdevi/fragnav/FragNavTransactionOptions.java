// A small stand-in for the FragNav library, written from the project's calls (the library is not served here).
package com.ncapdevi.fragnav;

/** How one navigation transaction is committed: its animations and whether state loss is allowed. */
public final class FragNavTransactionOptions {
    final boolean allowStateLoss;
    final int enterAnimation;
    final int exitAnimation;
    final int popEnterAnimation;
    final int popExitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        allowStateLoss = builder.allowStateLoss;
        enterAnimation = builder.enterAnimation;
        exitAnimation = builder.exitAnimation;
        popEnterAnimation = builder.popEnterAnimation;
        popExitAnimation = builder.popExitAnimation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean allowStateLoss;
        private int enterAnimation;
        private int exitAnimation;
        private int popEnterAnimation;
        private int popExitAnimation;

        private Builder() {
        }

        public Builder allowStateLoss(boolean allow) {
            allowStateLoss = allow;
            return this;
        }

        public Builder customAnimations(int enter, int exit) {
            return customAnimations(enter, exit, 0, 0);
        }

        public Builder customAnimations(int enter, int exit, int popEnter, int popExit) {
            enterAnimation = enter;
            exitAnimation = exit;
            popEnterAnimation = popEnter;
            popExitAnimation = popExit;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
