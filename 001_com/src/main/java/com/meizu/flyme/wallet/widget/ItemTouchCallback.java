package com.meizu.flyme.wallet.widget;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class ItemTouchCallback extends flyme.support.v7.widget.b.a.a_2 {
    private Integer fromPosition = null;
    private Integer toPosition = null;

    /**
     * Swipe flags stay 0 for every layout manager; only the drag flags vary.
     */
    @Override
    public int b(RecyclerView recyclerView,
                                     RecyclerView.u viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // grid layouts get the wider set of drag flags
        if(layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
            dragFlags = 15;
        else
            dragFlags = 3;
        return b(dragFlags, swipeFlags);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    /**
     * Holders whose h() values differ are refused. fromPosition is kept from the first accepted
     * step of a drag, while toPosition follows every step. The adapter hears each step through
     * onItemMove.
     */
    @Override
    public boolean a(RecyclerView recyclerView,
                                  RecyclerView.u viewHolder, RecyclerView.u target) {
        if (viewHolder.h() != target.h()) {
            return false;
        }
        if (fromPosition == null) {
            fromPosition = viewHolder.f();
        }
        toPosition = target.f();
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ItemMoveListener moveListener =
                    (ItemMoveListener) recyclerView.getAdapter();
            moveListener.onItemMove(viewHolder.f(), target.f());
        }
        return true;
    }

    @Override
    public void b(RecyclerView.u viewHolder,
                                   int direction) {
    }

    @Override
    public void a(RecyclerView.u viewHolder, int actionState) {
        super.a(viewHolder, actionState);
    }

    /**
     * Reports one onItemDrop, from the first source to the last target, only if a step was
     * accepted. Both positions are cleared even without a listener, so the next drag starts fresh.
     */
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.u viewHolder) {
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ItemMoveListener moveListener = (ItemMoveListener) recyclerView.getAdapter();
            if (fromPosition != null && toPosition != null) {
                moveListener.onItemDrop(fromPosition, toPosition);
            }
        }
        toPosition = null;
        fromPosition = null;
        super.a(recyclerView, viewHolder);
    }
}
