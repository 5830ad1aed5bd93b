/*
 * start() prints what it finds and asserts nothing. It boots only androidx.startup's
 * InitializationProvider and resolves the first LAUNCHER activity. Then it loops, building each
 * started activity and letting settle() pump it. The loop stops after five activities, when
 * nothing is started within 20 looper seconds, or when the started intent leaves the package. The
 * last activity's visible texts are printed by a recursive walk. When its window has a size, it is
 * also drawn to target/screen.png.
 */
package com.taltero.singleapp.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the program in its host, as the README says: not a test, it runs only when named
 * ({@code mvn test -Dtest=Launch}). The runner creates the Application of the manifest; this
 * starts the manifest's providers (androidx.startup), launches the LAUNCHER activity, follows the
 * activities it starts, and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        PackageManager pm = app.getPackageManager();
        // GET_PROVIDERS fills the providers array. It is null when the manifest declares none,
        // hence the check.
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                // Only the startup provider is created. Any other provider in the manifest is not
                // started here.
                if (provider.name.equals("androidx.startup.InitializationProvider")) {
                    // Creates the provider under its manifest authority and runs its onCreate.
                    Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
                    System.out.println("Started provider: " + provider.name);
                }
            }
        }
        // setPackage limits resolution to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = pm.queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) {
            System.out.println("The manifest has no LAUNCHER activity yet.");
            return;
        }
        // When several activities match, only the first is launched.
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        Activity shown = null;
        // follow each activity that the one on screen starts (the splash forwards to the home)
        for (int i = 0; i < 5 && intent != null; i++) {
            System.out.println("Starting: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            // The class is loaded by name from the component. asSubclass throws ClassCastException
            // if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            intent = settle(shown);
            // An intent with no component, or one aimed at another package, is not built here, and
            // the loop ends.
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("Started outside the app: " + intent);
                intent = null;
            }
        }
        System.out.println("Resumed: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // An unmeasured root has zero size, and createBitmap throws on a zero width or height, so
        // no screenshot is taken.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        }
    }

    /**
     * Runs the main looper (with its clock) while the background work posts to it, until the
     * activity starts another one or 20 s have passed; a permission prompt is answered as a user
     * who allows it.
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Twenty rounds of one second of looper time each make up the 20 s limit.
        for (int second = 0; second < 20; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Background threads run on the real clock, so a short real sleep lets them post to
            // the looper.
            Thread.sleep(100);
            // Taking the next started intent removes it from the queue, so an answered permission
            // prompt is not seen again.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // requestPermissions shows up as a started activity with this action, which is how the
            // prompt is recognised.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("Permission prompt answered (allow): " + String.join(", ", request.requestedPermissions));
                // Permissions are granted before the result is delivered, so checks made in the
                // callback see them. The new int array is all zeros, and 0 is PERMISSION_GRANTED.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            } else if (next != null) {
                return next;
            }
        }
        // Null means nothing was started within the 20 s.
        return null;
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed. Empty texts are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
