/*
 * Plain user record whose strings start empty and time at 0; a blank one is what logout saves.
 */
package com.yc.basis.entity;

public class User {
    public String id = "";
    public String name = "";
    public String photo = "";
    public boolean isVip;
    /**
     * 会员等级，对应 VipEntity.id
     */
    public String vipId = "";
    /**
     * 会员到期时间的文字
     */
    public String timeText = "";
    /**
     * 会员到期时间，毫秒
     */
    public long time;
}
