/*
 * Immutable request pairing a String id with a nullable Boolean isDouble, both fixed at
 * construction.
 */
package com.ixterex.gyong.networds.requests;

public class RecevieRequest {
    public final String id;
    public final Boolean isDouble;
    public RecevieRequest(String id,Boolean isDouble) {
        this.id = id;
        this.isDouble = isDouble;
    }
}
