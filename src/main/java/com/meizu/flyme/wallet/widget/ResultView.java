package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CardInfo;

/**
 * Shows a scanned card: its image, its number and the button that takes the number.
 */
public class ResultView extends LinearLayout {

    private ImageView cardImageView;
    private TextView numberView;
    private Button confirmButton;

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardImageView = new ImageView(context);
        numberView = new TextView(context);
        numberView.setId(R.id.scan_card_number);
        confirmButton = new Button(context);
        confirmButton.setId(R.id.scan_card_confirm);
        confirmButton.setText(R.string.scan_card_confirm);
        addView(cardImageView);
        addView(numberView);
        addView(confirmButton);
    }

    public void setButtonListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setNumAndImage(CardInfo cardInfo, Bitmap cardImage) {
        numberView.setText(cardInfo.cardNumber);
        cardImageView.setImageBitmap(cardImage);
    }
}
