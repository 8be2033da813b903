/*
 * Receives the numeric sort code chosen in the list header.
 */
package com.rennetor.common.viewholder;

public interface SortChangeListener {

    public void onSortChanged(int sortType);
}
