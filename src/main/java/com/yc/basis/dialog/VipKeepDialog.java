/*
 * Reuses the confirm dialog, replacing its description and ok text after the layout is built.
 */
package com.yc.basis.dialog;

import android.content.Context;

/**
 * 没开通会员就离开会员中心时挽留
 */
public class VipKeepDialog extends CommonDialog {

    public VipKeepDialog(Context context) {
        super(context);
        setDesc("还没有开通会员，确定离开么?");
        setOk("离开");
    }
}
