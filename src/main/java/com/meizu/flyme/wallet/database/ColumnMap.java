/*
 * A map from column names to themselves that can only be filled through its Builder: the public
 * put and putAll throw UnsupportedOperationException, while Builder.column adds entries through
 * the private putColumn, and build records the keys in sorted order.
 */
package com.meizu.flyme.wallet.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ColumnMap extends HashMap {

    private String[] sortedKeys;

    @Override
    public Object put(Object k, Object v) {
        return putString((String) k, (String) v);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void putColumn(String column, String valueName) {
        // Calls HashMap.put directly, which skips the overridden put that would throw.
        super.put(column, valueName);
    }

    public String putString(String alias, String column) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    public static class Builder {

        private ColumnMap map = new ColumnMap();

        public Builder column(String name) {
            map.putColumn(name, name);
            return this;
        }

        public ColumnMap build() {
            String[] keys = new String[map.size()];
            map.keySet().toArray(keys);
            Arrays.sort(keys);
            map.sortedKeys = keys;
            return map;
        }

    }

}
