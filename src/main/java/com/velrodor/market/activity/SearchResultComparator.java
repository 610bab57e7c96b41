/*
 * Ranks the quotes that come back from a search; the search screen sorts non-empty result lists
 * with it before showing them. compare forwards to compareStocks, which runs a fixed cascade of
 * tests and stops at the first one that tells the pair apart. Most tests return -1 or 1. Only the
 * final label or name comparison can return other values, and sorting uses only the sign. The
 * collator is built once for each comparator and reused for every name comparison.
 */
package com.velrodor.market.activity;

import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.StockQuote;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders search results for display.
 */
class SearchResultComparator implements Comparator<StockQuote> {
    final MarketSearchActivity activity;
    private Collator collator;
    
    SearchResultComparator(MarketSearchActivity activity) {
        this.activity = activity;
        // A Chinese-locale collator orders names when match type is not 0.
        this.collator = Collator.getInstance(Locale.CHINA);
    }
    
    @Override
    public int compare(StockQuote lhs, StockQuote rhs) {
        return compareStocks(lhs, rhs);
    }
    
    // Orders by full match first, then by category and market priority, then by match index, match level and code or name
    public int compareStocks(StockQuote s1, StockQuote s2) {
        int result;
        // If either side lacks flags, the pair counts as equal whatever the other fields are.
        if (s1.flags == null || s2.flags == null) {
            result = 0;
        } else if (s1.flags.count == 100 && s2.flags.count != 100) {
            result = -1;
        } else if (s1.flags.count != 100 && s2.flags.count == 100) {
            result = 1;
        } else if ((s1.decimals == 1 || s1.decimals == 3) && s2.decimals != 1 && s2.decimals != 3) {
            result = -1;
        } else if ((s2.decimals == 1 || s2.decimals == 3) && s1.decimals != 1 && s1.decimals != 3) {
            result = 1;
        } else if ((s1.decimals == 10 || s1.decimals == 11) && s2.decimals != 10 && s2.decimals != 11) {
            result = -1;
        } else if ((s2.decimals == 10 || s2.decimals == 11) && s1.decimals != 10 && s1.decimals != 11) {
            result = 1;
        } else if (s1.decimals == 12 && s2.decimals != 12) {
            result = -1;
        } else if (s2.decimals == 12 && s1.decimals != 12) {
            result = 1;
        } else if (s1.market == 8 && s2.market != 8) {
            result = -1;
        } else if (s2.market == 8 && s1.market != 8) {
            result = 1;
        } else if ((s1.decimals == 2 || s1.decimals == 4) && s2.decimals != 2 && s2.decimals != 4) {
            result = -1;
        } else if ((s2.decimals == 2 || s2.decimals == 4) && s1.decimals != 2 && s1.decimals != 4) {
            result = 1;
        } else if (s1.decimals == 17 && s2.decimals != 17) {
            result = -1;
        } else if (s2.decimals == 17 && s1.decimals != 17) {
            result = 1;
        } else if (s1.decimals == 5 && s2.decimals == 5) {
            if (MarketFormatter.isAShare(s1.market) && !MarketFormatter.isAShare(s2.market)) {
                result = -1;
            } else if (MarketFormatter.isAShare(s2.market) && !MarketFormatter.isAShare(s1.market)) {
                result = 1;
            } else {
                // Tie-breaks: a lower match index first, then a higher match level, then match
                // type 0, with type 0 ordered by code and others by name. For example, index 0
                // beats index 2, and at equal index level 80 beats level 60.
                if (s1.flags.startIndex < s2.flags.startIndex) {
                    result = -1;
                } else if (s1.flags.startIndex > s2.flags.startIndex) {
                    result = 1;
                } else if (s1.flags.count <= s2.flags.count) {
                    if (s1.flags.count < s2.flags.count) {
                        result = 1;
                    } else {
                        // Level 0 sorts before any other level. Two level 0 sides compare labels
                        // with String.compareTo, and other pairs compare text with the Chinese
                        // collator.
                        if (s1.flags.level == 0 && s2.flags.level != 0) {
                            result = -1;
                        } else if (s1.flags.level != 0 && s2.flags.level == 0) {
                            result = 1;
                        } else if (s1.flags.level == 0) {
                            result = s1.flags.label.compareTo(s2.flags.label);
                        } else {
                            result = collator.compare(s1.flags.text, s2.flags.text);
                        }
                    }
                } else {
                    result = -1;
                }
            }
        } else {
            // Otherwise a decimals 5 side sorts first, then tiers 13, 14, 9 and 16, then the same
            // tie-breaks.
            if (s1.decimals == 5) {
                result = -1;
            } else if (s2.decimals == 5) {
                result = 1;
            } else if (s1.decimals == 13 && s2.decimals != 13) {
                result = -1;
            } else if (s2.decimals == 13 && s1.decimals != 13) {
                result = 1;
            } else if (s1.decimals == 14 && s2.decimals != 14) {
                result = -1;
            } else if (s2.decimals == 14 && s1.decimals != 14) {
                result = 1;
            } else if (s1.decimals == 9 && s2.decimals != 9) {
                result = -1;
            } else if (s2.decimals == 9 && s1.decimals != 9) {
                result = 1;
            } else if (s1.decimals == 16 && s2.decimals != 16) {
                result = -1;
            } else if (s2.decimals == 16 && s1.decimals != 16) {
                result = 1;
            } else if (s1.flags.startIndex < s2.flags.startIndex) {
                result = -1;
            } else if (s1.flags.startIndex > s2.flags.startIndex) {
                result = 1;
            } else if (s1.flags.count <= s2.flags.count) {
                if (s1.flags.count < s2.flags.count) {
                    result = 1;
                } else {
                    if (s1.flags.level == 0 && s2.flags.level != 0) {
                        result = -1;
                    } else if (s1.flags.level != 0 && s2.flags.level == 0) {
                        result = 1;
                    } else if (s1.flags.level == 0) {
                        result = s1.flags.label.compareTo(s2.flags.label);
                    } else {
                        result = collator.compare(s1.flags.text, s2.flags.text);
                    }
                }
            } else {
                result = -1;
            }
        }
        return result;
    }
}
