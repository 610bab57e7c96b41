package com.meizu.flyme.wallet.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pinyin of Chinese names (the platform's Han-Latin transliteration): one result per character, upper case,
 * without tone marks; other characters are kept as they are.
 */
public class PinyinUtils {

    private static PinyinUtils instance;
    private final Transliterator transliterator;

    private PinyinUtils() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    public ArrayList<PinyinResult> getPinyinResults(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ArrayList<PinyinResult> results = new ArrayList<PinyinResult>(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String source = new String(Character.toChars(cp));
            results.add(new PinyinResult(source, transliterator.transliterate(source).trim().toUpperCase(Locale.ROOT)));
            i += Character.charCount(cp);
        }
        return results;
    }

    public static class PinyinResult {
        public final String source;
        public final String pinyin;

        PinyinResult(String source, String pinyin) {
            this.source = source;
            this.pinyin = pinyin;
        }
    }
}
