/*
 * Stand-in for the vendor's fork of the support library: RecyclerFastScrollLetter, the letter bar beside a
 * list; a touch at a height gives a ratio 0..1, the adapter (an IScrollIndexer) turns it into a position.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerFastScrollLetter extends View {

    public interface IScrollIndexer {
        String getOverlayText(float scrollRatio);

        int getScrollPosition(float scrollRatio);
    }

    private RecyclerView recyclerView;

    public RecyclerFastScrollLetter(Context context) {
        super(context);
    }

    public RecyclerFastScrollLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerFastScrollLetter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                scrollTo(event.getY() / getHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return false;
        }
    }

    /** Scrolls the list to the item that the indexer gives for the ratio. */
    private void scrollTo(float ratio) {
        Object adapter = recyclerView instanceof MzRecyclerView
                ? ((MzRecyclerView) recyclerView).getWrappedAdapter() : recyclerView.getAdapter();
        if (!(adapter instanceof IScrollIndexer)) {
            return;
        }
        ratio = Math.max(0f, Math.min(1f, ratio));
        IScrollIndexer indexer = (IScrollIndexer) adapter;
        int position = indexer.getScrollPosition(ratio);
        if (recyclerView instanceof MzRecyclerView) {
            position += ((MzRecyclerView) recyclerView).getHeaderViewsCount();
        }
        android.support.v7.widget.RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof android.support.v7.widget.LinearLayoutManager) {
            ((android.support.v7.widget.LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
