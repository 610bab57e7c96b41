/*
 * Shows a fixed, two-entry list of bus card choices in a RecyclerView. Each entry's text and state
 * are chosen only by its position. Tapping the first entry checks whether the Alipay app is
 * installed and recent enough. If so, it starts the issue intent; otherwise it asks in a dialog
 * whether to open the app store. The toolbar's back arrow finishes the host activity.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.meizu.flyme.wallet.support.AlipayIntents;
import com.meizu.flyme.wallet.util.SysUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

/**
 * Fixed list of two bus card choices. Only the first entry has a click action.
 */
public class BusCardChoiceFragment extends BaseFragment {
    /**
     * The view fields are set in onViewCreated; context is set earlier, in onAttach, and is shared
     * by the adapter, its holders and the dialog.
     */
    private MzRecyclerView recyclerView;
    private CityAdapter adapter;
    private Context context;
    private Toolbar toolbar;

    public static BusCardChoiceFragment newInstance() {
        return new BusCardChoiceFragment();
    }

    public BusCardChoiceFragment() {
        // Without this, the fragment would not receive onOptionsItemSelected, so the back arrow
        // would not finish the activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bus_card_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // After setSupportActionBar, a tap on this navigation icon arrives in
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);
        toolbar.setTitleTextColor(getResources().getColor(R.color.font_black));
        toolbar.setTitle(getResources().getString(R.string.choice_bus_city));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        recyclerView = (MzRecyclerView) view.findViewById(R.id.recyclerView);
        // context is assigned in onAttach, which runs before onViewCreated, so it is set here.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
        reload();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Holds no data list; onBindViewHolder picks each entry's content from its position alone.
     */
    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the fragment's stored context rather than the parent's context.
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.item_choice_bus_city, parent, false);
            return new CityViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns a CityViewHolder for every view
            // type.
            CityViewHolder cityHolder = (CityViewHolder) holder;
            switch (position) {
                case 0:
                    cityHolder.cityName.setText(R.string.bus_card_alipay);
                    cityHolder.descriptionText.setText(R.string.bus_card_desc_alipay);
                    cityHolder.descriptionText.setVisibility(View.VISIBLE);
                    // Clears any "coming soon" text left behind when a holder that showed position
                    // 1 is reused for position 0.
                    cityHolder.statusText.setText("");
                    // The tag carries the position for onClick. Each bound card needs it, since
                    // onClick unboxes it as an Integer.
                    cityHolder.cardView.setTag(position);
                    cityHolder.cardView.setBackgroundResource(R.drawable.enable_card_bg_shenzhengtong);
                    break;
                case 1:
                    cityHolder.cardView.setTag(position);
                    cityHolder.cityName.setText(R.string.bus_card_shenzhengtong);
                    // Case 0 sets the description back to VISIBLE, so a recycled holder never
                    // keeps this GONE state.
                    cityHolder.descriptionText.setVisibility(View.GONE);
                    cityHolder.statusText.setText(R.string.coming_soon);
                    cityHolder.cardView.setBackgroundResource(R.drawable.enable_card_bg_shenzhengtong);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 2 to match the two cases in a().
            return 2;
        }

        /**
         * One listener per holder; the position is read from the card's tag when it is clicked,
         * not when the holder is created.
         */
        protected class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public CityViewHolder(View itemView) {
                super(itemView);
                // The item layout's root must be a CardView, or this cast throws
                // ClassCastException.
                cardView = (CardView) itemView;
                cityName = (TextView) itemView.findViewById(R.id.city_name);
                descriptionText = (TextView) itemView.findViewById(R.id.card_desc);
                statusText = (TextView) itemView.findViewById(R.id.enable_status);
                arrowIcon = (ImageView) itemView.findViewById(R.id.arrow);
                // The listener is on the whole item view, which is the same object as cardView, so
                // the tag it reads is the one set during binding.
                itemView.setOnClickListener(this);
            }

            private TextView cityName;

            public CardView cardView;

            public TextView descriptionText;

            public TextView statusText;

            public ImageView arrowIcon;

            @Override
            public void onClick(View view) {
                // Position 1 falls to default, so tapping the "coming soon" card does nothing.
                switch ((Integer) view.getTag()) {
                    case 0:
                        // A missing app and an outdated one both end in the same store dialog,
                        // each with its own message. Only an installed, current app gets the issue
                        // intent.
                        if (SysUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
                            // If the package is installed but its version code is below 73, an
                            // update prompt is shown instead of the issue intent.
                            if (SysUtils.getPackageVersionCode("com.eg.android.AlipayGphone") < 73) {
                                showConfirmDialog(context.getResources().getString(R.string.card_update_alipay),
                                        context.getResources().getString(R.string.dialog_confirm),
                                        context.getResources().getString(R.string.dialog_cancel));
                                return;
                            }
                            // Started from the fragment, so the result returns to this fragment's
                            // host activity.
                            Intent intent = AlipayIntents.buildIssueBillIntent();
                            startActivity(intent);
                        } else {
                            showConfirmDialog(context.getResources().getString(R.string.card_download_alipay),
                                    context.getResources().getString(R.string.dialog_confirm),
                                    context.getResources().getString(R.string.dialog_cancel));
                        }
                        break;
                    default:
                            break;
                }
            }

            /**
             * Confirm opens the app store entry for the checked package; cancel only dismisses.
             */
            private void showConfirmDialog(String hint, String ok, String cancel) {
                // Built with the fragment's context so that it shows over the host activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(hint);
                builder.setPositiveButton(ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("mstore:http://appstore.example/phone/apps/package/com.eg.android.AlipayGphone"));
                                // CLEAR_TOP asks that an existing instance of the target activity
                                // be brought forward, with activities above it cleared, rather
                                // than stacking another copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }).setNegativeButton(cancel,
                        new DialogInterface.OnClickListener() {
                            // Left empty because AlertDialog dismisses itself when any button is
                            // pressed.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                // show() builds a dialog from the builder's settings and displays it.
                builder.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item has an action here: it finishes the host activity.
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
        }
        // Returns true for every item, so items not handled here are also reported as consumed.
        return true;
    }

    /**
     * Rebinds both fixed entries; it does not fetch new data, because every entry is chosen only
     * by its position.
     */
    public void reload() {
        // Called at the end of onViewCreated, after the adapter is created; adapter is null before
        // that.
        adapter.notifyDataSetChanged();
    }
}
