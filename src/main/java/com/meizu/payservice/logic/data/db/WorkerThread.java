/*
 * Runs background database writes for cards and trade records, one intent at a time, on the single
 * worker thread of an IntentService. Each request names its operation in the intent's action and
 * carries its arguments as extras. The handler reads those extras and forwards them to
 * CardRepository or TradeRecordManager. Because intents are queued and handled in the order they
 * arrive, a sequence of writes sent to this service is applied in that order.
 */
package com.meizu.payservice.logic.data.db;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WorkerThread extends IntentService {

  private static final String LOG_TAG = WorkerThread.class.getSimpleName();

  /**
   * Names the worker thread after this class.
   */
  public WorkerThread() {
    super(WorkerThread.class.getName());
  }

  /**
   * The IntentService calls this method from the default worker thread with
   * the intent that started the service. When this method returns, IntentService
   * stops the service, as appropriate.
   */
  @Override
  protected void onHandleIntent(Intent intent) {

    // The actions are compared as exact strings, and an action that matches none of them is
    // silently ignored. A missing int extra is read by Bundle as 0, and a missing string extra as
    // null.
    if (intent.getAction().equals("intent_service_action_update_trade_status")) {
      Bundle bundle = intent.getExtras();
      String orderNo = bundle.getString("ORDER_NO");
      int tradeCategory = bundle.getInt("TRADE_CATEGORY");
      int tradeStatus = bundle.getInt("TRADE_STATUS");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_UPDATE_TRADE_STATUS. "
          + "orderNo=" + orderNo
          + "   category:" + tradeCategory
          + "   tradeStatus:" + tradeStatus);
      // The trade record is found by its order number and category, and its status is replaced.
      TradeRecordManager.getInstance(getApplicationContext()).updateTradeStatus(orderNo, tradeCategory, tradeStatus);

    } else if (intent.getAction().equals("intent_service_action_insert_trade_record")) {
      Bundle bundle = intent.getExtras();
      String orderNo = bundle.getString("ORDER_NO");
      String cardNo = bundle.getString("CARD_AID");
      int tradeCategory = bundle.getInt("TRADE_CATEGORY");
      int tradeAmount = bundle.getInt("TRADE_AMOUNT");
      int tradeStatus = bundle.getInt("TRADE_STATUS");
      String payChannel = bundle.getString("PAY_CHANNEL");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_INSERT_TRADE_RECORD. "
          + "orderNo=" + orderNo
          + cardNo
          + "   tradeCategory:" + tradeCategory
          + "   tradeAmount:" + tradeAmount
          + "   tradeStatus:" + tradeStatus
          + "   payChannel:" + payChannel);
      // The card's aid travels under the CARD_AID key but is passed on as the record's card
      // number.
      TradeRecordManager.getInstance(getApplicationContext()).insertTopupRecord(orderNo, cardNo, tradeCategory, tradeAmount, tradeStatus, payChannel);

    } else if (intent.getAction().equals("intent_service_action_update_card_balance")) {
      Bundle bundle = intent.getExtras();
      String cardAid = bundle.getString("CARD_AID");
      int cardBalance = bundle.getInt("CARD_BALANCE");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_UPDATE_CARD_BALANCE. "
          + "cardAid=" + cardAid
          + "   cardBalance:" + cardBalance);
      // Delegates to a write that takes no lock and does no existence check, so a balance for an
      // aid with no row has no effect.
      CardRepository.getInstance(getApplicationContext()).updateCardBalance(cardAid, cardBalance);

    } else if (intent.getAction().equals("intent_service_action_update_card_status")) {
      Bundle bundle = intent.getExtras();
      String cardAid = bundle.getString("CARD_AID");
      int cardStatus = bundle.getInt("CARD_STATUS");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_UPDATE_CARD_STATUS. "
          + "cardAid=" + cardAid
          + "   cardStatus:" + cardStatus);
      CardRepository.getInstance(getApplicationContext()).updateCardStatus(cardAid, cardStatus);

    } else if (intent.getAction().equals("intent_service_action_update_card_activate_status")) {
      Bundle bundle = intent.getExtras();
      String cardAid = bundle.getString("CARD_AID");
      int activateStatus= bundle.getInt("ACTIVATE_STATUS");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_UPDATE_CARD_ACTIVATE_STATUS. "
              + "cardAid=" + cardAid
              + "   cardStatus:" + activateStatus);
      // Only the activation status changes here, even though the log labels the value as
      // cardStatus.
      CardRepository.getInstance(getApplicationContext()).updateActivateStatus(cardAid, activateStatus);

    } else if (intent.getAction().equals("intent_service_action_update_card_detail")) {
      Bundle bundle = intent.getExtras();
      String cardAid = bundle.getString("CARD_AID");
      String cardNumber = bundle.getString("CARD_NUMBER");
      int cardBalance = bundle.getInt("CARD_BALANCE");
      int cardStatus = bundle.getInt("CARD_STATUS");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_UPDATE_CARD_DETAIL. "
          + "cardAid=" + cardAid
          + "   cardNumber:" + cardNumber
          + "   balance:" + cardBalance
          + "   cardStatus:" + cardStatus);
      // Number, balance and status are replaced in one update for the card addressed by its aid.
      CardRepository.getInstance(getApplicationContext()).updateCardDetail(cardAid, cardNumber, cardBalance, cardStatus);

    } else if (intent.getAction().equals("intent_service_action_delete_trade_record")) {
      Bundle bundle = intent.getExtras();
      String orderNo = bundle.getString("ORDER_NO");
      int tradeCategory = bundle.getInt("TRADE_CATEGORY");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_DELETE_TRADE_RECORD. "
              + "orderNo: " + orderNo + "category:" + tradeCategory);
      TradeRecordManager.getInstance(getApplicationContext()).deleteTopupRecord(orderNo, tradeCategory);

    } else if (intent.getAction().equals("intent_service_action_update_trade_order_no")) {
      Bundle bundle = intent.getExtras();
      // The ORDER_NO extra here is an array with the old order number at index 0 and the new one
      // at index 1. An array shorter than two elements throws before the logging line finishes.
      String[] orderNo = bundle.getStringArray("ORDER_NO");
      int tradeCategory = bundle.getInt("TRADE_CATEGORY");

      Log.i(LOG_TAG, "onHandleIntent.INTENT_SERVICE_ACTION_UPDATE_TRADE_ORDER_NO. orderNo_old: " + orderNo[0]
              + "orderNo_new:" + orderNo[1]
              + "category:" + tradeCategory);
      TradeRecordManager.getInstance(getApplicationContext()).updateOrderNo(orderNo[0], orderNo[1], tradeCategory);
    }
  }
}
