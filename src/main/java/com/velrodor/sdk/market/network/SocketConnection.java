/*
 * Keeps one TCP connection to a quote server picked from MarketCache and multiplexes requests over
 * it by sequence number. A HandlerThread serialises connecting, sending and timeout checks, while
 * a separate receive thread reads length-prefixed packets and matches each to its pending request.
 * The socket is shared under this object's monitor, the pending table under its own lock, and
 * queueLock lets the receive thread sleep until a connection exists. send does nothing until start
 * has run, and stop ends both loops and fails every pending request.
 */
package com.velrodor.sdk.market.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.tormetra.codec.TafEncoder;
import com.tormetra.protocol.Packet;
import com.tormetra.network.Request2;
import com.tormetra.network.Response2;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.market.dispatch.MarketCache;
import com.velrodor.sdk.market.model.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.SocketFactory;

/**
 * 行情Socket连接.
 */
final class SocketConnection implements Handler.Callback {
    private static final int MSG_CONNECT = 0;
    private static final int MSG_SEND = 1;
    private static final int MSG_CHECK_TIMEOUT = 2;
    /**
     * Requests older than this fail the timeout check, which runs every TIMEOUT / 2, so a stuck
     * request is noticed between 30 and 45 seconds after sending.
     */
    private static final long TIMEOUT = 30000; // 30秒超时
    private static final int RECV_BUFFER_SIZE = 4096;
    // 执行请求线程使用的变量
    private final TafEncoder bufferPool = new TafEncoder(2048); // 缓存池
    /**
     * Maps sequence number to a request awaiting its reply; every access locks the table, as the
     * send thread, receive thread and stop all use it.
     */
    private final SparseArray<PendingRequest> pendingRequests = new SparseArray<>(); // 结果回调表
    private final AtomicInteger sequence = new AtomicInteger(0); // 请求序列号
    private final boolean l2Mode; // 是否使用L2模式
    private final SocketCallback callback;
    private final Context context;
    // 由Socket线程同步使用的数据锁
    private final Object queueLock = new Object();
    /**
     * Touched only by the receive thread in readPacket: readBuffer takes each read and
     * contentStream gathers the whole packet.
     */
    private final ByteArrayOutputStream contentStream = new ByteArrayOutputStream(RECV_BUFFER_SIZE); // 返回数据内容缓存
    private final byte[] readBuffer = new byte[RECV_BUFFER_SIZE]; // 读取数据缓存
    private Handler sendHandler; // 请求处理Handler
    /**
     * Volatile because stop clears it from another thread while ReceiveLoop keeps comparing it
     * with itself.
     */
    private volatile Thread receiveThread; // 数据接收线程
    // 用于管理连接资源的变量
    private boolean closed = false; // 是否关闭
    private Socket socket; // 当前连接
    private ServerAddress address; // 当前服务器地址

    SocketConnection(Context context, boolean l2Mode, SocketCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.l2Mode = l2Mode;
        this.callback = callback;
    }

    boolean isL2() {
        return l2Mode;
    }

    void start() {
        // closed is cleared so an instance that was stopped can run again; the threads are created
        // only when no send handler exists, as on the first start or after stop.
        closed = false;
        if (sendHandler == null) {
            // 创建网络传输线程
            HandlerThread sendThread = new HandlerThread("UPMarketSocket_sendThread");
            sendThread.start();
            Looper looper = sendThread.getLooper();
            sendHandler = new Handler(looper, this);
            // 创建数据处理线程
            receiveThread = new Thread(new ReceiveLoop(), "UPMarketSocket_receiveThread");
            receiveThread.start();
        }
        // 重新连接
        sendHandler.removeMessages(MSG_CONNECT);
        sendHandler.obtainMessage(MSG_CONNECT).sendToTarget();
    }

