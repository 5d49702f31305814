package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.http.HttpData;
import com.yc.lovetest.server.AppServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in server and drives the app's screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for each test class, so every class gets a new server, a new port and a new
        // yc.server value.
        server = AppServer.start();
    }

    /** Runs the main looper, where the network answers arrive, until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 to 10 s in all. The real sleep lets the server thread
        // answer, while idleFor only moves the looper's clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** Creates the activity that the app started last, checking its class. */
    protected static <T extends Activity> T next(Class<T> type) {
        // When nothing was started, this throws NullPointerException rather than failing the
        // assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row of a list once it is laid out. */
    protected static void clickItem(RecyclerView list, int position) throws InterruptedException {
        // Rows exist only after layout, which needs the looper to run.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs a phone number in through the app's own calls. */
    protected static void login(String mobile) throws InterruptedException {
        // The outcome is read from the server and SPUtils instead, so these callbacks stay empty.
        BaseHttpListener<Object> none = new BaseHttpListener<Object>() {
            public void success(Object data) {
            }

            public void error(String msg) {
            }
        };
        HttpData.sms(mobile, none);
        // The code is stored on the server thread, so wait for it before logging in.
        await(() -> server.smsCode(mobile) != null);
        HttpData.mobileLogin(mobile, server.smsCode(mobile), none);
        await(SPUtils::isLogin);
    }
}
