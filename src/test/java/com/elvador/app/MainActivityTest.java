/*
 * Robolectric tests that start the app's launcher activity and check its WebView. They cover
 * JavaScript being enabled and the first page loaded, an HTML error page on a failed load, loading
 * logout2.php as the activity leaves the foreground, which links stay inside the WebView, and back
 * navigation. Each test builds a fresh activity with start() and inspects the WebView through its
 * Robolectric shadow.
 */
package com.elvador.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.webkit.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * URL prefix the tests treat as the portal: links under it are expected to stay in the
     * WebView.
     */
    private static final String PORTAL = "https://webapp.example/android_kopya/";

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the package's launch intent, so the tests run against whichever
        // activity that intent names.
        Class<Activity> type = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the initial page load
        // has already happened.
        return Robolectric.buildActivity(type, launch).setup();
    }

    private static WebView webView(ActivityController<Activity> controller) {
        return controller.get().findViewById(R.id.activity_main_webview);
    }

    @Test
    public void opensPortalWithJavaScript() throws Exception {
        WebView web = webView(start());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(PORTAL + "index.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedLoadShowsErrorPage() throws Exception {
        WebView web = webView(start());
        // Calls the client's error callback directly to simulate a failed host lookup. The error
        // page is then read back as loadData content, not as a loaded URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", PORTAL);
        ShadowWebView.LoadData page = shadowOf(web).getLastLoadData();
        assertEquals("text/html", page.mimeType);
        assertTrue(page.data.contains("HATA"));
    }

    @Test
    public void leavingForegroundLoadsLogout() throws Exception {
        ActivityController<Activity> controller = start();
        WebView web = webView(controller);
        // Reloading PORTAL before each step resets the last loaded URL, so each assertion shows
        // that this particular step loaded the logout page.
        for (Runnable step : new Runnable[] {controller::pause, controller::stop, controller::destroy}) {
            web.loadUrl(PORTAL);
            step.run();
            assertEquals(PORTAL + "logout2.php", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void portalLinksStayAndOthersOpenOutside() throws Exception {
        WebView web = webView(start());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, PORTAL + "a.php"));
        // Returning false leaves the load to the WebView, so no intent is expected to start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Covers both a foreign https host and a non-http scheme, and each must open through an
        // ACTION_VIEW intent.
        for (String url : new String[] {"https://other.example/a", "mailto:info@other.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(url), opened.getData());
        }
    }

    @Test
    public void backGoesBackThenLeaves() throws Exception {
        ActivityController<Activity> controller = start();
        ShadowWebView web = shadowOf(webView(controller));
        // With two history entries, the first back press is expected to call goBack and keep the
        // activity open. The second press is expected to finish it.
        web.pushEntryToHistory(PORTAL);
        web.pushEntryToHistory(PORTAL + "a.php");
        controller.get().onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
