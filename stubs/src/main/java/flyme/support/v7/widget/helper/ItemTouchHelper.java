/*
 * Stand-in for the vendor's fork of the support library: ItemTouchHelper, the served recyclerview-v7 one;
 * its Callback takes the fork's RecyclerView and hands each call on to the served callback.
 */
package flyme.support.v7.widget.helper;

import flyme.support.v7.widget.RecyclerView;

public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback.bridge);
    }

    public abstract static class Callback {

        final Bridge bridge = new Bridge();

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return android.support.v7.widget.helper.ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            bridge.superSelectedChanged(viewHolder, actionState);
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            bridge.superClearView(recyclerView, viewHolder);
        }

        final class Bridge extends android.support.v7.widget.helper.ItemTouchHelper.Callback {
            @Override
            public int getMovementFlags(android.support.v7.widget.RecyclerView rv, RecyclerView.ViewHolder vh) {
                return Callback.this.getMovementFlags((RecyclerView) rv, vh);
            }

            @Override
            public boolean onMove(android.support.v7.widget.RecyclerView rv, RecyclerView.ViewHolder vh,
                                  RecyclerView.ViewHolder target) {
                return Callback.this.onMove((RecyclerView) rv, vh, target);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
                Callback.this.onSwiped(vh, direction);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return Callback.this.isLongPressDragEnabled();
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return Callback.this.isItemViewSwipeEnabled();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
                Callback.this.onSelectedChanged(vh, actionState);
            }

            @Override
            public void clearView(android.support.v7.widget.RecyclerView rv, RecyclerView.ViewHolder vh) {
                Callback.this.clearView((RecyclerView) rv, vh);
            }

            void superSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
                super.onSelectedChanged(vh, actionState);
            }

            void superClearView(RecyclerView rv, RecyclerView.ViewHolder vh) {
                super.clearView(rv, vh);
            }
        }
    }
}
