/*
 * Mutable box whose int can be read and changed through value.
 */
package com.rennetor.common.event;

public final class IntHolder {
    public int value;

    public IntHolder(int defaultInt) {
        value = defaultInt;
    }
}
