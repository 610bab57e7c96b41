/*
 * UI helpers: styling the action bar with layered backgrounds, offsetting content below the bars,
 * packing card and trade updates into explicit intents for the WorkerThread service, and opening
 * the card detail, top-up detail, refund status and open-card screens with their extras. The bar
 * backgrounds are built once and kept in static fields, so later callers share the same Drawable
 * objects whatever Context they pass. Each start or jump method builds a Bundle, attaches it to an
 * intent and starts it at once, returning nothing and awaiting no result.
 */
package com.meizu.payservice.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.common.util.DrawableUtils;
import com.meizu.payservice.R;
import com.meizu.payservice.logic.data.db.WorkerThread;
import com.meizu.payservice.ui.StatusActivity;
import com.meizu.payservice.ui.detail.CardDetailActivity;
import com.meizu.payservice.ui.detail.TopupDetailActivity;
import com.meizu.payservice.ui.opencard.OpenCardActivity;

import flyme.support.v7.app.ActionBar;

public class UiNavigator {
    public static void applyStatusBarOffset(View rootView, Context context) {
        // The cast assumes the view's parent is a FrameLayout, otherwise it throws
        // ClassCastException; a view without layout params yet leaves lp null and the assignment
        // below fails.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // The top margin is the action bar height plus the status bar height, so content starts
        // below both bars; setLayoutParams then requests a new layout.
        int top = context.getResources()
                .getDimensionPixelSize(R.dimen.mz_action_bar_default_height)
                + context.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        lp.topMargin = top;
        rootView.setLayoutParams(lp);
    }

    public static void setupActionBar(ActionBar actionBar, String title ,Context context) {
        // A null title leaves the current title unchanged.
        if (title != null) {
            actionBar.setTitle(title);
        }
        actionBar.setDisplayShowTabEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayOptions(12);
        // Backgrounds are applied last and come from the static caches below.
        applyActionBarBackground(actionBar, context);
    }

    public static void applyActionBarBackground(ActionBar actionBar, Context context) {
        actionBar.setBackgroundDrawable(getTopBarBackground(context));
        actionBar.setSplitBackgroundDrawable(getSplitBarBackground(context));
    }

    private static Drawable topBarDrawable;
    private static Drawable splitBarDrawable;

    /**
     * Built once from the first Context and cached statically; the same Drawable is then shared by
     * every action bar that uses it, so mutating it affects all of them.
     */
    public static Drawable getTopBarBackground(Context context) {
        if (topBarDrawable == null) {
            topBarDrawable = createTitleBarBackground(context);
        }
        return topBarDrawable;
    }

    /**
     * Same lazy caching as getTopBarBackground, for the split bar.
     */
    public static Drawable getSplitBarBackground(Context context) {
        if (splitBarDrawable == null) {
            splitBarDrawable = createSmartBarBackground(context);
        }
        return splitBarDrawable;
    }

    /**
     * Stacks two layers: the smartbar background passed through DrawableUtils.createAlphaDrawable
     * with 0.5f at the bottom and the smartbar drawable on top, since LayerDrawable draws index 0
     * first.
     */
    public static Drawable createSmartBarBackground(Context context) {
        Drawable blankDrawable = context.getResources().getDrawable(R.drawable.mz_smartbar_background);
        blankDrawable = DrawableUtils.createAlphaDrawable(blankDrawable, 0.5f, 0);

        Drawable layers[] = new Drawable[2];
        layers[0] = blankDrawable;
        layers[1] = getSmartBarDrawable(context);
        return new LayerDrawable(layers);
    }

    /**
     * Same two-layer stack as createSmartBarBackground, with the blank title bar bottom below and
     * the cached normal bar drawable on top.
     */
    public static Drawable createTitleBarBackground(Context context) {
        Drawable blankDrawable = context.getResources().getDrawable(R.drawable.titlebar_background_bottom_blank);
        blankDrawable = DrawableUtils.createAlphaDrawable(blankDrawable, 0.5f, 0);
        Drawable layers[] = new Drawable[2];
        layers[0] = blankDrawable;
        layers[1] = getNormalBarDrawable(context);
        return new LayerDrawable(layers);
    }

    private static Drawable normalBarDrawable;
    /**
     * Cached statically, so every title bar background built after the first reuses this one
     * Drawable instance as its top layer.
     */
    private static Drawable getNormalBarDrawable(Context context) {
        if (normalBarDrawable == null) {
            normalBarDrawable = context.getResources().getDrawable(R.drawable.titlebar_normal_bg);
        }
        return normalBarDrawable;
    }

