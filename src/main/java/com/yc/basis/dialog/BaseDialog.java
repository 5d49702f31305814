/*
 * Title-less dialog base whose constructor runs initView, so a subclass's own field initializers
 * and constructor body have not run yet when initView is called.
 */
package com.yc.basis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框的基类：构造时 initView()
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    protected BaseDialogListener baseDialogListener;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Comes before initView because a window feature must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    protected abstract void initView();

    public void setBaseDialogListener(BaseDialogListener baseDialogListener) {
        this.baseDialogListener = baseDialogListener;
    }

    protected void setWidth() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void myShow() {
        show();
    }

    public void myDismiss() {
        dismiss();
    }
}
