package com.ixterex.gyong.interfaces;

/**
 * Click on a row of a list, or on a view inside the row.
 */
public interface AdapterClick2Listener<T> {

    void setOnItemClickListener(int position, T item);

    void setOnItemChildListener(int position, T item);
}