    private static Drawable getSmartBarDrawable(Context context) {
        // Unlike the normal bar drawable, this is loaded from resources on every call.
        return context.getResources().getDrawable(R.drawable.smartbar_bg);
    }

    /**
     * 启动更新卡片详细（卡状态、余额等）的任务
     *
     * @param cardAid    卡AID
     * @param cardNumber 卡号
     * @param balance    卡余额
     * @param cardStatus 卡状态
     */
    public static void startUpdateCardDetail(Context context, String cardAid,
                                             String cardNumber, int balance, int cardStatus) {
        // The action string selects the task and these extra keys are what WorkerThread receives,
        // so both must match what that service reads.
        Bundle extras = new Bundle();
        extras.putString("CARD_AID", cardAid);
        extras.putString("CARD_NUMBER", cardNumber);
        extras.putInt("CARD_BALANCE", balance);
        extras.putInt("CARD_STATUS", cardStatus);

        // Each of the seven task helpers uses its own action string, and WorkerThread is the
        // target for all of them.
        Intent intent = new Intent("intent_service_action_update_card_detail");
        intent.putExtras(extras);
        // setClass makes the intent explicit while keeping the action, so the service still gets
        // the action to tell tasks apart.
        intent.setClass(context, WorkerThread.class);
        context.startService(intent);
    }

    /**
     * 启动更新卡余额的任务
     *
     * @param cardAid 卡AID
     * @param balance 卡余额
     */
    public static void startUpdateCardBalance(Context context, String cardAid, int balance) {
        // Same pattern as startUpdateCardDetail, carrying only the AID and balance.
        Bundle extras = new Bundle();
        extras.putString("CARD_AID", cardAid);
        extras.putInt("CARD_BALANCE", balance);

        Intent intent = new Intent("intent_service_action_update_card_balance");
        intent.putExtras(extras);
        intent.setClass(context, WorkerThread.class);
        context.startService(intent);
    }

