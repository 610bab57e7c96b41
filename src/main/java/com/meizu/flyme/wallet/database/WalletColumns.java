/*
 * Marker interface that gives the contract classes the BaseColumns _ID and _COUNT names.
 */
package com.meizu.flyme.wallet.database;

import android.provider.BaseColumns;

public interface WalletColumns extends BaseColumns {

}
