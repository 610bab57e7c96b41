/*
 * Reads and writes trade rows through the trade content provider, using the URI shapes that
 * provider matches: trade/<orderNo> for single-order updates, trades/<cardAid> for per-card reads,
 * trades for inserts and filtered deletes, and nfc_trade/nfc_card for a card-plus-trade join.
 * Trade category 0 rows feed the order-number lookup and the detail query when no order number is
 * given, and category 1 rows feed the top-up list. The two async methods each start a new thread
 * and invoke the caller's callback on that thread. Query failures are printed and turned into null
 * or empty results instead of being thrown.
 */
package com.meizu.payservice.logic.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.util.Log;

import com.meizu.payservice.a.TradeRecord;
import com.meizu.payservice.model.TradeInfo;
import com.meizu.payservice.logic.data.db.provider.UriConstants.CardColumns;
import com.meizu.payservice.logic.data.db.provider.UriConstants.TradeColumns;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordManager {
	private static final String TAG = TradeRecordManager.class.getSimpleName();
    /**
     * Process-wide single instance, created lazily under the class lock by getInstance.
     */
    private static TradeRecordManager instance = null;
    private Context context;

    /**
     * Only the first call's context is stored; contexts passed on later calls are ignored, so
     * callers should pass one that lives as long as the process.
     */
    public static synchronized TradeRecordManager getInstance(Context context){
        if (instance == null){
            instance = new TradeRecordManager(context);
        }
        return instance;
    }

    private TradeRecordManager(Context context){
        this.context = context;
    }

    /**
     * The path trade/<orderNo> matches the provider's TRADE_ID case, which prepends
     * order_no='<orderNo>' to the selection below, so only rows with that order number and the
     * given category change; for example orderNo "A7", category 1 updates rows where order_no='A7'
     * AND (trade_category=1).
     */
    public void updateTradeStatus(String orderNo, int tradeCategory, int tradeStatus) {
    	Log.i(TAG, "updateStatus begin. orderNo="+orderNo+"  tradeStatus:"+tradeStatus);
    	ContentValues values = new ContentValues();
        values.put(TradeColumns.COLUMN_NAME_TRADE_STATUS, tradeStatus);
        final Uri uri = Uri.parse(TradeColumns.TRADE_URI+"/"+orderNo);
    	int update = context.getContentResolver().update(uri, values, TradeColumns.COLUMN_NAME_TRADE_CATEGORY+"=?", new String[]{String.valueOf(tradeCategory)});
		Log.i(TAG, "updateStatus end. update count="+update);
    }
    
    /**
     * Same trade/<oldOrderNo> routing as updateTradeStatus; after it succeeds the matching rows
     * are reachable only under newOrderNo.
     */
    public void updateOrderNo(String oldOrderNo, String newOrderNo, int tradeCategory) {
    	Log.i(TAG, "updateOrderNo begin. orderNo_old="+oldOrderNo+"  orderNo_new:"+newOrderNo+" category:"+tradeCategory);
    	ContentValues values = new ContentValues();
        values.put(TradeColumns.COLUMN_NAME_ORDER_NO, newOrderNo);
        final Uri uri = Uri.parse(TradeColumns.TRADE_URI+"/"+oldOrderNo);
    	int update = context.getContentResolver().update(uri, values, TradeColumns.COLUMN_NAME_TRADE_CATEGORY+"=?", new String[]{String.valueOf(tradeCategory)});
		Log.i(TAG, "updateOrderNo end. update count="+update);
    }

    /**
     * Each call starts a new thread, so the callback runs on that background thread, not on the
     * caller's thread.
     */
    public void queryOrderNoAsync(final String cardAid, final OrderNoCallback callback) {
        new Thread(new Runnable() {
			@Override
            public void run() {
				queryOrderNo(cardAid, callback);
            }

        }, "asynQueryOrderNoThread").start();
    }
    
    public interface OrderNoCallback {
        public void onOrderNoResult(String orderNo, String payChannel);
    }
    
    /**
     * Yields the order number and pay channel of the first category 0 row for the card, or (null,
     * null) when there is none or the query throws. The provider sorts by trade_time desc because
     * no sort order is passed here.
     */
    private void queryOrderNo(String cardAid, TradeRecordManager.OrderNoCallback callback) {
        Log.i(TAG, "queryOrderNo begin. cardAid="+cardAid);
    	String orderNo = null;
    	String payChannel = null;
    	Cursor cursor = null;
    	try {
    		final Uri uri = Uri.parse(TradeColumns.TRADES_URI+"/"+cardAid);
    		// The trades/<cardAid> path makes the provider add card_aid='<cardAid>' before this
    		// category filter.
    		cursor = context.getContentResolver().query(uri, new String[] {TradeColumns.COLUMN_NAME_ORDER_NO, TradeColumns.COLUMN_NAME_PAY_CHANNEL}, TradeColumns.COLUMN_NAME_TRADE_CATEGORY+"=0", null, null);
            if (cursor != null) {
            	if(cursor.getCount() > 0){
	            	cursor.moveToFirst();
	            	orderNo = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_ORDER_NO));
	            	payChannel = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_PAY_CHANNEL));
	            	Log.i(TAG, "queryOrderNo end. orderNo="+orderNo + "  payChannel:"+payChannel);
	            	callback.onOrderNoResult(orderNo, payChannel);
	            	// The return skips the (null, null) callback below, while the finally block
	            	// still closes the cursor.
	            	return;
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if (cursor != null) {
                cursor.close();
            }
        }
    	
    	callback.onOrderNoResult(null, null);
    }
    
    public interface TopupRecordListCallback {
        public void onTopupRecordsLoaded(List<TradeRecord> recordList);
    }

    /**
     * Each call starts its own thread; the callback receives the list on that thread, empty when
     * nothing matched.
     */
    public void queryTopupRecordListAsync(final String cardAid, final TopupRecordListCallback callback) {
        new Thread(new Runnable() {
			@Override
            public void run() {
				callback.onTopupRecordsLoaded(queryTopupRecordList(cardAid));
            }

        }, "asynQueryTopupRecordListThread").start();
    }
    
    /**
     * Builds a raw selection that both joins and filters, because the nfc_trade/nfc_card URI only
     * lists the two tables. With orderNo null the category 0 row for the card is used; otherwise
     * the row with that order number is used.
     */
    public TradeInfo queryTradeDetailInfo(String cardAid, String orderNo) {
    	String selection = null;
    	if(orderNo == null) {
    		// String.valueOf turns a null cardAid into the text "null", so the filter then becomes
    		// nfc_trade.card_aid='null'; sqlEscapeString quotes the value, so a value of O'K
    		// becomes 'O''K'.
    		selection = "nfc_card.card_aid" + " = " + "nfc_trade.card_aid and " + "nfc_trade.card_aid" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(cardAid)) + "  and " + TradeColumns.COLUMN_NAME_TRADE_CATEGORY + "=" + "0";
    	}else {
    		selection = "nfc_card.card_aid" + " = " + "nfc_trade.card_aid and " + "nfc_trade.card_aid" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(cardAid)) + "  and " + TradeColumns.COLUMN_NAME_ORDER_NO + "=" + DatabaseUtils.sqlEscapeString(orderNo);
    	}
    	Log.i(TAG, "queryTradeDetailInfo selection :"+selection);
    	return queryTradeDetail(selection);
    }
    
    /**
     * Maps the first joined row to a TradeInfo. Returns null when nothing matches or any
     * read throws, including a trade_time that Long.parseLong cannot parse.
     */
    private TradeInfo queryTradeDetail(String selection){
        Cursor cursor = null;
		String cardAid, cardName, cardNumber, cardPhone;
        int tradeCategory, tradeAmount, tradeStatus, cardType;
        String tradeTime;
        String orderNo;
        String payChannel;
        try {
            // This path matches the provider's NFC_TRADE case. card_aid exists in both tables, so
            // it has to be qualified in the projection to avoid an ambiguous column name.
            final Uri uri = Uri.parse("content://com.meizu.payservice.logic.db.trade" + "/nfc_trade/nfc_card");
            cursor = context.getContentResolver().query(
            		uri, 
            		new String[] {"nfc_card.card_aid", CardColumns.COLUMN_NAME_CARD_NAME,
	            				  CardColumns.COLUMN_NAME_CARD_NUMBER, CardColumns.COLUMN_NAME_SERVICE_PHONE,
	            				  CardColumns.COLUMN_NAME_CARD_TYPE, TradeColumns.COLUMN_NAME_ORDER_NO,
	            				  TradeColumns.COLUMN_NAME_TRADE_CATEGORY, TradeColumns.COLUMN_NAME_TRADE_AMOUNT,
	            				  TradeColumns.COLUMN_NAME_TRADE_TIME, TradeColumns.COLUMN_NAME_TRADE_STATUS,
	            				  TradeColumns.COLUMN_NAME_PAY_CHANNEL},
            		selection, 
            		null,
            		null);

            // Only the first row is mapped, even when several match.
            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                cardAid = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.COLUMN_NAME_CARD_AID));
                cardName = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.COLUMN_NAME_CARD_NAME));
                cardNumber = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.COLUMN_NAME_CARD_NUMBER));
                cardPhone = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.COLUMN_NAME_SERVICE_PHONE));
                cardType = cursor.getInt(cursor.getColumnIndexOrThrow(CardColumns.COLUMN_NAME_CARD_TYPE));
                orderNo = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_ORDER_NO));
                tradeCategory = cursor.getInt(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_CATEGORY));
                tradeAmount = cursor.getInt(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_AMOUNT));
                tradeTime = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_TIME));
                tradeStatus = cursor.getInt(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_STATUS));
                payChannel = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_PAY_CHANNEL));
                Log.i(TAG, "exit this trade.   cardAid:"+cardAid + "  orderNo:"+orderNo);
                return new TradeInfo(cardAid, cardName, cardNumber, cardPhone,
                		cardType, orderNo, tradeCategory, tradeAmount,
                        Long.parseLong(tradeTime), tradeStatus, payChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.i(TAG, "not exit this trade return null.");
        return null;
    }

    /**
     * Reads every category 1 row for the card into TradeRecord objects. If any read throws
     * partway, the exception is printed and the rows already added are still returned.
     */
    private List<TradeRecord> queryTopupRecordList(String cardAid) {
    	Log.i(TAG, "queryTopupRecordList begin. cardAid="+cardAid);
		List<TradeRecord> list = new ArrayList<TradeRecord>();
    	
        Cursor cursor = null;
		String orderNo;
        String payChannel;
        String tradeTime;
        int tradeStatus;
        int tradeAmount;

        try {
        	final Uri uri = Uri.parse(TradeColumns.TRADES_URI+"/"+cardAid);
        	cursor = context.getContentResolver().query(uri, new String[] {TradeColumns.COLUMN_NAME_ORDER_NO,TradeColumns.COLUMN_NAME_PAY_CHANNEL,
        			TradeColumns.COLUMN_NAME_TRADE_TIME,TradeColumns.COLUMN_NAME_TRADE_AMOUNT,TradeColumns.COLUMN_NAME_TRADE_STATUS},TradeColumns.COLUMN_NAME_TRADE_CATEGORY+"=1", null, null);
            if (cursor != null) {
            	if(cursor.getCount() > 0){
	            	cursor.moveToFirst();
	                // Reads each row once from the first onward; moveToNext returns false after
	                // the last row, ending the loop.
	                while (true) {
	                	orderNo = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_ORDER_NO));
		            	payChannel = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_PAY_CHANNEL));
		            	tradeTime = cursor.getString(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_TIME));
		            	tradeAmount = cursor.getInt(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_AMOUNT));
		            	tradeStatus = cursor.getInt(cursor.getColumnIndexOrThrow(TradeColumns.COLUMN_NAME_TRADE_STATUS));
		            	
		            	// trade_time is stored as text, so a non-numeric value makes
		            	// Long.parseLong throw and stops the loop.
		            	list.add(new TradeRecord(orderNo, cardAid, payChannel, Long.parseLong(tradeTime), tradeAmount, tradeStatus));
		            	
	                    if (cursor.moveToNext() == false) {
	                    	break;
	                    }
	                }
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.i(TAG, "queryTopupRecordList end. list.size:"+list.size());
        return list;
    }

	/**
	 * The trade time is set here rather than by the caller. The provider throws SQLException when
	 * the insert fails, and nothing here catches it, so it reaches the caller.
	 */
	public void insertTopupRecord(String orderNo, String cardAid,
			int tradeCategory, int tradeAmont, int tradeStatus, String payChannel) {
		Log.i(TAG, "insertTopupRecord begin. orderNo:"+orderNo+"  cardAid:"+cardAid+"  tradeCategory:"+tradeCategory
				+"  tradeAmont:"+tradeAmont+"  tradeStatus:"+tradeStatus+"  payChannel:"+payChannel);
		ContentValues values = new ContentValues();
        values.put(TradeColumns.COLUMN_NAME_ORDER_NO, orderNo);
        values.put(TradeColumns.COLUMN_NAME_CARD_AID, cardAid);
        values.put(TradeColumns.COLUMN_NAME_TRADE_CATEGORY, tradeCategory);
        values.put(TradeColumns.COLUMN_NAME_TRADE_AMOUNT, tradeAmont);
        values.put(TradeColumns.COLUMN_NAME_TRADE_STATUS, tradeStatus);
        values.put(TradeColumns.COLUMN_NAME_PAY_CHANNEL, payChannel);
        // Stored as decimal milliseconds text, the form the query methods parse back with
        // Long.parseLong.
        values.put(TradeColumns.COLUMN_NAME_TRADE_TIME, System.currentTimeMillis()+"");
        
        //insert into sqlite
        Uri uri = context.getContentResolver().insert(TradeColumns.TRADES_URI, values);
		Log.i(TAG, "insertTopupRecord end.  uri:"+uri);
        
		queryTradeDetailInfo(cardAid, orderNo);

	}

	/**
	 * Uses the plain trades URI, so the provider applies only this selection; both values are
	 * bound as arguments.
	 */
	public void deleteTopupRecord(String orderNo, int tradeCategory) {
		Log.i(TAG, "deleteTopupRecord begin. orderNo:"+orderNo + "category:"+tradeCategory);
		context.getContentResolver().delete(TradeColumns.TRADES_URI,
				TradeColumns.COLUMN_NAME_ORDER_NO + "=? and trade_category=?",
				new String[]{orderNo, String.valueOf(tradeCategory)});
	}

}
