/*
 * Shows either the signed-in account's header (name, masked phone or email, avatar) or a login
 * prompt, and opens settings from the toolbar. An AccountSession created on attach reports account
 * changes through loginCallback. That callback posts message 0 (show user info) or 1 (show login
 * prompt) to a handler, so the views change on the handler's thread. onViewCreated sets the first
 * state from the stored account. Sign-in screens started with request code 1 are passed back to
 * the session in onActivityResult.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.SettingActivity;
import com.meizu.flyme.wallet.entry.UserEntry;
import com.meizu.flyme.wallet.support.AccountSession;

import java.lang.ref.WeakReference;

public class UserInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the fragment only weakly, so pending messages do not keep it alive. A message that
     * arrives after the fragment has been collected is dropped.
     */
    private static class UserInfoHandler extends Handler {
        private final WeakReference<UserInfoFragment> fragmentRef;

        public UserInfoHandler(UserInfoFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            UserInfoFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    fragment.showUserInfo();
                    break;

                case 1:
                    fragment.showLoginPrompt();
                    break;
            }
        }
    }

    private Activity hostActivity;
    private AccountSession loginManager;
    private UserEntry userInfo;

    /**
     * Created when the fragment is constructed, so it uses the Looper of the constructing thread.
     */
    private UserInfoHandler uiHandler = new UserInfoHandler(this);

    private View headLayout;
    private View noticeLayout;
    private ImageView portraitView;
    private TextView nameView;
    private TextView phoneView;

    private Animation fadeInAnimation;

    private AccountSession.AccountCallback loginCallback = new AccountSession.AccountCallback() {
        @Override
        public void onAccountChanged(UserEntry accountInfo) {
            // A null account or one without an openId counts as logged out. Otherwise the account
            // is stored before message 0, so showUserInfo reads the new data.
            if (accountInfo == null || TextUtils.isEmpty(accountInfo.openId)) {
                uiHandler.sendEmptyMessage(1);
            } else {
                userInfo = accountInfo;
                uiHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onIntentRequired(Intent intent) {
            if (intent != null) {
                // Request code 1 is the one that onActivityResult routes back to the session.
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onToken(String token) {
        }

        @Override
        public void onError(int errorType) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        // The session lives from attach until onDestroyView releases it.
        loginManager = new AccountSession(getActivity(), loginCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fadeInAnimation = AnimationUtils.loadAnimation(hostActivity, android.R.anim.fade_in);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Refers to the headLayout field, which is assigned just below; the listener runs
                // only after that.
                headLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        headLayout = view.findViewById(R.id.head_layout);
        noticeLayout = view.findViewById(R.id.notice_layout);
        portraitView = (ImageView) view.findViewById(R.id.user_portrait);
        nameView = (TextView) view.findViewById(R.id.user_name);
        phoneView = (TextView) view.findViewById(R.id.user_phone);

        View noticeView = view.findViewById(R.id.notice_layout);
        noticeView.setOnClickListener(this);

        View headLayout = view.findViewById(R.id.head_layout);
        headLayout.setOnClickListener(this);

        Toolbar headToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        LayoutInflater.from(hostActivity).inflate(R.layout.toolbar_main, headToolbar, true)
                .findViewById(R.id.setting).setOnClickListener(this);

        ((AppCompatActivity) getActivity()).setSupportActionBar(headToolbar);
        headToolbar.startAnimation(AnimationUtils.loadAnimation(hostActivity, android.R.anim.fade_in));

        userInfo = AccountSession.queryAccountInfo();
        // Requires queryAccountInfo to return a non-null entry. With an openId, the stored info is
        // shown at once and a token request follows; without one, the login prompt is shown.
        if (!TextUtils.isEmpty(userInfo.openId)) {
            uiHandler.sendEmptyMessage(0);
            loginManager.requestAuthToken(true);
        } else {
            uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroyView() {
        loginManager.release();
        super.onDestroyView();
    }

    private void showUserInfo() {
        headLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        nameView.setText(userInfo.name);
        // The mobile number is preferred, shown masked. The email field gets a fixed suffix. If
        // both are empty, phoneView keeps whatever text it had.
        if (!TextUtils.isEmpty(userInfo.mobile)) {
            phoneView.setText(maskPhone(userInfo.mobile));
        } else if (!TextUtils.isEmpty(userInfo.email)) {
            phoneView.setText(userInfo.email + "@account.example");
        }
        // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(userInfo.avatar).into(portraitView);
    }

    private void showLoginPrompt() {
        headLayout.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_layout:
                // Tapping the login prompt requests a token, and tapping the account header starts
                // the login flow.
                loginManager.requestAuthToken(true);
                break;
            case R.id.head_layout:
                loginManager.startLogin(hostActivity);
                break;
            case R.id.setting:
            case R.id.setting_btn:
                Intent setting = new Intent();
                setting.setClass(hostActivity, SettingActivity.class);
                startActivity(setting);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                loginManager.handleActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Numbers longer than 7 characters keep the first 3 and everything from the eighth on, so
     * "12345678901" becomes "123****8901". Lengths 5 to 7 keep the first 2 and last 2, so "123456"
     * becomes "12***56". Four characters or fewer are returned unchanged, and null or empty input
     * gives "".
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        } else if (phone.length() > 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        } else if (phone.length() > 4) {
            phone = phone.substring(0, 2) + "***" + phone.substring(phone.length() - 2);
        }

        return phone;
    }
}
