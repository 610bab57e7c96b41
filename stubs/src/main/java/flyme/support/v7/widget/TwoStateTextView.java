/*
 * Stand-in for the vendor's fork of the support library: TwoStateTextView, the "select all" item of the
 * multi-choice bar; it is in its selected state when every item is chosen.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TwoStateTextView extends TextView {

    private int totalCount;
    private int selectedCount;

    public TwoStateTextView(Context context) {
        super(context);
    }

    public TwoStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int count) {
        totalCount = count;
        setSelected(totalCount > 0 && selectedCount == totalCount);
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
        setSelected(totalCount > 0 && selectedCount == totalCount);
    }
}
