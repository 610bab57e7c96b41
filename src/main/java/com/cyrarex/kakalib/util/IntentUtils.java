package com.cyrarex.kakalib.util;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    public static void openSearch(Context context, String keyword) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, keyword);
        context.startActivity(intent);
    }
}
