/*
 * Runs the card-opening flow in a single fragment container, switching among a card detail page,
 * an opening-progress page and a failed page. fragmentState records which was shown last (0, 2 or
 * 1), and back handling depends on it. A BUSINESS_ORIGIN extra of 0 starts on the failed page; any
 * other value starts on the detail page. Opening and reopening both run a network check, show
 * loading, request an auth token through AccountAuthHelper and, on a non-empty token, start a
 * CardApplier. Its callbacks switch to the progress page, update progress, and then either go to
 * card detail or show the failed page. A refund confirmed from the failed page runs a CardRefunder
 * and returns to HomeActivity when it finishes.
 */
package com.meizu.payservice.ui.opencard;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.sp.CardApplier;
import com.meizu.payservice.logic.data.sp.CardRefunder;
import com.meizu.payservice.ui.AccountAuthHelper;
import com.meizu.payservice.ui.CommonActivity;
import com.meizu.payservice.ui.home.HomeActivity;
import com.meizu.payservice.b.UiNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCardActivity extends CommonActivity implements OpenCardFailedFragment.OpenCardFailedHost, UnopenCardDetailFragment.CardDetailHost {

	private static final String TAG = OpenCardActivity.class.getSimpleName();
	private String cardAid;
	private String cardName;
	private int cardFee;
	private int cardType;
	private String servicePhone;
	private String spId;
	private String extData;
	/**
	 * Taken from the PROMOTION_FLAG key of the EXT_DATA JSON. It stays null when the key is
	 * missing or the JSON does not parse.
	 */
	private String promotionFlag;
	/**
	 * Set to true by onReopen and false by onOpenCard before the token request, and passed to
	 * CardApplier once the token arrives.
	 */
	boolean reopening = false;
	/**
	 * Holds 0 for the detail page, 1 for the failed page and 2 for the progress page, as set by
	 * the show methods. handleBack branches on it.
	 */
	private int fragmentState;
	
	private AccountAuthHelper tokenManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_card);
		loadArguments(getIntent().getExtras());
		// The title uses cardName, so loadArguments must run before this line.
		setupActionBar(getString(R.string.open_card_name) + cardName);
		if (isBusinessOriginHome()) {
			showOpenCardFailed();
		} else {
			showUnopenCardDetail();
		}
		tokenManager = new AccountAuthHelper(this, tokenCallback);
	}

	private boolean isBusinessOriginHome() {
		// The intent extras must be non-null. Bundle.getInt returns 0 for a missing key, so an
		// intent without BUSINESS_ORIGIN counts as coming from home.
		return getIntent().getExtras().getInt("BUSINESS_ORIGIN") == 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tokenManager.cancelRequest();
	}

	private void loadArguments(Bundle bundle) {
		cardAid = bundle.getString("CARD_AID");
		cardName = bundle.getString("CARD_NAME");
		cardFee = bundle.getInt("CARD_FEE");
		cardType = bundle.getInt("CARD_TYPE");
		servicePhone = bundle.getString("SERVICE_PHONE");
		spId = bundle.getString("SP_ID");
		extData = bundle.getString("EXT_DATA");
		try {
			// A null EXT_DATA is parsed as "{}", and getString then throws JSONException for the
			// absent key, leaving promotionFlag null.
			promotionFlag = new JSONObject(extData != null ? extData : "{}").getString("PROMOTION_FLAG");
		} catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	private UnopenCardDetailFragment findSpCardDetailFragment() {
		return (UnopenCardDetailFragment)getFragmentManager().findFragmentByTag("sp_card_detail");
	}
	
	private OpenCardFailedFragment findOpenCardFailedFragment(){
		return (OpenCardFailedFragment)getFragmentManager().findFragmentByTag("open_card_failed");
	}
	
	private OpeningCardProgressFragment findOpeningCardProgressFragment() {
		return (OpeningCardProgressFragment)getFragmentManager().findFragmentByTag("open_card");
	}
	
	private void showUnopenCardDetail() {
		FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
		UnopenCardDetailFragment spCardDetailFragment = findSpCardDetailFragment();
        // A new fragment is added only when none with this tag exists yet, for example after the
        // activity is recreated. The possibly empty transaction is still committed and the state
        // is still updated.
        if (spCardDetailFragment == null) {
        	UnopenCardDetailFragment fragment = UnopenCardDetailFragment.newInstance(getIntent().getExtras());
        	transaction.replace(R.id.fragment_container, fragment, "sp_card_detail");
        }
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, as can
        // happen from asynchronous callbacks, but such a change may be lost if the state is
        // restored.
        transaction.commitAllowingStateLoss();
        fragmentState = 0;
	}
	
	private void showOpeningProgress() {
		FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
		OpeningCardProgressFragment openingCardProgressFragment = findOpeningCardProgressFragment();
        if (openingCardProgressFragment == null) {
        	OpeningCardProgressFragment progressFragment = OpeningCardProgressFragment.newInstance();
        	transaction.replace(R.id.fragment_container, progressFragment, "open_card");
        }
        transaction.commitAllowingStateLoss();
        fragmentState = 2;
	}

    private void showOpenCardFailed(){
    	FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        OpenCardFailedFragment openCardFailedFragment = findOpenCardFailedFragment();
        if (openCardFailedFragment == null) {
        	OpenCardFailedFragment fragment = OpenCardFailedFragment.newInstance();
        	transaction.replace(R.id.fragment_container, fragment, "open_card_failed");
        }
        transaction.commitAllowingStateLoss();
        fragmentState = 1;
    }
    
    /**
     * Back handling by state: on the progress page back is blocked with a warning dialog. On the
     * failed page it goes back when started from home and otherwise starts HomeActivity. On the
     * detail page it performs a normal back.
     */
    private void handleBack() {
    	if(fragmentState == 2) {
			showOpeningWarnDialog();
			return;
		} 
    	 
    	if(fragmentState == 1) {
    		if (isBusinessOriginHome()) {
				onBackPressed();
    		} else {
    			startActivity(new Intent(this, HomeActivity.class));
    		}
			return;
    	}
    	
    	if(fragmentState == 0) {
    		onBackPressed();
    		return;
    	}
    	
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;
        int menuItemId = item.getItemId();
        if (menuItemId == android.R.id.home) {
            handleBack();
        } else {
            processed = super.onOptionsItemSelected(item);
        }

        return processed;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean processed = true;
        // The hardware back key and the action bar home button both route through handleBack.
        // Returning true here consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }
    
	private void showOpeningWarnDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.opening_card_warn_text);
		builder.setNegativeButton(R.string.ok_button, new  DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}
    
	@Override
	public void showNfcDialog() {
		// Despite its name, this shows the refund confirmation dialog, and only when
		// checkNetworkAvailable() returns false.
		if ( !checkNetworkAvailable() ) {
			showRefundConfirmDialog();
		}
	}

	@Override
	public void onReopen() {
		// Reopening does not change pendingCode, so the token callback uses whatever channel the
		// last onOpenCard call stored, or null if there was none.
		if ( !checkNetworkAvailable() ) {
			showLoading(R.string.processing);
			reopening = true;
			tokenManager.requestAuthToken( true );
		}
	}

    @Override
    public int getCardFee() {
        return cardFee;
    }


	/**
	 * The payment channel from the last onOpenCard call, held until tokenCallback.onToken passes
	 * it to startOpenCard.
	 */
	String pendingCode;
	@Override
	public void onOpenCard(String paymentChannel) {
		// Stored before the network check, so it is kept even when this call returns early.
		pendingCode = paymentChannel;
		if ( checkNetworkAvailable() ) {
			return;
		}
		showLoading(R.string.processing);
		reopening = false;
		tokenManager.requestAuthToken( true );
	}

	/**
	 * Guards against running CardApplier twice at once. It is set in startOpenCard and cleared in
	 * onCardApplied or onApplyError.
	 */
	boolean openInProgress = false;

	/**
	 * Callbacks from CardApplier. Those that touch views or fragments post their work with
	 * runOnUiThread, while onBeforePay uses hideLoadingAsync.
	 */
	private CardApplier.ApplyCardListener openCardCallback = new CardApplier.ApplyCardListener() {
		@Override
		public void onReopenReady() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoading();
					showOpeningProgress();
				}
			});
		}

		@Override
		public void onBeforePay() {
			hideLoadingAsync();
		}
		@Override
		public void onPaySuccess() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoading();
					showOpeningProgress();
				}
			});
		}

		@Override
		public void onCardApplied(final String tradeNo, final int channel, final int state, final int fee, final boolean firstOpen, final String block) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					openInProgress = false;
					// Passes the trade data from the applier plus this activity's card fields.
					// HomeActivity opens the same detail screen with 2 as the second argument.
					UiNavigator.jumpCardDetail(OpenCardActivity.this, 1, cardAid, cardName, tradeNo, channel, state, fee, servicePhone, spId, firstOpen, cardFee, block);
				}
			});
		}

		@Override
		public void onProgress( final int progress ) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					OpeningCardProgressFragment fragment = findOpeningCardProgressFragment();
					if ( fragment != null ) {
						fragment.updateProgress(progress);
					}
				}
			});
		}
		@Override
		public void onApplyError( final boolean showFailedPage ) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The failed page appears only when the applier asks for it. Loading is hidden
					// and the guard cleared in both cases, so another attempt can start.
					if ( showFailedPage ) {
                        showOpenCardFailed();
                    }
					hideLoading();
					openInProgress = false;
				}
			});
		}
	};

	private void startOpenCard( String paymentChannel, String token ) {
		// A second request while a run is still pending is logged and dropped.
		if ( openInProgress ) {
			android.util.Log.e(TAG, "previous open card event is not finish. please do not click again.thanks.");
			return;
		}
		openInProgress = true;
		// reopening and the token are fixed at construction, so each attempt builds a new
		// CardApplier.
		new CardApplier(this, cardAid, cardType, cardFee, paymentChannel, token, reopening, spId).open(openCardCallback);
	}

	private void showRefundConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.topup_refund_warn_text);
        builder.setPositiveButton(R.string.card_refund_status_applyed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoading(R.string.processing);
                startRefund();
            }
        });
        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void startRefund() {
        // Built with the application context, so the refund callbacks hold no reference to this
        // activity through the refunder's context.
        new CardRefunder(getApplicationContext(), cardAid, cardType, cardFee, null, null, true, spId).startRefund(refundCallback);
    }

    private CardRefunder.RefundListener refundCallback = new CardRefunder.RefundListener() {

		@Override
		public void onRefundFailed() {
			// On failure only the loading indicator is hidden; the page stays as it was.
			hideLoadingAsync();
		}

		@Override
		public void onRefundDone() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(OpenCardActivity.this,HomeActivity.class);
					startActivity(intent);
				}
			});
		}
		
	};

	private AccountAuthHelper.AccountCallback tokenCallback = new AccountAuthHelper.AccountCallback() {

		@Override
		public void onToken(String token) {
			android.util.Log.i(TAG, "onGetTokenSuccess");
			// Only a non-empty token starts the open, using the channel stored in pendingCode.
			if ( !TextUtils.isEmpty(token) ) {
				startOpenCard(pendingCode, token);
			}
		}
		@Override
		public void onError(int type) {
			android.util.Log.e(TAG, "onGetTokenError errorCode:"+type);
			// Error types 1 and 3 also show the Wi-Fi dialog. The loading indicator is hidden for
			// every error type.
			if ( 3 == type || 1 == type ) {
				showWifiDialog();
			}
			hideLoadingAsync();
		}
	};
    
}
