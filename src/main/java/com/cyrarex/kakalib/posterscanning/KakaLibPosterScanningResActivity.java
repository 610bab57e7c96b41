package com.cyrarex.kakalib.posterscanning;

import android.os.Bundle;
import android.widget.TextView;

import com.cyrarex.kakalib.BaseFragmentActivity;
import com.meizu.flyme.wallet.R;

/**
 * Shows the poster card found for a scanned poster ("kakaPosterScanningModel"); without one it closes.
 */
public class KakaLibPosterScanningResActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PosterCard card = (PosterCard) getIntent().getSerializableExtra("kakaPosterScanningModel");
        if (card == null) {
            finish();
            return;
        }
        TextView title = new TextView(this);
        title.setId(R.id.kakalib_poster_title);
        title.setText(card.title);
        setContentView(title);
    }
}