    void stop() {
        closed = true; // 标记关闭
        if (sendHandler != null) {
            // Quitting the looper discards messages still queued on it, including unsent requests.
            sendHandler.getLooper().quit();
            sendHandler = null;
        }
        receiveThread = null;
        // Wakes a receive thread parked in waitForConnection so it sees closed; closing the socket
        // then breaks a blocked read and fails all pending requests with -4.
        notifyConnection();
        closeSocket();
    }

    void send(Request2 request) {
        // No handler exists before start or after stop, and the request is then ignored.
        if (sendHandler != null) {
            sendHandler.obtainMessage(MSG_SEND, new PendingRequest(request)).sendToTarget();
        }
    }

    /* ************************* 资源占用管理 ************************* */
    private boolean isConnected() {
        // One read of the field so every check applies to the same socket; a closed or half-shut
        // socket counts as disconnected.
        Socket current = this.socket;
        return current != null && current.isConnected() && !current.isClosed()
                && !current.isInputShutdown() && !current.isOutputShutdown();
    }

    private Socket getSocket() {
        synchronized (this) {
            return socket;
        }
    }

    /**
     * 连接后更新Socket（运行于线程SenderThread）.
     *
     * @param socket  Socket对象
     * @param address 行情地址
     */
    private void bindSocket(Socket socket, ServerAddress address) {
        Socket oldSocket;
        synchronized (this) {
            oldSocket = this.socket;
            this.socket = socket;
            this.address = address;
        }
        // Replacing a different socket fails all pending requests, since their replies belonged to
        // the old connection.
        if (oldSocket != null && oldSocket != socket) {
            try {
                oldSocket.close();
            } catch (Exception e) {
            }
            failPendingRequests();
        }
    }

