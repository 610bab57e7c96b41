/*
 * Builds the request headers used for market requests and translates SDK parameters into the codes
 * those requests carry. The guid bytes and xua string are fetched from TAFManager on first use
 * under a class-level lock and then reused by every later header, so the Context passed on later
 * calls is not used for them. The other static methods are independent switch tables, and most of
 * them return 0 for an unlisted input.
 */
package com.velrodor.sdk.market.convert;

import android.content.Context;

import com.tormetra.TAFManager;
import com.tormetra.protocol.model.AuthInfo;
import com.tormetra.model.RequestHeader;

/**
 * 用于创建请求信息对象
 */
public final class RequestHelper {
    private static volatile byte[] cachedKey = null;
    private static String cachedDeviceId = null;

    /**
     * The unlocked read skips the lock once a value is cached, and the second check inside the
     * lock keeps two threads that both saw null from fetching twice. If TAFManager returns null,
     * the next call fetches again.
     */
    private static byte[] getCachedKey(Context ctx) {
        if (cachedKey == null) {
            synchronized (RequestHelper.class) {
                if (cachedKey == null) {
                    cachedKey = TAFManager.getGuidBytes(ctx);
                }
            }
        }
        return cachedKey;
    }

    /**
     * Uses the same lazy pattern for the xua string, with the same class lock, so the two fetches
     * never run at the same time.
     */
    private static String getCachedDeviceId(Context context) {
        if (cachedDeviceId == null) {
            synchronized (RequestHelper.class) {
                if (cachedDeviceId == null) {
                    cachedDeviceId = TAFManager.getXua(context);
                }
            }
        }
        return cachedDeviceId;
    }

    /**
     * 创建通用请求包
     *
     * @param ctx 上下文
     * @return taf请求对象
     */
    public static RequestHeader buildRequest(Context ctx) {
        // Same as buildRequestWithType with type 0.
        return buildRequestWithType(ctx, 0);
    }

    /**
     * 创建请求包
     *
     * @param ctx 上下文
     * @return taf请求对象
     */
    public static RequestHeader buildRequestWithType(Context ctx, int type) {
        // Each call creates new AuthInfo and RequestHeader objects, but all of them share the one
        // cached guid array, so a change to that array reaches every later header.
        AuthInfo info = new AuthInfo();
        info.guid = getCachedKey(ctx);
        info.xua = getCachedDeviceId(ctx);
        RequestHeader request = new RequestHeader();
        request.auth = info;
        // The narrowing cast keeps only the low 16 bits; for example, 40000 becomes -25536.
        request.type = (short) type;
        return request;
    }

    /**
     * 取市场地址
     *
     * @param marketId 市场
     * @return 市场地址
     */
    public static int toMarketCode(int marketId) {
        switch (marketId) {
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * 取分页大小
     *
     * @param boardId   板块
     * @param showDepth 是否显示深度
     * @return 分页大小
     */
    public static int toPageSize(int boardId, boolean showDepth) {
        // Without depth, the page size is 15 for every board. With depth, boards 1 to 4 get 5 and
        // every other board gets 1.
        if (!showDepth) return 15;
        switch (boardId) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * 取分类地址
     *
     * @param boardId 板块
     * @return 分类地址
     */
    public static int toCategoryCode(int boardId) {
        switch (boardId) {
            case 1:
                return 32;
            case 2:
                return 33;
            case 3:
                return 31;
            case 4:
                return 30;
            case 5:
                return 24;
            case 6:
                return 25;
            case 7:
                return 6;
            case 8:
                return 37;
            case 9:
                return 38;
            default:
                return 0;
        }
    }

    /**
     * 取k线分时段大小
     *
     * @param dataType 数据类型
     * @return k线分时段大小
     */
    public static int toChartSize(int dataType) {
        switch (dataType) {
            case 2:
                return 64;
            case 3:
                return 128;
            case 4:
                return 256;
            default:
                // Unlisted types, 1 included, fall back to 32, so only 2, 3 and 4 change the size.
                return 32;
        }
    }

    /**
     * 取复权类型
     *
     * @param authorization 复权方式
     * @return 复权类型
     */
    public static int toAuthType(int authorization) {
        switch (authorization) {
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * 取排序方式
     *
     * @param sortType 排序类型
     * @return 排序方式
     */
    public static int toSortType(int sortType) {
        switch (sortType) {
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            // 100 is the only input outside 2 to 8 that maps to a non-zero value.
            case 100:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * 取分类板块
     *
     * @param boardType 板块类型
     * @return 分类板块
     */
    public static int toBoardCode(int boardType) {
        switch (boardType) {
            case 2:
                return 15;
            case 3:
                return 23;
            case 4:
                return 20;
            case 5:
                return 11;
            default:
                // Unlike most tables here, this fallback is 14 rather than 0, so an unknown board
                // type still yields a board code.
                return 14;
        }
    }

    /**
     * 取涨跌状态类型
     *
     * @param statusType 状态类型
     * @return 涨跌状态类型
     */
    public static int toStatusCode(int statusType) {
        switch (statusType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int toPoolType(int poolType) {
        // The Level-2 pools 1 to 3 pass through, and every other value becomes 0.
        switch (poolType) {
            case 1:
            case 2:
            case 3:
                return poolType;
            default:
                return 0;
        }
    }
}
