package com.teldavo.appinspector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.teldavo.appinspector.ui.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's tests: Robolectric creates ApplicationClass from the manifest (it starts Koin
 * and enqueues the periodic works); start() then runs MainActivity from the launcher intent
 * through resume. Koin and WorkManager are process singletons that outlive Robolectric's per-test
 * Application, so both are reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected ApplicationClass app() {
        return (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    /** Installs a package with the given label (and a launcher-independent application info). */
    protected PackageInfo installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.setLongVersionCode(1);
        info.firstInstallTime = 1_700_000_000_000L;
        info.lastUpdateTime = 1_700_000_000_000L;
        info.requestedPermissions = new String[0];
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        appInfo.name = label;
        appInfo.enabled = true;
        appInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        appInfo.targetSdkVersion = 34;
        appInfo.minSdkVersion = 24;
        info.applicationInfo = appInfo;
        shadowOf(app().getPackageManager()).installPackage(info);
        return info;
    }

    /** Starts MainActivity as the launcher does, through resume, and idles the main looper. */
    protected MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews of the activity's window, in layout order. */
    protected List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Idles the main looper until a shown TextView has the text (background loads may take a while). */
    protected boolean waitForText(String text) throws InterruptedException {
        for (int attempt = 0; attempt < 100; attempt++) {
            idle();
            if (visibleTexts().contains(text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    protected NavController nav() {
        return activity.getNavController();
    }

    protected void navigate(int destinationOrAction) {
        navigate(destinationOrAction, null);
    }

    protected void navigate(int destinationOrAction, Bundle args) {
        nav().navigate(destinationOrAction, args);
        idle();
    }

    protected int currentDestination() {
        return nav().getCurrentDestination().getId();
    }

    protected PackageManager pm() {
        return app().getPackageManager();
    }

    /** The states of a unique work's requests, read back from WorkManager. */
    protected List<WorkInfo> uniqueWork(String name) throws Exception {
        return WorkManager.getInstance(app()).getWorkInfosForUniqueWork(name).get();
    }

    @After
    public void resetProcessState() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        GlobalContext.INSTANCE.stopKoin();
        // Process statics a new process would start from (a recreated activity is never stopped).
        ApplicationClass.instanceCount = 0;
        MainActivity.Companion.setFirstLaunch(true);
        MainActivity.Companion.setInterstitialShowCount(0);
        Class<?> impl = Class.forName("androidx.work.impl.WorkManagerImpl");
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = impl.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
