package com.meizu.flyme.wallet.widget;

import android.support.v4.app.DialogFragment;

/**
 * Base of the wallet's dialogs: a support DialogFragment shown through the support fragment manager.
 */
public class BaseDialogFragment extends DialogFragment {
}
