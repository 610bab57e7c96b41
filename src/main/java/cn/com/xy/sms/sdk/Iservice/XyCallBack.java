package cn.com.xy.sms.sdk.Iservice;

public interface XyCallBack {

	public void execute(Object... obj);

}
