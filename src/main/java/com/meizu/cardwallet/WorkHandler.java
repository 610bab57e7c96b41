package com.meizu.cardwallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Runs CardWalletService commands on its worker looper. msg.what is the command (100-117), msg.arg1
 * the SP-TSM owner (1 = SnowballManager, 2 = UpayManager), msg.obj the callback, or for 108, 110 and
 * 117 a UpayResultUtils holder with both callbacks, and the data bundle the request.
 */
final class WorkHandler extends Handler {
	private CardWalletService service;

	public WorkHandler(CardWalletService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (Constants.V) {
			Log.d("CardWalletService", "WorkHandler: msg.what = " + msg.what + ", msg.arg1 = " + msg.arg1);
		}
		SnowballManager snowball = service.secondaryTsmConnection;
		UpayManager upay = service.primaryTsmConnection;
		int owner = msg.arg1;
		Bundle data = msg.peekData();
		ICardWalletCallback callback = null;
		IProgressCallback progressCallback = null;
		if (msg.obj instanceof UpayResultUtils) {
			callback = (ICardWalletCallback) ((UpayResultUtils) msg.obj).getAttribute("ICardWalletCallback");
			progressCallback = (IProgressCallback) ((UpayResultUtils) msg.obj).getAttribute("IProgressCallback");
		} else {
			callback = (ICardWalletCallback) msg.obj;
		}

		switch (msg.what) {
		case 100:
			if (owner == 2) {
				upay.getAppList(callback);
			} else {
				snowball.getCardsList(callback);
			}
			break;
		case 101:
			if (owner == 2) {
				upay.getSEAppList(callback);
			} else {
				snowball.getSEAppList(callback);
			}
			break;
		case 102:
			snowball.getDefaultCards(callback);
			break;
		case 103:
			snowball.setDefaultCard(callback, data.getString("appletID"));
			break;
		case 104:
			snowball.checkDefaultCard(callback, data.getString("appletID"));
			break;
		case 105:
			if (owner == 2) {
				upay.getCardInfo(callback, data);
			} else {
				snowball.getCardDetail(callback, data.getString("appletID"), data.getString("tag"));
			}
			break;
		case 106:
			if (owner == 2) {
				upay.getTransRecords(callback, data);
			} else {
				snowball.getTransRecords(callback, data.getString("appletID"));
			}
			break;
		case 107:
			if (owner == 2) {
				upay.getAssociatedApp(callback, data);
			} else {
				snowball.applyCardPrepare(callback, data);
			}
			break;
		case 108:
			if (owner == 2) {
				upay.installApplet(callback, progressCallback, data);
			} else {
				snowball.applyCard(callback, progressCallback, data);
			}
			break;
		case 109:
			if (owner == 2) {
				upay.topUpCard(callback, data);
			} else {
				snowball.eCashTopUp(callback, data);
			}
			break;
		case 110:
			if (owner == 2) {
				upay.deleteApplet(callback, progressCallback, data);
			} else {
				snowball.deleteCard(callback, progressCallback, data);
			}
			break;
		case 111:
			if (owner == 2) {
				upay.getSmsAuthCode(callback, data);
			}
			break;
		case 112:
			if (owner == 2) {
				upay.getSeId(callback);
			}
			break;
		case 114:
			if (owner == 2) {
				Log.w("CardWalletService", "UPAY_SPTSM_OWNER_ID: not implements the getApplyCardFee");
			} else {
				snowball.getApplyCardFee(callback, data);
			}
			break;
		case 115:
			if (owner == 2) {
				Log.w("CardWalletService", "UPAY_SPTSM_OWNER_ID: not implements the applyRefund");
			} else {
				snowball.applyRefund(callback, data);
			}
			break;
		case 116:
			if (owner == 2) {
				Log.w("CardWalletService", "UPAY_SPTSM_OWNER_ID: not implements the checkEnvironment");
			} else {
				snowball.checkUpgrade(callback);
			}
			break;
		case 117:
			if (owner == 2) {
				Log.w("CardWalletService", "UPAY_SPTSM_OWNER_ID: not implements the updateEnvironment");
			} else {
				SnowballManager.getVersionCode();
			}
			break;
		default:
			Log.i("CardWalletService", "WorkHandler: unknown message, msg.what = " + msg.what);
			break;
		}
	}
}
