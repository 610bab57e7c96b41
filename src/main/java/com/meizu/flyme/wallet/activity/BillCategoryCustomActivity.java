/*
 * Lists visible categories sorted by position and lets the user open one for editing, delete one,
 * or add a new one. Loader 1011 feeds the CategoryAdapter; each load compares the row count with
 * the maximum to enable or disable the "done" menu item, which opens the add screen. A delete
 * click builds a CategoryIds helper for that row's entry and shows its confirmation; when an
 * intent with the delete action comes back through onNewIntent, that helper reloads. The menu and
 * the load can finish in either order, so both onCreateOptionsMenu and onCursorLoaded apply the
 * same flag.
 */
package com.meizu.flyme.wallet.activity;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meizu.flyme.wallet.base.activity.WalletBillBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.CategoryAdapter;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.util.CategoryIconUtils;
import com.meizu.flyme.wallet.util.CategoryIds;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public class BillCategoryCustomActivity extends WalletBillBaseActivity implements LoaderManager.LoaderCallbacks,
        View.OnClickListener, WalletSaveService.ResultCallback, MzRecyclerView.OnItemClickListener {
    private CategoryAdapter adapter;
    /**
     * Rebuilt on each delete click for that row's entry; onNewIntent reloads through the most
     * recent one.
     */
    private CategoryIds actionHelper;
    private MenuItem doneMenuItem;
    private int pendingPosition;

    /**
     * False until the first load, so the done item starts enabled.
     */
    private boolean almostFull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_custom);
        initToolbar();
        initRecyclerView();
        getLoaderManager().initLoader(1011, null, this);
    }

    private void initRecyclerView() {
        MzRecyclerView recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryAdapter();
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        adapter.setListener(new CategoryAdapter.OnCategoryDeleteListener() {
            @Override
            public void onDeleteClick(final int position) {
                CategoryEntry entry = adapter.getEntry(position);
                // A fresh helper per click binds the confirmation to the clicked row's entry.
                actionHelper = new CategoryIds(BillCategoryCustomActivity.this, entry);
                actionHelper.showDeleteConfirm(new CategoryIds.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean deleteSuccess) {
                        if (deleteSuccess) {
                            BillCategoryCustomActivity.this.pendingPosition = position;
                        }
                    }
                });
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        toolbar.setTitle(R.string.activity_custom_category);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the delete action triggers a reload; other intents are ignored.
        if (TextUtils.equals("com.meizu.flyme.wallet.ACTION_DELETE_CATEGORY", intent.getAction())) {
            actionHelper.reload();
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onCursorLoaded(loader, (Cursor) o);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int i, long l) {
        // The first two rows are not editable
        if (i != 0 && i != 1) {
            CategoryEntry entry = adapter.getEntry(i);
            // Rows without an entry open nothing.
            if (entry != null) {
                startActivity(BillCategoryEditActivity.createIntent(this, entry));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_category:
                startActivity(new Intent(this, BillCategoryAddActivity.class));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_add_categ, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        // The load may have finished before the menu existed, so the stored flag is applied here.
        doneMenuItem.setEnabled(!almostFull);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_done:
                // Done opens the same add screen as the add button.
                startActivity(new Intent(this, BillCategoryAddActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Loader<Cursor> loader = null;
        switch (i) {
            case 1011:
                CategoryLoader categoryLoader = new CategoryLoader(this);
                loader = categoryLoader;
                if (bundle != null) {
                    categoryLoader.filterByType(bundle.getInt("type"));
                }
                categoryLoader.filterByVisibility(true);
                // Position order matches the position values the add screen writes, which are
                // appended after the existing rows.
                categoryLoader.sortByPosition(true);
                break;
        }
        return loader;
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        if (adapter != null) {
            adapter.changeCursor(cursor);
            // A null cursor keeps the previous flag.
            if (cursor != null) {
                // True once no slot remains. For example, a maximum of 20 with 20
                // rows loaded gives true and disables "done".
                almostFull = cursor.getCount()
                        >= CategoryIconUtils.getMaxCategoryCount(this);
            }
            // The menu item may not exist yet; onCreateOptionsMenu applies the flag once it does.
            if (doneMenuItem != null) {
                doneMenuItem.setEnabled(!almostFull);
            }
        }

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
