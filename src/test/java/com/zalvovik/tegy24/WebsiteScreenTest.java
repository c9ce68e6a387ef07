/*
 * Tests the two website screens with Robolectric, each opened through MainActivityTest.open so it
 * is reached the way a user reaches it. Small helpers fetch a screen's WebView and client, read
 * the intents it started, and drive its options menu without an action bar. Robolectric records
 * the latest dialog and toast globally, so each check reads them straight after the action that
 * produced them.
 */
package com.zalvovik.tegy24;

import static com.zalvovik.tegy24.MainActivityTest.open;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreenTest {

    /**
     * Store listing for this package; the share text, rate item and exit dialog links are expected
     * to point here.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.zalvovik.tegy24";

    private static WebView webView(Activity screen) {
        return screen.findViewById(R.id.webView1);
    }

    private static WebViewClient client(Activity screen) {
        return shadowOf(webView(screen)).getWebViewClient();
    }

    private static Intent next(Activity screen) {
        // Each call removes one recorded started intent, so callers fail with a
        // NullPointerException when the screen started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> target, Activity screen) {
        assertEquals(target.getName(), next(screen).getComponent().getClassName());
    }

    private static void pick(Activity screen, int item) {
        // RoboMenu is an in-memory Menu; filling it through onCreateOptionsMenu lets findItem
        // return the real item that onOptionsItemSelected then receives.
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(item));
    }

    private static void assertOpens(String url, Activity screen) {
        Intent view = next(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void eachScreenLoadsItsPageAndRequestsItsAds() throws Exception {
        website5 five = open(website5.class, R.id.button_website5);
        website6 six = open(website6.class, R.id.button_website6);
        for (Activity screen : new Activity[] {five, six}) {
            // The page name comes from the class, e.g. website5 gives ZALVOVIK/website5.html, and
            // opening the asset proves the file is bundled before its URL is compared.
            String page = "ZALVOVIK/" + screen.getClass().getSimpleName() + ".html";
            screen.getAssets().open(page).close();
            assertEquals("file:///android_asset/" + page, shadowOf(webView(screen)).getLastLoadedUrl());
            WebSettings settings = webView(screen).getSettings();
            assertTrue(settings.getJavaScriptEnabled());
            assertTrue(settings.getAllowFileAccess());
            assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
            // The banner view shows this text once loadAd has run, so it proves the banner was
            // requested.
            assertEquals("Advertisement", ((TextView) screen.findViewById(R.id.adView)).getText());
        }
        // Only website6 is checked for an interstitial; isLoaded turns true as soon as loadAd is
        // called.
        assertTrue(six.mInterstitialAd.isLoaded());
    }

    @Test
    public void everyLinkLoadsInTheSameWebViewAndListedOnesToast() {
        website5 screen = open(website5.class, R.id.button_website5);
        String other = "http://examplestudio.example/FASHION/other.html";
        // Returning true means the client loaded the URL into the same WebView itself; an unlisted
        // page shows no toast.
        assertTrue(client(screen).shouldOverrideUrlLoading(webView(screen), other));
        assertEquals(other, shadowOf(webView(screen)).getLastLoadedUrl());
        assertEquals(0, ShadowToast.shownToastCount());

        // A URL from the screen's list gets the same handling plus a loading toast.
        String listed = "http://examplestudio.example/FASHION/website5c.html";
        assertTrue(client(screen).shouldOverrideUrlLoading(webView(screen), listed));
        assertEquals(listed, shadowOf(webView(screen)).getLastLoadedUrl());
        assertEquals("Please wait ...loading", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorBlanksThePageAndReconnectsOrCloses() {
        Activity[] screens = {
                open(website5.class, R.id.button_website5), open(website6.class, R.id.button_website6)};
        for (Activity screen : screens) {
            // On a failed load the screen must replace the page with white HTML and show a dialog
            // that back or an outside touch cannot dismiss.
            client(screen).onReceivedError(webView(screen), -2, "offline", "http://x.example/");
            assertTrue(shadowOf(webView(screen)).getLastLoadData().data.contains("#FFFFFF"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("CONNECTION ERROR", shadowOf(dialog).getTitle());
            assertFalse(shadowOf(dialog).isCancelable());
            // The negative button restarts the same screen class, shows a toast and finishes the
            // current screen.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling runs anything the click posted to the main thread before the intents and
            // toast are checked.
            shadowOf(getMainLooper()).idle();
            assertStarted(screen.getClass(), screen);
            assertEquals("Requires network connection", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
        website5 screen = open(website5.class, R.id.button_website5);
        client(screen).onReceivedError(webView(screen), -2, "offline", "http://x.example/");
        // The positive button goes to MainActivity instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertStarted(MainActivity.class, screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareAndMoreButtons() {
        website5 screen = open(website5.class, R.id.button_website5);
        // Share must start a chooser wrapping a plain-text send intent whose text ends with the
        // store link.
        screen.findViewById(R.id.fab_share).performClick();
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("New Latest Fashion App for Android ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        screen.findViewById(R.id.fab_more).performClick();
        assertOpens("https://play.google.com/store/apps/developer?id=Example+Studio", screen);
    }

    @Test
    public void floatingMenuDimsTheOverlayWhileExpanded() {
        website5 screen = open(website5.class, R.id.button_website5);
        FrameLayout overlay = screen.findViewById(R.id.frame_layout);
        FloatingActionsMenu menu = screen.findViewById(R.id.fab_menu);
        // The overlay's background starts fully transparent and gets alpha 240 of 255 while the
        // menu is open.
        assertEquals(0, overlay.getBackground().getAlpha());
        menu.expand();
        assertEquals(240, overlay.getBackground().getAlpha());
        // While expanded, the overlay consumes a touch, collapses the menu and returns to alpha 0;
        // once collapsed it no longer consumes touches, so they pass to the views beneath.
        assertTrue(overlay.dispatchTouchEvent(touch()));
        assertFalse(menu.isExpanded());
        assertEquals(0, overlay.getBackground().getAlpha());
        assertFalse(overlay.dispatchTouchEvent(touch()));
    }

    private static MotionEvent touch() {
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (1, 1) with down and event time equal to now; only the overlay's
        // response to the start of a touch is tested.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
    }

    @Test
    public void optionsMenuAboutHomeRatePolicy() {
        website5 screen = open(website5.class, R.id.button_website5);
        pick(screen, R.id.action_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("About", shadowOf(about).getTitle());

        pick(screen, R.id.action_rate);
        assertOpens(STORE_PAGE, screen);

        // Home starts MainActivity and finishes this screen, so a fresh screen is opened before
        // testing Policy.
        pick(screen, R.id.action_home);
        assertStarted(MainActivity.class, screen);
        assertTrue(screen.isFinishing());

        screen = open(website5.class, R.id.button_website5);
        pick(screen, R.id.action_policy);
        // Policy finishes the screen too, and the intent it started is used to build the policy
        // activity.
        Intent policyIntent = next(screen);
        assertTrue(screen.isFinishing());
        policy page = Robolectric.buildActivity(policy.class, policyIntent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The policy layout's first child is a container whose first child is the text view
        // holding policy_text.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(page.getString(R.string.policy_text), text.getText().toString());
    }

    @Test
    public void exitDialogLinksAndExit() {
        Activity[] screens = {
                open(website5.class, R.id.button_website5), open(website6.class, R.id.button_website6)};
        for (Activity screen : screens) {
            pick(screen, R.id.action_exit);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The exit dialog is walked by position: a first child holding a row of three links, a
            // text view, then the exit view at index 2.
            ViewGroup dialogLayout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup row = (ViewGroup) ((ViewGroup) dialogLayout.getChildAt(0)).getChildAt(0);
            // Order matters: the first two links open the store page and the third the developer's
            // website.
            String[] pages = {STORE_PAGE, STORE_PAGE, "http://examplestudio.example"};
            for (int i = 0; i < pages.length; i++) {
                // Each link dismisses the dialog, so it is shown again before every click.
                dialog.show();
                row.getChildAt(i).performClick();
                assertOpens(pages[i], screen);
                assertFalse(dialog.isShowing());
            }
            assertTrue(((TextView) dialogLayout.getChildAt(1)).getText().toString().startsWith("This App was developed"));
            assertFalse(screen.isFinishing());
            dialog.show();
            // Only the exit view finishes the screen; the links leave it running.
            dialogLayout.getChildAt(2).performClick();
            assertTrue(screen.isFinishing());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backStepsThroughHistoryThenGoesHome() {
        website5 screen = open(website5.class, R.id.button_website5);
        // The canGoBack flag picks the branch: with history, back calls goBack once and keeps the
        // screen; without it, back starts MainActivity and finishes.
        shadowOf(webView(screen)).setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, shadowOf(webView(screen)).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(webView(screen)).setCanGoBack(false);
        screen.onBackPressed();
        assertStarted(MainActivity.class, screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void website6ShowsTheLoadedInterstitialOnBack() {
        website6 screen = open(website6.class, R.id.button_website6);
        final boolean[] closed = {false};
        screen.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        });
        // Back on website6 shows the loaded interstitial, which clears loaded and calls
        // onAdClosed; the test's listener requests no new ad, so loaded stays false.
        screen.onBackPressed();
        assertTrue(closed[0]);
        assertFalse(screen.mInterstitialAd.isLoaded());
        assertStarted(MainActivity.class, screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void website6RequestsANewInterstitialWhenOneCloses() {
        website6 screen = open(website6.class, R.id.button_website6);
        // Showing the ad calls the screen's own close listener, which must request a new ad at
        // once to leave isLoaded true.
        screen.mInterstitialAd.show();
        assertTrue(screen.mInterstitialAd.isLoaded());
    }
}
