/*
 * Confirm dialog on dialog_common: ok dismisses, then reports ok with an empty string to the
 * listener if one is set, while cancel only dismisses.
 */
package com.yc.basis.dialog;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.R;

/**
 * 通用的确认对话框
 */
public class CommonDialog extends BaseDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_common);
        // Follows setContentView so the window is stretched to full width with content height.
        setWidth();
        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            myDismiss();
            if (baseDialogListener != null) {
                baseDialogListener.ok("");
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> myDismiss());
    }

    public void setDesc(String desc) {
        ((TextView) findViewById(R.id.tv_dialog_desc)).setText(desc);
    }

    public void setOk(String ok) {
        ((TextView) findViewById(R.id.tv_dialog_ok)).setText(ok);
    }
}
