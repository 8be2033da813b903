package com.rennetor.common.logging;

import f.a.a_2;

public final class LogTree extends a_2.a_3 {

    // Verbose messages are dropped.
    @Override
    public final void a(String message, Object... args) {

    }

    // Debug messages are dropped.
    @Override
    public final void b(String message, Object... args) {

    }

    /**
     * Messages at this level go through to the superclass with their arguments unchanged.
     */
    @Override
    public final void c(String message, Object... args) {
        super.c(message, args);
    }
}
