/*
 * Common abstract base for the list items that BlockItemBuilder produces.
 */
package com.meizu.flyme.wallet.block.data;

import com.meizu.flyme.wallet.block.recycler.LayoutItem;

public abstract class BlockData implements LayoutItem{

}
