package com.velrodor.third.log;

/**
 * 一条登录日志; type 0 为登录, 1 为登出
 */
public class LoginLogEntry {
    private String uid;
    private String userName;
    private String mobile;
    private String funKey;
    private String time;
    private int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFunKey() {
        return funKey;
    }

    public void setFunKey(String funKey) {
        this.funKey = funKey;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
