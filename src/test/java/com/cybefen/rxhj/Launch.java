/*
 * Starts whatever activity the manifest marks as launcher, brings it to the resumed and focused
 * state, and prints the URL and headers its WebView last loaded. It asserts nothing, so it passes
 * whenever the launch itself succeeds.
 */
package com.cybefen.rxhj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** The start: launches the app as the launcher does and prints what its WebView loads. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The class comes from the manifest, not from a name in the test; with no launcher
        // activity, this is null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, and the focus event then triggers any focus
        // handling, as on a real device.
        Activity activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        // Needs the activity's layout to hold a WebView with id wv.
        ShadowWebView web = Shadows.shadowOf((WebView) activity.findViewById(R.id.wv));
        System.out.println(web.getLastLoadedUrl() + " " + web.getLastAdditionalHttpHeaders());
    }
}
