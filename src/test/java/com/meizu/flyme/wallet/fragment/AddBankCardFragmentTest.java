package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.CardChoiceActivity;
import com.meizu.flyme.wallet.activity.CardListActivity;
import com.meizu.flyme.wallet.activity.CardListActivityTest;
import com.meizu.flyme.wallet.activity.CardPayActivity;
import com.meizu.flyme.wallet.activity.ConfirmCardInfoActivity;
import com.meizu.flyme.wallet.activity.SmsAuthCodeActivity;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.host.CardHost;
import stubs.host.UpayTsmService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A UnionPay card (debit, or credit up to its SMS code) is added on the number screen, the confirm screen (phone number, PIN on the safe keyboard)
 * and the SMS code screen, through the UnionPay TSM service, which puts the card's applet on the secure element;
 * from a card's pay screen the same screens delete it with its PIN; a number the TSM does not serve is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardFragmentTest {

    private static final String PHONE = "13800138000";

    private Intent started;

    @Before
    public void newProcess() throws Exception {
        CardListActivityTest.newWalletProcess();
        CardListActivityTest.startWallet();
    }

    @After
    public void stopCardService() {
        CardListActivityTest.stopWallet();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        CardListActivityTest.runUntil(type.getSimpleName(), 30000, () -> shadow.peekNextStartedActivity() != null);
        started = shadow.getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** A touch on the PIN field brings up the safe keyboard; its keys are tapped. */
    private static void typePin(Activity confirm, String digits) {
        View pin = confirm.findViewById(9);
        pin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Application app = RuntimeEnvironment.getApplication();
        ViewGroup keys = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        assertEquals(digits.replaceAll(".", "*"), ((EditText) pin).getText().toString());
    }

    /** The pay screen of a bank card whose number the wallet has not kept. */
    private static CardPayActivity payScreen(String aid) {
        CardEntry card = new CardEntry();
        card.appletId = aid;
        card.cardType = CardWalletHelper.getCardType(card.appletId);
        card.blankName = "Example Bank";
        card.balance = "0.0";
        card.cardNo = "6212340000000001";
        card.defaultCard = false;
        Bundle extras = new Bundle();
        extras.putParcelable("extra", card);
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), CardPayActivity.class)
                .putExtra("type", "bank").putExtras(extras);
        return Robolectric.buildActivity(CardPayActivity.class, pay).setup().get();
    }

    /** The delete menu of the pay screen asks for the card number on the number screen. */
    private static View numberScreen(CardPayActivity activity) {
        Fragment payFragment = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        payFragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_card));
        activity.getFragmentManager().executePendingTransactions();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof AddBankCardFragment);
        return shown.getView();
    }

    @Test
    public void aCardIsAddedWithPinAndSmsCode() throws Exception {
        // no screen of the code opens the number screen for adding (the bank choice hands its one bank to the
        // bank's app): it is put in the add-card screen
        CardChoiceActivity host = Robolectric.buildActivity(CardChoiceActivity.class).setup().get();
        host.getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, AddBankCardFragment.newInstance()).commit();
        host.getFragmentManager().executePendingTransactions();
        View root = host.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((EditText) root.findViewById(R.id.card_no_edit)).setText("6212340000000001");
        root.findViewById(R.id.next_step).performClick();

        // the TSM names the bank's debit card product and asks for phone number, PIN and SMS code
        ConfirmCardInfoActivity confirm = next(host, ConfirmCardInfoActivity.class);
        View done = confirm.findViewById(R.id.done);
        ((EditText) confirm.findViewById(4)).setText(PHONE);
        typePin(confirm, "135790");
        assertTrue(done.isEnabled());
        done.performClick();

        // the SMS code screen asks the TSM to send the code to the phone; the user types what arrived
        SmsAuthCodeActivity sms = next(confirm, SmsAuthCodeActivity.class);
        sms.findViewById(R.id.get_auth_code).performClick();
        CardListActivityTest.runUntil("the SMS code", 20000, () -> UpayTsmService.get().lastMessage(PHONE) != null);
        Matcher code = Pattern.compile("\\d{6}").matcher(UpayTsmService.get().lastMessage(PHONE));
        assertTrue(code.find());
        ((EditText) sms.findViewById(R.id.auth_code)).setText(code.group());
        sms.findViewById(R.id.done).performClick();
        assertTrue(sms.isFinishing());
        shadowOf(confirm).receiveResult(started, Activity.RESULT_OK,
                shadowOf(sms).getResultIntent());

        // the card is applied for and installed; the screen goes back to the bank card list
        CardListActivityTest.runUntil("the card added", 60000, confirm::isFinishing);
        Intent list = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("bank", list.getStringExtra("type"));
        CardEntry added = CardWalletHelper.getCardOperations().getUnionPayCards().get(0);
        assertEquals("6212340000000001", added.cardNo);
        assertEquals("6212340000000001", CardHost.secureElement().applet(added.appletId).cardNumber);
        // the card service keeps it in the card provider, which the bank card list shows
        CardListActivityTest.runUntil("the card in the provider", 10000, () -> {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(WalletContract.CardContract
                    .CONTENT_URI, new String[]{"number"}, "aid=?", new String[]{added.appletId}, null)) {
                return c != null && c.moveToFirst() && "6212340000000001".equals(c.getString(0));
            }
        });
    }

    @Test
    public void aCreditCardIsAddedUpToTheSmsCode() throws Exception {
        // the fragment is put in the add-card screen, as above
        CardChoiceActivity host = Robolectric.buildActivity(CardChoiceActivity.class).setup().get();
        host.getFragmentManager().beginTransaction()
                .add(R.id.fragment_container, AddBankCardFragment.newInstance()).commit();
        host.getFragmentManager().executePendingTransactions();
        View root = host.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((EditText) root.findViewById(R.id.card_no_edit)).setText("6256780000000005");
        root.findViewById(R.id.next_step).performClick();

        // the TSM names the bank's credit card product and asks for phone number, CVN2 and expiry instead of a PIN
        ConfirmCardInfoActivity confirm = next(host, ConfirmCardInfoActivity.class);
        assertNull(confirm.findViewById(9));
        ((EditText) confirm.findViewById(4)).setText(PHONE);
        ((EditText) confirm.findViewById(11)).setText("123");
        ((EditText) confirm.findViewById(12)).setText("1230");
        View done = confirm.findViewById(R.id.done);
        assertTrue(done.isEnabled());
        done.performClick();

        // the SMS code screen has the TSM send the code to the phone
        SmsAuthCodeActivity sms = next(confirm, SmsAuthCodeActivity.class);
        sms.findViewById(R.id.get_auth_code).performClick();
        CardListActivityTest.runUntil("the SMS code", 20000, () -> UpayTsmService.get().lastMessage(PHONE) != null);
        assertTrue(Pattern.compile("\\d{6}").matcher(UpayTsmService.get().lastMessage(PHONE)).find());
    }

    @Test
    public void aCardIsDeletedFromItsPayScreenWithItsPin() throws Exception {
        String aid = UpayTsmService.get().issued("6212340000000001", "135790");
        CardPayActivity activity = payScreen(aid);
        View root = numberScreen(activity);
        ((EditText) root.findViewById(R.id.card_no_edit)).setText("6212340000000001");
        root.findViewById(R.id.next_step).performClick();

        // deleting asks for the PIN only; the applet leaves the secure element
        ConfirmCardInfoActivity confirm = next(activity, ConfirmCardInfoActivity.class);
        assertTrue(confirm.getIntent().getBooleanExtra("isDelete", false));
        typePin(confirm, "135790");
        confirm.findViewById(R.id.done).performClick();
        CardListActivityTest.runUntil("the card deleted", 30000, confirm::isFinishing);
        Intent list = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), list.getComponent().getClassName());
        assertNull(CardHost.secureElement().applet(aid));
    }

    @Test
    public void aNumberTheTsmDoesNotServeIsRefused() throws Exception {
        // the card has no bank card number on record, so the delete menu asks for it
        View root = numberScreen(payScreen("A0000003330101010003621234000001"));
        EditText number = (EditText) root.findViewById(R.id.card_no_edit);
        View next = root.findViewById(R.id.next_step);
        number.setText("62123400");
        assertFalse(next.isEnabled());
        // one digit off: the check digit fails
        number.setText("6212340000000002");
        assertTrue(next.isEnabled());
        next.performClick();
        final View error = root.findViewById(R.id.error);
        CardListActivityTest.runUntil("the refusal", 20000, () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.loadingViewLayout).getVisibility());
    }
}
