/*
 * Lets the user reorder, select and delete entries of the optional (watch) list. initViews loads
 * the list from UserSdk, sorts it by each item's stored position, and hands it to
 * MarketOptionEditAdapter with drag support through ItemTouchHelper. The adapter calls back
 * onStartDrag to begin a drag and onChanged whenever the selection changes, and onChanged keeps
 * the select-all and delete labels in step. Deletion goes through a confirmation dialog, and
 * finish always asks the adapter to save changes before the screen closes.
 */
package com.velrodor.market.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.ui.UPBaseActivity;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.recyclerview.drag.ItemDragCallback;
import com.velrodor.base.ui.recyclerview.drag.OnStartDragListener;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.market.adapter.MarketOptionEditAdapter;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketOptionalEditActivity extends UPBaseActivity implements View.OnClickListener, OnStartDragListener,
        MarketOptionEditAdapter.OnChangeListener {

    MarketOptionEditAdapter adapter;
    private RecyclerView recyclerView;
    private TextView selectAllText;
    private TextView deleteText;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_optional_edit_view);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        selectAllText = (TextView) findViewById(R.id.select_all_text);
        deleteText = (TextView) findViewById(R.id.delete_text);
        selectAllText.setText(getString(R.string.market_optional_select_all));
        deleteText.setText(getString(R.string.market_optional_delete));
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // Delete stays disabled until onChanged reports at least one selected item.
        deleteText.setEnabled(false);
        findViewById(R.id.back_btn).setOnClickListener(this);
        adapter = new MarketOptionEditAdapter(this, this);
        adapter.setChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
        // A null or empty list disables select-all; only a non-empty list is sorted before being
        // passed to the adapter.
        List<OptionalItem> optionList = UserSdk.getOptionals(this);
        if (optionList == null || optionList.isEmpty()) {
            selectAllText.setEnabled(false);
        } else {
            Collections.sort(optionList, new PositionComparator());
            selectAllText.setEnabled(true);
        }
        adapter.setItems(optionList);
        ItemDragCallback callback = new ItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.delete_text) {
            // With nothing selected, a toast is shown instead of the dialog. Otherwise the confirm
            // button hands the work to OptionalEditClickListener, and cancel just dismisses the
            // dialog.
            if (adapter.getSelectedCount() == 0) {
                Toast.makeText(this, R.string.market_optional_no_delete_item_tips, Toast.LENGTH_SHORT).show();
            } else {
                UPAlertDialog dialog = new UPAlertDialog(this);
                dialog.setCancelable(false);
                dialog.setMessage(getString(R.string.market_optional_delete_tips));
                dialog.setConfirmButton(getString(R.string.market_optional_delete_yes), new OptionalEditClickListener(this));
                dialog.setCancelButton(getString(R.string.market_optional_delete_no), null);
                dialog.show();
            }
        } else if (id == R.id.select_all_text) {
            // Acts as a toggle: when every item is already selected it clears the selection, and
            // otherwise it selects all.
            if (adapter.getItemCount() == adapter.getSelectedCount()) {
                adapter.selectAll(false);
            } else {
                adapter.selectAll(true);
            }
        } else if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Saving here rather than in the back-button branch means every way of finishing the
        // screen persists the edited list.
        adapter.saveChanges();
        super.finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onChanged() {
        int itemCount = adapter.getItemCount();
        int selectCount = adapter.getSelectedCount();
        String selectAllTextValue;
        // The button reads "cancel" only when the list is non-empty and fully selected. For
        // example, with 5 items and 2 selected it shows "select all" and an enabled "delete (2)";
        // with 5 of 5 selected it shows "cancel".
        if (itemCount == 0 || selectCount < itemCount) {
            selectAllTextValue = getString(R.string.market_optional_select_all);
        } else {
            selectAllTextValue = getString(R.string.market_optional_cancel);
        }
        selectAllText.setText(selectAllTextValue);
        selectAllText.setEnabled(itemCount == 0 ? false : true);
        if (selectCount == 0) {
            deleteText.setText(getString(R.string.market_optional_delete));
            deleteText.setEnabled(false);
        } else {
            deleteText.setText(getString(R.string.market_optional_delete_count, selectCount));
            deleteText.setEnabled(true);
        }
    }

    /**
     * Raw Comparator used only to sort OptionalItem lists; the order comes from the native
     * comparePosition applied to each item's position value.
     */
    private class PositionComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByPosition((OptionalItem) o1, (OptionalItem) o2);
        }

        public int compareByPosition(OptionalItem lhs, OptionalItem rhs) {
            return UPUniquePositionJNI.comparePosition(lhs.position, rhs.position);
        }
    }
}
