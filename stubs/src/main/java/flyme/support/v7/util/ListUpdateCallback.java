/*
 * Stand-in for the vendor's fork of the support library: ListUpdateCallback, the served recyclerview-v7 one.
 */
package flyme.support.v7.util;

public interface ListUpdateCallback extends android.support.v7.util.ListUpdateCallback {
}
