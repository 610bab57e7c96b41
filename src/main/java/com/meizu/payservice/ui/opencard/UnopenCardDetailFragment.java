/*
 * Shows the details of a card that is not yet opened: its name, the opening fee, a link to the
 * user notes and an open-card button. onCreate copies the argument bundle into fields, and
 * onCreateView builds the layout from those fields. The button reports back through
 * CardDetailHost, which the hosting activity must implement; onAttach binds it and onDetach clears
 * it. For one fixed card AID, applyMifareLayout replaces the alert text and hides the fee,
 * payment-channel and notes rows.
 */
package com.meizu.payservice.ui.opencard;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.payservice.R;
import com.meizu.payservice.b.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示未开卡详情UI
 */
public class UnopenCardDetailFragment extends Fragment {
    private final static String TAG = UnopenCardDetailFragment.class.getSimpleName();

    private String cardName;
    private int cardFee;

    private String cardAid;
    private String payChannelList;
    private String extData;

    private String promotionFlag;

    private TextView useNotesView;

    private Button mainButton;

    private CardDetailHost host;

    /**
     * Implemented by the hosting activity. onOpenCard receives the payment channel code chosen on
     * this screen.
     */
    public interface CardDetailHost {
        void onOpenCard(String paymentChannel);
    }

    /**
     * The bundle is read by readArguments under the keys CARD_AID, CARD_NAME, CARD_FEE,
     * PAY_CHANNEL_LIST and EXT_DATA.
     */
    public static UnopenCardDetailFragment newInstance(Bundle args) {
        UnopenCardDetailFragment fragment = new UnopenCardDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: null strings and a fee of 0.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    private void readArguments(Bundle args) {
        cardAid = args.getString("CARD_AID");
        cardName = args.getString("CARD_NAME");
        // getInt returns 0 when CARD_FEE is absent.
        cardFee = args.getInt("CARD_FEE");
        payChannelList = args.getString("PAY_CHANNEL_LIST");
        extData = args.getString("EXT_DATA");
        if (extData != null) {
            // EXT_DATA must parse as a JSON object that holds PROMOTION_FLAG. Malformed JSON or a
            // missing key is caught and leaves promotionFlag null, so the default fee description
            // is kept.
            try {
                JSONObject json = new JSONObject(extData);
                promotionFlag = json.getString("PROMOTION_FLAG");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_unopen_card_detail, container, false);

        TextView cardNameView = (TextView) view.findViewById(R.id.card_name);
        cardNameView.setText(cardName);

        // Only the exact string "1" switches to the promotional fee description. Null or any other
        // value keeps the layout's text.
        if ("1".equals(promotionFlag)) {
            TextView feeDescView = (TextView) view.findViewById(R.id.fee_desc);
            feeDescView.setText(R.string.fee_desc_promotion);
        }

        TextView feeValueView = (TextView) view.findViewById(R.id.fee_value);
        // The fee is formatted by CommonUtil.format first, then placed into the unit string.
        String formattedFee = getString(R.string.card_balance_with_unit, CommonUtil.formatAmount(cardFee));
        feeValueView.setText(formattedFee);

        useNotesView = (TextView) view.findViewById(R.id.use_notes);
        // Wraps the notes title in the double_quotation_marks format string. Tapping the label
        // opens UserNotesActivity.
        useNotesView.setText(getActivity().getString(R.string.double_quotation_marks, getActivity().getString(R.string.user_notes_title)));
        useNotesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userNotesIntent = new Intent(UnopenCardDetailFragment.this.getActivity(), UserNotesActivity.class);
                startActivity(userNotesIntent);
            }
        });

        mainButton = (Button) view.findViewById(R.id.main_button);
        mainButton.setText(R.string.open_card_button);
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fixed channel code "02" to the host. host is set in onAttach and
                // cleared in onDetach, so this needs the fragment to be attached when the button
                // is clicked.
                host.onOpenCard("02");
            }
        });

        applyMifareLayout(view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here makes an activity that does not implement CardDetailHost fail at attach
        // time, not at the first button click. The ClassCastException is rethrown with a message
        // that names the activity.
        try {
            this.host = (CardDetailHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SPCardDetailHost");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference releases the activity once the fragment is detached.
        this.host = null;
    }

    /**
     * 如果是mifare未开卡, 需要更改开卡提示警示信息
     */
    private void applyMifareLayout(View view) {
        // Compares the card AID with one fixed AID string. Any other value, including null, leaves
        // the standard layout untouched. INVISIBLE hides the rows but keeps their space, unlike
        // GONE.
        if ("A0000003964D344D114D45495A554D46".equals(cardAid)) {
            TextView openCardAlert = (TextView) view.findViewById(R.id.open_card_alert_txt);
            openCardAlert.setText(R.string.open_card_alert_text_for_mifare);

            View feeView = (View) view.findViewById(R.id.fee_group_ll);
            feeView.setVisibility(View.INVISIBLE);

            View feeBlackLine = (View) view.findViewById(R.id.fee_group_ll_back_line);
            feeBlackLine.setVisibility(View.INVISIBLE);

            View paymentView = (View) view.findViewById(R.id.payment_channel_group_ll);
            paymentView.setVisibility(View.INVISIBLE);
            View paymentChannelBlackLine = (View) view.findViewById(R.id.payment_channel_group_ll_black_line);
            paymentChannelBlackLine.setVisibility(View.INVISIBLE);

            View useNotesGroup = (View) view.findViewById(R.id.use_notes_group_ll);
            useNotesGroup.setVisibility(View.INVISIBLE);
        }
    }
}
