/*
 * Shows one month's bill records in a list and lets the user open a record for editing or
 * multi-select records to delete them. The month comes from the "billing_time" argument in
 * onCreate, or later from onMonthChanged, and is kept in the shared calendar field. onCreateLoader
 * reads that field to build the loader's date range, and onLoadFinished passes the cursor to
 * showBills, which fills the adapter and toggles the empty view. Adapter position 0 is not a bill
 * row, so selection counts and deletion leave it out. Deletion asks for confirmation in a bottom
 * dialog and then sends the ids to a service.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BillListAdapter;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.base.fragment.BaseFragment;
import com.meizu.flyme.wallet.compat.BillEditNavigator;
import com.meizu.flyme.wallet.dialog.BottomListDialog;
import com.meizu.flyme.wallet.loader.RecordLoader;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.utils.DateRangeUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MultiChoiceView;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.RecyclerViewItemAnimator;
import flyme.support.v7.widget.TwoStateTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BillNoteDetailFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks, TabVisibilityListener, MzRecyclerView.OnItemClickListener {
    /**
     * The month on display; onCreateLoader reads it, so it must be set before loader 1000 is
     * initialised or restarted.
     */
    private Calendar calendar = Calendar.getInstance();
    private LinearLayoutManager layoutManager;
    private BillListAdapter adapter;
    private MzRecyclerView recyclerView;

    private ViewStub emptyStub;
    private View emptyView;
    protected TwoStateTextView selectAllView;
    protected MultiChoiceView multiChoiceView;

    /**
     * Stores the billing time in epoch millis under "billing_time"; onCreate reads it back and
     * uses 0 when the key is absent.
     */
    public static BillNoteDetailFragment newInstance(long billingTime) {
        BillNoteDetailFragment fragment = new BillNoteDetailFragment();
        Bundle args = new Bundle();
        args.putLong("billing_time", billingTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            final long time = args.getLong("billing_time", 0);
            calendar.setTimeInMillis(time);
        }
        // The loader is registered with the activity's loader manager, not the fragment's, under
        // id 1000, which onMonthChanged restarts.
        getActivity().getLoaderManager().initLoader(1000, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消选择模式
        recyclerView.setChoiceMode(0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_note_detail, container, false);
    }

    @Override
    protected void initView(View rootView) {
        emptyStub = (ViewStub) rootView.findViewById(R.id.viewStub);
        recyclerView = (MzRecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new BillListAdapter(getActivity());
        RecyclerViewItemAnimator itemAnimator = new RecyclerViewItemAnimator(recyclerView);
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setChoiceMode(4);
        recyclerView.setMultiChoiceModeListener(new MzRecyclerView.MultiChoiceModeListener() {
            // Kept from onCreateActionMode so that onDestroyActionMode can clear it.
            private Menu menu;
            private void setDeleteEnabled(ActionMode mode, boolean enable) {
                MenuItem item = mode.getMenu().findItem(R.id.actionDelete);
                item.setEnabled(enable);
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // For example, with the position 0 row checked plus 3 bills, the list reports 4
                // and selectedCount becomes 3.
                final int chosenCount = recyclerView.getCheckedItemCount();
                String title;
                int selectedCount = chosenCount;
                if (recyclerView.isItemChecked(0)) { // position 0 is not a bill item
                    selectedCount--;
                }
                // With no bill selected, the title falls back to the prompt and delete is
                // disabled, so the delete action can't be used on an empty selection.
                if (selectedCount == 0) {
                    title = getString(R.string.choose_bill);
                    setDeleteEnabled(mode, false);
                } else {
                    title = getResources().getString(R.string.mz_action_bar_multi_choice_title, selectedCount);
                    setDeleteEnabled(mode, true);
                }
                multiChoiceView.setTitle(title);
                selectAllView.setSelectedCount(selectedCount);
            }

            @Override
            public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
                multiChoiceView = new MultiChoiceView(getContext());
                selectAllView = (TwoStateTextView) multiChoiceView.getSelectAllView();
                // The total leaves out the row at position 0.
                selectAllView.setTotalCount(adapter.getItemCount() - 1);
                multiChoiceView.setOnCloseItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mode.finish();
                    }
                });
                multiChoiceView.setOnSelectAllItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts as a toggle: with itemCount 6, billCount is 5; if all 5 bills are
                        // checked, everything is unchecked, otherwise every item is checked.
                        final int itemCount = adapter.getItemCount();
                        final int selectedCount = recyclerView.getCheckedItemCount();
                        // 已经选中month_total view, 实际选中的数量少一个
                        final int finalCount = recyclerView.isItemChecked(0) ? selectedCount - 1 : selectedCount;
                        final int billCount = itemCount - 1; // 用于计数显示的item数量
                        String title;
                        if (billCount == finalCount) {
                            recyclerView.unCheckedAll();
                            title = getString(R.string.choose_bill);
                            setDeleteEnabled(mode, false);
                        } else {
                            recyclerView.checkedAll();
                            title = getResources().getString(R.string.mz_action_bar_multi_choice_title, billCount);
                            setDeleteEnabled(mode, true);
                        }
                        multiChoiceView.setTitle(title);
                        // Reads the count back from the list after the toggle rather than reusing
                        // billCount.
                        final int newCount = recyclerView.getCheckedItemCount();
                        selectAllView.setSelectedCount(newCount);
                    }
                });
                mode.setCustomView(multiChoiceView);
                this.menu = menu;
                getActivity().getMenuInflater().inflate(R.menu.menu_delete_bill, menu);
                // Keeps the first item of the delete menu in the action bar, shown with its label.
                menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                // Drag selection and adapter edit mode stay on for as long as the action mode
                // lives; onDestroyActionMode turns both off.
                recyclerView.setEnableDragSelection(true);
                adapter.setEditMode(true);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                boolean actionDelete = false;
                if (item.getItemId() == R.id.actionDelete) {
                    // Collects ids from position 1 onward, so the row at 0 is never deleted; with
                    // positions 0, 2 and 3 checked, only the ids at 2 and 3 are sent.
                    final SparseBooleanArray checkedItems = recyclerView.getCheckedItemPositions();
                    ArrayList<Long> recordIds = new ArrayList<>();
                    final int itemCount = adapter.getItemCount();
                    if (itemCount > 1) {
                        for (int i = 1; i < itemCount; i++) {
                            if (checkedItems.get(i)) {
                                long recordId = adapter.getItemId(i);
                                recordIds.add(recordId);
                            }
                        }
                    }
                    confirmDelete(recordIds);
                    actionDelete = true;
                }
                // True only for the delete item, so any other item is reported as not handled.
                return actionDelete;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                recyclerView.setEnableDragSelection(false); // 不再响应拖拽
                adapter.setEditMode(false);
                if (menu != null) {
                    menu.clear();
                    menu = null;
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Holds the start and end of calendar's month as two strings, which become the
        // RecordLoader bounds.
        String[] range = DateRangeUtils.getMonthTimeRange(calendar);
        return new RecordLoader(getContext(), range[0], range[1]);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showBills(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        final Intent intent = BillEditNavigator.createEditBillIntent(getContext());
        // Sends the clicked row's adapter id as "bill_id" to the edit screen.
        intent.putExtra("bill_id", adapter.getItemId(position));
        startActivityForResult(intent, 0);
        getActivity().overridePendingTransition(R.anim.bill_edit_open_enter, R.anim.bill_edit_open_exit);
    }

    private void confirmDelete(final ArrayList<Long> recordIds) {
        // A null or empty id list shows no dialog at all.
        if (recordIds != null && recordIds.size() > 0) {
            final String message = getString(R.string.confirm_delete_chosen_bills, recordIds.size());
            final String cancel = getString(android.R.string.cancel);
            CharSequence[] items = { message, cancel };
            BottomListDialog.showBottomList(getContext(), null, items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Item 0 is the confirmation message and item 1 is cancel; only item 0
                        // starts the delete service and then closes selection mode.
                        case 0: {
                            Intent intent = WalletSaveService.deleteBillsIntent(getContext(), recordIds.toArray(new Long[recordIds.size()]),
                                    null, null);
                            getContext().startService(intent);
                            recyclerView.finishMultiChoice();
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void showEmptyState(boolean show) {
        if (show) {
            // A ViewStub can be inflated only once, so the inflated view is kept and later calls
            // only change its visibility.
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                TextView notice_view = (TextView) emptyView.findViewById(R.id.notice_view);
                String msg = getResources().getString(R.string.bill_empty_notice);
                notice_view.setText(msg);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void showBills(Loader<Cursor> loader, Cursor data) {
        List records = RecordLoader.parseRecords(data);
        // The adapter gets the month, in millis from calendar, together with the parsed records.
        adapter.setMonth(calendar.getTimeInMillis());
        adapter.setRecords(records);
        // Zero records show the empty notice; any records hide it.
        boolean empty = records.size() == 0;
        showEmptyState(empty);
    }

    public void onMonthChanged(Calendar calendar, String title) {
        // Copies the time instead of keeping the caller's Calendar, so later changes to that
        // object don't reach this fragment.
        this.calendar.setTime(calendar.getTime());
        // While the fragment is detached, only calendar is updated and no reload takes place.
        if (isAdded() && getActivity() != null) {
            getActivity().getLoaderManager().restartLoader(1000, null, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity; true is returned for every item, so each menu event is
        // consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return true;
    }

    @Override
    public void onTabSelected() {
        if(!TextUtils.isEmpty("page_bill_note_detail")) {
            WalletStats.logEndEvent("page_bill_note_detail");
        }
    }

    @Override
    public void onTabUnselected2() {
        if(!TextUtils.isEmpty("page_bill_note_detail")) {
            WalletStats.logEventEnd("page_bill_note_detail");
        }
        // Leaving the tab also ends any active selection; the null check covers the case where no
        // view has been created yet.
        if (recyclerView != null) {
            recyclerView.finishMultiChoice();
        }
    }
}
