/*
 * Maps integer market category codes to filter checks, one-character labels and background colors
 * for display. isCategoryCode decides whether a market code belongs to a category filter.
 * getCategoryName and getCategoryColor use the same branch order, and both test
 * MarketFormatter.isBlock first, so codes 6, 7 and 8 get the block label and color before any
 * single-code test. Codes with no branch fall through to an empty string or to color 0.
 */
package com.velrodor.market.stockutil;

import android.content.Context;

import com.velrodor.upstocksdk.R;

public class MarketCategory {

    /**
     * Here category is the filter and code is the market value. Category 0 accepts any code, and 1
     * accepts codes 1 through 4. Each of 2 to 7 accepts only its listed codes (2: 10 or 11; 3: 12;
     * 4: 5; 5: 13; 6: 14; 7: 9), and any other category rejects everything. For example, category
     * 1 with code 3 gives true and with code 5 gives false.
     */
    public static boolean isCategoryCode(int category, int code) {
        boolean result = true;
        // 类型为0时任何市场都符合
        if (category == 0) {
            result = true;
        } else if (category == 1) {
            // On a miss this branch returns at once; on a hit, result keeps its initial true.
            if (code < 1 || code > 4) {
                return false;
            }
        } else if (category == 2) {
            if (code == 10 || code == 11) {
                result = true;
            } else {
                result = false;
            }
        } else if (category == 3) {
            if (code == 12) {
                result = true;
            } else {
                result = false;
            }
        } else if (category == 5) {
            if (code == 13) {
                result = true;
            } else {
                result = false;
            }
        } else if (category == 6) {
            if (code == 14) {
                result = true;
            } else {
                result = false;
            }
        } else if (category == 7) {
            if (code == 9) {
                result = true;
            } else {
                result = false;
            }
        } else if (category == 4) {
            if (code == 5) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Codes 10 and 11 share one label. Codes 0 to 4 and any unlisted code return an empty string.
     */
    public static String getCategoryName(int category) {
        if (MarketFormatter.isBlock(category)) {
            return "板";
        } else if (category == 17) {
            return "债";
        } else if (category == 13) {
            return "期";
        } else if (category == 9) {
            return "基";
        } else if (category == 10 || category == 11) {
            return "港";
        } else if (category == 12) {
            return "美";
        } else if (category == 14) {
            return "现";
        } else if (category == 5) {
            return "指";
        }
        return "";
    }

    /**
     * Covers the same codes in the same order as getCategoryName, so a label and its background
     * stay paired. The color is read from resources on each call, not cached, and unmatched codes
     * return 0.
     */
    public static int getCategoryColor(Context context, int category) {
        int color = 0;
        if (MarketFormatter.isBlock(category)) {
            color = context.getResources().getColor(R.color.market_optional_block_bg_color);
        } else if (category == 17) {
            color = context.getResources().getColor(R.color.market_optional_bond_bg_color);
        } else if (category == 13) {
            color = context.getResources().getColor(R.color.market_optional_future_bg_color);
        } else if (category == 9) {
            color = context.getResources().getColor(R.color.market_optional_fund_bg_color);
        } else if (category == 10 || category == 11) {
            color = context.getResources().getColor(R.color.market_optional_hk_bg_color);
        } else if (category == 12) {
            color = context.getResources().getColor(R.color.market_optional_us_bg_color);
        } else if (category == 14) {
            color = context.getResources().getColor(R.color.market_optional_metal_bg_color);
        } else if (category == 5) {
            color = context.getResources().getColor(R.color.market_optional_index_bg_color);
        }
        return color;
    }

}