    private void closeSocket() {
        synchronized (this) {
            // 关闭Socket，清除记录的地址
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                } finally {
                    socket = null;
                }
            }
            address = null;
        }
        failPendingRequests();
    }

    private void failPendingRequests() {
        synchronized (pendingRequests) {
            // 清除所有请求未返回的回调
            while (pendingRequests.size() > 0) {
                // Each entry is removed before its onError with code -4, so takePending can no
                // longer return it.
                PendingRequest pendingReq = pendingRequests.valueAt(0);
                pendingRequests.removeAt(0);
                callback.onError(pendingReq.request, -4, new Exception("Socket be closed !"));
            }
        }
    }

    /**
     * 记录传输的请求.
     *
     * @param seq     请求序列号
     * @param request 请求对象
     */
    private void putPending(int seq, PendingRequest request) {
        synchronized (pendingRequests) {
            request.sentTime = SystemClock.elapsedRealtime();
            pendingRequests.put(seq, request);
        }
    }

    private PendingRequest takePending(int seq) {
        synchronized (pendingRequests) {
            // Get and remove under one lock, so a reply and failPendingRequests cannot both report
            // the same request; an unknown sequence gives null.
            PendingRequest request = pendingRequests.get(seq);
            pendingRequests.remove(seq);
            return request;
        }
    }

    private void waitForConnection() {
        synchronized (queueLock) {
            try {
                // The check and wait happen under queueLock, which notifyConnection also takes, so
                // a connect right after the check still wakes this thread; the caller's loop
                // rechecks after any wakeup or interrupt.
                if (!closed && !isConnected()) {
                    queueLock.wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }

    private void notifyConnection() {
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
    }

    private String getAddressLabel() {
        synchronized (this) {
            return address != null ? address.label : null;
        }
    }

    /**
     * 上报坏地址.
     *
     * @param address 行情地址
     */
    private void reportBadAddress(ServerAddress address) {
        MarketCache.markAddressUsed(context, address);
    }

    /**
     * 连接行情服务器.
     */
    private boolean connect() {
        // Up to two attempts, each with an address from MarketCache.pickAddress for this mode; no
        // address ends it with false. On success the socket is bound, the receive thread woken and
        // onSocketConnected called before returning true.
        ServerAddress address = null;
        Socket newSock = null;
        for (int i = 0; i < 2; i++) {
            try {
                address = MarketCache.pickAddress(context, l2Mode);
                if (address != null) {
                    newSock = SocketFactory.getDefault().createSocket();
                    // Options are set before connecting, and the connect below waits at most 10
                    // 000 ms.
                    newSock.setKeepAlive(true);
                    newSock.setReuseAddress(true);
                    newSock.setTcpNoDelay(true);
                    // 开始连接
                    newSock.connect(new InetSocketAddress(address.host, address.port), 10000);

                    bindSocket(newSock, address);
                    notifyConnection();

                    AppLogger.debug(context, "UPMarketSocketNetwork", "Connect success: address="
                            + address.host + ":" + address.port + "@" + address.label + ", isL2=" + l2Mode);
                    callback.onSocketConnected(this);
                    return true;
                }
                // 没有可用地址时不再重试
                return false;
            } catch (Exception e) {
                if (address != null) {
                    AppLogger.error(context, "UPMarketSocketNetwork",
                            "Connect " + address.host + ":" + address.port + " failed: " + e.getMessage());
                }
                if (newSock != null) {
                    try {
                        newSock.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // 连接失败上报坏地址并稍候重试
                reportBadAddress(address);
                SystemClock.sleep(100);
            }
        }
        return false;
    }

    /**
     * 编译包数据内容.
     *
     * @param request 请求
     * @param reqId   请求ID
     * @return 编译后的字节内容
     */
    private byte[] encodePacket(Request2 request, int reqId) {
        // The packet carries the current server label, the function name and the sequence number
        // that the receive thread uses to find the request again.
        Packet packet = new Packet(getAddressLabel(), request.getFunctionName());
        packet.setSequence(reqId);
        request.writeRequest(packet);
        return packet.encode(bufferPool);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECT:
                connect();
                break;
            case MSG_SEND:
                sendRequest((PendingRequest) msg.obj);
                break;
            case MSG_CHECK_TIMEOUT:
                checkTimeouts();
                break;
        }
        return true;
    }

    private void sendRequest(PendingRequest request) {
        // Taken before anything can fail, so the catch block removes exactly this entry even if
        // putPending already ran.
        final int reqId = sequence.incrementAndGet();
        try {
            // 连接失败即回调Request失败
            if (!isConnected()) {
                if (!connect()) {
                    // The request was not recorded, so it never becomes pending; NetworkClient
                    // resends it over HTTP.
                    callback.onConnectFailed(request.request);
                    return;
                }
            }

            // 记录请求并发送数据
            putPending(reqId, request);
            // Recording before writing lets a fast reply on the receive thread already find the
            // request.
            final Socket sendSocket = getSocket();
            if (sendSocket != null) {
                byte[] data = encodePacket(request.request, reqId);
                sendSocket.getOutputStream().write(data);
                sendSocket.getOutputStream().flush();
            }

            scheduleTimeoutCheck();
        } catch (Exception e) {
            AppLogger.error(context, "UPMarketSocketNetwork", "Send pack failed: " + e.getMessage());

            // 数据发送异常回调
            synchronized (pendingRequests) {
                // Removed directly so only this request goes to onSendFailed; closeSocket below
                // then fails every other pending request with -4.
                pendingRequests.remove(reqId);
            }
            callback.onSendFailed(request.request);

            // 发送失败则关闭当前连接并标记地址不可用
            reportBadAddress(address);
            closeSocket();
        }
    }

    private void scheduleTimeoutCheck() {
        // 检查超时机制
        if (sendHandler != null && !sendHandler.hasMessages(MSG_CHECK_TIMEOUT)) {
            // hasMessages keeps at most one check queued, each running TIMEOUT / 2 = 15 000 ms
            // later.
            sendHandler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, TIMEOUT / 2);
        }
    }

    private void checkTimeouts() {
        synchronized (pendingRequests) {
            int count = pendingRequests.size();
            for (int i = 0; i < count; i++) {
                PendingRequest pendingReq = pendingRequests.valueAt(i);
                // One timed-out request closes the whole connection, failing it and all others
                // pending with -4; the next send reconnects.
                if (pendingReq.isTimedOut()) {
                    AppLogger.error(context, "UPMarketSocketNetwork", "Check request found timeout !");
                    closeSocket();
                    return;
                }
            }
            if (pendingRequests.size() > 0) {
                scheduleTimeoutCheck();
            }
        }
    }

    private Packet readPacket(InputStream is) throws IOException {
        Packet mPacket = null;
        // 先读4字节判断数据包的长度
        int len = 4, offset = 0;
        int loopCount;
        // read can return fewer bytes than asked, so the loop continues until all 4 length bytes
        // are in; -1 means the stream ended.
        while (len > 0) {
            loopCount = is.read(readBuffer, offset, len);
            if (loopCount == -1) {
                throw new IOException("Read data length failed");
            }
            offset += loopCount;
            len -= loopCount;
        }

        // Big-endian length that includes the 4 prefix bytes: 00 00 00 10 gives 16, leaving 12
        // bytes to read.
        int headerLen = (readBuffer[0] & 0xFF) << 24
                | (readBuffer[1] & 0xFF) << 16
                | (readBuffer[2] & 0xFF) << 8
                | (readBuffer[3] & 0xFF);

        // A length of zero or less reads nothing further and returns null, which ReceiveLoop
        // skips.
        if (headerLen > 0) {
            contentStream.reset();
            contentStream.write(readBuffer, 0, 4);
            len = headerLen - 4;
            do {
                // Each read asks for the smaller of the 4096-byte buffer and what remains.
                offset = Math.min(len, readBuffer.length);
                loopCount = is.read(readBuffer, 0, offset);
                if (loopCount == -1) {
                    throw new IOException("Read data content failed");
                }
                len -= loopCount;
                contentStream.write(readBuffer, 0, loopCount);
            } while (len > 0);
            mPacket = Packet.decode(contentStream.toByteArray());
        }
        return mPacket;
    }

    private class ReceiveLoop implements Runnable {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The identity check ends a loop that stop has detached even if a later start clears
            // closed again.
            while (!closed && receiveThread == Thread.currentThread()) {
                if (!isConnected()) {
                    waitForConnection();
                    continue;
                }

                PendingRequest pendingReq = null;
                Socket socket = null;
                try {
                    socket = getSocket();
                    if (socket == null) {
                        continue;
                    }
                    InputStream is = socket.getInputStream();
                    // 读取数据包并解码
                    Packet packet = readPacket(is);

                    if (packet != null) {
                        // A known sequence completes that request; any packet without a pending
                        // entry goes to onPacketReceived.
                        pendingReq = takePending(packet.getSequence());
                        if (pendingReq != null) {
                            Response2 response = Response2.success(pendingReq.request.readResponse(packet), packet);
                            callback.onResponse(pendingReq.request, response);
                        } else {
                            callback.onPacketReceived(packet);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error(context, "UPMarketSocketNetwork", "Receive pack failed: " + e.getMessage());
                    // Closes only if the failing socket is still current, so an error on one
                    // already replaced leaves the new connection alone.
                    if (socket == getSocket()) {
                        closeSocket();
                    }
                    // pendingReq is non-null only when a packet was matched, so a failure in
                    // readResponse is reported for that request.
                    if (pendingReq != null) {
                        callback.onResponse(pendingReq.request, Response2.failure(new Exception("Parse response failed !")));
                    }
                }
            }
        }
    }

    private class PendingRequest {
        final Request2 request;
        long sentTime; // 发送时间

        PendingRequest(Request2 request) {
            this.request = request;
        }

        boolean isTimedOut() {
            // Uses elapsedRealtime, which wall-clock changes do not move; sentTime 0 means never
            // recorded and never times out.
            return sentTime > 0 && SystemClock.elapsedRealtime() - sentTime >= TIMEOUT;
        }
    }

}
