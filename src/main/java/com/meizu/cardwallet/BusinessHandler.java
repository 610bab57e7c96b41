/*
 * Routes card-wallet requests, posted as Messages, to one of the service's two managers, and runs
 * them on the Looper given at construction, so requests run one at a time on that Looper's thread.
 * msg.what picks the operation and msg.arg1 picks the manager: 1 for snowballManager, 2 for
 * upayManager. msg.obj carries the reply callback, or for some codes a UpayUtils holding
 * callbacks, and the data Bundle carries arguments such as "appletID". The handler only routes;
 * results reach callers through the callbacks it passes along.
 */
package com.meizu.cardwallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class BusinessHandler extends Handler {
	/**
	 * Owning service, read on every message for its snowballManager and upayManager fields, so
	 * both must be set before requests are posted.
	 */
	private CardWalletService service;

	public BusinessHandler(CardWalletService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Traces the request code and owner only when verbose logging is on.
		if (Constants.V) {
			Log.d("CardWalletService",
					"BusinessHandler: msg.what = " + msg.what + ", msg.arg1 = "
							+ msg.arg1);
		}

		// arg1 selects the SP-TSM owner: 1 = Snowball, 2 = UnionPay
		int appSPTsmOwner;

		// Each case casts msg.obj to the type it expects without a check, so a sender must fill
		// what, arg1, obj and data to match the case it targets, or this thread gets a
		// ClassCastException.
		switch (msg.what) {
		case 100:
			ICardWalletCallback getAvailableCardletIDsCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			// This switch has no default: an owner other than 1 or 2 makes no call and logs
			// nothing.
			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager
						.getAvailableCardletIDs(getAvailableCardletIDsCb);
				break;
			case 2:
				service.upayManager
						.getAvailableCardletIDs(getAvailableCardletIDsCb);
				break;
			}
			break;
		case 101:
			ICardWalletCallback getCardMoudleInfoCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;

			// As in request 100, an unknown owner here is neither routed nor logged.
			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.getCardMoudleInfo(getCardMoudleInfoCb);
				break;
			case 2:
				service.upayManager.getCardMoudleInfo(getCardMoudleInfoCb);
				break;
			}
			break;
		case 102:
			ICardWalletCallback createCardMoudleInstanceCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			msg.getData();

			switch (appSPTsmOwner) {
			case 1:
			case 2:
				service.snowballManager
						.createCardMoudleInstance(createCardMoudleInstanceCb);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 103:
			ICardWalletCallback enableCardCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			// The applet to act on comes from the "appletID" key of the data Bundle; getString
			// returns null if the key is absent.
			String aid1 = msg.getData().getString("appletID");

			switch (appSPTsmOwner) {
			case 1:
			case 2:
				service.snowballManager.enableCard(enableCardCb, aid1);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 104:
			ICardWalletCallback disableCardCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			String aid2 = msg.getData().getString("appletID");

			switch (appSPTsmOwner) {
			case 1:
			case 2:
				service.snowballManager.disableCard(disableCardCb, aid2);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 105:
			ICardWalletCallback payCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle bundle = msg.getData();
			String aid3 = bundle.getString("appletID");

			// The two owners take the request in different shapes: owner 1 gets the applet ID plus
			// the "tag" string passed as the SE type, while owner 2 gets the whole Bundle.
			switch (appSPTsmOwner) {
			case 1:
				String seType = bundle.getString("tag");
				service.snowballManager.pay(payCb, aid3, seType);
				break;
			case 2:
				service.upayManager.pay(payCb, bundle);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 106:
			ICardWalletCallback getNetwordTransInfoCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle bundle2 = msg.getData();
			String aid4 = bundle2.getString("appletID");

			// Same split as request 105: owner 1 gets only the applet ID, owner 2 the full Bundle.
			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.getNetworkTransInfo(getNetwordTransInfoCb, aid4);
				break;
			case 2:
				service.upayManager.getNetworkTransInfo(getNetwordTransInfoCb, bundle2);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 107:
			ICardWalletCallback unlockCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b = msg.getData();

			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.unlock(unlockCb, b);
				break;
			case 2:
				service.upayManager.unlock(unlockCb, b);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 108:
			// Here obj is a UpayUtils rather than a single callback, so one message carries both
			// the result callback under "ICardWalletCallback" and the progress callback under
			// "IProgressCallback", while the arguments travel in the data Bundle.
			UpayUtils upayUtils1 = (UpayUtils) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle bundle3 = msg.getData();
			
			switch (appSPTsmOwner) {
			case 1:
				ICardWalletCallback preVerifyAccountCb = (ICardWalletCallback) upayUtils1
				.get("ICardWalletCallback");
				IProgressCallback preVerifyAccountProgressCb = (IProgressCallback) upayUtils1
				.get("IProgressCallback");
				service.snowballManager.preVerifyAccount(preVerifyAccountCb, preVerifyAccountProgressCb, bundle3);
				break;
			case 2:
				ICardWalletCallback preVerifyAccountCb2 = (ICardWalletCallback) upayUtils1
				.get("ICardWalletCallback");
				IProgressCallback preVerifyAccountProgressCb2 = (IProgressCallback) upayUtils1
				.get("IProgressCallback");
				service.upayManager.preVerifyAccount(preVerifyAccountCb2, preVerifyAccountProgressCb2, bundle3);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 110:
			// Same packing as request 108: callbacks come from the UpayUtils keys, arguments from
			// the data Bundle.
			UpayUtils upayUtils2 = (UpayUtils) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b3 = msg.getData();
			
			switch (appSPTsmOwner) {
			case 1:
				ICardWalletCallback verifyAccountCb = (ICardWalletCallback) upayUtils2
				.get("ICardWalletCallback");
				IProgressCallback verifyAccountProgressCb = (IProgressCallback) upayUtils2
				.get("IProgressCallback");
				service.snowballManager.verifyAccount(verifyAccountCb, verifyAccountProgressCb, b3);
				break;
			case 2:
				ICardWalletCallback verifyAccountCb2 = (ICardWalletCallback) upayUtils2
				.get("ICardWalletCallback");
				IProgressCallback verifyAccountProgressCb2 = (IProgressCallback) upayUtils2
				.get("IProgressCallback");
				service.upayManager.verifyAccount(verifyAccountCb2, verifyAccountProgressCb2, b3);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}			
			break;
		case 109:
			ICardWalletCallback isKYCVerifiedCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b4 = msg.getData();

			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.isKYCVerified(isKYCVerifiedCb, b4);
				break;
			case 2:
				service.upayManager.isKYCVerified(isKYCVerifiedCb, b4);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 114:
			ICardWalletCallback getAppLyCardletInfoCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b6 = msg.getData();

			// Only owner 1 serves the apply-card-fee request; for owner 2 it is logged as
			// unsupported and no callback is called.
			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.getApplyCardFee(getAppLyCardletInfoCb, b6);
				break;
			case 2:
				Log.w("CardWalletService",
						"UPAY_SPTSM_OWNER_ID: not implements the getApplyCardFee");
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 115:
			ICardWalletCallback applyRefundCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b7 = msg.getData();

			// Refunds are served only by owner 1; owner 2 logs the request as unsupported and
			// calls no callback.
			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.applyRefund(applyRefundCb, b7);
				break;
			case 2:
				Log.w("CardWalletService",
						"UPAY_SPTSM_OWNER_ID: not implements the applyRefund");
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 116:
			ICardWalletCallback checkEnvironmentCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;

			// No default: owners other than 1 and 2 are dropped silently, and owner 2 only logs.
			switch (appSPTsmOwner) {
			case 1:
				service.snowballManager.checkEnvironment(checkEnvironmentCb);
				break;
			case 2:
				Log.w("CardWalletService",
						"UPAY_SPTSM_OWNER_ID: not implements the checkEnvironment");
				break;
			}
			break;
		case 117:
			UpayUtils upayUtils = (UpayUtils) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b8 = msg.getData();

			switch (appSPTsmOwner) {
			case 1:
				upayUtils.get("ICardWalletCallback");
				upayUtils.get("IProgressCallback");
				service.snowballManager.getVersionCode();
				break;
			case 2:
				Log.w("CardWalletService",
						"UPAY_SPTSM_OWNER_ID: not implements the updateEnvironment");
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}
			break;
		case 112:
			ICardWalletCallback getWalletInfoCb = (ICardWalletCallback) msg.obj;

			// Wallet info is served only by owner 2; any other owner value is ignored without a
			// log.
			switch (msg.arg1) {
			case 2:
				service.upayManager.getWalletInfo(getWalletInfoCb);
				break;
			}
			break;
		case 111:
			ICardWalletCallback checkPinCb = (ICardWalletCallback) msg.obj;
			appSPTsmOwner = msg.arg1;
			Bundle b9 = msg.getData();

			switch (appSPTsmOwner) {
			case 1:
				break;
			case 2:
				service.upayManager.checkPin(checkPinCb, b9);
				break;
			default:
				Log.w("CardWalletService", "appSPTsmOwner = "
						+ appSPTsmOwner);
			}

			break;
		// Unknown request codes are logged at info level and otherwise ignored.
		default:
			Log.i("CardWalletService",
					"BusinessHandler: unknown message, msg.what = "
							+ msg.what);
			break;
		}
	}
}
