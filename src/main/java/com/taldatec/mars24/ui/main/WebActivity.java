/*
 * Shows web pages in a WebView and decides, for every URL, whether it is loaded in place or sent
 * to another screen or app. Each URL passes through openUrl. Non-http(s) schemes go to
 * openExternal. http(s) URLs are resolved by UrlRouter and are either loaded in the WebView or
 * started as the router's Intent. The WebViewClient, the touch listener and onKeyDown share
 * loadState and lastUrl, so Back stops at the last page reached before the user first touched the
 * content. File inputs go through a permission request, a content picker and onActivityResult,
 * where getPathFromIntent and queryDataPath turn the picked Uri into a path.
 */
package com.taldatec.mars24.ui.main;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.base2.BaseActivity2;
import com.taldatec.mars24.ui.share.ShareDialogFragment;

import app.network.Triple;
import app.util.ClickFilter;
import app.util.EmptyUtils;
import app.util.NavigationUtils;
import app.share.ShareListener;
import app.share.model.ShareItem;
import app.util2.Logger;
import app.util2.UrlRouter;

/**
 * 统一网页容器Activity - 网页展示和关键字跳转
 *
 * 功能说明：
 * 1. 加载并展示H5网页内容
 * 2. 支持分享、返回等操作
 * 3. 处理关键字跳转（应用内页面或外部应用）
 * 4. 支持文件选择上传功能
 *
 * @see BaseActivity2 基类
 * @see UrlRouter URL路由处理
 * @see ShareDialogFragment 分享对话框
 */
public class WebActivity extends BaseActivity2 {

    /** 文件选择请求码 */
    private static final int FILE_CHOOSER_REQUEST_CODE = 6321;

    /** 返回按钮 */
    public View backView;
    /** 标题文本 */
    public TextView titleView;
    /** 分享按钮 */
    public View shareView;
    /** WebView容器 */
    private WebView webView;
    /** 加载进度条 */
    private ProgressBar progressBar;

    /** 文件回调 */
    private ValueCallback<Uri[]> fileCallback;

    /** 记录用户触摸前最后拦截的URL */
    private String lastUrl = "";

    /** 加载状态：0-未开始，1-开始加载，2-已触摸 */
    private int loadState = 0;

    @Override public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * The order matters. findViews must run before bindClickListeners, setupWebView and
     * updateTitle, because all three dereference the view fields it assigns. A missing or empty
     * "WEB_URL" extra finishes the activity instead of leaving a blank page.
     */
    @Override public void initViews() {
        findViews();
        bindClickListeners();
        setupWebView();
        updateTitle();

        String url = getIntent().getStringExtra("WEB_URL");
        if (EmptyUtils.isNotEmpty(url)) {
            openUrl(url);
        } else {
            finish();
        }
    }

    /**
     * Nothing is released here; the WebView is torn down in onDestroy through releaseWebView.
     */
    @Override public void onRelease() {

    }

    /**
     * 启动WebActivity
     * @param context 上下文
     * @param url 网页URL
     * @param title 网页标题
     */
    public static void open(Context context, String url, String title) {
        openWith(context, url, title, WebActivity.class);
    }

    /**
     * 启动指定WebActivity类
     * @param context 上下文
     * @param url 网页URL
     * @param title 网页标题
     * @param clazz WebActivity类
     */
    public static void openWith(Context context, String url, String title, Class clazz) {
        // resolveUrl returns a triple: the first element is compared with a fixed source value and
        // the third is a ready Intent; the second is not used here. On a match, a new clazz
        // activity is started carrying the URL and title extras. Otherwise the router's Intent is
        // started, and nothing happens when that Intent is null.
        Triple<String, String, Intent> routerTriple = UrlRouter.resolveUrl(context, url);
        String source = routerTriple.first;
        Intent intent = routerTriple.third;
        if("\u7f51\u9875".equals(source)) {
            Intent wentIntent = new Intent(context, clazz);
            wentIntent.putExtra("WEB_URL", url);
            wentIntent.putExtra("WEB_TITLE", title);
            NavigationUtils.startSlideActivityFromContext(context, wentIntent);
        }else if(null != intent) {
            NavigationUtils.startSlideActivityFromContext(context, intent);
        }
    }

