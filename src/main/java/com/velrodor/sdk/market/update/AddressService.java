/*
 * Fetches the main-site server address list on a caller-supplied background looper and stores it
 * through MarketCache. start() posts the cached address MD5 to the handler, and handleMessage()
 * runs a blocking request with it. A successful non-empty reply is converted to ServerAddress
 * entries and saved, and only then does the reply's MD5 replace the cached one. The byte state is
 * shared by these steps: 0 idle or done, 1 running, 2 failed. Only state 1 blocks a new start(),
 * so a failed or finished fetch can be started again.
 */
package com.velrodor.sdk.market.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tormetra.network.Response2;
import com.tormetra.model.ServerNode;
import com.tormetra.model.ServerListArgs;
import com.tormetra.model.ServerListResult;
import com.tormetra.model.ServerListFactory;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.dispatch.MarketCache;
import com.velrodor.sdk.market.dispatch.MarketConfig;
import com.velrodor.sdk.market.convert.RequestHelper;
import com.velrodor.sdk.market.model.ServerAddress;

import java.util.ArrayList;

/**
 * 获取主站地址列表服务类
 *
 */
public final class AddressService implements Handler.Callback {

    private final String tag = "UPMarketAddressService";

    private final Context context;
    private final Handler handler;
    private final ServerListFactory cache;

    private byte state = 0;

    public AddressService(Context context, Looper looper) {
        // Rejected because requestAddressUpdate calls execute() and waits for the reply on this
        // looper's thread.
        if (looper == Looper.getMainLooper()) {
            throw new IllegalArgumentException("looper cannot be main looper !");
        }
        this.context = context;
        this.handler = new Handler(looper, this);
        this.cache = new ServerListFactory(context, "hq_config");
    }

    public void start() {
        if (!isRunning()) {
            // Marked running before posting, so repeated start() calls made before the reply
            // arrives are ignored.
            state = 1;
            sendMessage(0, MarketCache.getAddressMd5(context));
        }
    }

    public boolean hasFailed() {
        return state == 2;
    }

    private boolean isRunning() {
        return state == 1;
    }

    private void sendMessage(int what, String md5) {
        // Dropping any queued message with the same what keeps at most one request pending.
        handler.removeMessages(what);
        handler.obtainMessage(what, md5).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message message) {
        requestAddressUpdate((String) message.obj);
        return true;
    }

    private void requestAddressUpdate(String md5) {
        AppLogger.debug(context, tag, "---requestAddressUpdate--- md5=" + md5);
        Response2 response = cache.createServerList(buildRequest(md5)).execute();
        // A transport failure and a reply with null data both end in state 2; only the second case
        // logs the server's code.
        if (response.isSuccess()) {
            if (((ServerListFactory.ServerListResponse) response.data).data != null) {
                // State returns to 0 before parsing, so an empty list or a failed save still
                // counts as success.
                state = 0;
                parseResponse(((ServerListFactory.ServerListResponse) response.data).data); // 解析响应参数 - 主站地址
            } else {
                AppLogger.error(context, tag, "---onResponse--- failed: _ret=" + ((ServerListFactory.ServerListResponse) response.data).code);
                state = 2;
            }
        } else {
            AppLogger.error(context, tag, "---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            state = 2;
        }
    }

    // 生成(获取主站地址请求)请求对象
    private ServerListArgs buildRequest(String md5) {
        ServerListArgs request = new ServerListArgs();
        request.header = RequestHelper.buildRequest(context);
        request.md5 = md5;
        String app = MarketConfig.getBusinessName(context);
        // For example, a business name of "hks" yields type 4, while any other name, null
        // included, yields 3.
        if ("hks".equals(app)) {
            request.type = 4; // 香港业务地址列表类型
        } else {
            request.type = 3; // 普通业务地址列表类型
        }
        return request;
    }

    // 解析响应参数
    private void parseResponse(ServerListResult result) {
        AppLogger.debug(context, tag, "---parseResponse--- success: md5=" + result.md5);
        // With no addresses nothing is written, and the cached MD5 stays as it was.
        if (result.addr == null || result.addr.length == 0) {
            return;
        }

        // 保存主站地址
        ArrayList<ServerAddress> list = new ArrayList<>();
        for (ServerNode address : result.addr) {
            if (address != null) {
                ServerAddress serverAddress = toAddress(address);
                AppLogger.debug(context, tag, "---parseResponse--- ip=" + serverAddress.host + ", port=" + serverAddress.port
                        + ", servantName=" + serverAddress.label + ", displayName=" + serverAddress.note + "，isL2=" + serverAddress.l2);
                list.add(serverAddress);
            }
        }
        // The MD5 is stored only after the list saves, so after a failed save the next start()
        // sends the old MD5 again.
        if (!list.isEmpty() && MarketCache.saveAddressList(context, list)) {
            MarketCache.saveAddressMd5(context, result.md5);
        }
    }

    // 转换主站地址对象
    private ServerAddress toAddress(ServerNode address) {
        // Copies five fields one to one: ip becomes host, servantName becomes label and
        // displayName becomes note.
        ServerAddress result = new ServerAddress();
        result.host = address.ip;
        result.port = address.port;
        result.label = address.servantName;
        result.note = address.displayName;
        result.l2 = address.isL2;
        return result;
    }
}
