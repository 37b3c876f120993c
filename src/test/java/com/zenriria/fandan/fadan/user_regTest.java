/*
 * Robolectric tests for user_reg. start builds the activity with a "type" extra and keeps a shadow
 * of its web view. The tests check which page each type loads, the web settings, link handling,
 * title updates and the back button. They also check the dialogs that the page's "jing" script
 * bridge opens, along with what their buttons do.
 */
package com.zenriria.fandan.fadan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import java.util.concurrent.ForkJoinPool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class user_regTest {
    /**
     * Page paths are appended to this base: "reg" loads app_reg, and "find" loads app_find.
     */
    static final String U = "https://user.app.example/user/";
    user_reg a;
    ShadowWebView w;

    void start(String type) {
        // setup() runs the activity through its start-up callbacks, so the web view has already
        // been given its URL when the shadow is taken.
        a = Robolectric.buildActivity(user_reg.class, new Intent().putExtra("type", type)).setup().get();
        w = shadowOf(a.user_reg_web);
    }

    //页面脚本在别的线程调用 jing.tishikuang
    CustomAlertDialog jing(String type) throws Exception {
        Object jing = w.getJavascriptInterface("jing");
        // The bridge method is invoked reflectively on a common-pool thread, as a page script
        // would call it. get() blocks until that call ends and rethrows anything it threw.
        ForkJoinPool.commonPool().submit(() -> jing.getClass().getMethod("tishikuang", String.class, String.class).invoke(jing, "信息", type)).get();
        // Idling the main looper runs the UI work the bridge posted. Without it, no dialog would
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the newest dialog is not a CustomAlertDialog.
        return (CustomAlertDialog) ShadowDialog.getLatestDialog();
    }

    String text(CustomAlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void regOpensRegistrationPage() {
        start("reg");
        assertEquals(U + "app_reg", w.getLastLoadedUrl());
        assertTrue(a.user_reg_web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.user_reg_web.getSettings().getMixedContentMode());
        assertTrue(a.findViewById(R.id.user_fanhui).isShown() && a.Title.isShown());
    }

    @Test
    public void otherTypeOpensRecoveryPage() {
        start("find");
        assertEquals(U + "app_find", w.getLastLoadedUrl());
    }

    @Test
    public void linksStayInWebView() {
        start("reg");
        // A true result means the client handled the URL itself. The next line shows that it
        // loaded the URL into the same web view.
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(a.user_reg_web, U + "x"));
        assertEquals(U + "x", w.getLastLoadedUrl());
    }

    @Test
    public void pageTitleReplacesHeader() {
        start("reg");
        w.getWebChromeClient().onReceivedTitle(a.user_reg_web, "注册");
        assertEquals("注册", a.Title.getText().toString());
    }

    @Test
    public void backButtonClosesScreen() {
        start("reg");
        a.findViewById(R.id.user_fanhui).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void jingDialogsByType() throws Exception {
        //类型，标题，点确定后页面是否关闭
        for (Object[] c : new Object[][] {{"no", "错误", false}, {"no1", "恭喜", false}, {"ok", "恭喜", true}}) {
            // Each row gets a fresh activity, so dialogs and state from earlier rows do not carry
            // over.
            start("reg");
            CustomAlertDialog d = jing((String) c[0]);
            // For the row "no", the title, content and left label join as "错误" + "信息" + "确定" =
            // "错误信息确定".
            assertEquals(c[1] + "信息确定", text(d, R.id.dialog_title) + text(d, R.id.dialog_content) + text(d, R.id.dialog_left));
            View left = d.findViewById(R.id.dialog_left);
            // The dialog shows in single-button form, with the right button and the divider
            // hidden.
            assertTrue(left.isShown() && !d.mTextSure.isShown() && !d.fenggexian.isShown());
            assertFalse(a.isFinishing());
            left.performClick();
            assertFalse(d.isShowing());
            assertEquals(c[2], a.isFinishing());
        }
    }

    @Test
    public void jingReturnClosesScreen() throws Exception {
        start("reg");
        // With "return", the screen finishes straight away, without any button press.
        jing("return");
        assertTrue(a.isFinishing());
    }

    @Test
    public void promptRightButtonOnlyClosesDialog() {
        start("reg");
        a.reg_tishikuang("t", "c", "ok", "no", 1);
        CustomAlertDialog d = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        // mTextSure is the right button. Clicking it must close the dialog and leave the activity
        // running.
        d.mTextSure.performClick();
        assertFalse(d.isShowing() || a.isFinishing());
    }
}
