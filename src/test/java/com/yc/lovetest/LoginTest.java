/*
 * Walks the phone login screen through each local and server check in order, then uses the third
 * main tab to show the user, log out and try the QQ button. A second test follows the first link
 * in the agreement text.
 */
package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.ui.LoginsActivity;
import com.yc.lovetest.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void phoneLoginChecksEachFieldThenMeShowsTheUser() throws Exception {
        LoginsActivity activity = Robolectric.buildActivity(LoginsActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_login_phone);
        EditText code = activity.findViewById(R.id.et_login_yzm);
        TextView send = activity.findViewById(R.id.tv_login_send);
        TextView login = activity.findViewById(R.id.tv_login_dl);

        // Ten digits: rejected on the device, so the toast is already there without waiting.
        phone.setText("1380000000");
        send.performClick();
        assertEquals("请输入正确的手机号", toast());
        // Eleven digits starting with 1 pass both the local check and AppServer's mobile pattern,
        // so the code is stored and success is toasted.
        phone.setText("13800000002");
        send.performClick();
        await(() -> "发送成功".equals(toast()));
        // Running the queued main-thread work lets the send button switch into its countdown,
        // which disables it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());
        // After 61 seconds the countdown must have ended and the button label restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取", send.getText().toString());

        // Read the code AppServer stored for this number, as the phone's owner would from the SMS.
        String right = server.smsCode("13800000002");
        // Five digits fail the local code check before any request is sent.
        code.setText("12345");
        login.performClick();
        assertEquals("请输入正确的验证码", toast());
        // A six-digit code that surely differs from the right one, so only the server can reject
        // it.
        code.setText(right.equals("000000") ? "111111" : "000000");
        login.performClick();
        assertEquals("请先阅读和同意协议", toast());
        // Tapping the agreement text marks it as accepted; until then login stops with the
        // agree-first toast.
        activity.findViewById(R.id.tv_login_xy).performClick();
        login.performClick();
        // AppServer answers code 0 with this message for a wrong code, and the app shows it as a
        // toast.
        await(() -> "验证码错误".equals(toast()));
        code.setText(right);
        login.performClick();
        // The right code logs in; the server also drops the code, so it cannot be used twice.
        await(() -> "登录成功".equals(toast()));
        assertTrue(activity.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_three).performClick();
        // The Me tab shows the stored user's name and offers logout while logged in.
        assertEquals(SPUtils.getUser().name, text(main, R.id.userName));
        assertEquals("退出登录", text(main, R.id.login));
        main.findViewById(R.id.login).performClick();
        // Logging out sets the name back to the logged-out label at once, with no server call to
        // wait for.
        assertEquals("未登录", text(main, R.id.userName));

        // While logged out the same button opens a login dialog, whose QQ button ends in the
        // missing-QQ message from the Tencent class here.
        main.findViewById(R.id.login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_login_qq).performClick();
        assertTrue(ShadowToast.showedToast("您还未安装QQ客户端"));
    }

    @Test
    public void agreementLinksOpenTheServerPages() {
        LoginsActivity activity = Robolectric.buildActivity(LoginsActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tv_login_xy)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Only the first clickable span is followed; it must start a VIEW intent for the user
        // agreement page.
        links[0].onClick(activity.findViewById(R.id.tv_login_xy));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://app.backend.example/api/v1/user-agreement", page.getDataString());
    }
}
