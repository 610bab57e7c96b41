/*
 * Builds the wallet home screen as a scrolling list of blocks described by a JSON config. The
 * config is requested from the network when a connection exists, with the cached JSON or the
 * bundled default_blocks.json used when the request fails, cannot be parsed, or takes more than
 * 500 ms. Parsing and item building run through SysUtils.runInBackground, and the results are
 * posted back through weakHandler before showBlocks binds them. After a list is shown, the
 * fragment turns on pull-to-refresh and runs any queued PendingActions. Scrolling, pausing and
 * resuming post BannerViewEvents on the default EventBus, and taps on blocks reach dispatchIntent
 * through the adapter's IntentListener.
 */
package com.meizu.flyme.wallet.fragment;

import com.meizu.flyme.wallet.f.VelroDorLauncher;
import com.velrodor.third.activity.UPStockMainActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.BlockCache;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.base.fragment.LoadDataFragment;
import com.meizu.flyme.wallet.block.BlockItemBuilder;
import com.meizu.flyme.wallet.block.title.BlockTypeFive;
import com.meizu.flyme.wallet.block.title.BlockTypeFour;
import com.meizu.flyme.wallet.block.title.BlockTypeSix;
import com.meizu.flyme.wallet.block.title.BlockTypeThree;
import com.meizu.flyme.wallet.block.title.HeaderBlock;
import com.meizu.flyme.wallet.block.title.TitleBlock;
import com.meizu.flyme.wallet.block.data.BlockData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;
import com.meizu.flyme.wallet.model.BlockInfo;
import com.meizu.flyme.wallet.model.BlockModel;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.RequestQueueManager;
import com.meizu.flyme.wallet.network.WalletApiRequests;
import com.meizu.flyme.wallet.network.request.StringRequest;
import com.meizu.flyme.wallet.utils.FileUtils;
import com.meizu.flyme.wallet.utils.JsonUtils;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.widget.BannerViewEvent;
import com.meizu.flyme.wallet.widget.HeadViewPage;
import com.meizu.flyme.wallet.widget.ObjectList;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.ptrpullrefreshlayout.listener.PullRefreshListener;
import com.meizu.ptrpullrefreshlayout.listener.ScrollOffsetListener;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WalletHomeFragment extends LoadDataFragment implements TabVisibilityListener,
		PullRefreshListener {

	/**
	 * Work queued through addPendingAction; each queued action runs once, right after the next
	 * block list is shown.
	 */
	public interface PendingAction {
		void execute();
	}

	private PtrPullRefreshLayout refreshLayout;
	private MzRecyclerView recyclerView;

	private MultiHolderAdapter<BlockData> adapter;
	private ObjectList headerHelper;
	private List<BlockData> blocks;

	private Drawable titleBackground;
	/**
	 * Vertical list offset taken only when scrolling comes to rest, so it can trail the live
	 * position while a scroll is in progress.
	 */
	private int scrollOffset;
	/**
	 * Holds no duplicates; emptied after each run and in onDestroy().
	 */
	private List<PendingAction> pendingActions = new ArrayList();

	public static WalletHomeFragment newInstance() {
		Bundle args = new Bundle();
		WalletHomeFragment fragment = new WalletHomeFragment();
		fragment.setLazyLoad(false);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Message 1 shows the loading indicator and is removed by finishRefresh. Message 2 is the
	 * delayed cache fallback from onViewCreated and is removed once a network response parses.
	 * Other codes go straight to the superclass.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showLoading();
			break;

		case 2:
			loadLocalBlocks();
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_life_app_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		applyTitleBackground();
		// Without a connection, the cached or bundled blocks load at once and no network request
		// is made.
		if (NetworkUtils.isNetworkConnected(getContext())) {
			// Falls back to the cached blocks if the network answer is slow
			weakHandler.sendEmptyMessageDelayed(2, 500L);
			loadBlocksFromNetwork();
		} else {
			loadLocalBlocks();
		}
	}

	/**
	 * Starts the title bar fully transparent. The same drawable instance is returned by
	 * getTitleBackground and carried in each scroll BannerViewEvent, so alpha changes made through
	 * those references show in the action bar. Without an action bar, titleBackground stays null.
	 */
	private void applyTitleBackground() {
		if (getActionBar() != null) {
			titleBackground = android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.mz_titlebar_background_bottom_divide_white);
			getActionBar().setBackgroundDrawable(titleBackground);
			titleBackground.setAlpha(0);
		}
	}

	public Drawable getTitleBackground() {
		return titleBackground;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A list held from an earlier load is bound again right away instead of waiting for a new
		// load.
		if (recyclerView != null) {
			recyclerView.addOnScrollListener(scrollListener);
		}
		if (blocks != null) {
			showBlocks(blocks);
		}
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		headerHelper = new ObjectList();
		refreshLayout = (PtrPullRefreshLayout) contentView.findViewById(R.id.ptrl);
		refreshLayout.setOnPullRefreshListener(this);
		refreshLayout.setScrollOffsetListener(new ScrollOffsetListener() {
			public void onScrollOffset(int offset) {
				org.greenrobot.eventbus.EventBus.getDefault().post(new BannerViewEvent(1));
			}
		});

		recyclerView = (MzRecyclerView) contentView.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Pull and list touches stay blocked until showBlocks first binds data, which re-enables
		// them 500 ms later.
		setPullEnabled(false);
		// View type numbers 1 to 6 pick the delegate that binds each BlockData item, and the
		// header delegate shares headerHelper.
		adapter = new MultiHolderAdapter(getActivity()).registerDelegate(1, new HeaderBlock(headerHelper))
				.registerDelegate(2, new TitleBlock()).registerDelegate(3, new BlockTypeThree())
				.registerDelegate(4, new BlockTypeFour()).registerDelegate(6, new BlockTypeSix())
				.registerDelegate(5, new BlockTypeFive());

		// Null intents are dropped. Billing start intents also get a start_source extra, and every
		// other intent is tagged with the source app and page before dispatchIntent.
		adapter.setIntentListener(new IntentListener() {
			public void onIntent(Intent intent) {
				if (intent != null) {
					if ("com.meizu.flyme.wallet.billing.start".equals(intent.getAction())) {
						intent.putExtra("start_source", "com.meizu.flyme.wallet");
					}

					intent.putExtra("_src_app_sdk_", "com.meizu.flyme.wallet");
					intent.putExtra("_src_page_sdk_", "WalletHomeFragment");
					dispatchIntent(intent);
				}
			}
		});

		recyclerView.setAdapter(adapter);

		// The loading indicator appears only if no list is shown within the default animation
		// delay, because finishRefresh removes message 1.
		weakHandler.sendEmptyMessageDelayed(1, getResources().getInteger(R.integer.default_animation_delay));
	}

	/**
	 * All home requests share one tag, so each new network load and onDetach cancel any request
	 * still in flight.
	 */
	private void cancelHomeRequests() {
		RequestQueueManager.getInstance().cancelAll("req_from_wallet_home_fragment");
	}

	/**
	 * Migrates the cache before reading or writing it, then cancels older home requests. The
	 * response is parsed in the background, and a result with a value stores the blocks together
	 * with the raw response and timestamp. An empty body, a failed parse, a null value or a Volley
	 * error all fall back to loadLocalBlocks.
	 */
	private void loadBlocksFromNetwork() {
		BlockCache.migrateIfVersionChanged();
		cancelHomeRequests();
		StringRequest request = WalletApiRequests.getInstance(getActivity()).getConfigRequest(getActivity(),
				new Response.Listener<String>() {
					public void onResponse(final String response) {
						SysUtils.runInBackground(new Runnable() {
							public void run() {
								boolean parsed = false;
								if (!TextUtils.isEmpty(response)) {
									ResultModel<BlockModel> result = (ResultModel) JsonUtils.parseJson(response,
											new TypeReference<ResultModel<BlockModel>>() {
											});
									if ((result != null) && (result.getValue() != null)) {
										parsed = true;
										final List<BlockInfo> blocks = ((BlockModel) result.getValue()).getBlocks();
										BlockCache.saveBlocks(blocks, response,
												((BlockModel) result.getValue()).getTimestamp());
										final List<BlockData> list = BlockItemBuilder.buildItems(blocks);
										// Drops the 500 ms cache fallback if it has not fired yet.
										weakHandler.removeMessages(2);
										weakHandler.post(new Runnable() {
											public void run() {
												WalletHomeFragment.this.blocks = list;
												showBlocks(WalletHomeFragment.this.blocks);
											}
										});
									}
								}

								if (!parsed) {
									loadLocalBlocks();
								}
							}
						});
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						loadLocalBlocks();
					}
				});
		RequestQueueManager.getInstance().addRequest(request, "req_from_wallet_home_fragment");
	}

	/**
	 * Uses the cached JSON if one exists and otherwise the asset default_blocks.json, then parses
	 * and builds items off the main thread. If parsing gives null, nothing is posted and the
	 * current list and loading state stay as they are.
	 */
	private void loadLocalBlocks() {
		SysUtils.runInBackground(new Runnable() {
			public void run() {
				BlockCache.CachedBlockInfo cachedInfo = BlockCache.loadBlocks();
				String blockJsonStr;
				if (cachedInfo.hasJson()) {
					blockJsonStr = cachedInfo.getJson();
				} else {
					blockJsonStr = FileUtils.readAssetText(getActivity(), "default_blocks.json");
				}

				ResultModel<BlockModel> result = (ResultModel) JsonUtils.parseJson(blockJsonStr,
						new TypeReference<ResultModel<BlockModel>>() {
						});
				if (result != null) {
					final List<BlockData> items = BlockItemBuilder
							.buildItems(((BlockModel) result.getValue()).getBlocks());
					weakHandler.post(new Runnable() {
						public void run() {
							blocks = items;
							showBlocks(blocks);
						}
					});
				}
			}
		});
	}

	/**
	 * When the view is gone or the device is offline, nothing is loaded and the refresh spinner is
	 * stopped after 500 ms.
	 */
	@Override
	public void onPullRefresh() {
		if ((getView() != null) && NetworkUtils.isNetworkConnected(getContext())) {
			loadBlocksFromNetwork();
		} else {
			weakHandler.postDelayed(new Runnable() {
				public void run() {
					if (refreshLayout.getRefreshState()) {
						refreshLayout.stopRefresh();
					}
				}
			}, 500L);
		}
	}

	/**
	 * Ignored when the view is gone or the activity is missing or finishing. Otherwise it binds
	 * the items, stops refresh and loading, re-enables pull later and then drains the pending
	 * actions.
	 */
	private void showBlocks(List<BlockData> list) {
		if ((getView() != null)) {
			if ((getActivity() != null) && ((getActivity() == null) || (!getActivity().isFinishing()))) {
				adapter.setItems(list);
				LogUtils.logTimestamp();
				finishRefresh();
				recyclerView.postDelayed(new Runnable() {
					public void run() {
						setPullEnabled(true);
					}
				}, 500L);

				// Actions queued before the first list arrives therefore wait until it is shown.
				runPendingActions();
			}
		}
	}

	/**
	 * Switches the pull gesture and the touch blocker together, so while pull is off the list also
	 * takes no touches.
	 */
	private void setPullEnabled(boolean enable) {
		if (refreshLayout != null) {
			refreshLayout.setEnablePull(enable);
		}
		if (recyclerView != null) {
			if (enable) {
				recyclerView.removeOnItemTouchListener(touchBlocker);
			} else {
				recyclerView.addOnItemTouchListener(touchBlocker);
			}
		}
	}

	private boolean dispatchIntent(Intent intent) {
		boolean dispatch = false;
		// Returns false when isAdded() is false or intent is null; an exception while dispatching is
		// logged and also gives false.
		if ((isAdded()) && (intent != null)) {
			try {
				// The stock home starts its SDK through the launcher first.
				if (intent.getComponent() != null && UPStockMainActivity.class.getName().equals(intent.getComponent().getClassName())) {
					// The replacement intent keeps only the original data URI; the extras added by
					// the intent listener are not copied onto it.
					intent = VelroDorLauncher.createIntent(getActivity()).setData(intent.getData());
				}
				startActivity(intent);
				dispatch = true;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return dispatch;
	}

	/**
	 * Removing message 1 keeps a pending loading indicator from appearing after the list is
	 * already shown.
	 */
	private void finishRefresh() {
		if (refreshLayout.getRefreshState()) {
			refreshLayout.stopRefresh();
		}
		hideLoading();
		weakHandler.removeMessages(1);
	}

	/**
	 * State 0 is the idle state, so the offset is stored only when a scroll ends. Every scroll
	 * step posts a sticky BannerViewEvent with the title drawable, so subscribers that register
	 * later still receive the latest one.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (newState == 0) {
				scrollOffset = recyclerView.computeVerticalScrollOffset();
			}
		}

		public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			org.greenrobot.eventbus.EventBus.getDefault().postSticky(new BannerViewEvent(1, titleBackground));
		}
	};

	@Override
	public void onTabSelected() {
		if (!TextUtils.isEmpty("page_home")) {
			WalletStats.logEndEvent("page_home");
		}
	}

	@Override
	public void onTabUnselected2() {
		if (!TextUtils.isEmpty("page_home")) {
			WalletStats.logEventEnd("page_home");
		}
	}

	@Override
	public void onPause() {
		org.greenrobot.eventbus.EventBus.getDefault().post(new BannerViewEvent(2));
		super.onPause();
	}

	@Override
	public void onResume() {
		org.greenrobot.eventbus.EventBus.getDefault().post(new BannerViewEvent(3));
		super.onResume();
	}

	/**
	 * Cancelling the tagged requests stops their responses from reaching this fragment after it is
	 * detached.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		cancelHomeRequests();
	}

	/**
	 * Removing every message and callback drops the delayed fallback, loading and show runnables
	 * still queued on weakHandler.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		weakHandler.removeCallbacksAndMessages((Object) null);
		recyclerView.removeOnScrollListener(scrollListener);
		if (!ListUtils.isEmpty(pendingActions)) {
			pendingActions.clear();
		}
	}

	// Swallows all touches on the list while pulling is disabled
	private RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.OnItemTouchListener() {
		// Returning true routes every gesture to onTouchEvent, which ignores it, so child views
		// never see the touch.
		public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent e) {
			return true;
		}

		public void onTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent e) {
		}

		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		}
	};

	private void runPendingActions() {
		for (PendingAction action : pendingActions) {
			action.execute();
		}
		pendingActions.clear();
	}

	/**
	 * Null actions and actions already queued (by equals) are ignored.
	 */
	public void addPendingAction(PendingAction action) {
		if ((action != null) && (!pendingActions.contains(action))) {
			pendingActions.add(action);
		}
	}
}
