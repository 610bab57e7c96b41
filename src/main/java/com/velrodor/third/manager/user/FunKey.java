/*
 * Holds the funID value from a funKey JSON object, filled by UserInfoParser.parseFunKey.
 */
package com.velrodor.third.manager.user;

//funkey字段的数据类型
public class FunKey {
    public String  funId;
 }
