/*
 * Settings-style row with an optional icon, a title, a summary, and either a description text or a
 * reminder text with an arrow. Its layout is inflated into itself, and the XML attributes set the
 * content. viewType picks which optional parts are visible. The setters change text only, except
 * that setViewSummary also hides an empty summary.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.utils.LogUtils;

public class WalletPreferenceView extends LinearLayout {

    protected ImageView icon;
    protected ImageView arrow;
    protected TextView title;
    protected TextView summary;
    protected TextView description;
    protected TextView reminder;
    /**
     * Expected to be 1 to 4; any other value leaves visibility as the layout defines it.
     */
    protected int viewType;

    public WalletPreferenceView(Context context) {
        this(context, null);
    }

    public WalletPreferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as its parent, so every child found below lives
        // inside this row.
        inflate(getContext(), R.layout.item_wallet_preference, this);
        icon = (ImageView) findViewById(android.R.id.icon);
        title = (TextView) findViewById(android.R.id.title);
        summary = (TextView) findViewById(android.R.id.summary);
        description = (TextView) findViewById(android.R.id.text1);
        reminder = (TextView) findViewById(android.R.id.text2);
        arrow = (ImageView) findViewById(R.id.arrow);

        if (attrs != null) {
            // Attributes are read by index: 0 is viewType (default 1), 2 the icon, 3 the title, 4
            // the summary, 5 the description, 6 the reminder and 7 the reminder color (default
            // colorPrimary). These indexes must match the declaration order of the styleable.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WalletPreferenceView, 0, 0);
            try {
                viewType = a.getInt(0, 1);
                // Visibility is set from the type before any text is applied.
                setViewType(viewType);
                description.setText(a.getString(5));
                reminder.setText(a.getString(6));
                reminder.setTextColor(a.getColor(7, getResources().getColor(R.color.colorPrimary)));
                Drawable drawable = a.getDrawable(2);
                // The icon is replaced only when the attribute is present; otherwise the layout's
                // own image stays.
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                }
                title.setText(a.getString(3));
                // The summary goes through the setter so that a missing or empty value hides the
                // summary view.
                setViewSummary(a.getString(4));
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                a.recycle();
            }
        }
    }

    /**
     * Changes the text only; whether the description is visible depends on viewType.
     */
    public void setViewDescription(String description) {
        this.description.setText(description);
    }

    public void setViewReminder(String reminder) {
        this.reminder.setText(reminder);
    }

    /**
     * A null or empty summary hides the view entirely, and any other text shows it.
     */
    public void setViewSummary(String summary) {
        this.summary.setText(summary);
        this.summary.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }

    /**
     * 1 gives no icon with a description, 2 no icon with a reminder and arrow, 3 an icon with a
     * description, and 4 an icon with a reminder and arrow. Other values only log a warning.
     */
    public void setViewType(int viewType) {
        switch (viewType) {
            case 1:
                icon.setVisibility(GONE);
                showDescriptionLayout();
                break;
            case 2:
                icon.setVisibility(GONE);
                showReminderLayout();
                break;
            case 3:
                icon.setVisibility(VISIBLE);
                showDescriptionLayout();
                break;
            case 4:
                icon.setVisibility(VISIBLE);
                showReminderLayout();
                break;
            default:
                LogUtils.logWarn("unknown viewType");
                break;
        }
    }

    /**
     * The description layout shows the description text alone, with no arrow.
     */
    private void showDescriptionLayout() {
        description.setVisibility(VISIBLE);
        reminder.setVisibility(GONE);
        arrow.setVisibility(GONE);
    }

    /**
     * The reminder layout hides the description and shows the reminder together with the arrow.
     */
    private void showReminderLayout() {
        description.setVisibility(GONE);
        reminder.setVisibility(VISIBLE);
        arrow.setVisibility(VISIBLE);
    }

}
