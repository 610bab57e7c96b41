package com.meizu.cardwallet.data;

/**
 * Adds no members.
 */
public final class DefaultCardRecord extends CardRecord {

}
