/*
 * Bare public string fields with no logic; callers set and read them directly.
 */
package com.yc.basis.entity;

/**
 * 微信 PayReq 要的参数
 */
public class WeChatPayEntity {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
