/*
 * Wraps a whole plugin list as a single item; getLayoutId returns the constant 3.
 */
package com.meizu.flyme.wallet.block.data;

import com.meizu.flyme.wallet.entry.PluginInfo;

import java.util.List;

public class PluginsData extends BlockData {

    public List<PluginInfo> plugins;

    public PluginsData(List<PluginInfo> plugins) {
        this.plugins = plugins;
    }
    @Override
    public int getLayoutId() {
        return 3;
    }

}
