/*
 * Shows an error screen for when NFC or the network is off. newInstance packs a type ("nfc" or
 * "network") and an extra ("bank" or "bus") into a Bundle, d reads them back into fields, and
 * onViewCreated uses them to pick the toolbar title, the empty view's text and image, and which
 * system settings screen a tap opens. The home menu item finishes the activity from f().
 */
package com.meizu.flyme.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.common.widget.EmptyView;
import com.meizu.flyme.wallet.R;

import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.Toolbar;

public class CardStateErrorFragment extends Fragment {
    private String type;
    private String extra;
    private EmptyView emptyView;
    /**
     * The keys "type" and "extra" must match the ones d reads back.
     */
    public static CardStateErrorFragment newInstance(String type, String extra) {
        CardStateErrorFragment fragment = new CardStateErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("extra", extra);
        fragment.b(bundle);
        return fragment;
    }
    public CardStateErrorFragment() {
        b(true);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Without a bundle from c(), both fields stay null, so the toolbar is hidden and the empty
        // view keeps its layout defaults and ignores taps.
        if (c() != null) {
            type = c().getString("type");
            extra = c().getString("extra");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_state_error, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Toolbar toolbar = (Toolbar)root.findViewById(R.id.toolbar);
        String notOpen = c(R.string.NFC_not_open);
        // Starts empty so an extra other than "bank" or "bus" gives a blank title while the
        // toolbar stays visible.
        String text = "";
        toolbar.setTitleTextColor(g().getColor(R.color.font_black));
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);
        if (TextUtils.isEmpty(extra)) {
            toolbar.setVisibility(View.GONE);
        } else if ("bank".equals(extra)) {
            text = c(R.string.quick_pay_card);
        } else if ("bus".equals(extra)) {
            text = c(R.string.city_bus_card);
        }
        toolbar.setTitle(text);
        ((AppCompatActivity)f()).setSupportActionBar(toolbar);
        emptyView = (EmptyView)root.findViewById(R.id.emptyView);
        // Example: type "nfc" with extra "bus" gives the city_bus_card text followed by the
        // NFC_not_open text; "network" ignores the extra, and any other type keeps the layout
        // defaults.
        if("nfc".equals(type)){
            emptyView.setTitle(text + notOpen);
            emptyView.setImageResource(R.drawable.nfc);
        } else if ("network".equals(type)) {
            emptyView.setTitle(c(R.string.Network_not_open));
        }

        // The type field is read at click time; an unrecognised type makes the tap do nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("nfc".equals(type)) {
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    startSettingsIntent(intent);
                } else if ("network".equals(type)) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startSettingsIntent(intent);
                }
            }
        });
    }

    @Override
    public boolean a(MenuItem item) {
        // Every item is reported as handled, not just home.
        switch (item.getItemId()) {
            case android.R.id.home:
                f().finish();
                break;
        }
        return true;
    }

    /**
     * Launches only when k() is true and the intent is non-null; any exception from startActivity,
     * such as no activity for the action, is printed and swallowed so the tap does not crash the
     * screen.
     */
    private void startSettingsIntent(Intent intent) {
        if (k() && intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
