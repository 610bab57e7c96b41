package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.model.CouponInfo;

import java.text.DecimalFormat;

/**
 * A coupon on the home page: its value (the amount taken off, or the discount), its name and title; a tap
 * asks the listener to receive it.
 */
public class CouponTicket extends LinearLayout {

    private final TextView valueView;
    private final TextView nameView;
    private final TextView titleView;
    private OnCouponReceiveListener listener;

    public CouponTicket(Context context) {
        this(context, null);
    }

    public CouponTicket(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        valueView = new TextView(context);
        nameView = new TextView(context);
        titleView = new TextView(context);
        addView(valueView);
        addView(nameView);
        addView(titleView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponReceive(CouponTicket.this);
                }
            }
        });
    }

    public void setCouponInfo(CouponInfo info) {
        CouponInfo.CouponFeeInfo fee = info.getCouponFeeInfo();
        String value = "";
        if (fee != null) {
            if (fee.getCouponFeeType() == CouponInfo.CouponFeeInfo.TYPE_DISCOUNT) {
                value = new DecimalFormat("0.#").format(fee.getDiscount() / 10.0) + "x";
            } else {
                value = "-" + new DecimalFormat("0.##").format(fee.getReduceCost());
            }
        }
        valueView.setText(value);
        nameView.setText(info.getName());
        titleView.setText(info.getTitle());
    }

    public void setOnCouponReceiveListener(OnCouponReceiveListener listener) {
        this.listener = listener;
    }

    public interface OnCouponReceiveListener {
        void onCouponReceive(View coupon);
    }
}
