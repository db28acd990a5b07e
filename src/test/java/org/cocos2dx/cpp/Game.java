package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.cocos2dx.cpp.Cloud.Cloud;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part for the tests and the example: starts the app as Android does, acts as the
 * player and the device's owner, and waits for the UI thread, the GL thread and the SDKs.
 */
class Game {
    /** The native callbacks, in the order the GL thread ran them. */
    static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    static void received(String callback) {
        received.add(callback);
    }

    /** Starts the launcher activity afresh: the bridges' static state is that of a new process. */
    static AppActivity launch() throws Exception {
        for (Class<?> bridge : new Class<?>[] {AdmobAds.class, Cloud.class}) {
            for (Field field : bridge.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0));
                }
            }
        }
        received.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (AppActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Runs the UI thread and the GL thread until neither has had anything to do for a while. */
    static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0; quiet < 5; ) {
            Thread.sleep(20);
            quiet = main.isIdle() ? quiet + 1 : 0;
            main.idle();
            CountDownLatch glThread = new CountDownLatch(1);
            Cocos2dxHelper.runOnGLThread(glThread::countDown);
            glThread.await();
        }
    }

    /** The player answers the consent form. */
    static void answerConsent(boolean consent) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(consent ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
    }

    /** The player closes the ad on screen. */
    static void closeAd() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        settle();
    }

    static void addGoogleAccount(String name) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, "com.google"));
    }

    static void online(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity.getActiveNetworkInfo())
                .setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
