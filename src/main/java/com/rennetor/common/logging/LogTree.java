/*
 * Timber tree that drops verbose and debug messages and passes error messages to DebugTree; other
 * levels keep DebugTree's behavior.
 */
package com.rennetor.common.logging;

import timber.log.Timber;

public final class LogTree extends Timber.DebugTree {

    // Verbose messages are dropped.
    @Override
    public final void v(String message, Object... args) {

    }

    // Debug messages are dropped.
    @Override
    public final void d(String message, Object... args) {

    }

    @Override
    public final void e(String message, Object... args) {
        super.e(message, args);
    }
}
