/*
 * Immutable request holding one nullable Boolean, is_open, fixed at construction.
 */
package com.ixterex.gyong.networds.requests;

public class PushRequest {

    public final Boolean is_open;
    public PushRequest(Boolean is_open) {
        this.is_open = is_open;
    }
}
