/*
 * Supplies the layout id an item uses as its adapter view type.
 */
package com.meizu.flyme.wallet.block.recycler;

public interface LayoutItem {
    int getLayoutId();
}
