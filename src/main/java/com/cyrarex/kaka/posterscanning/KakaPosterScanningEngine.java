/*
 * Turns raw image bytes into a Base64 text feature through a native routine. The static block
 * loads the native library once, when the class initializes, and getPosterFeature calls into it,
 * copies the bytes it reports and encodes them. Null or empty input, or a failure to link, leaves
 * the result as the empty string.
 */
package com.cyrarex.kaka.posterscanning;

import android.text.TextUtils;
import android.util.Base64;

import com.cyrarex.kakalib.util.Logger;

public final class KakaPosterScanningEngine {

	private static native int imgTest(byte[] data,int width,int height, byte[] reslut);

	public static String getPosterFeature(byte[] data,int width,int height) {
		String feature="";
		if (data == null||data.length<1) {
			return feature;
		}
		long time=System.currentTimeMillis();
		byte[] result=new byte[9216];
		try {
			// The native call fills the fixed-size buffer and returns how many leading bytes are
			// valid, and only that many are copied before encoding.
			int resultlen=imgTest(data,width,height,result);
			byte[] resultr=new byte[resultlen];
			for(int i=0;i<resultlen;i++){
				resultr[i]=result[i];
			}
			feature = Base64.encodeToString(resultr, Base64.DEFAULT);
			time=System.currentTimeMillis()-time;
			if (TextUtils.isEmpty(feature) || feature.length()<= 0) {
				Logger.i("KakaPosterScanningEngine", "getPosterFeature解析海报特征码失败，time"+time);
			}else{
				Logger.i("KakaPosterScanningEngine", "getPosterFeature解析海报特征码成功time="+time+"----"+feature);
			}
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Logger.d("cm_", "failed to load static lib poster scanning");
		}
		return feature;
	}
	static {
		try {
			System.loadLibrary("PosterScanning");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Logger.d("cm_", "failed to load static lib poster scanning");
		}
	}
}
