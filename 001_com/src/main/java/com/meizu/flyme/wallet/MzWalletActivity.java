package com.meizu.flyme.wallet;

import flyme.support.v7.app.AppCompatActivity;

/**
 * Base of the wallet's card and web screens: an AppCompat activity with the vendor action bar.
 */
public class MzWalletActivity extends AppCompatActivity {
}
