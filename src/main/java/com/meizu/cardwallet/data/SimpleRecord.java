/*
 * Adds nothing to RecordBase; it is a concrete record type that cannot be extended.
 */
package com.meizu.cardwallet.data;

public final class SimpleRecord extends RecordBase {

}
