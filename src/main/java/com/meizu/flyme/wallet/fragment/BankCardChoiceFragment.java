/*
 * Lists supported banks from a string-array resource and reacts to taps on the first entry, which
 * launches a separate bank app when its package is installed or otherwise offers to open that
 * app's store page. Separately, it attaches a listener to the shared WalletDownloadManager that
 * drives a progress dialog through the download and installation of a payment service APK. A
 * completed download leads to installUnionPay, and a failed download or install leads to
 * showInstallDialog, whose retry button either re-enqueues the download or reinstalls the same
 * file. The listener is attached in onViewCreated and detached in onDestroyView.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.support.AppInstaller;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.downloadmanager.WalletDownloadManager;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.util.UiUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.io.File;

public class BankCardChoiceFragment extends BaseFragment {
    /**
     * Loaded in onViewCreated; its length is the adapter's item count, and index 0 is the only
     * entry with a working tap action.
     */
    private String[] bankNames;
    /**
     * Shared by the download listener, the retry dialog and the install callbacks; a new one is
     * created each time onViewCreated runs.
     */
    private ProgressDialog progressDialog;

    public static BankCardChoiceFragment newInstance() {
        return new BankCardChoiceFragment();
    }

    /**
     * Holds the manager returned by the setCallback(...).start() chain so onDestroyView can stop
     * observing and remove the listener.
     */
    private WalletDownloadManager unionPayInstaller;
    /**
     * Set in onAttach; onViewCreated, the adapter and the dialogs rely on it being non-null.
     */
    private Context context;

    public BankCardChoiceFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_card_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);
        toolbar.setTitleTextColor(getResources().getColor(R.color.font_black));
        toolbar.setTitle(getResources().getString(R.string.choice_bank));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        bankNames = context.getResources().getStringArray(R.array.support_banks);
        MzRecyclerView recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BankCardAdapter bankCardAdapter = new BankCardAdapter();
        recyclerView.setAdapter(bankCardAdapter);
        bankCardAdapter.notifyDataSetChanged();

        progressDialog = new ProgressDialog(context);

        // start() returns the manager itself; startObserving is called from the onLoaded callback
        // rather than right after start().
        unionPayInstaller = WalletDownloadManager.getInstance().setCallback(new WalletDownloadManager.LoadCallback() {
            @Override
            public void onLoaded() {
                unionPayInstaller.startObserving();
            }
        }).start();

        // Added on each view creation and matched by removeListener in onDestroyView, so download
        // callbacks stop reaching this fragment's dialog once its view is gone.
        unionPayInstaller.addListener(downloadListener);
    }

    /**
     * Built as a field initializer, so it already exists when onViewCreated registers it.
     */
    private WalletDownloadManager.Listener downloadListener = new WalletDownloadManager.Listener() {
        @Override
        public void onProgress(String fileName, double progress) {
            // Progress is handled as a fraction and truncated: 0.456 shows as 45%.
            progressDialog.setMessage(getString(R.string.loading_download_union_pay) + "  " + (int) (100 * progress) + "%");
        }

        @Override
        public void onCompleted(String fileName, File file) {
            // A finished download goes straight to installation with the downloaded file.
            installUnionPay(file);
        }

        @Override
        public void onPaused(String fileName) {

        }

        @Override
        public void onFailed(String fileName) {
            // Passes true with no file, so the dialog's retry downloads again instead of
            // reinstalling.
            showInstallDialog(true, null);
        }
    };


    @Override
    public void onDestroyView() {
        // Observing may not have begun if onLoaded never fired, hence the check before stopping.
        if (unionPayInstaller.isObserving()) unionPayInstaller.stopObserving();
        unionPayInstaller.removeListener(downloadListener);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return true;
    }

    /**
     * Non-static inner class so it can read bankNames and context and start activities through the
     * fragment.
     */
    class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return bankNames.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_choice_bank, parent, false);
            BankCardViewHolder bankCardViewHolder = new BankCardViewHolder(itemView);
            return bankCardViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankCardViewHolder bankCardViewHolder = ((BankCardViewHolder) holder);
            // This position tag is what BankCardViewHolder.onClick reads to choose the action.
            bankCardViewHolder.cardView.setTag(position);
            bankCardViewHolder.bankNameView.setText(bankNames[position]);
            // Holders are recycled, so each branch sets background, description visibility and
            // status text; otherwise a holder reused from another row would keep that row's look.
            if (position == 0) {
                bankCardViewHolder.cardView.setBackgroundResource(R.drawable.enable_card_bg_cmb);
                bankCardViewHolder.cardDescView.setText(R.string.bank_card_desc_cmb);
                bankCardViewHolder.cardDescView.setVisibility(View.VISIBLE);
                // Restores the status text captured from the layout in the holder's constructor,
                // since a recycled holder may still show coming_soon.
                bankCardViewHolder.enableStatusView.setText((CharSequence) bankCardViewHolder.enableStatusView.getTag());
            } else {
                bankCardViewHolder.cardView.setBackgroundResource(R.drawable.enable_card_bg_otherbank);
                bankCardViewHolder.cardDescView.setVisibility(View.GONE);
                bankCardViewHolder.enableStatusView.setText(R.string.coming_soon);
            }
        }

        protected class BankCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public CardView cardView;
            public TextView bankNameView, enableStatusView, cardDescView;
            public ImageView arrowView;

            public BankCardViewHolder(View itemView) {
                super(itemView);
                cardView = (CardView) itemView;
                bankNameView = (TextView) itemView.findViewById(R.id.bank_name);
                enableStatusView = (TextView) itemView.findViewById(R.id.enable_status);
                // Saves the layout's initial status text before onBindViewHolder can overwrite it.
                enableStatusView.setTag(enableStatusView.getText());
                cardDescView = (TextView) itemView.findViewById(R.id.card_desc);
                arrowView = (ImageView) itemView.findViewById(R.id.arrow);
                cardView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position comes from the tag set in onBindViewHolder; any position other than
                // 0 does nothing.
                int position = (int) v.getTag();
                switch (position) {
                    case 0:
                        // When the bank app is installed it is launched directly with fixed extras
                        // and this activity finishes; otherwise a dialog offers to open its store
                        // page.
                        if (SysUtils.isPackageInstalled("cmb.pb")) {
                            Intent mIntent = new Intent();
                            mIntent.setPackage("cmb.pb");
                            mIntent.setAction("com.cmbchina.pb.nfc");
                            mIntent.putExtra("from", "walletvendor");
                            mIntent.putExtra("to", "topup");
                            mIntent.putExtra("extParm", "");
                            startActivity(mIntent);
                            getActivity().finish();
                            CardWalletHelper.hasCallbackError = true;

                        } else {
                            AlertDialog.Builder adb = new AlertDialog.Builder(context);
                            adb.setMessage(context.getResources().getString(R.string.card_download_cmb));
                            adb.setPositiveButton(context.getResources().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // Opens the store listing for that package through an
                                    // ACTION_VIEW intent.
                                    intent.setData(Uri.parse("mstore:" + "http://appstore.example/phone/apps/package/cmb.pb"));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            adb.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                            adb.show();
                        }
                        break;

                    case 1:
                        break;
                }
            }
        }
    }

    /**
     * isNetworkError selects both the message and what retry does: true re-enqueues the download,
     * false reinstalls the given file, which is null in the network case and unused there.
     */
    private void showInstallDialog(final boolean isNetworkError, final File file) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        String currentTip = getString(R.string.fail_install_union_pay_service);
        if (isNetworkError) {
            // The network error text and the install failure text are joined with a comma.
            currentTip = getString(R.string.network_error) + "," + currentTip;
        }
        adb.setMessage(currentTip);
        adb.setPositiveButton(getString(R.string.mzuc_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isNetworkError) {
                    //retry download
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        UiUtils.showNetworkErrorDialog(context);
                        return;
                    }
                    progressDialog.setMessage(getString(R.string.loading_download_union_pay));
                    // A new task with a fixed file name and URL; its progress and completion come
                    // back through downloadListener.
                    WalletDownloadManager.DownloadTask downloadTask = new WalletDownloadManager.DownloadTask();
                    downloadTask.fileName = "UPTsmService.apk";
                    downloadTask.url = "http://mpay.unionpay.com/bu6nEj";
                    unionPayInstaller.enqueueTask(downloadTask);
                    progressDialog.show();
                } else {
                    //retry install
                    progressDialog.setMessage(getString(R.string.download_install));
                    progressDialog.show();
                    // Reuses the file from the failed attempt instead of downloading again.
                    installUnionPay(file);
                }
            }
        });
        adb.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create();
        adb.show();
        // The progress dialog is hidden whenever this choice dialog appears, and shown again only
        // if the user picks retry.
        progressDialog.dismiss();
    }

    /**
     * Two install paths: when CompatUtils.isFlymeDisplay() returns true, AppInstaller reports
     * start, success and failure, which update or dismiss the progress dialog or reopen the retry
     * dialog; otherwise SysUtils.installApk runs with no callback and the progress dialog is left
     * as it is.
     */
    private void installUnionPay(final File file) {
        if (CompatUtils.isFlymeDisplay()) {
            AppInstaller.getInstance(context).install(file.getPath(), new AppInstaller.InstallCallback() {
                @Override
                public void onInstallStart() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The message change is posted to the UI thread through runOnUiThread,
                            // where the dialog has to be updated.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage(getString(R.string.download_install));
                                }
                            });
                        }
                    }).start();
                }

                @Override
                public void onInstallSuccess() {
                    progressDialog.dismiss();
                }

                @Override
                public void onInstallFailed() {
                    // Passes false with the same file, so retry attempts the install again.
                    showInstallDialog(false, file);
                }
            });
        } else {
            SysUtils.installApk(context, file);
        }
    }

}
