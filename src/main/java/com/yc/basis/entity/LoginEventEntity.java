/*
 * Event object posted on the EventBus to carry the login outcome flag.
 */
package com.yc.basis.entity;

/**
 * 登录的结果：flag 为 "1" 是登录成功，其它是失败
 */
public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
