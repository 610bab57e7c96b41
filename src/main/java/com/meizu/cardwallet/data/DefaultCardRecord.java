package com.meizu.cardwallet.data;

/**
 * Adds no members, so setState here also always stores 0.
 */
public final class DefaultCardRecord extends CardRecord {

}
