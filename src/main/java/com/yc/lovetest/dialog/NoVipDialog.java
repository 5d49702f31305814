/*
 * Shows a bottom dialog whose single confirm button closes it and then, only if a listener has
 * been attached, calls its ok method with an empty string.
 */
package com.yc.lovetest.dialog;

import android.content.Context;
import android.view.Gravity;

import com.yc.basis.dialog.BaseDialog;
import com.yc.lovetest.R;

public class NoVipDialog extends BaseDialog {

    public NoVipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_no_vip);
        setWidth();
        setGravity(Gravity.BOTTOM);

        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            myDismiss();
            if (baseDialogListener != null) {
                baseDialogListener.ok("");
            }
        });
    }
}
