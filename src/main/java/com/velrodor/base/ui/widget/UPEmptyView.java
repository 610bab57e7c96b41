/*
 * A placeholder layout for empty content that stacks an icon, title, subtitle and button inflated
 * from a layout resource. XML attributes set the initial icon, its size, the texts and an optional
 * refresh icon beside the subtitle; setters later change the texts and show or hide each part. Any
 * change to title or subtitle visibility recomputes the subtitle's text size, which is smaller
 * when a title is also shown. Click listeners on the subtitle and button receive this view rather
 * than the clicked child.
 */
package com.velrodor.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

/**
 * 空视图控件
 */

public class UPEmptyView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    private Button button;

    public UPEmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public UPEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UPEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflates with this view as the attached parent, so the children below are found through
        // this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.up_base_empty_view, this);

        iconView = (ImageView) findViewById(R.id.empty_icon);
        titleView = (TextView) findViewById(R.id.empty_title);
        subTitleView = (TextView) findViewById(R.id.empty_subtitle);
        button = (Button) findViewById(R.id.empty_btn);

        // Icon attributes override the layout's values only when present, while the title,
        // subtitle and button are hidden when their text attribute is missing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UPEmptyView);
        if (a.hasValue(R.styleable.UPEmptyView_emptyIcon)) {
            iconView.setImageResource(a.getResourceId(R.styleable.UPEmptyView_emptyIcon, 0));
        }
        LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        if (a.hasValue(R.styleable.UPEmptyView_emptyIconWidth)) {
            iconLayoutParams.width = a.getDimensionPixelSize(R.styleable.UPEmptyView_emptyIconWidth, 0);
        }
        if (a.hasValue(R.styleable.UPEmptyView_emptyIconHeight)) {
            iconLayoutParams.height = a.getDimensionPixelSize(R.styleable.UPEmptyView_emptyIconHeight, 0);
        }

        if (a.hasValue(R.styleable.UPEmptyView_emptyTitle)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(a.getString(R.styleable.UPEmptyView_emptyTitle));
        } else {
            titleView.setVisibility(GONE);
        }

        if (a.hasValue(R.styleable.UPEmptyView_emptySubTitle)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(a.getString(R.styleable.UPEmptyView_emptySubTitle));
        } else {
            subTitleView.setVisibility(GONE);
        }

        // This flag shows the subtitle even when it has no text, and puts the refresh drawable on
        // its right side, spaced by a dimension resource.
        if (a.getBoolean(R.styleable.UPEmptyView_emptyShowReloadIcon, false)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.up_base_empty_subtitle_padding));
            subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.up_base_icon_empty_refresh), null);
        }

        if (a.hasValue(R.styleable.UPEmptyView_emptyButtonText)) {
            button.setVisibility(VISIBLE);
            button.setText(a.getString(R.styleable.UPEmptyView_emptyButtonText));
        } else {
            button.setVisibility(GONE);
        }
        // recycle must come after the last read from the array.
        a.recycle();

        // Runs after visibility is settled so that the size matches whether the title is shown.
        updateSubTitleTextSize();
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Only touches the subtitle while it is visible; every setter that shows the subtitle calls
     * this again.
     */
    private void updateSubTitleTextSize() {
        boolean showTitle = titleView.getVisibility() == VISIBLE;
        boolean showSubTitle = subTitleView.getVisibility() == VISIBLE;
        if (showSubTitle) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, showTitle ?
                    getResources().getDimensionPixelSize(R.dimen.up_base_empty_subtitle_small_text_size) :
                    getResources().getDimensionPixelSize(R.dimen.up_base_empty_subtitle_text_size));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Null or empty text hides the title, while the resource overload below always shows it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        updateSubTitleTextSize();
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
        titleView.setVisibility(VISIBLE);
        updateSubTitleTextSize();
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        updateSubTitleTextSize();
    }

    /**
     * The listener receives this UPEmptyView, not the subtitle view.
     */
    public void setSubTitleClickListener(OnClickListener l){
        subTitleView.setOnClickListener(new SubTitleClickListener(this, l));
    }

    /**
     * Changes made through the returned view bypass the visibility and text-size rules of the
     * setters.
     */
    public TextView getSubTitleView() {
        return subTitleView;
    }

    public void setSubTitle(int subTitleRes) {
        subTitleView.setText(subTitleRes);
        subTitleView.setVisibility(VISIBLE);
        updateSubTitleTextSize();
    }

    /**
     * Button visibility does not affect the subtitle size, so the button setters skip
     * updateSubTitleTextSize.
     */
    public void setButtonText(String buttonText) {
        button.setText(buttonText);
        button.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }

    public void setButtonText(int buttonTextRes) {
        button.setText(buttonTextRes);
        button.setVisibility(VISIBLE);
    }

    public void setButtonClickListener(OnClickListener l) {
        button.setOnClickListener(new ButtonClickListener(this, l));
    }
}
