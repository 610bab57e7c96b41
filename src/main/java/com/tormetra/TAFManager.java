/*
 * Keeps one process-wide instance that lazily loads and caches the GUID, its hex form, the XUA
 * string and the server address list from a ServerConfig store, and exposes them through static
 * methods that create the instance on first use. Construction registers GuidReceiver and asks the
 * login route of TAFProvider to start, so a broadcast can drop the caches at any time and the next
 * read rebuilds them. Address lookup scores cached entries against a server type and service name,
 * and recordAddressUse raises an entry's priority number so that it loses ties in later lookups.
 * Cache writes and resets happen under the instance lock.
 */
package com.tormetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.tormetra.util.ContextHelper;
import com.tormetra.util.StringUtils2;
import com.tormetra.login.AddressInfo;
import com.tormetra.login.ServerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TAF框架的初始化管理类。
 */
public final class TAFManager {
    private static TAFManager instance;
    /**
     * Every cached value is filled from this store on first read, and again after a reset.
     */
    private final ServerConfig loginStore;
    private final Context context;

    // ------------------------------------------------- Cache Data ------------------------------------------------------------------------------------------------------

    private final BroadcastReceiver guidReceiver = new GuidReceiver(this);

    // computed data caches
    byte[] guidBytes;
    String guid;
    String xua;
    String address;
    List<AddressInfo> addresses;

    // -------------------------------------------- Initialization -----------------------------------------------------------------------------------------------------

    private TAFManager(Context context) {
        this.context = ContextHelper.getAppContext(context);
        this.loginStore = new ServerConfig(this.context);
        // start receiving guid change broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tormetra.TAFManager.ACTION_GUID_CHANGED");
        filter.addAction("com.tormetra.TAFManager.ACTION_ADDRESS_UPDATED");
        // The receiver is registered before the login call, so a broadcast sent while login runs
        // still clears the caches.
        // From API 33 the receiver is registered as not exported; the broadcasts come from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(guidReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(guidReceiver, filter);
        }
        // start loading login info
        TAFProviderClient.callRemote(this.context, "login", "login", null, null);
    }

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored.
     */
    private static TAFManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TAFManager.class) {
                if (instance == null) {
                    instance = new TAFManager(context);
                }
            }
        }
        return instance;
    }

    // 无实际操作，只保证instance被构造
    public static void init(Context context) {
        getInstance(context);
    }

    // ------------------------------------------------- Static Methods for getting GUID/XUA ------------------------------------------------------------------------------------------------------

    public static byte[] getGuidBytes(Context context) {
        return getInstance(context).loadGuidBytes();
    }

    public static String getGuid(Context context) {
        return getInstance(context).loadGuid();
    }

    public static String getXua(Context context) {
        return getInstance(context).loadXua();
    }

    // ------------------------------------------------- Static Methods for getting address ------------------------------------------------------------------------------------------------------

    public static String getAddress(Context context, int serverType, String serviceName) {
        return getInstance(context).findAddress(serverType, serviceName);
    }

    // 不建议用户手动调用此接口。该接口由框架内部调用。
    public static void recordAddressUseStatic(Context context, int serverType, String address) {
        getInstance(context).recordAddressUse(serverType, address);
    }

    public static void setLoginEnabledStatic(Context context, boolean enabled) {
        getInstance(context).setLoginEnabled(enabled);
    }

    public static boolean isLoginEnabledStatic(Context context) {
        return getInstance(context).isLoginEnabled();
    }

    // ------------------------------------------------- Instance methods ------------------------------------------------------------------------------------------------------

    byte[] loadGuidBytes() {
        synchronized (this) {
            if (guidBytes == null) {
                guidBytes = loginStore.loadGuid();
            }
            // A copy is returned so a caller changing the array cannot alter the cached GUID; null
            // means the store had none, and the next call asks the store again.
            return guidBytes == null ? null : Arrays.copyOf(guidBytes, guidBytes.length);
        }
    }

    String loadGuid() {
        // Fast check without the lock, then a second check inside it so only one thread converts
        // the bytes.
        if (guid == null) {
            synchronized (this) {
                if (guid == null) {
                    // Reuses the byte cache, so until a reset the store is read once for both
                    // forms; a null result leaves guid null and the conversion is retried on the
                    // next call.
                    byte[] bytes = loadGuidBytes();
                    if (bytes != null) {
                        guid = StringUtils2.toHexString(bytes);
                    }
                }
            }
        }
        // The field is read once into a local so a reset between the check and the return cannot
        // turn a found value into null; a missing GUID comes back as an empty string.
        String result = guid;
        return result == null ? "" : result;
    }

    String loadXua() {
        if (xua == null) {
            synchronized (this) {
                if (xua == null) {
                    // A null from the store is not cached, so the next call asks the store again.
                    xua = loginStore.buildServerUrl();
                }
            }
        }
        String result = xua;
        return result == null ? "" : result;
    }

    String findAddress(int serverType, String serviceName) {
        List<AddressInfo> list = null;
        synchronized (this) {
            // The list is loaded only when absent and stays cached until a broadcast resets it.
            if (addresses == null) {
                addresses = loginStore.getAddresses();
            }
            if (addresses != null) {
                // The list is copied so the scan uses a snapshot of the field, which GuidReceiver
                // may reset.
                list = new ArrayList<AddressInfo>(addresses);
            }
        }
        AddressInfo target = null;
        if (list != null && !list.isEmpty()) {
            // A maxScore of 0 means nothing has matched yet, so the first positive score wins.
            // After that, a higher score replaces the target, and an equal score replaces it only
            // when the entry's priority is lower. Example: entries scoring 3 (priority 2), 3
            // (priority 1) and 2 pick the second entry. Scores of zero or below are skipped, and
            // no match returns null.
            int maxScore = 0;
            synchronized (this) {
                for (AddressInfo addr : list) {
                    int score = addr.matchServant(serverType, serviceName);
                    if (score > 0) {
                        if (maxScore == 0 || score > maxScore) {
                            maxScore = score;
                            target = addr;
                        } else if (score == maxScore && addr.priority < target.priority) {
                            target = addr;
                        }
                    }
                }
            }
        }
        return target == null ? null : target.url;
    }

    void recordAddressUse(int serverType, String address) {
        // Unlike findAddress, this never loads the list, so before the first lookup or right after
        // a reset the call does nothing.
        List<AddressInfo> list = null;
        synchronized (this) {
            if (addresses != null) {
                list = new ArrayList<AddressInfo>(addresses);
            }
        }
        if (list != null && !list.isEmpty()) {
            synchronized (this) {
                for (AddressInfo addr : list) {
                    if (addr.type == serverType && TextUtils.equals(addr.url, address)) {
                        // The copy shares its AddressInfo objects with the cached list, so the
                        // raised priority is seen by later findAddress calls, and this entry then
                        // loses ties to matching entries with a lower priority.
                        ++addr.priority;
                    }
                }
            }
        }
    }

    void setLoginEnabled(boolean enabled) {
        // Delegates to the store's test-mode flag, which isLoginEnabled reads back.
        loginStore.setTestMode(enabled);
    }

    boolean isLoginEnabled() {
        return loginStore.isTestMode();
    }

}
