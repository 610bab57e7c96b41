/*
 * Stores and reads payment-card rows through the content resolver at CardColumns.CARDS_URI, keyed
 * by the card's aid. One shared instance holds the context, and every method runs on the caller's
 * thread except the two async queries, which start their own threads and deliver results through
 * callbacks. The three save methods hold a shared lock while they check whether a row exists and
 * then either update it or insert it, so two savers of the same aid cannot both insert. The plain
 * update methods take no lock, and all writes address a single card by appending its aid to the
 * URI path.
 */
package com.meizu.payservice.logic.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.payservice.logic.data.db.provider.UriConstants.CardColumns;
import com.meizu.payservice.a.CardInfo;
import com.meizu.payservice.ui.unopen.UnopenCardListActivity;

import java.util.ArrayList;
import java.util.List;

public class CardRepository {

  private static final String LOG_TAG = CardRepository.class.getSimpleName();

  /**
   * Kept from the first getInstance call and used for every resolver call afterwards.
   */
  private Context context;
  private static CardRepository instance;

  private CardRepository(Context context) {
    this.context = context;
  }

  /**
   * Creates the instance only on the first call; a context passed on any later call is ignored.
   * The method is synchronized, so concurrent first calls still produce one instance.
   */
  public static synchronized CardRepository getInstance(Context context) {
    if (instance == null) {
      instance = new CardRepository(context);
    }
    return instance;
  }

  /**
   * Callers receive the stored balance on the background thread started by queryBalanceAsync, not
   * on their own thread.
   */
  public interface CardBalanceListener {
    public void onBalanceLoaded(int balance);
  }

