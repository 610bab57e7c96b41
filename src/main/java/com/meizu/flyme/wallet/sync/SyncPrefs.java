/*
 * Keeps the wallet's sync state: an in-memory syncing flag, plus keys in the wallet_sync_pre_file
 * preferences. Those keys hold the auto-sync switch, the last synced account, the last result and
 * its times, and the last account warned to enable sync. Account checks compare the device account
 * from AccountAssist with the saved uid, which SyncManager's path resolver writes during sync.
 * reset wipes every key and the SDK's sync data.
 */
package com.meizu.flyme.wallet.sync;

import android.accounts.Account;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.util.PreferenceHelper;

public class SyncPrefs {

    private PreferenceHelper prefs;

    /**
     * Not persisted, so it starts false in every new process.
     */
    private boolean syncing = false;

    private static SyncPrefs instance;

    private SyncPrefs(){

    }

    /**
     * Created lazily on first call; the constructor does no work, and the preferences are opened
     * later by getPrefs.
     */
    public static SyncPrefs getInstance(){
        if(instance == null){
            instance = new SyncPrefs();
        }
        return instance;
    }

    public void setAutoSyncEnabled(boolean enable) {
        getPrefs().getEditor().putBoolean("auto_sync_switch", enable).apply();
    }

    public boolean isAutoSyncEnabled() {
        // Defaults to false, so auto sync stays off until the switch is saved once.
        return getPrefs().getPreferences().getBoolean("auto_sync_switch", false);
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing){
        this.syncing = syncing;
    }

    public void saveLastSyncUid(String uid){
        getPrefs().getEditor().putString("last_sync_uid", uid).apply();
    }

    public String getLastSyncUid(){
        return getPrefs().getPreferences().getString("last_sync_uid", null);
    }

    public long getLastSyncTime() {
        return getPrefs().getPreferences().getLong("last_sync_time", 0);
    }

    public long getLastSyncSuccessTime() {
        return getPrefs().getPreferences().getLong("last_sync_success_time", 0);
    }

    /**
     * Status is 1 on success, -2 on failure with needLogin, and -1 otherwise; e.g. (false, true)
     * stores -2. last_sync_time is always written, last_sync_success_time only for status 1.
     */
    public void saveSyncResult(boolean result, boolean needLogin) {
        SharedPreferences.Editor editor = getPrefs().getEditor();
        int status = result ? 1 : needLogin ? -2 : -1;
        long time = System.currentTimeMillis();
        editor.putInt("last_sync_status", status)
                .putLong("last_sync_time", time);
        if (status == 1) {
            editor.putLong("last_sync_success_time", time);
        }
        editor.apply();
    }

    public int getLastSyncStatus() {
        // 0 means no result has been saved since install or the last reset.
        return getPrefs().getPreferences().getInt("last_sync_status", 0);
    }

    public void reset(){
        syncing = false;
        // Clearing also removes the auto-sync switch and the last uid, so afterwards the account
        // checks report neither a change nor a logout.
        getPrefs().getEditor().clear().apply();
        SyncManager.clearSyncData();
    }

    public boolean isUserException(){
        if (isAccountChanged() || isAccountLoggedOut()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAccountChanged(){
        Account cloudAccount = AccountAssist.findMeizuAccount(WalletApplication.getInstance().getAppContext());
        String lastAccount = getLastSyncUid();
        // True only when an account is present, a uid was saved, and the two differ; a
        // never-synced install gives false.
        if (cloudAccount != null && !TextUtils.isEmpty(lastAccount) && !lastAccount.equals(cloudAccount.name)){
            return true;
        }else{
            return false;
        }
    }

    public boolean isAccountLoggedOut(){
        Account cloudAccount = AccountAssist.findMeizuAccount(WalletApplication.getInstance().getAppContext());
        String lastAccount = getLastSyncUid();
        // True when a uid was saved but the device now has no account, whatever that uid was.
        if (!TextUtils.isEmpty(lastAccount) && cloudAccount == null){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 有未登录过开通云设备，需要提醒开启同步
    */
    public boolean checkWarnOpenSync() {
        boolean shouldWarn = false;
        Account cloudAccount = AccountAssist.findMeizuAccount(WalletApplication.getInstance().getAppContext());
        String lastAccount = getLastSyncUid();
        // 未登录过且当前账户活跃，方作提醒
        if (cloudAccount != null && !TextUtils.isEmpty(cloudAccount.name) && TextUtils.isEmpty(lastAccount)) {
            String warnedAccount = getLastWarnUser();
            // Saving the name makes this return true at most once per account until the keys are
            // cleared.
            if (!cloudAccount.name.equals(warnedAccount)) {
                saveWarnUser(cloudAccount.name);
                shouldWarn = true;
            }
        }
        return shouldWarn;
    }

    public String getLastWarnUser() {
        return getPrefs().getPreferences().getString("last_warn_open_sync_user", null);
    }

    public void saveWarnUser(String account) {
        getPrefs().getEditor().putString("last_warn_open_sync_user", account).apply();
    }

    private PreferenceHelper getPrefs() {
        if (prefs == null) {
            // Opened on first use and reused for every later read and write.
            prefs = PreferenceHelper.from(WalletApplication.getInstance().getAppContext()).setFileName("wallet_sync_pre_file");
        }
        return prefs;
    }

    public void registerPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPrefs().getPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPrefs().getPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
