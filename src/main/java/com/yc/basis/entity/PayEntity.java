/*
 * Event object whose msg text the VIP screen compares to choose its toast.
 */
package com.yc.basis.entity;

/**
 * 支付的结果："支付成功" 或 "支付失败"
 */
public class PayEntity {
    public String msg;

    public PayEntity(String msg) {
        this.msg = msg;
    }
}
