/*
 * Robolectric tests for WebActivity covering what it loads and with which headers, its analytics
 * calls, WebView pause and resume, focus handling and the exit dialog. The wrapped context poses
 * as a foreign package so that the failure paths of the config and analytics helpers can be
 * reached.
 */
package com.cybefen.rxhj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.content.res.*;
import android.os.Looper;
import android.view.View;
import com.cybefen.rxhj.utils.*;
import java.security.Permission;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from a freshly created and
     * resumed activity.
     */
    private final ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
    private final WebActivity activity = controller.get();
    private final ShadowWebView web = shadowOf(activity.getWv());
    /** Another package, with no assets. */
    private final Context other = new ContextWrapper(activity) {
        @Override
        public AssetManager getAssets() {
            // System resources carry no app assets, so config.json cannot be opened through this
            // context.
            return Resources.getSystem().getAssets();
        }

        @Override
        public String getPackageName() {
            return "com.other.app";
        }
    };

    @Test
    public void launchLoadsTheGameWithItsHeaders() {
        assertEquals("https://game.example/play", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("1001", headers.get("landingpageid"));
        // DeviceUtils turns a failed or null IMEI lookup into "", which is what this header must
        // carry here.
        assertEquals("", headers.get("IMEI"));
        // After the activity's first call, getUniqueId returns the stored UUID, so both sides see
        // the same value.
        assertEquals(DeviceUtils.getUniqueId(activity), headers.get("uniqueId"));
        assertNotNull(web.getJavascriptInterface("custom"));
        assertNull(UtilsKt.readConfig(other));
    }

    @Test
    public void toutiaoPackageReportsToTeaAgent() {
        // The pause adds the last log entry, so the log must read init, user ID, resume and pause
        // in that order.
        controller.pause();
        // The stub logs init as the package name followed by each value added to the config
        // builder, in call order.
        assertEquals("init com.jiuzhou.toutiaomhll rxhj 1 123456,setUserUniqueID " + DeviceUtils.getUniqueId(activity)
                + ",onResume,onPause", ShadowLog.getLogsForTag("TeaAgent").stream().map(log -> log.msg).collect(Collectors.joining(",")));
        assertFalse(TeaAgentUtil.isToutiao(other));
        assertEquals("read toutiao.json file failed",
                assertThrows(IllegalArgumentException.class, () -> TeaAgentUtil.init(other)).getMessage());
    }

    @Test
    public void webViewResumesOnlyAfterAPause() {
        // The resume done in setup must not reach the WebView.
        assertFalse(web.wasOnResumeCalled());
        controller.pause().resume();
        assertTrue(web.wasOnPauseCalled() && web.wasOnResumeCalled());
    }

    @Test
    public void focusChangeHidesTheNavigationBarAgain() {
        View decor = activity.getWindow().getDecorView();
        // Clearing the flags first shows that the focus callback sets them again, rather than
        // finding them left over from setup.
        decor.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
    }

    @Test
    public void backAsksBeforeEndingTheProcess() {
        activity.onBackPressed();
        assertEquals("你确定退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The neutral button must dismiss the dialog without finishing the activity.
        clickAndIdle(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing() || activity.isFinishing());
        activity.onBackPressed();
        // The positive button calls System.exit, so this manager turns the exit into an exception
        // that keeps the test JVM alive; the empty checkPermission lets the manager be installed
        // and later removed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clickAndIdle(AlertDialog.BUTTON_POSITIVE);
            // Reached only if the click attempted no exit.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally, so that a failed assertion does not leave exits blocked for the
            // tests that follow.
            System.setSecurityManager(null);
        }
        // finish() has to run before the exit, since the flag is already set when the exception
        // arrives.
        assertTrue(activity.isFinishing());
    }

    private void clickAndIdle(int button) {
        // Acts on the newest dialog, so each call needs the dialog opened by the onBackPressed
        // before it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the work the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
