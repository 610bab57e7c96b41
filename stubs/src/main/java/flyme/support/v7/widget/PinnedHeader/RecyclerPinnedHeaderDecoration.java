/*
 * Stand-in for the vendor's fork of the support library: draws each group's header above its first item and
 * keeps the current group's header pinned at the top of the list.
 */
package flyme.support.v7.widget.PinnedHeader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import flyme.support.v7.widget.MzRecyclerView;

public class RecyclerPinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerPinnedHeaderAdapter adapter;
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();
    private final LongSparseArray<Rect> headerRects = new LongSparseArray<>();

    public RecyclerPinnedHeaderDecoration(RecyclerPinnedHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached header views, so they are made and bound anew. */
    public void invalidateHeaders() {
        headers.clear();
        headerRects.clear();
    }

    private int position(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (parent instanceof MzRecyclerView) {
            position -= ((MzRecyclerView) parent).getHeaderViewsCount();
        }
        return position < adapter.getItemCount() ? position : -1;
    }

    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    View getHeaderView(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                    lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT),
                    ViewGroup.getChildMeasureSpec(height, 0, lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    /** The header id whose drawn header covers (x, y), or -1. */
    long findHeaderIdUnder(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.valueAt(i).contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = position(parent, view);
        int top = position >= 0 && startsGroup(position) ? getHeaderView(parent, position).getHeight() : 0;
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        headerRects.clear();
        long previous = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = position(parent, child);
            if (position < 0) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            if (id < 0 || id == previous || (i > 0 && !startsGroup(position))) {
                continue;
            }
            previous = id;
            View header = getHeaderView(parent, position);
            int top = Math.max(child.getTop() - header.getHeight(), i == 0 ? 0 : Integer.MIN_VALUE);
            // the pinned header is pushed up by the next group's header
            if (i == 0 && i + 1 < parent.getChildCount()) {
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = position(parent, next);
                    if (nextPosition >= 0 && startsGroup(nextPosition) && adapter.getHeaderId(nextPosition) != id) {
                        top = Math.min(top, next.getTop() - getHeaderView(parent, nextPosition).getHeight() - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
            headerRects.put(id, new Rect(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getWidth(),
                    top + header.getHeight()));
        }
    }

    /** The adapter position (without list header views) of the first visible item with this header id. */
    int findPositionOf(RecyclerView parent, long headerId) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            int position = position(parent, parent.getChildAt(i));
            if (position >= 0 && adapter.getHeaderId(position) == headerId) {
                return position;
            }
        }
        return -1;
    }

    View getCachedHeader(long headerId) {
        RecyclerView.ViewHolder holder = headers.get(headerId);
        return holder != null ? holder.itemView : null;
    }
}
