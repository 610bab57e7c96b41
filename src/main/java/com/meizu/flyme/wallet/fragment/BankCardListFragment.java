/*
 * Shows the user's bank cards as a list loaded through a CardLoader, and switches between a
 * loading view, an empty state with an add button, and the list. Two things drive which view is
 * shown: the cursor from the loader, and Bundle events on the EventBus. Both also depend on static
 * fields of CardWalletHelper (upaySeCount, snbSeCount, hasCallbackError), which onResume clears
 * before asking for the secure-element app list again. Tapping a row opens CardPayActivity for
 * that card, while the toolbar action and the add button open CardChoiceActivity, each tagged with
 * type "bank". onViewCreated must run before any callback, since it assigns every view and the
 * adapter.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.ContentToastLayout;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.CardChoiceActivity;
import com.meizu.flyme.wallet.activity.CardPayActivity;
import com.meizu.flyme.wallet.adapter.CursorRecyclerAdapter2;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.util.DividerUtils;
import com.meizu.flyme.wallet.util.UiUtils;
import com.meizu.flyme.wallet.loader.CardLoader;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 银行卡列表
 */

public class BankCardListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    /**
     * Host activity saved in onAttach. The click listener, adapter and loader all use it, so it is
     * null until the fragment is attached.
     */
    private Context context;
    private View emptyView;
    private FrameLayout addCardLayout;
    /**
     * 该View用于查询卡列表阶段
     */
    private FrameLayout loadingView;
    private MzRecyclerView recyclerView;
    private CardListAdapter adapter;

    /**
     * Opens the detail screen for the tapped row. The CardEntry the adapter returns for that
     * position travels as the parcelable "extra", with type "bank".
     */
    private MzRecyclerView.OnItemClickListener itemClickListener = new MzRecyclerView.OnItemClickListener() {


        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position, long itemId) {
            CardEntry cardEntry = adapter.getEntry(position);

            Intent startIntent = new Intent(context, CardPayActivity.class);
            startIntent.putExtra("type", "bank");
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra", cardEntry);
            startIntent.putExtras(bundle);
            context.startActivity(startIntent);
        }


    };

    /**
     * Raw LoaderCallbacks hands over an Object. The loader built in onCreateLoader yields a
     * Cursor, so the cast holds.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    /**
     * Several branches change the menu or the loading view only when this visibility actually
     * changes.
     */
    public boolean isLoadingVisible() {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Options menu is enabled so the toolbar actions reach onOptionsItemSelected.
     */
    public BankCardListFragment() {
        setHasOptionsMenu(true);
    }

    public static BankCardListFragment newInstance() {
        BankCardListFragment fragment = new BankCardListFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingView = (FrameLayout) view.findViewById(R.id.loadingViewLayout);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);
        toolbar.setTitle(getResources().getString(R.string.quick_pay_card));
        toolbar.setTitleTextColor(getResources().getColor(R.color.font_black));
        toolbar.setBackground(DividerUtils.getDefaultDivider(getActivity()));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        emptyView = view.findViewById(R.id.emptyView);
        TextView textView = (TextView) view.findViewById(R.id.emptyTextView);
        textView.setText(getString(R.string.bank_card_empty_desc));

        // The add-card layout is shown and hidden together with the empty view in every state
        // change below.
        addCardLayout = (FrameLayout) view.findViewById(R.id.add_new_card_layout);
        Button addNewCard = (Button) view.findViewById(R.id.add_new_card);
        addNewCard.setText(getString(R.string.add_bank_card_now));
        addNewCard.setOnClickListener(this);

        recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adapter starts with no cursor, so getItemCount is 0 until onCursorLoaded supplies one.
        adapter = new CardListAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(itemClickListener);

        // Loading stays visible while the first cursor and the secure-element count are pending;
        // onCursorLoaded or onCardEvent hides it.
        if (!isLoadingVisible())
            loadingView.setVisibility(View.VISIBLE);
        // Loader id 101 is only used here. initLoader reuses an existing loader with that id when
        // the view is recreated and delivers its last cursor again.
        getLoaderManager().initLoader(101, null, this);
        // Registered only after every view is bound, because onCardEvent writes to them;
        // onDestroyView unregisters when the views go away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true for every item. Home closes the host activity, and the add action starts the
     * add-card flow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_add_card:
                startAddCardActivity();
                break;
        }
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Sets the final view state once the SE app list has answered. It first clears
     * hasCallbackError so later cursors are no longer ignored, then picks a state from the
     * union-pay card count rather than the cursor. Example: zero cards shows emptyView and the add
     * button and hides the list; otherwise the list is shown and rebound. The loading view is left
     * to the caller.
     */
    public void updateViewState() {
        CardWalletHelper.hasCallbackError = false;
        if (CardWalletHelper.getCardOperations().getUnionPayCards().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            addCardLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshOptionsMenu();
        } else {
            emptyView.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            refreshOptionsMenu();
        }
    }

    /**
     * Only the add-card button registers this listener, so any click here starts adding a card.
     */
    @Override
    public void onClick(View view) {
        startAddCardActivity();
    }

    private void startAddCardActivity() {
        Intent intent = new Intent(context, CardChoiceActivity.class);
        intent.putExtra("type", "bank");
        startActivity(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader restricted to bank cards; its cursor arrives in onLoadFinished.
        return new CardLoader(context, CardLoader.CardType.BANK);
    }

    /**
     * Swaps in the new cursor first so the list reflects the latest rows, then picks a view state.
     * While hasCallbackError is set, during a retry, the state is left alone. An unknown count
     * (null) with no rows keeps loading up, any rows show the list, and no rows with a count of 0
     * or less show the empty state. No rows with a positive count leave the views as they are.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {

        adapter.changeCursor(data);
        if (CardWalletHelper.hasCallbackError)
            return;
        if (CardWalletHelper.upaySeCount == null && data.getCount() == 0) {
            if (!isLoadingVisible()) {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                addCardLayout.setVisibility(View.GONE);
                refreshOptionsMenu();
            }
        } else {
            if (data.getCount() != 0) {
                emptyView.setVisibility(View.GONE);
                addCardLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Menu is refreshed only on the change from loading to list, so repeated cursors
                // with rows do not invalidate it.
                if (isLoadingVisible()) {
                    loadingView.setVisibility(View.GONE);
                    refreshOptionsMenu();
                }
            } else if (CardWalletHelper.upaySeCount != null && CardWalletHelper.upaySeCount <= 0) {
                refreshOptionsMenu();
                emptyView.setVisibility(View.VISIBLE);
                addCardLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * getActivity returns null once the fragment is detached, so a late callback skips the
     * refresh.
     */
    private void refreshOptionsMenu() {
        Activity activity = getActivity();
        if (activity != null)
            activity.invalidateOptionsMenu();
    }

    /**
     * Handles result Bundles that carry MSG_EXE_STATE and MSG_EXE_TYPE. State 2 with type 7 always
     * settles the view through updateViewState and hides loading. Types 3, 4 and 10 do the same
     * only when the union-pay SE count is known and at most 0. State 3 first maps the type through
     * getCallbackType, and for 3, 4 or 10 it shows an error notice and hides loading.
     */
    @Subscribe
    public void onCardEvent(final Bundle data) {
        int exeState = data.getInt("MSG_EXE_STATE");
        int exeType = data.getInt("MSG_EXE_TYPE");
        if (exeState == 2) {
            switch (exeType) {
                case 3:
                case 4:
                case 10:
                    if (CardWalletHelper.upaySeCount != null
                            && CardWalletHelper.upaySeCount <= 0) {
                        updateViewState();
                        if (isLoadingVisible())
                            loadingView.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    updateViewState();
                    if (isLoadingVisible())
                        loadingView.setVisibility(View.GONE);
                    break;

            }
        } else if (exeState == 3) {
            switch (CardWalletHelper.getCardOperations().getCallbackType(data.getInt("MSG_EXE_TYPE"))) {
                case 3:
                case 4:
                case 10:
                    // Notice appears only while the fragment is not hidden; loading is hidden
                    // either way.
                    if (!isHidden()) {
                        SlideNotice slideNotice = new SlideNotice(context);
                        ContentToastLayout contentToastLayout = new ContentToastLayout(context);
                        contentToastLayout.setToastType(1);
                        contentToastLayout.setText(getString(R.string.error_try_later));
                        slideNotice.setCustomView(contentToastLayout);
                        slideNotice.setBelowDefaultActionBar(true);
                        // Tapping the notice retries. It shows only the loading view and clears
                        // both SE counts. It sets hasCallbackError so cursors that arrive
                        // meanwhile are ignored until updateViewState clears it, then requests the
                        // SE app list again.
                        slideNotice.setOnClickNoticeListener(new SlideNotice.OnClickNoticeListener() {
                            @Override
                            public void onClick(SlideNotice slideNotice) {
                                loadingView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                addCardLayout.setVisibility(View.GONE);
                                CardWalletHelper.upaySeCount = null;
                                CardWalletHelper.snbSeCount = null;
                                CardWalletHelper.hasCallbackError = true;
                                CardWalletHelper.getCardOperations().loadSeAppList();
                                slideNotice.slideToCancel();
                            }
                        });
                        slideNotice.slideToShow(true);
                    }
                    if (isLoadingVisible())
                        loadingView.setVisibility(View.GONE);
                    break;


            }
        }
    }

    /**
     * Every resume clears both counts and asks for the SE app list again, so onCursorLoaded keeps
     * loading up until the new count arrives. After a failed attempt, only the loading view shows
     * until a result event comes in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CardWalletHelper.hasCallbackError) {
            refreshOptionsMenu();
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.GONE);
        }
        CardWalletHelper.upaySeCount = null;
        CardWalletHelper.snbSeCount = null;
        CardWalletHelper.getCardOperations().loadSeAppList();
    }

    /**
     * Binds the loader's cursor to card rows. The cursor field comes from CursorRecyclerAdapter2
     * and is null until changeCursor is called.
     */
    private class CardListAdapter extends CursorRecyclerAdapter2 {
        private Context context;

        public CardListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A null cursor simply means no rows.
            if (cursor == null)
                return 0;
            else
                return cursor.getCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardViewHolder viewHolder;
            View view = LayoutInflater.from(this.context).inflate(
                    R.layout.item_bank_card, parent, false);
            viewHolder = new CardViewHolder(view);
            return (RecyclerView.ViewHolder) viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (cursor == null)
                return;
            // Rows are read by column index: 1 is compared with a fixed applet id, 2 is the card
            // number, 3 the balance, 4 a default flag, 5 the bank name and 6 a type code.
            cursor.moveToPosition(position);
            CardViewHolder cardHolder = (CardViewHolder) holder;
            ((CardViewHolder) holder).itemView.setBackgroundResource(R.drawable.card_bg_cmb);
            String cardNo = "";
            // getCardTypeName returns -1 when it has no label for the code; then only the raw
            // number is shown.
            int cardStrId = CardWalletHelper.getCardTypeName(cursor.getString(6));
            // Cards with this fixed applet id get a fixed bank name, plus a debit label followed
            // by the last-digits label and the last four digits. All other cards show the first
            // four characters of column 5.
            if ("A0000003330101010003080000030801".equals(cursor.getString(1))) {
                cardHolder.bankName.setText(getString(R.string.bank_card_cmb));
                cardNo = getString(R.string.debit_card)
                        + " "
                        + getResources().getString(R.string.last_card_no)
                        + getLastFourDigits(cursor.getString(2));
            } else {
                cardHolder.bankName.setText(cursor.getString(5).substring(0, 4));
                // Example: with cardStrId -1 the text is just column 2; otherwise it is the type
                // label, a space, then column 2.
                cardNo = (cardStrId == -1) ? cursor.getString(2) : getString(cardStrId) + " "
                        + cursor.getString(2);
            }
            cardHolder.balance.setText(cursor.getString(3));
            cardHolder.balance.setTypeface(UiUtils.getDinTypeface());
            cardHolder.cardNo.setText(cardNo);
            // Column 4 equal to 1 shows the default-card marker; any other value hides it.
            cardHolder.defaultCardView.setVisibility(cursor.getInt(4) == 1 ? View.VISIBLE
                    : View.GONE);
        }

        // 获取银行卡号后四位
        private String getLastFourDigits(String cardNo) {
            // Returns null for empty input or four characters or fewer; for example, "6222021234"
            // gives "1234".
            if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4)
                return null;
            int len = cardNo.length();
            return cardNo.substring(len - 4, len);
        }

        /**
         * Caches the row's view lookups once per inflated item.
         */
        private class CardViewHolder extends RecyclerView.ViewHolder {
            private View defaultCardView;
            public TextView bankName;
            public TextView balance;
            public TextView cardNo;
            public View itemView;

            public CardViewHolder(View convertView) {
                super(convertView);
                this.itemView = convertView;
                this.bankName = ((TextView) convertView.findViewById(R.id.bank_name));
                this.balance = ((TextView) convertView.findViewById(R.id.balance));
                this.cardNo = ((TextView) convertView.findViewById(R.id.card_no));
                this.defaultCardView = convertView.findViewById(R.id.default_card_view);
            }
        }
    }
}
