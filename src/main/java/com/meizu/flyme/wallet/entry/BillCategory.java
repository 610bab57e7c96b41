package com.meizu.flyme.wallet.entry;

/**
 * A default category's name and color, as read from default_category_info.json.
 */
public class BillCategory {

    private String name;
    private int color;

    public BillCategory(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
