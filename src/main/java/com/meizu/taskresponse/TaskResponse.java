/*
 * Declares a Binder callback interface through which a remote party reports a task's byte progress
 * and its completion, each call returning a boolean. TaskResponseStub is the receiving side:
 * onTransact checks the interface token, reads the arguments in a fixed order, calls the
 * implementation and writes the boolean back as an int. TaskResponseProxy is the sending side: it
 * writes the same arguments in the same order and transacts on the remote binder. Both ends must
 * share the descriptor string and the two transaction codes, or calls are rejected or sent to the
 * wrong method.
 */
package com.meizu.taskresponse;

/**
 * TaskResponse 服务接口
 */
public interface TaskResponse extends android.os.IInterface {

    /**
	 * 任务进度回调
     *
     * @param requestID 请求ID
     * @param totalSize 总字节数
     * @param totalDownloaded 已完成字节数
     * @param params 自定义消息参数
     */
    public boolean onTaskProgress(String requestID,
			long totalSize,
			long totalDownloaded,
			android.os.Bundle params) throws android.os.RemoteException;

    /**
     * 发送任务完成通知
     *
     * @param requestID 请求ID
     * @param param1 自定义消息参数
     * @param param2 自定义消息参数
     */
    public boolean onTaskFinished(String requestID, String param1, String param2) throws android.os.RemoteException;

    public static abstract class TaskResponseStub extends android.os.Binder implements TaskResponse {

		/**
		 * Returns null for a null binder, and the local object when queryLocalInterface yields a
		 * TaskResponse. Otherwise it returns a proxy that marshals each call across the binder.
		 */
		public static TaskResponse asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.meizu.compaign.ITaskResponse");
            if (((iin != null) && (iin instanceof TaskResponse))) {
                return ((TaskResponse) iin);
            }
            return new TaskResponseProxy(obj);
        }

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
				int flags) throws android.os.RemoteException {
			switch ((code)) {
                // INTERFACE_TRANSACTION lets a caller ask which descriptor this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.meizu.compaign.ITaskResponse");
                    return true;
                }
                case TRANSACTION_onTaskProgress: {
                    // enforceInterface rejects a parcel whose token differs from the one the proxy
                    // writes.
                    data.enforceInterface("com.meizu.compaign.ITaskResponse");
                    // The reads mirror the proxy's writes: id, total, downloaded, then an int
                    // flag. A nonzero flag means a Bundle follows; 0 means null.
                    boolean _result = this.onTaskProgress(data.readString(), data.readLong(), data.readLong(), (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The boolean travels as an int, true as 1 and false as 0; the proxy maps any
                    // nonzero value back to true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_onTaskFinished: {
                    data.enforceInterface("com.meizu.compaign.ITaskResponse");
                    boolean _result = this.onTaskFinished(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
			}
			// Unrecognised codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class TaskResponseProxy implements TaskResponse {

			private android.os.IBinder remote;

			TaskResponseProxy(android.os.IBinder remote) {
				this.remote = remote;
			}

			public android.os.IBinder asBinder() {
				return remote;
			}

			public boolean onTaskProgress(java.lang.String requestID,
					long totalSize,
					long totalDownloaded,
					android.os.Bundle params) throws android.os.RemoteException {
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					// The write order here must stay identical to the read order in onTransact.
					data.writeInterfaceToken("com.meizu.compaign.ITaskResponse");
					data.writeString(requestID);
					data.writeLong(totalSize);
					data.writeLong(totalDownloaded);
					if ((params != null)) {
						data.writeInt(1);
						params.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					remote.transact(TRANSACTION_onTaskProgress, data, reply, 0);
					// readException rethrows any exception the receiving side wrote, before the
					// result is read.
					reply.readException();
					_result = (0 != reply.readInt());
				} finally {
					// Both parcels come from a shared pool and are returned here, even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public boolean onTaskFinished(String requestID, String param1, String param2) throws android.os.RemoteException {
				android.os.Parcel data = android.os.Parcel.obtain();
				android.os.Parcel reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken("com.meizu.compaign.ITaskResponse");
					data.writeString(requestID);
					data.writeString(param1);
					data.writeString(param2);
					remote.transact(TRANSACTION_onTaskFinished, data, reply, 0);
					reply.readException();
					_result = (0 != reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

		}

		/**
		 * The codes are offsets from FIRST_CALL_TRANSACTION, and both ends must number the methods
		 * the same way.
		 */
		static final int TRANSACTION_onTaskProgress = android.os.IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onTaskFinished = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
