/*
 * Stand-in for the vendor's fork of the support library: MzItemDecoration, a divider line under each item
 * of a vertical list, inset on the left and right by the padding that a DividerPadding gives per position.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MzItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {

    public interface DividerPadding {
        /** Returns {left, right} padding of the divider under the item at position. */
        int[] getDividerPadding(int position);
    }

    private Drawable divider;
    private DividerPadding dividerPadding;

    public MzItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDividerPadding(DividerPadding padding) {
        dividerPadding = padding;
    }

    public void setDivider(Drawable drawable) {
        divider = drawable;
    }

    private int dividerHeight() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent,
                               android.support.v7.widget.RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight());
    }

    @Override
    public void onDraw(Canvas c, android.support.v7.widget.RecyclerView parent,
                       android.support.v7.widget.RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int[] padding = dividerPadding != null && position >= 0 ? dividerPadding.getDividerPadding(position) : null;
            int top = child.getBottom();
            divider.setBounds(left + (padding != null ? padding[0] : 0), top,
                    right - (padding != null ? padding[1] : 0), top + dividerHeight());
            divider.draw(c);
        }
    }
}