  /**
   * The boolean returned by queryBalance is dropped, so a caller learns of a missing row, a null
   * cursor or an exception only because its listener is never called.
   */
  public void queryBalanceAsync(final String cardAid, final CardBalanceListener listener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Log.i(LOG_TAG, "asynUpdateCardDetail");
        queryBalance(cardAid, listener);
      }
    }, "asynInsertCardForUnopenStatusThread").start();
  }

  /**
   * Reads card_balance from the first row matching the aid and passes it to the listener, then
   * returns true. It returns false without calling the listener when the cursor is null, when no
   * row matches, or when any exception is caught; the cursor is closed in every case.
   */
  private boolean queryBalance(String cardAid, CardBalanceListener listener) {
    Log.i(LOG_TAG, "queryBalance begin.  cardAid:" + cardAid);
    Cursor c = null;
    try {
      c = context.getContentResolver().query(CardColumns.CARDS_URI, new String[]{"card_balance"}, "card_aid=?", new String[]{cardAid}, null);
      if (c == null) {
        Log.i(LOG_TAG, "isExistCardInDB. cursor is null.");
        return false;
      }
      int cardCount = c.getCount();
      // With duplicate rows for one aid, only the first row's balance is reported.
      if (cardCount > 0) {
        c.moveToFirst();

        int balance = c.getInt(c.getColumnIndexOrThrow("card_balance"));
        listener.onBalanceLoaded(balance);

        Log.i(LOG_TAG, "queryBalance. balance::" + balance);
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return false;
  }

  /**
   * Overwrites number, balance and status in a single update and passes no selection, leaving the
   * choice of rows to the path. If no row exists for the aid, the logged count reflects that and
   * nothing is inserted.
   */
  public void updateCardDetail(String cardAid, String cardNumber, int cardBalance, int cardStatus) {
    Log.i(LOG_TAG, "updateCardDetail begin. "
        + " cardAid:" + cardAid
        + "  cardNumber:" + cardNumber
        + "  cardBalance:" + cardBalance
        + "  cardStatus:" + cardStatus);

    ContentValues contentValues = new ContentValues();
    contentValues.put("card_number", cardNumber);
    contentValues.put("card_balance", cardBalance);
    contentValues.put("card_status", cardStatus);
    Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
    int count = context.getContentResolver().update(uri, contentValues, null, null);

    Log.i(LOG_TAG, "updateCardDetail end. update count=" + count);
  }


  /**
   * Answers whether any row has this aid by fetching only the card_aid column and checking the row
   * count. A null cursor or a caught exception counts as "not present", which sends the save
   * methods down their insert path.
   */
  private boolean cardExistsInDb(String cardAid) {
    Log.i(LOG_TAG, "isExistCardInDB begin.  cardAid:" + cardAid);
    Cursor c = null;
    try {
      c = context.getContentResolver().query(CardColumns.CARDS_URI,
          new String[]{"card_aid"},
          "card_aid=?",
          new String[]{cardAid},
          null);
      if (c == null) {
        Log.i(LOG_TAG, "isExistCardInDB. cursor is null.");
        return false;
      }
      int cardCount = c.getCount();
      if (cardCount > 0) {
        Log.i(LOG_TAG, "isExistCardInDB. this card exist in db."
            + "  count::" + c.getCount());
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return false;
  }

  public void saveActivateStatus(String cardAid, int activateStatus) {
    // Holding the lock keeps the existence check and the write that follows together, so two
    // threads cannot both see "absent" and insert twice. The update* methods do not take this
    // lock.
    synchronized (lock) {
      Log.i(LOG_TAG, "insertCardForGetCardList begin. "
              + " cardAid:" + cardAid
              + "  activateStatus:" + activateStatus);
      boolean exist = cardExistsInDb(cardAid);
      if (exist) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("activate_status", activateStatus);
        Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
        int count = context.getContentResolver().update(uri, contentValues, null, null);
        Log.i(LOG_TAG, "insertCardForGetCardList. the card exist in db. do update."
                + " count:" + count);
      } else {
        ContentValues contentValues = new ContentValues();
        contentValues.put("card_aid", cardAid);
        contentValues.put("activate_status", activateStatus);
        // A new row receives only the aid and the activation status; every other column is left to
        // the provider.
        Uri uri = context.getContentResolver().insert(CardColumns.CARDS_URI, contentValues);
        Log.i(LOG_TAG, "insertCardForGetCardList. the card not exist in db. do insert."
                + "  uri:" + uri);
      }
    }
  }

  /**
   * Builds one set of values shared by both paths. The cardNumber argument is written to the sp_id
   * column, not card_number.
   */
  public void saveCardStatus(String cardAid, int activateStatus, String cardNumber, int cardStatus) {
    synchronized (lock) {
      Log.i(LOG_TAG, "insertCardForGetCardList begin."
              + " cardAid:" + cardAid
              + "  activateStatus:" + activateStatus
              + cardNumber
              + "  cardStatus:" + cardStatus);

      boolean exist = cardExistsInDb(cardAid);

      ContentValues contentValues = new ContentValues();
      contentValues.put("sp_id", cardNumber);
      contentValues.put("card_status", cardStatus);
      contentValues.put("activate_status", activateStatus);
      if (exist) {
        Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
        int count = context.getContentResolver().update(uri, contentValues, null, null);
        Log.i(LOG_TAG, "insertCardForGetCardList. the card exist in db. do update."
                + " count:" + count);
      } else {
        // card_aid is added only on the insert path, so an update never rewrites the key it is
        // addressed by.
        contentValues.put("card_aid", cardAid);

        Uri uri = context.getContentResolver().insert(CardColumns.CARDS_URI, contentValues);
        Log.i(LOG_TAG, "insertCardForGetCardList. the card not exist in db. do insert. "
                + " uri:" + uri);
      }
    }
  }

  /**
   * Upserts a card so that it shows up in the unopened list. On update, only the descriptive
   * columns are replaced and status, balance and insert time stay as they were. The balance
   * argument goes to card_fee and expireDate goes to sp_id on both paths.
   */
  public void saveUnopenCard(String cardAid, String cardName, int balance, int cardType, String payChanelList, String servicePhone, String expireDate, String feeInfo) {
    synchronized (lock) {
      Log.i(LOG_TAG, "insertCardForUnopenCard begin. "
              + " cardAid:" + cardAid
              + "  cardName:" + cardName
              + balance
              + feeInfo
              + "  cardType:" + cardType
              + "  payChanelList:" + payChanelList);

      boolean exist = cardExistsInDb(cardAid);
      if (exist) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("card_name", cardName);
        contentValues.put("card_fee", balance);
        contentValues.put("card_type", cardType);
        contentValues.put("payment_channel", payChanelList);
        contentValues.put("service_phone", servicePhone);
        contentValues.put("sp_id", expireDate);
        contentValues.put("ext_data", feeInfo);
        Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
        int count = context.getContentResolver().update(uri, contentValues, null, null);
        Log.i(LOG_TAG, "insertCardForUnopenCard. the card exist in db. do update. "
                + " count:" + count);
      } else {
        ContentValues contentValues = new ContentValues();
        contentValues.put("card_aid", cardAid);
        contentValues.put("card_name", cardName);
        // A newly inserted card gets status 1, the value queryUnopenCards selects on, and a zero
        // balance. For example, a first save for a new aid makes that card appear in the next
        // unopened-list query.
        contentValues.put("card_status", 1);
        contentValues.put("card_fee", balance);
        contentValues.put("card_type", cardType);
        contentValues.put("payment_channel", payChanelList);
        contentValues.put("insert_time", System.currentTimeMillis());
        contentValues.put("card_balance", 0);
        contentValues.put("service_phone", servicePhone);
        contentValues.put("sp_id", expireDate);
        contentValues.put("ext_data", feeInfo);

        Uri uri = context.getContentResolver().insert(CardColumns.CARDS_URI, contentValues);
        Log.i(LOG_TAG, "insertCardForUnopenCard. the card not exist in db. do insert."
                + "   uri:" + uri);
      }
    }
  }

  /**
   * Changes only card_balance for the card addressed by the aid path, with no existence check and
   * no lock.
   */
  public void updateCardBalance(String cardAid, int cardBalance) {
    Log.i(LOG_TAG, "updateCardBalance begin. cardAid:" + cardAid + "  cardBalance:" + cardBalance);
    ContentValues contentValues = new ContentValues();
    contentValues.put("card_balance", cardBalance);
    Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
    int count = context.getContentResolver().update(uri, contentValues, null, null);
    Log.i(LOG_TAG, "updateCardBalance end. update count=" + count);
  }

  /**
   * Changes only activate_status and leaves card_status untouched, despite the wording of the log
   * message.
   */
  public void updateActivateStatus(String cardAid, int activateStatus) {
    Log.i(LOG_TAG, "updateActivateStatus begin." + " cardAid:" + cardAid + "  cardStatus:" + activateStatus);
    ContentValues contentValues = new ContentValues();
    contentValues.put("activate_status", activateStatus);
    Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
    int count = context.getContentResolver().update(uri, contentValues, null, null);
    Log.i(LOG_TAG, "updateActivateStatus end. update count=" + count);
  }

  /**
   * The callback runs on the new thread, so a caller that touches its UI has to move the result to
   * the main thread itself.
   */
  public void queryUnopenCardsAsync(final UnopenCardListActivity.UnopenCardListCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        callback.onUnopenCardListLoaded(queryUnopenCards());
      }
    }, "asynQeryUnopenCardList").start();
  }

  /**
   * Collects every row with card_status 1 into CardInfo objects. It returns an empty list when the
   * cursor is null or empty. If an exception is caught, the cards read before it are still
   * returned.
   */
  private List<CardInfo> queryUnopenCards() {
    List<CardInfo> unopenCardList = new ArrayList<CardInfo>();
    Cursor c = null;
    try {
      c = context.getContentResolver().query(CardColumns.CARDS_URI, new String[]{
              "card_aid", "card_name", "card_fee",
              "card_status", "card_type",
              "payment_channel", "service_phone", "sp_id", "ext_data"},
              "card_status='1'", null, null);
      if (c != null && c.getCount() > 0) {
        c.moveToFirst();
        String cardId;
        String cardName;
        int cardStatus;
        int cardFee;
        int cardType;
        String payChanelList;
        String cardServicePhone;
        String spId;
        String extData;
        do {
          cardId = c.getString(c.getColumnIndexOrThrow("card_aid"));
          cardName = c.getString(c.getColumnIndexOrThrow("card_name"));
          cardFee = c.getInt(c.getColumnIndexOrThrow("card_fee"));
          cardStatus = c.getInt(c.getColumnIndexOrThrow("card_status"));
          cardType = c.getInt(c.getColumnIndexOrThrow("card_type"));
          payChanelList = c.getString(c.getColumnIndexOrThrow("payment_channel"));
          cardServicePhone = c.getString(c.getColumnIndexOrThrow("service_phone"));
          spId = c.getString(c.getColumnIndexOrThrow("sp_id"));
          extData = c.getString(c.getColumnIndexOrThrow("ext_data"));
          // The payment channel is set on the field after construction, and null is passed as the
          // last constructor argument.
          CardInfo card = new CardInfo(cardId, cardName, cardStatus, cardFee, cardType, cardServicePhone, spId, extData, null);
          card.paymentChannel = payChanelList;
          unopenCardList.add(card);
          Log.i(LOG_TAG, "" + cardId + "name:" + cardName + "" + cardFee + "status:" + cardStatus + "type:" + cardType + "" + extData);
        } while (c.moveToNext());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return unopenCardList;
  }

  /**
   * Changes only card_status. Setting it to 1 makes the card match queryUnopenCards, and setting
   * it to 0 puts it in the set that removeStaleCards examines.
   */
  public void updateCardStatus(String cardAid, int cardStatus) {
    Log.i(LOG_TAG, "updateCardStatus begin. cardAid:" + cardAid + "  cardStatus=" + cardStatus);
    ContentValues contentValues = new ContentValues();
    contentValues.put("card_status", cardStatus);
    Uri uri = Uri.parse(CardColumns.CARDS_URI + "/" + cardAid);
    int count = context.getContentResolver().update(uri, contentValues, null, null);
    Log.i(LOG_TAG, "updateCardStatus end. update count=" + count);
  }

  /**
   * Deletes the cards with status 0 whose id is not among the applet ids of the given list.
   */
  public boolean removeStaleCards(Parcelable[] seCardList) {
    boolean deleted = false;
    Cursor cursor = null;
    try {
      // Fetches every status-0 row with all columns, although only card_aid is read below.
      cursor = context.getContentResolver().query(
              CardColumns.CARDS_URI, null,
              "card_status='0' "
              , null, null);
      if (Constants.D) {
        Log.d(LOG_TAG, "syncCleanDB: cursor.count = " + cursor.getCount() + ", seCardList.count = " + seCardList.length);
      }
      // When the row count equals the list length, the method assumes they match and deletes
      // nothing. For example, rows A, B and C against a list of A and C gives 3 ≠ 2, so the rows
      // are compared one by one.
      if (cursor != null && cursor.getCount() != seCardList.length) {
        ArrayList<String> staleCardIdList = new ArrayList<String>();
        int seCardNum = seCardList.length;
        cursor.moveToFirst();
        while (true) {
          String cardId = cursor.getString(cursor.getColumnIndexOrThrow("card_aid"));
          boolean exist = false;
          for (int i = 0; i < seCardNum; i++) {
            // Each list element is cast to a Bundle and its "appletID" string is compared with the
            // row's aid. A non-Bundle element or a missing appletID throws, which is caught below,
            // and the method then returns false.
            String seCardAD = ((Bundle) seCardList[i]).getString("appletID");
            if (seCardAD.equals(cardId)) {
              exist = true;
              break;
            }
          }
          if (!exist) {
            staleCardIdList.add(cardId);
          }
          if (!cursor.moveToNext()) {
            break;
          }
        }
        // Produces one placeholder per stale aid. Two stale aids give "card_aid=? or card_aid=?",
        // with the aids supplied as the matching arguments.
        String whereClause = "card_aid=?";
        for (int i = 1; i < staleCardIdList.size(); i++) {
          whereClause += " or card_aid=?";
        }
        int count = context.getContentResolver().delete(CardColumns.CARDS_URI, whereClause, staleCardIdList.toArray(new String[staleCardIdList.size()]));
        // Reports true only if the provider actually removed at least one row.
        deleted = count > 0;
        Log.i(LOG_TAG, "cleanDB. the cards' status are not CARD_STATUS_OPENED and CARD_STATUS_PAYED and CARD_STATUS_APPLYED_REFUND_FEE. do delete." + "  count:" + count);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return deleted;
  }

  /**
   * A per-instance monitor. Because the class is used as a single shared instance, the three save
   * methods serialize across every caller.
   */
  private Object lock = new Object();
}
