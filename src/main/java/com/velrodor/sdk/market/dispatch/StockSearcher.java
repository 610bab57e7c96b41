/*
 * Runs the keyword search over stored security codes. The normalized key becomes two SQL LIKE
 * conditions, a prefix match and then a match further inside the text, which are queried in that
 * order through MarketDbManager until 30 rows are gathered. Rows already found are excluded from
 * the later query, so prefix hits stay ahead of inner hits. Each row is then matched again in Java
 * to locate the key in its code, name or pinyin abbreviation. Only rows that yield such a range
 * become StockQuote results.
 */
package com.velrodor.sdk.market.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.convert.MarketDataConverter;
import com.velrodor.sdk.market.convert.StringHelper;
import com.velrodor.sdk.market.database.MarketDbManager;
import com.velrodor.sdk.market.model.CodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票查询实现类
 */

final class StockSearcher {

    /**
     * Upper bound on rows collected across both LIKE passes.
     */
    private static final int SEARCH_MAX_COUNT = 30;

    /**
     * Returns null for an empty key or when no row matches; suffixCondition is raw SQL ANDed in
     * front of each LIKE condition.
     */
    static List<StockQuote> search(Context context, String key, boolean isCode, String suffixCondition) {
        if (!TextUtils.isEmpty(key)) {
            // 规范化关键字
            key = StringHelper.normalizeText(key);
            // 创建查询条件
            String[] conditions = buildLikeConditions(key, isCode);
            // 如果有过滤条件，根据过滤条件重写查询条件
            if (!TextUtils.isEmpty(suffixCondition)) {
                for (int i = 0; i < conditions.length; i++) {
                    conditions[i] = "(" + suffixCondition + ") AND (" + conditions[i] + ")";
                }
            }
            List<CodeEntity> entities = new ArrayList<>();
            for (int i = 0; i < conditions.length; i++) {
                // From the second pass on, rows already collected are excluded by normalized_code,
                // which also excludes same-code rows of other setcodes. The limit shrinks to what
                // is left of 30: 12 prefix hits leave a limit of 18 for the inner pass.
                if (!entities.isEmpty()) {
                    conditions[i] = "(" + conditions[i] + ") AND " + buildExcludeClause(entities);
                }
                entities.addAll(MarketDbManager.getInstance(context).queryCodeEntities(conditions[i], null, 30 - entities.size()));
                if (entities.size() >= SEARCH_MAX_COUNT) {
                    break;
                }
            }
            return buildResults(entities, key);
        }
        return null;
    }

    private static String[] buildLikeConditions(String key, boolean isCode) {
        // 构建关键字，单引号转义
        String escapedKey = key.replace("'", "''");
        String keyFrom = "'" + escapedKey + "%'";
        String keyLike = "'_%" + escapedKey + "%'";
        // The columns searched depend on the key: codes only when isCode is set, code or name for
        // a numeric key, name only for a key with Chinese characters, and code, name and both
        // pinyin columns otherwise.
        if (isCode) {
            return new String[]{
                    "normalized_code LIKE " + keyFrom,
                    "normalized_code LIKE " + keyLike
            };
        } else if (StringHelper.isNumeric(key)) {
            return new String[]{
                    "normalized_code LIKE " + keyFrom + " OR normalized_name LIKE " + keyFrom,
                    "normalized_code LIKE " + keyLike + " OR normalized_name LIKE " + keyLike
            };
        } else if (StringHelper.containsChinese(key)) {
            return new String[]{
                    "normalized_name LIKE " + keyFrom,
                    "normalized_name LIKE " + keyLike
            };
        } else {
            return new String[]{
                    "normalized_code LIKE " + keyFrom + " OR normalized_name LIKE " + keyFrom
                            + " OR simple_pinyin LIKE " + keyFrom + " OR normalized_pinyin LIKE " + keyFrom,
                    "normalized_code LIKE " + keyLike + " OR normalized_name LIKE " + keyLike
                            + " OR simple_pinyin LIKE " + keyLike + " OR normalized_pinyin LIKE " + keyLike
            };
        }
    }

    /**
     * Quotes each collected normalized code into a NOT IN list, such as normalized_code NOT IN
     * ('600000','000001').
     */
    private static String buildExcludeClause(List<CodeEntity> entities) {
        StringBuilder builder = new StringBuilder();
        builder.append("normalized_code").append(" NOT IN (");
        for (int i = 0, count = entities.size(); i < count; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append("'").append(entities.get(i).normalizedCode).append("'");
        }
        builder.append(")");
        return builder.toString();
    }

