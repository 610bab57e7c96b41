/*
 * Form for creating a bill category: the name comes from a dialog, the money-flow type from a
 * second dialog, and the icon from a six-column grid. Dialog results return as EventBus events
 * handled on the main thread, so the bus must be registered before either dialog can post. Loader
 * 1011 loads visible categories into the icon adapter, which save uses to reject duplicate names
 * and to put the new category last. Save writes a ContentValues row through WalletSaveService;
 * when an intent with the same action comes back to onNewIntent, the screen finishes.
 * BillCategoryEditActivity overrides initViews, initToolbar, onClick, onNewIntent and
 * onCursorLoaded to reuse this form.
 */
package com.meizu.flyme.wallet.activity;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.base.activity.WalletBillBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BillCategoryIconAdapter;
import com.meizu.flyme.wallet.dialog.CategoryNameDialog;
import com.meizu.flyme.wallet.dialog.DuplicateNameDialog;
import com.meizu.flyme.wallet.dialog.MoneyFlowPickDialog;
import com.meizu.flyme.wallet.entry.CategoryEntry;
import com.meizu.flyme.wallet.entry.CategoryIconEntry;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.widget.MzGridLayoutManager;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillCategoryAddActivity extends WalletBillBaseActivity implements LoaderManager.LoaderCallbacks,
        View.OnClickListener{
    public TextView              categoryNameText;
    public Button                saveButton;
    public RelativeLayout        moneyFlowArea;
    public TextView              moneyFlowDesc;
    public BillCategoryIconAdapter iconAdapter;
    public Toolbar               toolbar;
    /**
     * Last clicked grid position; stays 0 until a click, and the edit subclass treats a non-zero
     * value as a changed icon.
     */
    protected int selectedIconIndex;
    // 1 = spending, 2 = income
    private int moneyFlowType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_add);
        initToolbar();
        registerBusAndLoader();
        initViews();
    }

    protected void registerBusAndLoader() {
        // Unregistered in onDestroy; without this the dialog events below are never delivered.
        EventBus.getDefault().register(this);
        // Passes null arguments, so onCreateLoader applies no type filter, only the visibility
        // filter.
        getLoaderManager().initLoader(1011,null,this);
    }

    protected void initViews() {
        moneyFlowArea = (RelativeLayout) findViewById(R.id.money_flow_area);

        moneyFlowArea.setOnClickListener(this);
        findViewById(R.id.cate_edit_area).setOnClickListener(this);
        moneyFlowDesc = (TextView) findViewById(R.id.money_flow_desc);
        moneyFlowDesc.setText(R.string.spending);
        categoryNameText = (TextView) findViewById(R.id.tv_cate_edit_name);
        MzRecyclerView recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
        MzGridLayoutManager gridLayoutManager = new MzGridLayoutManager(this,6);
        recyclerView.setLayoutManager(gridLayoutManager);
        iconAdapter = new BillCategoryIconAdapter(this);
        recyclerView.setAdapter(iconAdapter);
        // Keeps the stored index and the adapter's highlight in step; the icon name saved later
        // comes from the adapter's selected entry.
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int i, long l) {
                BillCategoryAddActivity.this.selectedIconIndex = i;
                BillCategoryAddActivity.this.iconAdapter.setSelectedPosition(i);
            }
        });
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
    }

    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_add_category);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        setSupportActionBar(toolbar);
    }

    /**
     * Trimmed, so "  Food " becomes "Food"; the duplicate check, the empty check and the saved
     * label all use this value.
     */
    public String getCategoryName(){
        return categoryNameText.getText().toString().trim();
    }

    /**
     * Falls back to an empty string when no icon is selected; the same value fills both the
     * category and icon columns.
     */
    protected String getSelectedIconName() {
        CategoryIconEntry selectedEntry = iconAdapter.getSelectedEntry();
        return selectedEntry != null ? selectedEntry.getIconName() : "";
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cate_edit_area:
                // The dialog opens with the current text; its answer arrives as a
                // CategoryRenameEvent.
                CategoryNameDialog.newInstance(categoryNameText.getText().toString())
                        .show(getSupportFragmentManager(),"");
                break;
            case R.id.money_flow_area:
                new MoneyFlowPickDialog().show(getSupportFragmentManager(),"");
                break;
            case R.id.btn_save:
                // The new category goes after the loaded ones: with 12 loaded it gets position 12,
                // and with none loaded it gets 0.
                int position = 0;
                boolean nonDuplicateName = true;
                List<CategoryEntry> entries = iconAdapter.getCategories();
                if (!ListUtils.isEmpty(entries)) {
                    for (CategoryEntry entry : entries) {
                        // Exact, case-sensitive comparison against each display name; the first
                        // match stops the scan.
                        if (TextUtils.equals(entry.getDisplayName(),getCategoryName())) {
                            nonDuplicateName = false;
                            break;
                        }
                    }
                    position = entries.size();
                }
                // A duplicate name shows a dialog and returns before anything is written.
                if (!nonDuplicateName ) {
                    DuplicateNameDialog.newInstance(getCategoryName())
                            .show(getSupportFragmentManager(),"");
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("label",getCategoryName());
                values.put("type",moneyFlowType);
                values.put("category",getSelectedIconName());
                // User-created categories are written as visible and editable.
                values.put("visibility",1);
                values.put("read_only",0);
                values.put("icon",getSelectedIconName());
                values.put("position",position);
                // The action string passed here is the one onNewIntent checks before finishing
                // this screen.
                startService(WalletSaveService.createAddCategoryIntent(this,values,
                        BillCategoryAddActivity.class,
                        "com.meizu.flyme.wallet.ACTION_ADD_CATEGORY"));
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // Any other intent leaves the form open.
        if (TextUtils.equals("com.meizu.flyme.wallet.ACTION_ADD_CATEGORY",action)) {
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Home goes through onBackPressed, then the item still passes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Unknown loader ids return null.
        Loader<Cursor> loader = null;
        switch (i) {
            case 1011:
                CategoryLoader categoryLoader = new CategoryLoader(this);
                loader = categoryLoader;
                if (bundle != null) {
                    categoryLoader.filterByType(bundle.getInt("type"));
                }
                categoryLoader.filterByVisibility(true);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onCursorLoaded(loader,(Cursor) o);
    }

    /**
     * The loader is started before initViews creates the adapter, so the null check covers a
     * result that arrives before the adapter exists.
     */
    public void onCursorLoaded(Loader<Cursor> loader,Cursor cursor) {
        if (iconAdapter != null) {
            iconAdapter.setCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyFlowPickEvent(MoneyFlowPickDialog.MoneyFlowPickEvent event) {
        // Choice 0 maps to type 1 (spending) and any other choice to type 2 (income); the label
        // shown is the array entry at the chosen index.
        String[] types = getResources().getStringArray(R.array.money_flow_array);
        moneyFlowType = event.which == 0? 1:
                2;
        moneyFlowDesc.setText(types[event.which]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRenameEvent(CategoryNameDialog.CategoryRenameEvent event) {
        categoryNameText.setText(event.name);
        // Save is enabled only for a non-blank trimmed name; for example, "   " disables it.
        if (!TextUtils.isEmpty(getCategoryName())) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }


}
