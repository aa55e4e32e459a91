/*
 * Tests WebActivity and the UrlRouter it uses. Links go either to the app's own screens or to the
 * web view. The tests also cover the page's title, progress and back history, file choosing behind
 * the storage permission, the share sheet and the authorize dialog. ShadowWebView runs no engine,
 * so the tests call the WebViewClient and WebChromeClient callbacks themselves and read what the
 * activity asked the view to load. openPage enters through WebActivity.open as the app does, with
 * pages served at ServerConfig.baseUrl.
 */
package com.taldatec.mars24.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldatec.mars24.AppTestSupport;
import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.ui.market.SearchActivity;
import com.taldatec.mars24.ui.share.ShareDialogFragment;
import com.taldatec.mars24.ui.user.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.market.model.TokenAsset;
import app.network.ServerConfig;
import app.util2.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTestSupport {
    /**
     * WebActivity.open and some outgoing links start from the application context, so their
     * intents are read from this shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a stand-in page as the app's callers do, through WebActivity.open and the router. */
    private WebActivity openPage(String name, String title) {
        WebActivity.open(app, ServerConfig.baseUrl + "page/" + name, title);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The intent that open produced is passed to a real WebActivity, so the activity sees
        // exactly those extras.
        return Robolectric.buildActivity(WebActivity.class, next).setup().get();
    }

    private static void pressBack(Activity activity) {
        // Both the down and the up event are sent, since key handling may act on either one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void routerOpensTheAppsScreensOnItsHostAndTheWebPageElsewhere() {
        // Each pair is a link and the screen it must resolve to; links on the app's host reach
        // native screens, while the rankings path and another host fall back to WebActivity.
        String[][] links = {
                {"https://www.tradehub.example/assets", SearchActivity.class.getName()},
                {"https://www.tradehub.example/assets/bsc/0x5a1ce00000000000000000000000000000000a11/7", AssetActivity.class.getName()},
                {"https://www.tradehub.example/collections/pixel-cats", CollectionActivity.class.getName()},
                {"https://www.tradehub.example/account/0x5a1ce00000000000000000000000000000000a11", UserActivity.class.getName()},
                {"https://www.tradehub.example/rankings", WebActivity.class.getName()},
                {"https://other.example/collections/pixel-cats", WebActivity.class.getName()}};
        for (String[] link : links) {
            // The link doubles as the failure message, naming the row that went wrong.
            assertEquals(link[0], link[1], UrlRouter.resolveUrl(app, link[0]).third.getComponent().getClassName());
        }
        // The asset path carries the chain and token id, which are parsed into the TokenAsset
        // extra: chain bsc, token 7.
        TokenAsset asset = (TokenAsset) UrlRouter.resolveUrl(app, links[1][0]).third.getSerializableExtra("assetIdentity");
        assertEquals("bsc", asset.chain);
        assertEquals("7", asset.tokenId);
        assertEquals("pixel-cats", UrlRouter.resolveUrl(app, links[2][0]).third.getStringExtra("slug"));
        // A fallback keeps the full URL in WEB_URL.
        assertEquals(links[4][0], UrlRouter.resolveUrl(app, links[4][0]).third.getStringExtra("WEB_URL"));
    }

    @Test
    public void pageShowsTitleProgressAndWalksBackThroughItsHistory() throws Exception {
        String page = ServerConfig.baseUrl + "page/welcome";
        WebActivity web = openPage("welcome", "");
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        // The activity loads the given URL into the view on creation.
        assertEquals(page, shadow.getLastLoadedUrl());

        // The engine's part (here the history item's title is its URL): the page enters the
        // history and reports its progress and title.
        shadow.pushEntryToHistory(page);
        shadow.getWebViewClient().onPageStarted(view, page, null);
        // Progress below 100 shows the bar; 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progress_bar).getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(view, page);
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.INVISIBLE, web.findViewById(R.id.progress_bar).getVisibility());
        // The shown title follows the title the page reports, which here is the page URL.
        assertEquals(page, web.titleView.getText().toString());

        // The user taps a link to another page of the stand-in: it loads in the same view.
        long now = SystemClock.uptimeMillis();
        // A touch-down comes first, as it would before a tapped link.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        String guide = ServerConfig.baseUrl + "page/guide";
        shadow.performSuccessfulPageLoadClientCallbacks();
        // true means the activity took over the navigation and loaded the page into the same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, guide));
        assertEquals(guide, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(guide);
        // After a short looper run the title comes from the history entry pushed for the new page.
        run(50);
        assertEquals(guide, web.titleView.getText().toString());

        // Back returns to the first page, then leaves.
        pressBack(web);
        assertEquals(page, view.getUrl());
        assertEquals(page, web.titleView.getText().toString());
        assertFalse(web.isFinishing());
        pressBack(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksOpenTheAppsScreensOrOtherAppsAndAFileCanBeChosen() throws Exception {
        WebActivity web = openPage("guide", "Guide");
        assertEquals("Guide", web.titleView.getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);

        // An app link starts the native collection screen from the activity itself.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.tradehub.example/collections/pixel-cats");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pixel-cats", next.getStringExtra("slug"));

        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086");
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tel:10086", next.getDataString());
        // tel: goes to the system as ACTION_VIEW, and the web view's last URL is still the guide
        // page.
        assertEquals(ServerConfig.baseUrl + "page/guide", shadow.getLastLoadedUrl());

        // Choosing a file: the storage permission first, then the system picker.
        List<Uri[]> chosen = new ArrayList<>();
        // Every answer the activity gives the page is added to chosen, so its size counts the
        // answers.
        ValueCallback<Uri[]> callback = chosen::add;
        // Only the mode and the accept types matter here; the picker intent below carries the
        // accepted type image/png.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/png"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        // Each round: the chooser asks for storage permission, the grant (0 is PERMISSION_GRANTED)
        // leads to an ACTION_GET_CONTENT picker, and the picker's result goes back to the page.
        for (int pick = 0; pick < 2; pick++) {
            assertTrue(shadow.getWebChromeClient().onShowFileChooser(view, callback, params));
            web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode,
                    shadowOf(web).getLastRequestedPermission().requestedPermissions, new int[] {0, 0});
            Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("image/png", picker.getType());
            // The first pick returns a file, the second is cancelled.
            shadowOf(web).receiveResult(picker, pick == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    pick == 0 ? new Intent().setData(Uri.parse("file:///sdcard/Download/cat.png")) : null);
        }
        // The callback gets the picked file's path form of the URI; the cancelled pick yields
        // null, not an empty array.
        assertEquals("/sdcard/Download/cat.png", chosen.get(0)[0].toString());
        assertNull(chosen.get(1));

        // With the permission refused, the page is answered at once and so can ask again. A new
        // screen, as one screen asks for permissions only once at a time.
        WebActivity refused = openPage("guide", "Guide");
        WebView refusedView = refused.findViewById(R.id.web_view);
        // -1 is PERMISSION_DENIED; the refusal answers the callback with null, the third entry in
        // chosen.
        assertTrue(shadowOf(refusedView).getWebChromeClient().onShowFileChooser(refusedView, callback, params));
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                shadowOf(refused).getLastRequestedPermission().requestedPermissions, new int[] {-1, -1});
        assertEquals(3, chosen.size());
        assertNull(chosen.get(2));
    }

    @Test
    public void shareSheetCopiesOpensRefreshesAndSendsToChannels() throws Exception {
        String page = ServerConfig.baseUrl + "page/guide";
        WebActivity web = openPage("guide", "Guide");
        WebView view = web.findViewById(R.id.web_view);
        // Only these two packages are installed, so their items can send; the WeChat items cannot.
        for (String pkg : new String[] {"com.twitter.android", "org.telegram.messenger"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }

        List<String> sent = new ArrayList<>();
        // Eight items are tapped in turn, each on a freshly opened sheet.
        int[] items = {R.id.item_copy_link, R.id.item_browser, R.id.item_refresh, R.id.item_wechat,
                R.id.item_moments, R.id.item_twitter, R.id.item_telegram, R.id.item_more};
        for (int item : items) {
            tap(web.shareView);
            ShareDialogFragment sheet = (ShareDialogFragment) web.getSupportFragmentManager().getFragments().get(0);
            View content = sheet.getContentView();
            // In every sheet the browser item shows and the qq item is hidden.
            assertEquals(View.VISIBLE, content.findViewById(R.id.item_browser).getVisibility());
            assertEquals(View.GONE, content.findViewById(R.id.item_qq).getVisibility());
            tap(content.findViewById(item));
            // WeChat is not installed here: the sheet says so and stays open.
            boolean open = web.getSupportFragmentManager().getFragments().contains(sheet);
            assertEquals(item == R.id.item_wechat || item == R.id.item_moments, open);
            if (open) {
                assertEquals("WeChat is not installed", toast());
                sheet.dismissDialog();
                run(50);
            }
            // Copy link and refresh start nothing, and the two WeChat items stay in the sheet, so
            // eight taps give four intents: browser, Twitter, Telegram and the general share.
            Intent out = shadowOf(app).getNextStartedActivity();
            if (out != null) {
                // Each intent is flattened to its action, package, component, and data or shared
                // text, so it can be compared in one line.
                sent.add(out.getAction() + " " + out.getPackage() + " " + out.getComponent() + " "
                        + (out.getData() != null ? out.getData() : out.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Refresh reloads the view exactly once.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        assertEquals(4, sent.size());
        assertEquals(Intent.ACTION_VIEW + " null null " + page, sent.get(0));
        assertEquals(Intent.ACTION_SEND + " com.twitter.android null Guide " + page, sent.get(1));
        // Telegram is reached through an explicit component rather than a package.
        assertTrue(sent.get(2), sent.get(2).endsWith("org.telegram.ui.LaunchActivity} " + page));
        // More sends an ACTION_SEND with no package or component, so the system chooses the app.
        assertEquals(Intent.ACTION_SEND + " null null Guide " + page, sent.get(3));
    }

    @Test
    public void authorizeDialogShowsItsLinksTipAndConfirms() throws Exception {
        WebActivity web = openPage("welcome", "");
        AuthorizeDialogFragment dialog = new AuthorizeDialogFragment();
        boolean[] confirmed = {false};
        // A one-element array lets the lambda record the confirmation.
        dialog.confirmListener = () -> confirmed[0] = true;
        dialog.showDialog(web);
        run(50);
        // The spans hold their listeners weakly: the links must still work after a collection.
        System.gc();

        Spanned text = (Spanned) dialog.protocolText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Every segment is a span; the second and fourth are the two agreements.
        for (int i = 1; i < 4; i += 2) {
            links[i].onClick(dialog.protocolText);
            Intent next = shadowOf(web).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            // Both agreements open in WebActivity on the same external site.
            assertTrue(next.getStringExtra("WEB_URL").startsWith("https://m.sample-news.example/"));
            // The title passed is the span's text with one character trimmed from each end.
            assertEquals(text.subSequence(text.getSpanStart(links[i]) + 1, text.getSpanEnd(links[i]) - 1).toString(),
                    next.getStringExtra("WEB_TITLE"));
        }

        // Cancel shows a tip and keeps the dialog open without confirming.
        dialog.cancelText.performClick();
        assertEquals(View.VISIBLE, dialog.tipsText.getVisibility());
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(confirmed[0]);
        // OK runs confirmListener and dismisses the dialog, so getDialog then returns null.
        dialog.okText.performClick();
        run(50);
        assertTrue(confirmed[0]);
        assertNull(dialog.getDialog());
    }
}
