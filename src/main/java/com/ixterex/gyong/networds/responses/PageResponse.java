/*
 * Wraps one page of results as a list of rows of element type T.
 */
package com.ixterex.gyong.networds.responses;

import java.util.List;

public class PageResponse<T> {

    public List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
