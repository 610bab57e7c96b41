/*
 * Receives each step of an item drag and the final drop positions.
 */
package com.meizu.flyme.wallet.widget;

public interface ItemMoveListener {
    void onItemMove(int from, int to);
    void onItemDrop(int from, int to);
}
