/*
 * Robolectric tests for the JsBridge that AppActivity builds when created. Effects are observed
 * indirectly: scripts and analytics calls as log messages under the engine bridge's and TDUtil's
 * tags, window flags on the decor view, and process exit through a security manager.
 */
package org.cocos2dx.javascript;

import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.View;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private AppActivity activity;
    private JsBridge bridge;

    @Before
    public void start() {
        // Cleared first so the bridge read below can only come from this setup's onCreate.
        AppActivity.jsBridge = null;
        // setup() runs the creation lifecycle, so onCreate has stored a new bridge.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        bridge = AppActivity.jsBridge;
    }

    /**
     * Messages logged under exactly this tag, in order; empty if none.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void startCreatesTheBridgeThatGrantsEveryVideo() {
        bridge.videoAD();
        assertEquals(asList("window.androidAdapter.videoSuccess();"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void showAdAndPayOnlyLog() {
        bridge.showAD();
        bridge.pay(7);
        assertEquals(asList("JS调Java插屏广告", "支付id7"), logs("qygad_JsBridge"));
    }

    @Test
    public void showAndCloseBannerHideTheNavigationBar() {
        View decor = activity.getWindow().getDecorView();
        bridge.showBanner();
        // The mask ignores any other flags set alongside hide-navigation.
        assertEquals(SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility() & SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Cleared so the next check proves closeBanner sets the bit itself.
        decor.setSystemUiVisibility(0);
        bridge.closeBanner();
        assertEquals(SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility() & SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void paymentResultsReachTheScripts() {
        bridge.paySuccess();
        bridge.payFaild();
        assertEquals(asList("GameD.androidSend.buySuccess();", "GameD.androidSend.buyFaild();"),
                logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void statisticsReachTDUtil() {
        bridge.tongji("share");
        bridge.tongjiBeginLevel("3");
        bridge.tongjiCompletedLevel("3");
        bridge.tongjiFailedLevel("4", "time");
        // The one-argument overload should pass an empty cause, hence the trailing space in
        // onLevelFailed 5.
        bridge.tongjiFailedLevel("5");
        assertEquals(asList("event share", "onLevelBegin 3", "onLevelComplete 3", "onLevelFailed 4 time",
                "onLevelFailed 5 "), logs("TDUtil"));
    }

    @Test
    public void exitGameFinishesAndExitsWithStatusOne() {
        // Every permission is allowed, so installing and removing the manager succeeds, while
        // System.exit(1) becomes a SecurityException with message exit 1.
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
            bridge.exitGame();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Restores normal exit for later tests.
            System.setSecurityManager(null);
        }
        // Exit threw instead of returning, so finish must have been requested before it.
        assertTrue(activity.isFinishing());
    }
}
