package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.http.HttpData;
import com.yc.lovetest.server.AppServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server and drives the app's screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    /** Runs the main looper, where the network answers arrive, until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** Creates the activity that the app started last, checking its class. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs a phone number in through the app's own calls. */
    protected static void login(String mobile) throws InterruptedException {
        BaseHttpListener<Object> none = new BaseHttpListener<Object>() {
            public void success(Object data) {
            }

            public void error(String msg) {
            }
        };
        HttpData.sms(mobile, none);
        await(() -> server.smsCode(mobile) != null);
        HttpData.mobileLogin(mobile, server.smsCode(mobile), none);
        await(SPUtils::isLogin);
    }
}
