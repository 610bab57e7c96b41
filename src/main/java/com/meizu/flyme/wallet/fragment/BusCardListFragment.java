/*
 * Lists the user's bus cards from a CardLoader cursor and switches the screen between loading,
 * empty and list states. The cursor reaches the adapter through onLoadFinished and updateCards,
 * while the choice of state also reads shared flags in CardWalletHelper. One flag is snbSeCount,
 * null until a count is known; the other is hasCallbackError, set while a retry is pending. Card
 * operation results arrive as EventBus Bundle events in onCardEvent, which either refreshes the
 * view or offers a retry notice. onResume clears the counts and requests the card list again, so
 * each return to the screen starts a fresh load.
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
import com.meizu.flyme.wallet.adapter.BusCardAdapter;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.loader.CardLoader;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BusCardListFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks,
        View.OnClickListener {
    /**
     * Set in onAttach to the host activity, and used to build intents, the adapter and the notice.
     */
    private Context context;
    private MzRecyclerView recyclerView;
    private BusCardAdapter adapter;
    private FrameLayout loadingLayout;
    private FrameLayout addCardLayout;
    private Button addCardButton;
    private View emptyView;
    private Toolbar toolbar;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCards(loader, (Cursor) data);
    }

    /**
     * The visibility of the loading overlay is the only loading flag, and there is no separate
     * field.
     */
    public boolean isLoading() {
        return loadingLayout.getVisibility() == View.VISIBLE;
    }

    public BusCardListFragment() {
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    public static BusCardListFragment newInstance() {
        return new BusCardListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = (FrameLayout) view.findViewById(R.id.loadingViewLayout);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);
        toolbar.setTitle(getResources().getString(R.string.city_bus_card));
        toolbar.setTitleTextColor(getResources().getColor(R.color.font_black));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        emptyView = view.findViewById(R.id.emptyView);
        TextView emptyTextView = (TextView) view.findViewById(R.id.emptyTextView);
        emptyTextView.setText(getString(R.string.bus_card_empty_desc));

        addCardLayout = (FrameLayout) view.findViewById(R.id.add_new_card_layout);
        addCardButton = (Button) view.findViewById(R.id.add_new_card);
        addCardButton.setOnClickListener(this);

        recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no cursor, and updateCards later hands it the loaded one.
        adapter = new BusCardAdapter(context, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(itemClickListener);

        // The loading overlay is shown before the loader starts, so the first state seen is
        // loading rather than empty.
        if (!isLoading()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // Loader id 100 is the only loader here. initLoader reuses an existing loader with that id
        // instead of creating a new one.
        getLoaderManager().initLoader(100, null, this);
        // Registering here pairs with unregistering in onDestroyView, so events are delivered only
        // while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 公交卡卡片点击响应
     */
    private MzRecyclerView.OnItemClickListener itemClickListener = new MzRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
            // The card at the tapped position goes to the payment screen as a Parcelable extra
            // named extra, with type set to bus.
            CardEntry card = adapter.getEntry(position);

            Intent intent = new Intent(context, CardPayActivity.class);
            intent.putExtra("type", "bus");
            Bundle extra = new Bundle();
            extra.putParcelable("extra", card);
            intent.putExtras(extra);
            context.startActivity(intent);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, returns true, so the selection goes no further.
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_add_card: {
                Intent intent = new Intent(context, CardChoiceActivity.class);
                intent.putExtra("type", "bus");
                startActivity(intent);
                break;
            }
            default:
        }
        return true;
    }

    /**
     * Chooses the empty or list state from the helper's other-card list rather than from the
     * cursor. For example, zero cards shows the empty text and add button and hides the list,
     * while three cards hides both and refreshes the adapter. The menu is refreshed in both
     * branches so the add item follows the count.
     */
    public void updateCardView() {
        // 清除错误标志位
        CardWalletHelper.hasCallbackError = false;
        int size = CardWalletHelper.getCardOperations().getOtherCards().size();
        if (size == 0) {
            emptyView.setVisibility(View.VISIBLE);
            addCardLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            refreshOptionsMenu();
        } else {
            refreshOptionsMenu();
            emptyView.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // The add-card button opens the same card choice screen as the menu item, with type bus.
        Intent intent = new Intent(context, CardChoiceActivity.class);
        intent.putExtra("type", "bus");
        startActivity(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Only bus-type cards are loaded, whatever id is requested.
        return new CardLoader(context, CardLoader.CardType.BUS);
    }

    /**
     * The cursor is always swapped in first, and the state choice below is skipped while a retry
     * is pending. An unknown count with an empty cursor shows loading, and any rows show the list.
     * An empty cursor with snbSeCount at 0 or below shows the empty state, while an empty cursor
     * with a positive snbSeCount changes nothing.
     */
    public void updateCards(Loader<Cursor> loader, Cursor data) {
        adapter.changeCursor(data);
        if (CardWalletHelper.hasCallbackError) {
            return;
        }
        if ((CardWalletHelper.snbSeCount == null) && (data.getCount() == 0)) {
            if (!isLoading()) {
                loadingLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                addCardLayout.setVisibility(View.GONE);
                refreshOptionsMenu();
            }
        } else if (data.getCount() != 0) {
            getActivity().invalidateOptionsMenu();
            emptyView.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (isLoading()) {
                loadingLayout.setVisibility(View.GONE);
                refreshOptionsMenu();
            }
        } else if (CardWalletHelper.snbSeCount != null && CardWalletHelper.snbSeCount <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            addCardLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            refreshOptionsMenu();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The add item is shown only when cards exist, because the empty state has its own add
        // button. A null list leaves the item as it was.
        ArrayList<CardEntry> cards = CardWalletHelper.getCardOperations().getOtherCards();
        if (null != cards) {
            menu.findItem(R.id.action_add_card).setVisible(cards.size() > 0);
        }
    }

    private void refreshOptionsMenu() {
        Activity activity = getActivity();
        // getActivity is null when the fragment is not attached, so the refresh is skipped then.
        if (null != activity) {
            activity.invalidateOptionsMenu();
        }
    }

    @Subscribe
    public void onCardEvent(Bundle data) {
        int operation = data.getInt("MSG_EXE_STATE");
        int type = data.getInt("MSG_EXE_TYPE");
        // For state 2, types 3 and 10 fall through to the refresh below only when snbSeCount is
        // known and is 0 or less, while type 7 always refreshes. For example, type 10 with
        // snbSeCount 2 stops at the second break and leaves the screen as it is.
        if (operation == 2) {
            switch (type) {
                case 3:
                case 10:
                    if (CardWalletHelper.snbSeCount == null) {
                        break;
                    }

                    if (CardWalletHelper.snbSeCount > 0) {
                        break;
                    }
                case 7:
                    updateCardView();
                    if (isLoading()) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        } else if (operation == 3) {
            // Any state-3 event hides loading first. The type is then mapped through
            // getCallbackType, and mapped values 3, 4 and 10 show a retry notice unless the
            // fragment is hidden.
            if (isLoading()) {
                loadingLayout.setVisibility(View.GONE);
            }

            int error = CardWalletHelper.getCardOperations().getCallbackType(data.getInt("MSG_EXE_TYPE"));
            switch (error) {
                case 3:
                case 4:
                case 10:
                    if (!this.isHidden()) {
                        final SlideNotice slideNotice = new SlideNotice(context);
                        ContentToastLayout layout = new ContentToastLayout(context);
                        layout.setToastType(1);
                        layout.setText(getString(R.string.error_try_later));
                        slideNotice.setCustomView(layout);
                        slideNotice.setBelowDefaultActionBar(true);
                        slideNotice.setOnClickNoticeListener(new SlideNotice.OnClickNoticeListener() {
                            @Override
                            public void onClick(SlideNotice slideNotice) {
                                // Retry resets the screen to loading and clears both counts. It
                                // sets hasCallbackError so that updateCards ignores cursors until
                                // updateCardView clears it, then requests the card list again and
                                // closes the notice.
                                loadingLayout.setVisibility(View.VISIBLE);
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
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
         super.onResume();
        // hasCallbackError still being set on resume means a retry is pending, so loading is
        // shown again. Either way the list is read again from cleared state.
        if ( CardWalletHelper.hasCallbackError ) {
            refreshOptionsMenu();

            loadingLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            addCardLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // 清空标志位及界面
        CardWalletHelper.upaySeCount = null;
        CardWalletHelper.snbSeCount = null;

        CardWalletHelper.getCardOperations().loadSeAppList();
    }
}