    /**
     * 启动更新订单状态的任务
     *
     * @param orderNo  订单号
     * @param status   交易状态
     * @param category 订单类型
     */
    public static void startUpdateTradeStatus(Context context, String orderNo,
                                              int category, int status) {
        // category precedes status in the signature; both are ints, so swapped arguments compile
        // without error.
        Bundle extras = new Bundle();
        extras.putString("ORDER_NO", orderNo);
        extras.putInt("TRADE_STATUS", status);
        extras.putInt("TRADE_CATEGORY", category);

        Intent intent = new Intent("intent_service_action_update_trade_status");
        intent.setClass(context, WorkerThread.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * 启动更新订单号的任务
     *
     * @param orgOrderNo 旧订单号
     * @param newOrderNo 新订单号
     * @param category   订单类型
     */
    public static void startUpdateTradeOrderNo(Context context, String orgOrderNo,
                                               String newOrderNo, int category) {
        Bundle extras = new Bundle();
        // ORDER_NO holds a two-element String array here, old number first and new second, whereas
        // the other trade tasks store a single String under the same key; the receiver has to read
        // it according to the action.
        String[] orderNos = new String[]{orgOrderNo, newOrderNo};
        extras.putStringArray("ORDER_NO", orderNos);
        extras.putInt("TRADE_CATEGORY", category);

        Intent intent = new Intent("intent_service_action_update_trade_order_no");
        intent.setClass(context, WorkerThread.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * 插入交易记录
     *
     * @param orderNo    订单号
     * @param cardAid    卡AID
     * @param category   订单类型
     * @param amount     交易金额
     * @param status     交易状态
     * @param payChannel 支付渠道
     */
    public static void startInsertTradeRecord(Context context, String orderNo, String cardAid,
                                              int category, int amount, int status, String payChannel) {
        // Unlike the update tasks, this carries the full trade: order, card, category, amount,
        // status and pay channel.
        Bundle extras = new Bundle();
        extras.putString("ORDER_NO", orderNo);
        extras.putString("CARD_AID", cardAid);
        extras.putInt("TRADE_CATEGORY", category);
        extras.putInt("TRADE_AMOUNT", amount);
        extras.putInt("TRADE_STATUS", status);
        extras.putString("PAY_CHANNEL", payChannel);

        Intent intent = new Intent("intent_service_action_insert_trade_record");
        intent.setClass(context, WorkerThread.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * 启动NFC卡状态更新
     */
    public static void startUpdateCardStatus(Context context, String cardAid, int status) {
        // Same pattern as startUpdateCardBalance, carrying CARD_STATUS instead of a balance.
        Bundle extras = new Bundle();
        extras.putString("CARD_AID", cardAid);
        extras.putInt("CARD_STATUS", status);

        Intent intent = new Intent("intent_service_action_update_card_status");
        intent.setClass(context, WorkerThread.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * 启动NFC卡激活状态更新
     */
    public static void startUpdateCardActivateStatus(Context context, String cardAid, int activateStatus) {
        // ACTIVATE_STATUS is the same key jumpCardDetail uses for the activation state it hands to
        // the detail screen.
        Bundle extras = new Bundle();
        extras.putString("CARD_AID", cardAid);
        extras.putInt("ACTIVATE_STATUS", activateStatus);

        Intent intent = new Intent("intent_service_action_update_card_activate_status");
        intent.setClass(context, WorkerThread.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * 跳转到充值记录详情页面
     *
     * @param spId    钱包运营商ID
     * @param orderNo 订单号
     */
    public static void jumpTopupDetail(Context context, String spId, String cardAid, String orderNo) {
        // Opens TopupDetailActivity directly; unlike the service helpers, no action string is set,
        // only the target class.
        Bundle extras = new Bundle();
        extras.putString("SP_ID", spId);
        extras.putString("ORDER_NO", orderNo);
        extras.putString("CARD_AID", cardAid);
        Intent detail = new Intent(context, TopupDetailActivity.class);
        detail.putExtras(extras);
        context.startActivity(detail);
    }

    /**
     * 跳转到退款状态页面
     *
     * @param spId 钱包运营商ID
     */
    public static void startRefundStatus(Context context, String spId, String cardAid, String cardName) {
        // Opens StatusActivity with the operator id, card AID and card name.
        Bundle extras = new Bundle();
        extras.putString("SP_ID", spId);
        extras.putString("CARD_AID", cardAid);
        extras.putString("CARD_NAME", cardName);
        Intent intent = new Intent(context, StatusActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 跳转到开卡页面
     *
     * @param origin 请求入口点
     * @param spId   钱包运营商ID
     */
    public static void jumpOpenCard(Context context, int origin, String cardAid, String cardName, int cardType,
                                    int cardFee, String spId, String payChannelList, String extData) {
        // extData is logged at info level under the tag "UIUtil" before the screen opens.
        android.util.Log.i("UIUtil", "jumpOpenCardActivity, extData: " + extData);

        Bundle extras = new Bundle();
        // BUSINESS_ORIGIN records which entry point asked for the screen; the payment channel list
        // and extra data are passed on as plain strings.
        extras.putInt("BUSINESS_ORIGIN", origin);
        extras.putString("CARD_AID", cardAid);
        extras.putString("CARD_NAME", cardName);
        extras.putInt("CARD_TYPE", cardType);
        extras.putInt("CARD_FEE", cardFee);
        extras.putString("SP_ID", spId);
        extras.putString("PAY_CHANNEL_LIST", payChannelList);
        extras.putString("EXT_DATA", extData);

        Intent intent = new Intent(context, OpenCardActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的卡包中卡的详细（卡的状态、余额、交易记录）页面
     *
     * @param origin         请求入口点
     * @param cardAid        卡ID
     * @param cardName       卡名称
     * @param cardNumber     卡号
     * @param balance        卡余额
     * @param cardType       卡类型
     * @param servicePhone   客服电话
     * @param spId           钱包运营商ID
     * @param promotionFlag  卡业务推广标记
     * @param cardFee        卡费用
     * @param orderNo        订单号
     */
    public static void jumpCardDetail(Context context, int origin, String cardAid, String cardName, String cardNumber,
                                      int balance, int activateStatus, int cardType, String servicePhone, String spId,
                                      boolean promotionFlag, int cardFee, String orderNo) {
        // Twelve extras carry the card's display state, operator, fee and order; the key strings
        // must match the reading side exactly, since Bundle keys are case-sensitive.
        Bundle extras = new Bundle();
        extras.putInt("BUSINESS_ORIGIN", origin);
        extras.putString("CARD_AID", cardAid);
        extras.putString("CARD_NAME", cardName);
        extras.putString("CARD_NUMBER", cardNumber);
        extras.putInt("CARD_BALANCE", balance);
        extras.putInt("ACTIVATE_STATUS", activateStatus);
        extras.putInt("CARD_TYPE", cardType);
        extras.putString("SERVICE_PHONE", servicePhone);
        extras.putString("SP_ID", spId);
        extras.putBoolean("PROMTION_FLAG", promotionFlag);
        extras.putInt("CARD_FEE", cardFee);
        extras.putString("ORDER_NO", orderNo);
        Intent detail = new Intent(context, CardDetailActivity.class);
        detail.putExtras(extras);
        context.startActivity(detail);
    }
}