    private static List<StockQuote> buildResults(List<CodeEntity> entities, String key) {
        List<StockQuote> results = null;
        if (entities != null && !entities.isEmpty()) {
            results = new ArrayList<>();
            for (CodeEntity entity : entities) {
                int offset;
                StockQuote.QuoteRange info = null;
                // The range is looked for in order: a code hit gives level 0, a name hit gives
                // level 1, and otherwise the pinyin abbreviation match gives level 2. count is the
                // truncated percentage of the matched text the key covers: key "600" in code
                // "600000" gives 3*100/6 = 50, startIndex 0 and endIndex 2.
                if (entity.normalizedCode != null && (offset = entity.normalizedCode.indexOf(key)) > -1) {
                    info = new StockQuote.QuoteRange();
                    info.level = 0;
                    info.count = key.length() * 100 / entity.normalizedCode.length();
                    info.startIndex = offset;
                    info.endIndex = offset + key.length() - 1;
                } else if (entity.normalizedName != null) {
                    if ((offset = entity.normalizedName.indexOf(key)) > -1) {
                        info = new StockQuote.QuoteRange();
                        info.level = 1;
                        info.count = key.length() * 100 / entity.normalizedName.length();
                        info.startIndex = offset;
                        info.endIndex = offset + key.length() - 1;
                    } else {
                        info = matchAbbreviation(entity, key);
                    }
                } else {
                    info = matchAbbreviation(entity, key);
                }

                if (info != null) {
                    info.label = entity.normalizedCode;
                    info.text = entity.normalizedName;
                    int[] indexes;
                    // The offsets from the normalized text, or the syllable indexes for level 2,
                    // go through findCharRange against the raw code for level 0 and the raw name
                    // otherwise. A null result drops the row, so results can be shorter than
                    // entities or even empty.
                    if (info.level == 0) {
                        indexes = StringHelper.findCharRange(entity.code, info.startIndex, info.endIndex);
                    } else {
                        indexes = StringHelper.findCharRange(entity.name, info.startIndex, info.endIndex);
                    }
                    if (indexes != null) {
                        info.startIndex = indexes[0];
                        info.endIndex = indexes[1];
                        StockQuote quote = MarketDataConverter.toQuoteInfo(entity);
                        quote.flags = info;
                        results.add(quote);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Looks for the key as leading letters of consecutive syllables in one ☆-separated pinyin
     * reading. It returns level 2 with syllable indexes and the percentage of syllables matched,
     * or null when no reading fits.
     */
    private static StockQuote.QuoteRange matchAbbreviation(CodeEntity entity, String key) {
        String[] pyIndexes = StringHelper.splitString(entity.pinyin, "☆");
        if (pyIndexes != null && pyIndexes.length != 0) {
            StockQuote.QuoteRange info = new StockQuote.QuoteRange();
            info.level = 2;
            for (String pyIndex : pyIndexes) {
                String[] segments = StringHelper.splitString(pyIndex, "\\s+");
                // The first pass lets each syllable take exactly one key letter and runs only when
                // the key is no longer than the syllable count. Otherwise, or after it fails, each
                // syllable takes the longest prefix of the remaining key it starts with. On "ping
                // an yin hang", key "pa" matches syllables 0–1 one letter each, and key "pingan"
                // matches them greedily, both with count 2*100/4 = 50.
                boolean keyOneToOne = key.length() <= segments.length;
                String keyRemains = key;
                int startIndex;
                do {
                    int lastMatchIndex = 0;
                    for (startIndex = 0; startIndex < segments.length; startIndex++) {
                        int matchLength = keyOneToOne ? 1 : keyRemains.length();
                        boolean matched = false;
                        while (matchLength > 0) {
                            String matchKey = keyRemains.substring(0, matchLength);
                            if (segments[startIndex].startsWith(matchKey)) {
                                matched = true;
                                keyRemains = keyRemains.substring(matchLength);
                                break;
                            }
                            matchLength--;
                        }
                        if (!matched) {
                            // On a miss the match restarts with the whole key one syllable after
                            // the previous start, because startIndex takes the old start and the
                            // loop increment moves it on. Key "ay" on the same reading fails at
                            // syllable 0, restarts at 1, and ends with startIndex 1, endIndex 2
                            // and count 50.
                            startIndex = lastMatchIndex++;
                            keyRemains = key;
                        } else {
                            if (keyRemains.length() == 0) {
                                info.count = (startIndex + 1 - lastMatchIndex) * 100 / segments.length;
                                info.startIndex = lastMatchIndex;
                                info.endIndex = startIndex;
                                return info;
                            }
                            // Key letters left after the last syllable make this pass fail.
                            if (startIndex == segments.length - 1) {
                                break;
                            }
                        }
                    }
                    // A greedy pass runs once. A failed one-letter-per-syllable pass falls through
                    // to a greedy pass, which the loop condition skips for a one-letter key, since
                    // both passes would match alike.
                    if (!keyOneToOne) {
                        break;
                    }
                    keyOneToOne = false;
                    keyRemains = key;
                } while (key.length() > 1);
            }
        }
        return null;
    }
}
