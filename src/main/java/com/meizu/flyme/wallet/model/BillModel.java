/*
 * Loads a month's bills and the category list through the Activity's LoaderManager and passes each
 * resulting Cursor to a BillPresenter. loadBillData stores the month range first, because
 * onCreateLoader reads that range whenever it builds the bill loader. Both load methods init the
 * loader the first time and restart it after that. The context given to the constructor must be an
 * Activity, since it is cast to one.
 */
package com.meizu.flyme.wallet.model;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.meizu.flyme.wallet.downloadmanager.BillPresenter;
import com.meizu.flyme.wallet.loader.BillLoader;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.util.DateUtils;

import java.util.Calendar;

public class BillModel implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_BILL = 10000;
    private static final int LOADER_CATE = 20002;

    protected Context mContext;
    protected BillPresenter mPresenter;

    private String mStartMills, mEndMills;

    public BillModel(Context context, BillPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    public void loadBillData(Calendar month) {
        // Element 0 is the month's start and element 1 its end, kept as strings for BillLoader.
        String[] date = DateUtils.getMonthRange(month);
        mStartMills = date[0];
        mEndMills = date[1];
        // restartLoader discards the old loader and calls onCreateLoader again, so the newly
        // stored range is the one that gets queried.
        if (((Activity)mContext).getLoaderManager().getLoader(LOADER_BILL) == null) {
            ((Activity)mContext).getLoaderManager().initLoader(LOADER_BILL, null, this);
        } else {
            ((Activity)mContext).getLoaderManager().restartLoader(LOADER_BILL, null, this);
        }
    }

    public void loadCategoryData() {
        if (((Activity)mContext).getLoaderManager().getLoader(LOADER_CATE) == null) {
            ((Activity)mContext).getLoaderManager().initLoader(LOADER_CATE, null, this);
        } else {
            ((Activity)mContext).getLoaderManager().restartLoader(LOADER_CATE, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than LOADER_BILL gets a CategoryLoader.
        if (id == LOADER_BILL) {
            return new BillLoader(mContext, mStartMills, mEndMills);
        }
        return new CategoryLoader(mContext);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results are routed by loader id, so each presenter callback receives only its own
        // cursor.
        if (loader.getId() == LOADER_BILL) {
            mPresenter.onBillsLoaded(data);
        } else {
            mPresenter.onCategoriesLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

}
