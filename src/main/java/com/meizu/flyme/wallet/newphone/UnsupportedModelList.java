/*
 * Decides whether a device model string is in a built-in list of unsupported models. create builds
 * the set once from the hard-coded names, normalising each entry the same way as the queried
 * value. As a result, the lookup ignores letter case and spaces. An empty or null model is never
 * reported as unsupported.
 */
package com.meizu.flyme.wallet.newphone;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class UnsupportedModelList {

    private Set<String> models;

    private UnsupportedModelList() {
        models = new HashSet<>();

        loadModels();
    }

    /**
     * 初始化不支持的机型列表
     */
    private void loadModels() {
        for (String model : getBuiltInModels()) {
            // Entries are stored normalised, so lookups must pass through normalize as well for
            // contains to match.
            models.add(normalize(model));
        }
    }

    /**
     * 创建一个机型列表
     * @return instance
     */
    public static UnsupportedModelList create() {
        return new UnsupportedModelList();
    }

    public boolean isUnsupported(String buildModel) {
        // A null or empty model returns false, which treats it as supported.
        if( ! TextUtils.isEmpty(buildModel)) {
            return models.contains(normalize(buildModel));
        }
        return false;
    }

    /**
     * Lowercases the string and removes spaces, so "MX4 Pro" and "mx4pro" both match the entry
     * "MX4Pro".
     */
    private String normalize(String model) {
        return model.toLowerCase().replace(" ", "");
    }

    private String[] getBuiltInModels() {
        return new String[]{
                "U10",
                "U680A", "U680D", "U680Y", "U680H",
                "M3s",
                "Y685Q", "Y685C", "Y685M", "Y685H",
                "m3",
                "M688Q", "M688C", "M688U", "M688M",
                "m3note",
                "M681Q", "M681C", "M681M", "M681H",
                "L681H",
                "m1metal",
                "M57AC", "M57AU", "M57A", "M57AM",
                "m2",
                "M578A", "M578", "M578M",
                "M578H", "M578U", "M578C",
                "M578CE", "M578CA", "M578MA",
                "MX5",
                "M575", "M575U", "M575M", "M575H",
                "m2note",
                "M571C", "M571U", "M571M", "M571H", "M571",
                "m1", "M465A", "M465M",
                "m1note",
                "M463C", "M463U", "M463M", "M463H",
                "MX4Pro", "M462U", "M462", "M462H",
                "MX4", "M460A", "M460H", "M461", "M460",
                "MX3", "M356", "M355", "M353", "M351",
                "MX2", "M045",
                "M040", "MX",
                "M031", "M032", "M030",
        };
    }
}
