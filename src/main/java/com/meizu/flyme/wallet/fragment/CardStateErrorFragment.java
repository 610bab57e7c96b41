/*
 * Shows an error screen when NFC or the network is off, titled after the card kind, and sends a
 * tap to the matching system settings screen. The two argument strings set by newInstance are read
 * back in onCreate. In onViewCreated, extra picks the toolbar title and type picks the error text,
 * image and click target. Choosing the toolbar's home item finishes the host activity.
 */
package com.meizu.flyme.wallet.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.common.widget.EmptyView;
import com.meizu.flyme.wallet.R;

public class CardStateErrorFragment extends BaseFragment{

    private String type;
    private String extra;
    private EmptyView emptyView;
    /**
     * Both strings go into the arguments bundle, so they survive fragment recreation and are read
     * back in onCreate; either may be null.
     */
    public static CardStateErrorFragment newInstance(String type,String extra){
        CardStateErrorFragment cardStateErrorFragment = new CardStateErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("extra", extra);
        cardStateErrorFragment.setArguments(bundle);
        return cardStateErrorFragment;
    }

    public CardStateErrorFragment() {
        // Without setHasOptionsMenu(true), onOptionsItemSelected would not receive the toolbar's
        // home item.
        setHasOptionsMenu(true);;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the bare constructor there are no arguments, so type and extra stay null: the
        // toolbar is hidden, no error text is set and taps do nothing.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            extra = getArguments().getString("extra");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_state_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        String titlefinal = "";
        String nfcNotOpen = getString(R.string.NFC_not_open);

        toolbar.setTitleTextColor(getResources().getColor(R.color.font_black));
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);

        // Example: extra "bus" with type "nfc" gives the city-bus-card title, and the empty view
        // shows that title followed by the NFC-not-open text. A null or empty extra hides the
        // toolbar and leaves the message without a prefix. Any other extra keeps the toolbar
        // visible with an empty title.
        if(TextUtils.isEmpty(extra) ){
            toolbar.setVisibility(View.GONE);
        }else if("bank".equals(extra)){
            titlefinal = getString(R.string.quick_pay_card);
        }else if("bus".equals(extra)){
            titlefinal =  getString(R.string.city_bus_card);
        }

        toolbar.setTitle(titlefinal);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        emptyView = (EmptyView)view.findViewById(R.id.emptyView);
        if("nfc".equals(type)){
            emptyView.setTitle(titlefinal + nfcNotOpen);
            emptyView.setImageResource(R.drawable.nfc);
        }else if("network".equals(type)){
            emptyView.setTitle(getString(R.string.Network_not_open));
        }
        // Type "nfc" restarts a task on the system NFC settings activity and "network" opens
        // general settings; any other type ignores the tap.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("nfc".equals(type)){
                    Intent intent = Intent.makeRestartActivityTask(
                            new ComponentName("com.android.settings", "com.android.settings.NfcSettings"));
                    startActivity(intent);
                }else if ("network".equals(type)){
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();;
                break;
            default:
                break;
        }
        // Returns true for every item, including unhandled ones, so the selection is consumed
        // here.
        return true;
    }
}
