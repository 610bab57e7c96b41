package com.cyrarex.kakalib.data.model;

import java.io.Serializable;

/**
 * A product found for a barcode; its search keyword is what the product screen searches for.
 */
public class ProductInfo implements Serializable {

    private String searchKeyword;

    public ProductInfo(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
