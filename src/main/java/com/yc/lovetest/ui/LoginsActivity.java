/*
 * Handles phone-number login with an SMS code. Tapping send with an 11-character number requests a
 * code via HttpData.sms and, on success, starts a 60-second countdown that disables the send
 * button. Login requires an 11-character phone, a 6-character code and the agreement flag stored
 * in SPUtils, then calls HttpData.mobileLogin and closes the screen on success. The agreement line
 * holds two clickable, colored phrases that open the user agreement and the privacy policy.
 * Tapping elsewhere on that line toggles the stored flag and its checkbox icon.
 */
package com.yc.lovetest.ui;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.lovetest.R;
import com.yc.lovetest.http.HttpData;

public class LoginsActivity extends BasisBaseActivity {

    private EditText yzm;
    private TextView send;
    private TextView xy;
    private EditText phone;
    private CountDownTimer timer;

    private String desc = "用户协议";
    private String desc2 = "隐私政策";
    private String value;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        yzm = findViewById(R.id.et_login_yzm);
        send = findViewById(R.id.tv_login_send);
        xy = findViewById(R.id.tv_login_xy);
        phone = findViewById(R.id.et_login_phone);

        // setView finds the two phrases inside this sentence with indexOf, so desc and desc2 must
        // appear in it verbatim.
        value = "我已阅读并同意" + getString(R.string.app_name) + desc + "与" + desc2;
        send.setOnClickListener(this);
        xy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title.setText("登录");
        setView();
    }

    private void time() {
        // Counts down 60 s in 1 s ticks, and the label shows whole seconds left. For example,
        // 59999 ms shows "59S". On finish the button is re-enabled with its original text.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send.setEnabled(false);
                send.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取");
            }
        };
        timer.start();
    }

    private void setView() {
        // indexOf returns the first match. If a phrase were absent it would return -1, and setSpan
        // would then throw.
        int start = value.indexOf(desc);
        int start2 = value.indexOf(desc2);

        SpannableString spannableString = new SpannableString(value);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The line is disabled while the page opens and re-enabled after 200 ms, so taps
                // in that window are ignored.
                xy.setEnabled(false);
                BasisInfo.startXY();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline. The color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, start, start + desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                xy.setEnabled(false);
                BasisInfo.startZC();
                xy.postDelayed(() -> xy.setEnabled(true), 200);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2, start2, start2 + desc2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        spannableString.setSpan(foregroundColorSpan, start, start + desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        spannableString.setSpan(foregroundColorSpan2, start2, start2 + desc2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        xy.setText(spannableString);
        //实现文本超链接需添加以下代码，否则点击无反应
        xy.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉点击效果
        xy.setHighlightColor(getResources().getColor(R.color.color_00000000));

        // Resets the stored agreement flag to false each time this runs. The check below therefore
        // always picks the unchecked icon, and the user must tick it again on every visit.
        SPUtils.setAgree(false);
        if (SPUtils.getAgree()) {
            DrawableUtil.drawableLeft(xy, R.drawable.login_y);
        } else {
            DrawableUtil.drawableLeft(xy, R.drawable.login_n);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so onTick stops touching the button once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_send:
                // Only the length is checked, so any 11 characters pass, whether digits or not.
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }

                showLoadLayout();
                // The loading overlay is removed on both success and error. The countdown starts
                // only after the server reports the code was sent.
                HttpData.sms(phone.getText().toString(), new BaseHttpListener<Object>() {
                    @Override
                    public void success(Object o) {
                        time();
                        Toaster.toast("发送成功");
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String msg) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_dl:
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }

                if (yzm.getText().toString().length() != 6) {
                    Toaster.toast("请输入正确的验证码");
                    return;
                }

                // Consent is checked last, after both field checks pass.
                if (!SPUtils.getAgree()) {
                    Toaster.toast("请先阅读和同意协议");
                    return;
                }


                showLoadLayout();
                HttpData.mobileLogin(phone.getText().toString(), yzm.getText().toString(), new BaseHttpListener<Object>() {
                    @Override
                    public void success(Object o) {
                        Toaster.toast("登录成功");
                        finish();
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String msg) {
                        removeLoadLayout();
                    }
                });


                break;
            case R.id.tv_login_xy:
                // Flips the stored flag and swaps the icon to match, keeping the view and the
                // preference in step.
                if (SPUtils.getAgree()) {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_n);
                    SPUtils.setAgree(false);
                } else {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_y);
                    SPUtils.setAgree(true);
                }
                break;
        }
    }
}