    /** 绑定所有视图组件 */
    public final void findViews() {
        backView = findViewById(R.id.back_image);
        titleView = findViewById(R.id.title_text);
        shareView = findViewById(R.id.share_view);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
    }

    /** 绑定所有点击事件 */
    public void bindClickListeners() {
        // The null checks let layouts without a back or share view still bind the views they do
        // have.
        if (backView != null) {
            backView.setOnClickListener(v -> onBackClick(v));
        }
        if (shareView != null) {
            shareView.setOnClickListener(v -> onShareClick(v));
        }
    }

    /** 配置WebView设置 */
    public final void setupWebView() {
        // JavaScript, DOM storage and the database are enabled for the page. Pinch zoom is allowed
        // but the built-in zoom controls are hidden, and passwords and form data are not saved.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // The token is appended to the default user agent, not substituted for it, so servers
        // still see the platform string.
        settings.setUserAgentString(settings.getUserAgentString() + " huoxing24");

        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // Downloads are not handled in the app; the URL is handed to openExternal and the other
        // arguments are dropped.
        webView.setDownloadListener(
                (url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(
                        url, userAgent, contentDisposition, mimetype, contentLength));
        webView.setOnTouchListener((v, e) -> onWebTouch(v, e));

        webView.setWebViewClient(new WebViewClient() {

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only the first page start moves the state from 0 to 1, so later starts never
                // overwrite the touched state 2.
                if (loadState == 0) {
                    loadState = 1;
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Every navigation is intercepted and true is returned, so the WebView never follows a
            // link by itself; openUrl decides whether loadUrl runs. Until the first touch (state
            // below 2), lastUrl takes each intercepted URL, so it ends as the last redirect target
            // reached without user input.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (loadState < 2) {
                    lastUrl = url;
                }
                openUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override public boolean onShowFileChooser(WebView webView,
                                                       ValueCallback<Uri[]> filePathCallback,
                                                       FileChooserParams fileChooserParams) {
                // The callback is kept so that onActivityResult or answerFileChooserWithNothing
                // can answer it later. Returning true tells the WebView the app will answer.
                fileCallback = filePathCallback;
                requestPermissionsFor(new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE },
                        (permissions, grantResults, success) -> {
                            chooseFile(fileChooserParams, permissions, grantResults, success);
                        });
                return true;
            }

            private void chooseFile(FileChooserParams fileChooserParams, String[] permissions, int[] grantResults, boolean success) {
                if (success) {
                    try {
                        String acceptType = "";
                        for (String type : fileChooserParams.getAcceptTypes()) {
                            if (acceptType.length() > 0) {
                                acceptType += ";" + type;
                            } else {
                                acceptType = type;
                            }
                        }
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        if (TextUtils.isEmpty(acceptType)) {
                            intent.setType("image/*");
                        } else if (acceptType.contains(";")) {
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptType.split(";"));
                        } else {
                            intent.setType(acceptType);
                        }
                        startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
                    } catch (Throwable ignored) {
                        answerFileChooserWithNothing();
                    }
                } else {
                    answerFileChooserWithNothing();
                }
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // updateTitle gives the "WEB_TITLE" extra priority, so the page's title only shows
                // when that extra is empty.
                updateTitle();
            }

            @Override public void onProgressChanged(WebView webView, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // INVISIBLE rather than GONE keeps the bar's layout space once loading reaches
                    // 100.
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 根据URL打开对应页面
     * @param url URL地址
     */
    private void openUrl(String url) {
        if (EmptyUtils.isNotEmpty(url)) {
            String urlLower = url.toLowerCase();

            if (!urlLower.startsWith("http:") && !urlLower.startsWith("https:")) {
                openExternal(url);
                return;
            }

            Triple<String, String, Intent> routerTriple = UrlRouter.resolveUrl(this, url);
            String source = routerTriple.first;
            Intent intent = routerTriple.third;
            // A matching source loads the URL in this same WebView, which keeps its history for
            // Back. Otherwise the router's Intent is started from this activity, if there is one.
            if (source.equals("\u7f51\u9875")) {
                webView.loadUrl(url);
            } else if (null != intent) {
                NavigationUtils.startSlideActivity(this, intent);
            }
        }
    }

    /**
     * 交由系统外部应用打开链接
     * @param url URL地址
     */
    public void openExternal(String url) {
        try {
            // BROWSABLE plus a null component and selector leave only the action and data to pick
            // the target app. NEW_TASK is needed because the start comes from the application
            // context. Failures such as no app for the scheme are logged and not thrown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MarsApplication.getAppContext()
                    .getApplicationContext()
                    .startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /** 更新标题显示 */
    public void updateTitle() {
        // Without the extra, the title comes from the current history item. Before any page is in
        // history there is no current item, and the title is left unchanged.
        String title = getIntent().getStringExtra("WEB_TITLE");
        if (TextUtils.isEmpty(title)) {
            WebBackForwardList list = webView.copyBackForwardList();
            if (list != null) {
                WebHistoryItem item = list.getCurrentItem();
                if (item != null) {
                    titleView.setText(item.getTitle());
                }
            }
        } else {
            titleView.setText(title);
        }
    }

    @Override public void onResume() {
        // The null check covers calls after releaseWebView has cleared the field. pauseTimers and
        // resumeTimers act on every WebView in the process, so each pause must be matched by this
        // resume.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override public void onPause() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    /**
     * The view is detached from its parent before it is stopped, cleared and destroyed. The field
     * is then set to null, so onResume, onPause and the share dialog's refresh skip it. Exceptions
     * are printed and swallowed.
     */
    public final void releaseWebView() {
        try {
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.setTag(null);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回按钮点击回调
     * @param view 视图
     */
    private void onBackClick(View view) {
        // Only a click accepted by ClickFilter.isClickAllowed closes the activity.
        if (ClickFilter.isClickAllowed(view)) {
            finish();
        }
    }

    /**
     * 分享按钮点击回调
     * @param view 视图
     */
    private void onShareClick(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // The shared link is always the start URL from the extra, not the page now shown. The
            // fallback title comes from history item 0, the first page, while updateTitle uses the
            // current item.
            String url = getIntent().getStringExtra("WEB_URL");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String title = getIntent().getStringExtra("WEB_TITLE");
            if (TextUtils.isEmpty(title)) {
                WebBackForwardList list = webView.copyBackForwardList();
                if (list != null && list.getSize() > 0) {
                    WebHistoryItem item = list.getItemAtIndex(0);
                    if (item != null) {
                        title = item.getTitle();
                    }
                }
            }
            // The title fills both middle arguments of ShareItem and the last argument is an empty
            // string.
            ShareItem model = new ShareItem(url, title, title, "");
            ShareDialogFragment dialog = ShareDialogFragment.newInstance();
            dialog.setShareInfo(model);
            dialog.setBrowserEnabled(true);
            dialog.setRefreshEnabled(true);
            dialog.setListener(new ShareListener() {
                @Override public void onRefresh() {
                    // The refresh action reloads only while the WebView still exists.
                    if (webView != null) {
                        webView.reload();
                    }
                }
            });
            dialog.showDialog(this);
        }
    }

    /**
     * 下载开始回调
     * @param url 下载URL
     * @param userAgent 用户代理
     * @param contentDisposition Content-Disposition
     * @param mimetype MIME类型
     * @param contentLength 内容长度
     */
    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {
        openExternal(url);
    }

    /**
     * WebView触摸事件回调
     * @param view 视图
     * @param event 触摸事件
     * @return 是否已处理
     */
    private boolean onWebTouch(View view, MotionEvent event) {
        // Only the first ACTION_DOWN after a page has started loading moves the state from 1 to 2;
        // touches in state 0 do not count. Returning false lets the WebView still receive the
        // event.
        if (loadState == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                loadState = 2;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through history unless the current URL equals lastUrl, ignoring case.
        // Example: A redirects to B before any touch, so lastUrl is B. At B, Back falls through to
        // super and leaves the activity. After a touch and a tap to C, Back from C goes to B.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (!lastUrl.equalsIgnoreCase(webView.getUrl())) {
                webView.goBack();
                updateTitle();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            try {
                // The picked result's Uri is turned into a path. A path is delivered only when it
                // is non-empty and a callback is waiting.
                String path = getPathFromIntent(this, data);
                if (EmptyUtils.isNotEmpty(path)) {
                    if (fileCallback != null) {
                        // The page receives a one-element array. Clearing the callback makes the
                        // following answerFileChooserWithNothing call do nothing.
                        Uri[] result = new Uri[] { Uri.parse(path) };
                        fileCallback.onReceiveValue(result);
                        fileCallback = null;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A cancelled or unreadable pick must still answer, or the page gets no chooser again.
            answerFileChooserWithNothing();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Answers a chooser still waiting with no file. The callback is cleared after every answer, so
     * each onShowFileChooser starts with a fresh callback.
     */
    private void answerFileChooserWithNothing() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = null;
    }

    /**
     * 从Intent中获取文件路径
     * @param context 上下文
     * @param intent 返回结果Intent
     * @return 文件路径
     */
    public static String getPathFromIntent(Context context, Intent intent) {
        // Document Uris are split by authority; their ids have the form "type:rest". Content Uris
        // outside those authorities are queried directly, and any other Uri returns its own path.
        // A document Uri with an unlisted authority and a non-content scheme returns "".
        String path = "";
        Uri uri = intent.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // External-storage ids map straight onto the storage directory. For example,
                // "primary:DCIM/a.jpg" becomes "<external storage>/DCIM/a.jpg".
                path = Environment.getExternalStorageDirectory() + "/" + documentId.split(":")[1];
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media ids such as "image:42" become the selection "_id=42" on the Images table.
                // Audio and video ids select their own tables.
                String selection = "_id=" + documentId.split(":")[1];
                String type = documentId.split(":")[0];
                Uri deviceUri = null;
                if (type.equalsIgnoreCase("image")) {
                    deviceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (type.equalsIgnoreCase("audio")) {
                    deviceUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else if (type.equalsIgnoreCase("video")) {
                    deviceUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                path = queryDataPath(context, deviceUri, selection);
            } else if ("com.android.providers.media.downloads.documents".equals(
                    uri.getAuthority())) {
                // Download ids are parsed as a long and appended to the public downloads Uri. A
                // non-numeric id throws NumberFormatException, which onActivityResult catches.
                Uri deviceUri =
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(documentId));
                path = queryDataPath(context, deviceUri, null);
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = queryDataPath(context, uri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataPath(context, uri, null);
        } else {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 查询数据路径
     * @param context 上下文
     * @param data URI数据
     * @param selection 查询条件
     * @return 数据路径
     */
    public static String queryDataPath(Context context, Uri data, String selection) {
        // A null projection asks for all columns, and the selection string is passed as given,
        // without arguments.
        Cursor cursor = context.getContentResolver()
                .query(data, null, selection, null, null);
        if (cursor != null) {
            String path = null;
            // Reads the DATA column of the first row only. Returns null when there is no cursor,
            // no row or no DATA column, and the cursor is closed before returning.
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
            return path;
        }
        return null;
    }
}
