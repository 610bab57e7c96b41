/*
 * RecyclerView grid of web entry tiles built from the third_web_imgs and third_web_titles string
 * arrays. setup must run before use. It stores the fragment, creates the two callbacks, builds the
 * items, and sets a four-column grid and adapter. It then attaches a GridItemClickListener given
 * this view and the fragment. The package-private helpers map a tile position to a channel code,
 * open the adviser pages and toggle loading on a MarketHsFragment.
 */
package com.velrodor.third.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.velrodor.market.fragment.MarketHsFragment;
import com.velrodor.third.adapter.UPStockWebListAdapter;
import com.velrodor.third.manager.api.LoginListener;
import com.velrodor.third.manager.api.ResultCallback;
import com.velrodor.third.model.WebItem;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 网站功能入口列表
 *
 */
public class ThirdWebGridView extends RecyclerView {

    android.support.v4.app.Fragment fragment;

    private UPStockWebListAdapter adapter;
    private String[] imageUrls;
    private String[] titles;
    Context context;

    public ThirdWebGridView(Context context) {
        this(context, null);
    }

    public ThirdWebGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdWebGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public void setup(android.support.v4.app.Fragment fragment) {
        this.fragment = fragment;

        initCallbacks();
        imageUrls = this.context.getResources().getStringArray(R.array.third_web_imgs);
        titles = this.context.getResources().getStringArray(R.array.third_web_titles);

        List<WebItem> items = new ArrayList<>();
        // The loop runs over titles, so imageUrls needs at least as many entries or indexing
        // throws. Tiles 1, 2 and 3 get type 1 and the rest get type 0.
        for (int i = 0; i < titles.length; i++) {
            WebItem item = new WebItem();
            item.setImageUrl(imageUrls[i]);
            item.setTitle(titles[i]);
            if (i == 1 || i == 2 || i == 3) {
                item.setType(1);
            } else {
                item.setType(0);
            }
            items.add(item);
        }

        setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new UPStockWebListAdapter(context);
        adapter.setItems(items);
        setAdapter(adapter);
        adapter.setOnItemClickListener(new GridItemClickListener(this, fragment));

    }

    void setMarketVisible(boolean isVisible) {
        // Does nothing unless the fragment is a MarketHsFragment.
        if (fragment != null && fragment instanceof MarketHsFragment) {
            MarketHsFragment marketFragment = (MarketHsFragment) fragment;
            if (isVisible) {
                marketFragment.showLoading();
            } else {
                marketFragment.hideLoading();
            }
        }
    }

    void openAdviser(String newsType) {
        // Code 0 opens the adviser user center; any other code, including null, opens that article
        // column.
        if ("0".equals(newsType)) {
            AdviserLauncher.launch(context);
        } else {
            AdviserLauncher.launchWithCode(context, newsType);
        }
    }

    /**
     * Maps tile positions to codes, e.g. position 3 gives 203. Any position outside 0 to 6 falls
     * through to the default 207, which position 7 also gets.
     */
    String getChannelCode(int position) {
        String code = "207";
        if (0 == position) {
            code = "0";
        } else if (1 == position) {
            code = "204";
        } else if (2 == position) {
            code = "205";
        } else if (3 == position) {
            code = "203";
        } else if (4 == position) {
            code = "202";
        } else if (5 == position) {
            code = "206";
        } else if (6 == position) {
            code = "201";
        } else if (7 == position) {
            code = "207";
        }
        return code;
    }

    LoginListener loginListener;
    ResultCallback loginCallback;

    /**
     * Runs first in setup, so both callbacks exist before the click listener is attached; each
     * keeps a reference to this view.
     */
    private void initCallbacks() {

        loginCallback = new GridResultListener(ThirdWebGridView.this);
        loginListener = new GridErrorListener(ThirdWebGridView.this);
    }


}
