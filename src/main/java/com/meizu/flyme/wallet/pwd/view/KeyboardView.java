/*
 * Numeric keypad built as a RecyclerView. A 3-column GridLayoutManager lays out 12 fixed cells in
 * four rows: digits 1 to 9 first, then a blank cell, 0 and a delete key. This view is the click
 * listener of every key. Each holder stores itself as the tag of its clickable view, so onClick
 * gets the holder back from the tag and passes its value to the EnterListener. Digits arrive as 0
 * to 9; the blank cell and the delete cell both arrive as -1.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.utils.FontUtils;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public class KeyboardView extends MzRecyclerView implements View.OnClickListener {
    private EnterListener enterListener;

    public KeyboardView(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGrid();
    }

    public void setEnterListener(EnterListener listener) {
        this.enterListener = listener;
    }

    private void setupGrid() {
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter gets this view as its click listener, so clicks on every key reach onClick
        // below.
        setAdapter(new KeyAdapter(getContext(), this));
        // GridItemDecoration reads the span count of 3 from the GridLayoutManager set just above.
        addItemDecoration(new GridItemDecoration(getContext()));
    }

    @Override
    public void onClick(View view) {
        // The instanceof check also rejects views without a holder tag, and nothing is sent while
        // no listener is set.
        if (enterListener != null && view.getTag() instanceof KeyHolder) {
            KeyHolder key = (KeyHolder) view.getTag();
            enterListener.onKeyPressed(key.getValue());
        }
    }

    public interface EnterListener {
        void onKeyPressed(int number);
    }

    private static class KeyHolder extends RecyclerView.ViewHolder {
        private int position;

        public KeyHolder(View view) {
            super(view);
        }

        /**
         * position is the adapter position, 0 to 11; getValue and isDeleteKey both work everything
         * out from it.
         */
        public void bind(int position) {
            this.position = position;
        }

        // 位置9和11为非数字键（-1），位置10为数字0
        public int getValue() {
            // Positions not listed map to position + 1, so position 0 is key 1 and position 8 is
            // key 9.
            switch (position) {
                case 9:
                    return -1;
                case 11:
                    return -1;
                case 10:
                    return 0;
                default:
                    return position + 1;
            }
        }

        public boolean isDeleteKey() {
            return position == 11;
        }
    }

    private static class NumberKeyHolder extends KeyHolder {
        private TextView numberText;

        public NumberKeyHolder(TextView numberText) {
            super(numberText);
            this.numberText = numberText;
            // The tag is set on the TextView because that is the view the click listener is
            // attached to.
            numberText.setTag(this);
            numberText.setTypeface(FontUtils.getMediumTypeface());
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            numberText.setText(String.valueOf(getValue()));
        }
    }

    public static class DeleteKeyHolder extends KeyHolder {
        private ImageView deleteIcon;

        public DeleteKeyHolder(View itemView, ImageView deleteIcon) {
            super(itemView);
            this.deleteIcon = deleteIcon;
            // The tag goes on the icon rather than the item view, because only the icon has the
            // click listener.
            deleteIcon.setTag(this);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Position 9 also uses this holder type. It is bound with no image and disabled, which
            // leaves an empty cell that does not report clicks; only position 11 shows the delete
            // icon.
            if (isDeleteKey()) {
                deleteIcon.setImageResource(R.drawable.pwd_keyboard_del);
                deleteIcon.setEnabled(true);
            } else {
                deleteIcon.setImageBitmap(null);
                deleteIcon.setEnabled(false);
            }
        }
    }

    private static class KeyAdapter extends RecyclerView.Adapter {
        private Context context;
        private View.OnClickListener clickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((KeyHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        private KeyAdapter(Context context, View.OnClickListener clickListener) {
            this.context = context;
            this.clickListener = clickListener;
        }

        public KeyHolder createHolder(ViewGroup parent, int viewType) {
            KeyHolder holder;
            // View type 1 is a digit text; any other type gets the image layout used for positions
            // 9 and 11.
            if (viewType == 1) {
                TextView numberText = (TextView) LayoutInflater.from(context).inflate(R.layout.keyboard_item_num,
                        parent, false);
                numberText.setOnClickListener(clickListener);
                holder = new NumberKeyHolder(numberText);
            } else {
                View deleteView = LayoutInflater.from(context).inflate(R.layout.keyboard_item_image, parent,
                        false);
                ImageView deleteIcon = (ImageView) deleteView.findViewById(R.id.iv_delete);
                deleteIcon.setOnClickListener(clickListener);
                holder = new DeleteKeyHolder(deleteView, deleteIcon);
            }

            return holder;
        }

        public void bindHolder(KeyHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return 12;
        }

        @Override
        public int getItemViewType(int position) {
            // These types must agree with createHolder, which treats every type other than 1 as an
            // image cell.
            if (position == 9 || position == 11) {
                return 2;
            }
            return 1;
        }
    }
}
