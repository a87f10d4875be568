package com.ixterex.gyong.interfaces;

/**
 * Click on a row of a list, with its position and item.
 */
public interface AdapterClickListener<T> {

    void setOnItemClickListener(int position, T item);
}
