package com.ixterex.gyong.interfaces;

/**
 * Two actions on an item of a list (or of a dialog): a click on the item, and a click on a child view of it.
 */
public interface AdapterClick2Listener<T> {

    void setOnItemClickListener(int position, T item);

    void setOnItemChildListener(int position, T item);
}
