/*
 * Declares native methods backed by the BumpcardEngine library, which loads when the class is
 * first initialized; the constructor stores a Handler in a static field shared by all instances.
 */
package com.alipay.smart.eye.nativecpp;

import android.os.Handler;

public class NativeBumpcard {

	static {
		try {
			// A missing library throws UnsatisfiedLinkError, an Error that this Exception catch
			// does not stop.
			System.loadLibrary("BumpcardEngine");
		} catch (Exception e) {

		}
	}


	private static Handler handler;

	//构造函数
	public NativeBumpcard(Handler backProcHandler)
	{
		// The field is static, so each new instance replaces the handler for every instance.
		this.handler = backProcHandler;
	}

	//析构函数
	@Override
	public void finalize() {

	}

	public native void Initializer(byte[] data, int m_Width, int m_Height, boolean bfindpw) ;   //初始化识别库，数据状态

	public native CardRegion processFrame(byte[] data, int m_Width, int m_Height, int angle, boolean usecolor, boolean bfindpw);   //每帧识别结果

	public native CardDetail getCardDetail();   //获取结果
	
	public native ResultImageInfo getResultImage();     //获取图像
	
	public native void Terminal();  //退出库
	
	public native void threadProc();   //线程识别
}
