/*
 * Stand-in for the vendor's fork of the support library: MultiChoiceView, the action-mode bar of a
 * multi-choice list: a close item, a title and a "select all" TwoStateTextView.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MultiChoiceView extends LinearLayout {

    private final TextView closeView;
    private final TextView titleView;
    private final TwoStateTextView selectAllView;

    public MultiChoiceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        closeView = new TextView(context);
        closeView.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        selectAllView = new TwoStateTextView(context);
        selectAllView.setText(android.R.string.selectAll);
        addView(closeView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(selectAllView);
    }

    public View getSelectAllView() {
        return selectAllView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnCloseItemClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnSelectAllItemClickListener(View.OnClickListener listener) {
        selectAllView.setOnClickListener(listener);
    }
}
