/*
 * Stand-in for the vendor's pull-to-refresh layout library: the listener told how far the content is pulled.
 */
package com.meizu.ptrpullrefreshlayout.listener;

public interface ScrollOffsetListener {

    void onScrollOffset(int offset);
}
