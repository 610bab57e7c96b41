/*
 * Lets the user pick one of the loaded categories from a five-column icon grid and save a label
 * for it. A category loader, started with the launching intent's extras, fills the grid through
 * IconCategoryAdapter, and an icon tap records the chosen id and sets hasChanges. The Done item is
 * enabled only after an icon tap and while the trimmed name is non-empty, and this is re-checked
 * on each text change through invalidateOptionsMenu. Done hands the label, visibility 1 and the
 * chosen id to WalletSaveService, and an incoming intent carrying the same action string closes
 * the screen.
 */
package com.meizu.flyme.wallet.activity;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.meizu.flyme.wallet.base.activity.WalletBillBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.CursorRecyclerAdapter;
import com.meizu.flyme.wallet.adapter.IconCategoryAdapter;
import com.meizu.flyme.wallet.loader.CategoryLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.widget.MzGridLayoutManager;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public class EditCategoryActivity extends WalletBillBaseActivity implements LoaderManager.LoaderCallbacks, TextWatcher {

    private EditText nameEditText;
    private MzRecyclerView recyclerView;
    private CursorRecyclerAdapter categoryAdapter;
    private Toolbar toolbar;

    /**
     * Set by the first icon tap and not cleared in this class, so after one tap only the name
     * decides whether Done is enabled.
     */
    private boolean hasChanges = false;

    private CursorRecyclerAdapter.ItemClickListener adapterClickListener = new CursorRecyclerAdapter.ItemClickListener() {
        @Override
        public void onClick(long setId) {
            hasChanges = true;
            invalidateOptionsMenu();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_categ_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        setSupportActionBar(toolbar);

        recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new MzGridLayoutManager(this, 5));
        // An icon tap selects that category and counts as a change.
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                categoryAdapter.setCurrentId(id);
                categoryAdapter.notifyDataSetChanged();
                adapterClickListener.onClick(id);
            }
        });

        nameEditText = (EditText) findViewById(R.id.categEditText);
        nameEditText.addTextChangedListener(this);

        Bundle params = getIntent().getExtras();

        // Loader id 1 receives the intent extras as its args, and onCreateLoader reads the
        // category type from them.
        getLoaderManager().initLoader(1, params, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // WalletSaveService is handed this same action string and this class when saving, and an
        // intent that arrives with that action ends the screen.
        if ("action_add_category".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_categ, menu);
        // Done starts disabled; onPrepareOptionsMenu, which runs on each invalidateOptionsMenu,
        // decides its real state.
        menu.getItem(0).setEnabled(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Enabled only when the name has non-blank text and an icon was tapped; a name made only
        // of spaces trims to empty and keeps Done disabled.
        menu.getItem(0).setEnabled(!TextUtils.isEmpty(nameEditText.getText().toString().trim()) && hasChanges);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Guards against a blank name even if the item fires; returning false reports the
            // selection as unhandled.
            if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                return false;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("label", nameEditText.getText().toString().trim());
            contentValues.put("visibility", 1);
            // Updates the selected category with the trimmed label and visibility 1. The activity
            // is not finished here; the call then falls through to super.
            startService(WalletSaveService.createUpdateCategoryIntent(this, categoryAdapter.getCurrentId(), contentValues, getClass(),
                    "action_add_category"));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The type is -1 when the activity got no extras at all, and 1 when extras exist without
        // key_categ_type. Only categories of that type without a label are loaded.
        int categoryType = -1;
        if (args != null) {
            categoryType = args.getInt("key_categ_type", 1);
        }
        CategoryLoader loader = new CategoryLoader(this);
        loader.filterWithoutLabel(true);
        loader.filterByType(categoryType);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadCategories(loader, (Cursor)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void loadCategories(Loader<Cursor> loader, Cursor data) {
        // The first result creates the adapter and later results swap its cursor; the adapter is
        // attached to the grid only once.
        if (categoryAdapter == null) {
            categoryAdapter = new IconCategoryAdapter(this, data);
        } else {
            categoryAdapter.changeCursor(data);
        }
        
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(categoryAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change re-runs onPrepareOptionsMenu, so the enabled state of Done follows the
        // name field.
        invalidateOptionsMenu();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing
    }
}
