/*
 * Shows a grid of app entries that AppListLoader (loader id 1000) loads, and lets the user open or
 * download each app. A tap on an installed entry opens its launch intent. Otherwise the app's APK
 * is downloaded, after a network check and a confirmation dialog on mobile data. The download
 * listener maps each APK name back to adapter positions, updates their state and progress, and
 * then either installs silently or hands the file to the system installer. While the fragment is
 * resumed, a background thread keeps a looper alive for TrafficSellClient; onPause quits it
 * through the shared trafficLooper field.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Loader;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.AppListAdapter;
import com.meizu.flyme.wallet.adapter.AppViewHolder;
import com.meizu.flyme.wallet.adapter.AppState;
import com.meizu.flyme.wallet.assist.ApkInstallHelper;
import com.meizu.flyme.wallet.assist.InstallCallback;
import com.meizu.flyme.wallet.assist.LaunchIntents;
import com.meizu.flyme.wallet.assist.ReportHelper;
import com.meizu.flyme.wallet.config.FeatureFlags;
import com.meizu.flyme.wallet.loader.AppListLoader;
import com.meizu.flyme.wallet.data.AppRefresher;
import com.meizu.flyme.wallet.download.DownloadListener;
import com.meizu.flyme.wallet.download.DownloadManager;
import com.meizu.flyme.wallet.download.DownloadSessionListener;
import com.meizu.flyme.wallet.entry.AppEntry;
import com.meizu.flyme.wallet.entry.AppStatus;
import com.meizu.flyme.wallet.entry.DownloadInfo;
import com.meizu.flyme.wallet.util.AppUtils;
import com.meizu.flyme.wallet.util.NetworkDialogs;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.widget.DividerBuilder;
import com.opera.max.ui.v5.trafficsell.TrafficSellClient;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.ab;
import flyme.support.v7.widget.g;
import flyme.support.v7.widget.k;

import java.io.File;
import java.util.ArrayList;

public class LifeAppListFragment extends Fragment
		implements LoaderManager.LoaderCallbacks {

	/**
	 * Built when the fragment is constructed, so it belongs to that thread's looper; every adapter
	 * refresh and progress update is posted through it.
	 */
	Handler			handler	= new Handler();

	private MzRecyclerView	recyclerView;
	AppListAdapter	adapter;

	DownloadManager	downloader;
	Context			context;
	boolean			resumed;
	/**
	 * Volatile because the background task in onResume writes it and onPause reads and clears it
	 * on another thread.
	 */
	volatile Looper	trafficLooper;

	AppRefresher	refresher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresher = new AppRefresher(getActivity());

		// If loader 1000 already exists, it is restarted so the list reloads; otherwise initLoader
		// builds it through onCreateLoader.
		Loader loader = getLoaderManager().getLoader(1000);
		if (loader == null) {
			getLoaderManager().initLoader(1000, null, this);
		} else {
			getLoaderManager().restartLoader(1000, null, this);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The application context outlives the activity; network checks, resources, the install
		// helper and the loader all use it.
		context = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_life_app_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		k layoutManager =
				new k(getActivity(), 3);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new g());
		recyclerView.setOnItemClickListener(itemClickListener);
		recyclerView.a(new DividerBuilder(getActivity()).color(Color.BLACK).size(1).margin(15).orientation(1).build());
		recyclerView.a(new DividerBuilder(getActivity()).color(Color.BLACK).size(1).margin(15).orientation(0).build());
		adapter = new AppListAdapter(getActivity());
		recyclerView.setAdapter(adapter);

		// The session listener starts the downloader only after its session reports ready;
		// downloadListener is added after init so download events reach this fragment.
		downloader = DownloadManager.getInstance()
				.setSessionListener(new DownloadSessionListener() {
					@Override
					public void onReady() {
						downloader.start();
					}
				})
				.init();
		downloader.addListener(downloadListener);


		// The first refresh runs 500 ms after view setup rather than immediately.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refresher.refresh();
			}
		}, 500);
	}

	@Override
	public void onDestroyView() {
		// The downloader is stopped only when running, and the listener is removed so that later
		// download events no longer touch this fragment's adapter.
		if (downloader.isRunning()) {
			downloader.stop();
		}
		downloader.removeListener(downloadListener);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Each resume starts a fresh background task, and the matching onPause ends it by quitting
		// the looper it stored.
		AppUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				// the background thread gets its own looper for this call
				Looper.prepare();
				trafficLooper = Looper.myLooper();
				final Context appContext = context.getApplicationContext();
				TrafficSellClient.init(appContext);
				// loop() does not return until onPause quits this looper, so the task keeps its
				// background thread while the fragment is resumed.
				Looper.loop();
			}
		});

		// onInstallSuccess reads this flag to decide whether to open the installed-apps screen.
		resumed = true;
		super.onResume();
	}

	@Override
	public void onPause() {
		resumed = false;
		// The volatile field is read once into a local, so the null check and quit() act on the
		// same looper.
		Looper looper = trafficLooper;
		if (looper != null) {
			looper.quit();
			trafficLooper = null;
		}
		super.onPause();
	}

	private ab itemClickListener =
			new ab() {
				@Override
				public void a(RecyclerView parent, View view, final int position,
						long id) {
					// The entry is looked up at tap time, and the 100 ms delayed runnable uses
					// that entry.
					final AppEntry appEntry = adapter.getEntry(position);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							ReportHelper.report(appEntry.getName(), ReportHelper.APP_CLICK);
							// Every tap is reported, but a paused entry stops here; an installed
							// one is launched, with a missing activity only logged, and anything
							// else goes to the download flow.
							if (appEntry.getStatus() == AppStatus.PAUSE) {
								return;
							}

							if (appEntry.isInstalled()) {
								try {
									startActivity(appEntry.getLaunchIntent());
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
								return;
							}

							onItemClicked(position);
						}
					}, 100);
				}

			};

	/**
	 * updateProgress checks the cast result for null before touching its progress bar.
	 */
	final AppViewHolder getViewHolder(int position) {
		Object holder = recyclerView.e(position);
		AppViewHolder appViewHolder = (AppViewHolder) holder;
		return appViewHolder;
	}

	@Override
	public void onLoadFinished(Loader listLoader, Object listResult) {
		// The cast relies on AppListLoader delivering an ArrayList of AppEntry.
		updateAppList(listLoader, (ArrayList<AppEntry>) listResult);
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	/**
	 * Posting through the handler means download events refresh the adapter on the handler's
	 * thread, whatever thread reports them.
	 */
	final void refreshList() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				adapter.refresh();
			}
		});
	}

	/**
	 * The bar of a visible row is set directly, and the value is also stored in the adapter so a
	 * row bound later shows it too.
	 */
	private void updateProgress(final int progress, final int position) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AppViewHolder viewHolder = getViewHolder(position);
				if (viewHolder != null) {
					viewHolder.progressBar.setProgress(progress);
				}
				adapter.setProgress(progress, position);
			}
		});
	}

	final void onItemClicked(final int position) {
		// Repeated taps are ignored while a download for that position is in progress.
		if (adapter.isInProgress(position)) {
			return;
		}
		final AppEntry appEntry = adapter.getEntry(position);
		final DownloadInfo downloadInfo = appEntry.getDownloadInfo();
		// With no connection a dialog is shown; on mobile data the user must confirm; otherwise
		// the download starts at once under the file name packageName + ".apk", for example
		// "com.example.app.apk".
		if (!NetworkUtils.isConnected(context)) {
			NetworkDialogs.showNoNetwork(getActivity());
		} else {
			if (NetworkUtils.isMobile(context)) {
				showMobileDialog(position);
			} else {
				adapter.prepareDownload(position);
				downloader.download(downloadInfo.packageName + ".apk", downloadInfo.url);
			}
		}
	}

	private void showMobileDialog(final int position) {
		// The download info is read when the dialog is built, so confirming downloads the entry
		// shown at that moment.
		final DownloadInfo downloadInfo = adapter.getEntry(position).getDownloadInfo();

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(context.getResources().getString(R.string.dialog_use_mobile_net));
		builder.setPositiveButton(context.getResources().getString(R.string.dialog_installation),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						adapter.prepareDownload(position);
						downloader.download(downloadInfo.packageName + ".apk", downloadInfo.url);

					}
				});
		// Cancel only dismisses the dialog; the builder's create() result is unused, and show()
		// builds the dialog that appears.
		builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create();
		builder.show();
	}

	private DownloadListener downloadListener = new DownloadListener() {
		@Override
		public void onStarted(String apkPath) {

		}

		@Override
		public void onComplete(final String apkPath, File file) {
			// One APK name can map to several adapter positions, and each of them is updated.
			for (Integer integer : adapter.positionsOf(apkPath)) {
				adapter.setState(AppState.DOWNLOADED, integer);
			}
			refreshList();

			// With silent install on, the helper's callbacks move the state through installing to
			// installed; otherwise the system installer is started and the positions are finished
			// without a state change.
			if (FeatureFlags.silentInstallEnabled()) {
				final String filePath = file.getPath();
				ApkInstallHelper.get(context).install(filePath, new InstallCallback() {
					@Override
					public void onInstallStart() {
						for (Integer integer : adapter.positionsOf(apkPath)) {
							adapter.setState(AppState.INSTALLING, integer);
						}

						refreshList();
					}

					@Override
					public void onInstallSuccess() {
						for (Integer integer : adapter.positionsOf(apkPath)) {
							adapter.setState(AppState.INSTALLED, integer);
							adapter.finish(integer);
						}
						refreshList();

						// The installed-apps screen opens only while the fragment is resumed.
						if (resumed) {
							startActivity(LaunchIntents.installedIntent());
						}
					}

					@Override
					public void onInstallDone() {
						for (Integer integer : adapter.positionsOf(apkPath)) {
							adapter.setState(AppState.INSTALLED, integer);
							adapter.finish(integer);
						}
						refreshList();
					}
				});
			} else {
				AppUtils.installApk(context, file);
				for (Integer integer : adapter.positionsOf(apkPath)) {
					adapter.finish(integer);
				}
			}
		}

		@Override
		public void onError(String apkPath) {
			for (Integer integer : adapter.positionsOf(apkPath)) {
				adapter.setState(AppState.ERROR, integer);
			}
			refreshList();
		}

		@Override
		public void onProgress(String apkPath, double progress) {
			for (Integer integer : adapter.positionsOf(apkPath)) {
				// The fraction is scaled and truncated: a reported 0.456 becomes 45.
				updateProgress((int)(progress * 100.0D), integer);
				adapter.setState(AppState.DOWNLOADING, integer);
			}
			refreshList();
		}
	};

	@Override
	public Loader<ArrayList<AppEntry>> onCreateLoader(int id, Bundle args) {
		// The loader gets the application context stored in onAttach.
		return new AppListLoader(context);
	}

	public void updateAppList(Loader<ArrayList<AppEntry>> loader, ArrayList<AppEntry> data) {
		// Runs on the loader's delivery thread and refreshes directly, without posting to the
		// handler.
		adapter.setData(data);
		adapter.refresh();
	}
}
