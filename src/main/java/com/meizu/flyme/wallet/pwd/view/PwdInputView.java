/*
 * Row of six password boxes centred in a LinearLayout; setCurrentIndex marks how many digits have
 * been entered. Each box is a PwdInputItem that owns its inflated view and caches its selected and
 * filled flags. A view is touched only when its flag actually changes.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;

public class PwdInputView extends LinearLayout {
    private PwdInputItem[] items;

    public PwdInputView(@NonNull Context context) {
        this(context, null);
    }

    public PwdInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        initItems();
    }

    private void initItems() {
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        items = new PwdInputItem[6];
        for (int i = 0; i < 6; i++) {
            items[i] = PwdInputItem.create(inflater, this);
        }
        // 默认选中第一个
        setCurrentIndex(0);
    }

    public void setCurrentIndex(int index) {
        for (int i = 0, length = items.length; i < length; i++) {
            // Example: index 2 puts "*" in boxes 0 and 1 and selects box 2. Index 6 fills all six
            // and selects none. A negative index clears and deselects every box.
            items[i].setSelectedState(i == index);
            items[i].setFilled(i < index);
        }
    }

    private static class PwdInputItem {
        private View itemView;
        private TextView textView;
        private boolean selected;
        private boolean filled;

        static PwdInputItem create(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.pwd_input_item_view, parent, false);
            // The item view is added to the parent here, so the order of the create calls sets the
            // left-to-right order of the boxes.
            parent.addView(itemView);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_input);
            return new PwdInputItem(itemView, textView);
        }

        private PwdInputItem(View itemView, TextView textView) {
            this.itemView = itemView;
            this.textView = textView;
        }

        public void setSelectedState(boolean select) {
            if (this.selected != select) {
                this.selected = select;
                itemView.setSelected(select);
            }
        }

        public void setFilled(boolean filled) {
            // Both flags start false, so the first setFilled(false) changes nothing and the box
            // keeps whatever text its layout defines.
            if (this.filled != filled) {
                this.filled = filled;
                textView.setText(filled ? "*" : "");
            }
        }
    }
}
