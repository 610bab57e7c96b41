package com.velrodor.hybrid;

import java.security.MessageDigest;

/**
 * 网页中使用的用户信息; sign为uid、随机数和密钥的MD5, token为随机数
 */
public class HybridUser {
    public final String cid;
    public final String uid;
    public final String sign;
    public final String token;
    public final String cidSign;
    public final String cidToken;
    public final boolean isLogin;
    public final String nickName;
    public final String phone;
    public final String hqRights;
    public final String stockRights;
    public String avatar;

    public HybridUser(String cid, String uid, String userName, String phone, String random, String secret,
                      String hqRights, String stockRights, boolean isLogin) {
        this.cid = cid;
        this.uid = uid;
        this.nickName = userName;
        this.phone = phone;
        this.hqRights = hqRights;
        this.stockRights = stockRights;
        this.isLogin = isLogin;
        this.token = random;
        this.cidToken = random;
        this.sign = md5(uid + random + secret);
        this.cidSign = md5(cid + random + secret);
    }

    private static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
