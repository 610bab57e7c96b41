/*
 * Declares the operations the wallet service offers: shutdown, a verbose-logging switch,
 * environment check and upgrade, card and SE app listing, default-card handling, and card apply,
 * delete, top-up, refund and query calls. It also declares two int-to-int lookups, one for error
 * codes and one for callback types. Request methods take an ICardWalletCallback and return an int.
 * The environment update, apply and delete calls also take an IProgressCallback.
 */
package com.meizu.cardwallet;

import android.os.Bundle;

public interface ICardWalletService {

	/**
	 * Takes the same CardWalletService.CallBack type that ServiceConnectionTracker stores and
	 * notifies.
	 */
	void shutdown(CardWalletService.CallBack callback);

	boolean enableVerbose(boolean enable);

	int updateEnvironment(ICardWalletCallback callback,
			IProgressCallback progressCallback, Bundle data);

	int checkEnvironment(ICardWalletCallback callback, int i);

	int getSEAppList(ICardWalletCallback callback, int spTsmId);

	int eCashTopUp(ICardWalletCallback callback, Bundle bundle);

	int applyRefund(ICardWalletCallback callback, Bundle bundle);

	int getApplyCardFee(ICardWalletCallback callback, Bundle bundle);

	int getTransRecords(ICardWalletCallback callback, Bundle bundle);

	int getCardDetail(ICardWalletCallback callback, Bundle bundle);

	int getAccountInfo(ICardWalletCallback callback, Bundle bundle);

	int isDefaultCard(ICardWalletCallback callback, Bundle bundle);

	int getDefaultCards(ICardWalletCallback callback);

	int setDefaultCard(ICardWalletCallback callback, Bundle bundle);

	int getAppList(ICardWalletCallback callback, int spTsmId);

	int applyCard(ICardWalletCallback callback,
			IProgressCallback progressCallback, Bundle bundle);

	int applyCardPrepare(ICardWalletCallback callback, Bundle bundle);

	int appDelete(ICardWalletCallback callback,
			IProgressCallback progressCallback, Bundle bundle);

	int getSEId(ICardWalletCallback callback, int spTsmId);

	int getSMSAuthCode(ICardWalletCallback callback, Bundle bundle);

	int getRelatedAccountBalance(ICardWalletCallback callback, Bundle bundle);

	int getRealErrCode(int error_code);

	int getCallBackType(int Message);

}
