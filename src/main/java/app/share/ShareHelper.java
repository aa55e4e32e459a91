/*
 * Sends a ShareItem to chat apps, to the system share sheet, to the clipboard or to a browser. The
 * WeChat timeline, WeChat session, QQ and Weibo routes wrap the item in a ShareChannel subclass.
 * shareByType then trims its title and subtitle and picks a builder from the channel type, and
 * each builder fills a WeChat SendMessageToWX request. Music, video and webpage requests go
 * through sendWithThumbnail, which adds a thumbnail on a background thread before sending; text
 * and image requests are sent at once. Every builder sends through the static wxApi, which
 * registerWx creates when the first ShareHelper is constructed.
 */
package app.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.EventTracker;
import app.share.bitmap.BitmapBytes;
import app.share.bitmap.ImageCompressor;
import app.mobile.core.feature.share.channel.ChannelEight;
import app.mobile.core.feature.share.channel.ChannelFive;
import app.mobile.core.feature.share.channel.ChannelSeven;
import app.mobile.core.feature.share.channel.ChannelSix;
import app.mobile.core.feature.share.channel.ChannelThree;
import app.mobile.core.feature.share.channel.ShareChannel;
import app.mobile.core.feature.share.channel.WeChatChannel;
import app.share.model.ShareItem;
import app.util.EmptyUtils;
import app.util2.AppInstallUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import java.io.File;

public class ShareHelper {
    /**
     * Shared by every ShareHelper instance and by the refresh receiver; it stays null until a
     * ShareHelper has been constructed, and is never recreated once set.
     */
    public static IWXAPI wxApi;

    /**
     * Constructing a helper is what creates and registers wxApi, so at least one instance must
     * exist before any WeChat send method runs.
     */
    public ShareHelper(Activity activity) {
        registerWx();
    }

    /**
     * Returns the same static field as getWxApiInstance; either may return null if no ShareHelper
     * has been constructed yet.
     */
    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static IWXAPI getWxApiInstance() {
        return wxApi;
    }

    /**
     * Copies the item's title as plain text and confirms with a toast. Items with an empty title,
     * and image items (shareType 1, where the title holds an image path or URL), are ignored. Any
     * failure is only logged.
     */
    public void copyToClipboard(ShareItem shareItem) {
        // shareType 1 is an image share
        if (!EmptyUtils.isNotEmpty(shareItem.title) || shareItem.shareType == 1)
            return;
        try {
            ClipboardManager clipboard = (ClipboardManager) MarsApplication.getAppContext()
                    .getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", shareItem.title);
            clipboard.setPrimaryClip(clip);

            ToastUtils.showToast(R.string.share_toast_copy_clipboard);

            // The tracking event is sent only for selectable items and only after the copy has
            // succeeded.
            if (shareItem.isSelectable()) {
                EventTracker.getInstance().trackEvent("OpenInBrowser", "",
                        shareItem.name, shareItem.description, shareItem.title, null, null, null);
            }
        } catch (Exception e) {
            Logger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Runs at most once per process because of the null check. If WeChat is not installed, wxApi
     * is still created but registerApp is not called and no receiver is added.
     */
    public final void registerWx() {
        if (wxApi != null) return;
        wxApi = WXAPIFactory.createWXAPI(MarsApplication.getAppContext(), "YOUR_WECHAT_APP_ID", true);
        if (wxApi.isWXAppInstalled()) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // Listens on the application context for WeChat's refresh broadcast and calls
            // registerApp again each time it arrives.
            MarsApplication.getAppContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    ShareHelper.getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    /**
     * Opens the item's title as a URI with an ACTION_VIEW intent. Empty titles and image items are
     * skipped, and a failure to start an activity is only printed.
     */
    public void openInBrowser(ShareItem shareItem) {
        if (!EmptyUtils.isNotEmpty(shareItem.title) || shareItem.shareType == 1)
            return;
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(shareItem.title);
            intent.setData(uri);
            // The intent is started from the application context rather than an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MarsApplication.getAppContext().getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compressing the image and sending run on a new thread, so the caller returns before the
     * request is sent and gets no result. Any Throwable is logged so that it cannot crash the
     * thread.
     */
    public final void sendWithThumbnail(ShareChannel message, SendMessageToWX.Req req) {
        new Thread(() -> {
            try {
                // Builds the thumbnail from the channel's primary value, with its icon resource
                // also passed to the compressor.
                Bitmap bitmap = ImageCompressor.compressSource(message.getPrimaryValue(), message.getIconResId());
                // A null bitmap leaves thumbData unset, and the request is still sent without a
                // thumbnail.
                if (bitmap != null) req.message.thumbData = BitmapBytes.toPngBytes(bitmap);
                boolean result = wxApi.sendReq(req);
                // The bitmap is recycled only after it has been converted to bytes and the request
                // sent, so thumbData no longer depends on it.
                BitmapUtils.recycleBitmap(bitmap);
                Logger.logDebug("sendReq --- " + result);
            } catch (Throwable throwable) {
                Logger.logDebug(throwable.toString());
            }
        }).start();
    }

    /**
     * Trims the title to 96 characters and the subtitle to 256 before dispatching; a 120-character
     * title, for example, keeps its first 96 characters. The request's target is set by scene.
     */
    public void shareByType(ShareChannel message, int scene) {
        if (EmptyUtils.lengthOf(message.getTitle()) > 96) {
            message.setTitle(message.getTitle().substring(0, 96));
        }
        if (EmptyUtils.lengthOf(message.getSubtitle()) > 256) {
            message.setSubtitle(message.getSubtitle().substring(0, 256));
        }
        // Channel types 1 to 5 select text, image, webpage, music or video; any other type sends
        // nothing.
        switch (message.getChannelType()) {
            case 1:
                shareText(scene, message);
                break;
            case 2:
                shareImage(scene, message);
                break;
            case 3:
                shareWebpage(scene, message);
                break;
            case 4:
                shareMusic(scene, message);
                break;
            case 5:
                shareVideo(scene, message);
                break;
        }
    }

    /**
     * Maps shareType 0 to a webpage channel, 1 to an image channel built from the title, and 2 to
     * a video channel, all sent to the WeChat timeline. Returns false with a toast only when
     * WeChat is missing.
     */
    public boolean shareToWeChatTimeline(ShareItem shareItem) {
        if (!AppInstallUtils.isWeChatInstalled()) {
            ToastUtils.showToast(R.string.share_toast_uninstall_weixi);
            return false;
        }
        // shareType: 0 webpage, 1 image, 2 video
        if (shareItem.shareType == 0) {
            ChannelThree webpageMessage = new ChannelThree(
                    shareItem.description, shareItem.link, shareItem.title,
                    shareItem.imageUrl, shareItem.placeholderIcon);
            shareByType(webpageMessage, SendMessageToWX.Req.WXSceneTimeline);
        } else if (shareItem.shareType == 1) {
            WeChatChannel imgMessage = new WeChatChannel(
                    shareItem.title, shareItem.placeholderIcon);
            shareByType(imgMessage, SendMessageToWX.Req.WXSceneTimeline);
        } else if(shareItem.shareType == 2){
            ChannelFive videoShareMessage = new ChannelFive(
                    shareItem.description, shareItem.link, shareItem.title,
                    shareItem.imageUrl, shareItem.placeholderIcon);
            shareByType(videoShareMessage, SendMessageToWX.Req.WXSceneTimeline);
        }
        // Reached for every shareType, including values outside 0 to 2 that sent nothing, so the
        // method still returns true for them.
        reportShare(shareItem, 1);
        return true;
    }

    /**
     * Builds an ACTION_SEND intent for the system chooser. Image items send the title as a stream
     * URI, and other items send the description and title joined by a space.
     */
    public void shareBySystem(ShareItem shareItem) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Context appContext = MarsApplication.getAppContext().getApplicationContext();
        if (shareItem.shareType == 1) {
            Uri uri;
            // On API 23 (M) and below, for a null title, or for a title starting with "http" in
            // any letter case, the title is parsed as a URI. Otherwise it is treated as a local
            // file path and served as a content URI, because newer Android versions reject file
            // URIs passed to other apps.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || shareItem.title == null
                    || shareItem.title.toLowerCase().startsWith("http")) {
                uri = Uri.parse(shareItem.title);
            } else {
                // The read grant lets the receiving app open the content URI; the authority must
                // match a FileProvider declared in the manifest.
                uri = FileProvider.getUriForFile(appContext, "com.element.market.apk_provider", new File(shareItem.title));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareItem.description
                    + " " + shareItem.title);
        }
        appContext.startActivity(sendIntent);
    }

    /**
     * Builds a WeChat music request and sends it through sendWithThumbnail.
     */
    public final void shareMusic(int scene, ShareChannel message) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = message.getLink() + "#wechat_music_url=" + message.getSecondaryValue();

        WXMediaMessage msg = new WXMediaMessage(music);
        msg.title = message.getTitle();
        msg.description = message.getSubtitle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BitmapBytes.appendTimestamp("music");
        req.message = msg;
        req.scene = scene;
        sendWithThumbnail(message, req);
    }

    /**
     * Sends the channel's primary value as a local image path on the calling thread, with no
     * thumbnail; exceptions are only logged.
     */
    public final void shareImage(int scene, ShareChannel message) {
        try {
            WXImageObject wxImage = new WXImageObject();
            wxImage.imagePath = message.getPrimaryValue();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxImage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = BitmapBytes.appendTimestamp("img");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        } catch (Exception e) {
            Logger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Image items use ChannelEight built from the title, other items use ChannelSix, and both pass
     * through shareByType with scene 0. Returns false with a toast only when QQ is missing.
     */
    public boolean shareToQQ(ShareItem shareItem) {
        if (!AppInstallUtils.isQqInstalled()) {
            ToastUtils.showToast(R.string.share_toast_uninstall_qq);
            return false;
        }
        if (shareItem.shareType == 1) {
            ChannelEight imageShareMessage = new ChannelEight(shareItem.title, shareItem.placeholderIcon);
            shareByType(imageShareMessage, 0);
        } else {
            ChannelSix message = new ChannelSix(shareItem.description, shareItem.link, shareItem.title, shareItem.imageUrl, shareItem.placeholderIcon);
            shareByType(message, 0);
        }
        reportShare(shareItem, 2);
        return true;
    }

    /**
     * Requires a non-empty title, then aims an ACTION_SEND at the Telegram LaunchActivity. Image
     * items use the same URI choice as shareBySystem; text items send only the title.
     */
    public boolean shareToTelegram(ShareItem shareItem) {
        if (TextUtils.isEmpty(shareItem.title)) {
            ToastUtils.showToast(R.string.share_toast_error);
            return false;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "web" package is checked first, so it wins when both Telegram packages are
        // installed.
        if (AppInstallUtils.isAppInstalled("org.telegram.messenger.web")) {
            sendIntent.setClassName("org.telegram.messenger.web", "org.telegram.ui.LaunchActivity");
        } else if (AppInstallUtils.isAppInstalled("org.telegram.messenger")) {
            sendIntent.setClassName("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
        } else {
            ToastUtils.showToast(R.string.share_toast_uninstall_telegram);
            return false;
        }

        Context appContext = MarsApplication.getAppContext().getApplicationContext();

        if (shareItem.shareType == 1) {
            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || shareItem.title == null
                    || shareItem.title.toLowerCase().startsWith("http")) {
                uri = Uri.parse(shareItem.title);
            } else {
                uri = FileProvider.getUriForFile(appContext, "com.element.market.apk_provider", new File(shareItem.title));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareItem.title);
        }
        // A failure to launch is only printed, and the method still returns true.
        try {
            appContext.startActivity(sendIntent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    /**
     * The subtitle, already capped at 256 characters by shareByType, is both the text object and
     * the message description; the request is sent on the calling thread.
     */
    public final void shareText(int scene, ShareChannel message) {
        String text = message.getSubtitle();

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BitmapBytes.appendTimestamp("text");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Checks the title before checking that the app is installed, so an empty title shows the
     * error toast even when the app is missing. setPackage limits the intent to that one app.
     */
    public boolean shareToTwitter(ShareItem shareItem) {
        if (TextUtils.isEmpty(shareItem.title)) {
            ToastUtils.showToast(R.string.share_toast_error);
            return false;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!AppInstallUtils.isAppInstalled("com.twitter.android")) {
            ToastUtils.showToast(R.string.share_toast_uninstall_twitter);
            return false;
        }

        sendIntent.setPackage("com.twitter.android");

        Context appContext = MarsApplication.getAppContext().getApplicationContext();

        if (shareItem.shareType == 1) {
            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || shareItem.title == null
                    || shareItem.title.toLowerCase().startsWith("http")) {
                uri = Uri.parse(shareItem.title);
            } else {
                uri = FileProvider.getUriForFile(appContext, "com.element.market.apk_provider", new File(shareItem.title));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareItem.description
                    + " " + shareItem.title);
        }
        try {
            appContext.startActivity(sendIntent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the link as the video URL, with title and subtitle, through sendWithThumbnail.
     */
    public final void shareVideo(int scene, ShareChannel message) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = message.getLink();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = message.getTitle();
        msg.description = message.getSubtitle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BitmapBytes.appendTimestamp("video");
        req.message = msg;
        req.scene = scene;
        sendWithThumbnail(message, req);
    }

    /**
     * Sends the link as a webpage with title and subtitle through sendWithThumbnail. The catch
     * only covers building the request, because the send itself runs on another thread.
     */
    public final void shareWebpage(int scene, ShareChannel message) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = message.getLink();

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = message.getTitle();
            msg.description = message.getSubtitle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = BitmapBytes.appendTimestamp("webpage");
            req.message = msg;
            req.scene = scene;
            sendWithThumbnail(message, req);
        } catch (Exception e) {
            Logger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Same mapping as shareToWeChatTimeline but sent to a WeChat chat session, and reported with
     * code 0 instead of 1.
     */
    public boolean shareToWeChatSession(ShareItem shareItem) {
        if (!AppInstallUtils.isWeChatInstalled()) {
            ToastUtils.showToast(R.string.share_toast_uninstall_weixi);
            return false;
        }
        if (shareItem.shareType == 0) {
            ChannelThree webpageMessage = new ChannelThree(
                    shareItem.description, shareItem.link, shareItem.title,
                    shareItem.imageUrl, shareItem.placeholderIcon);
            shareByType(webpageMessage, SendMessageToWX.Req.WXSceneSession);
        } else if (shareItem.shareType == 1) {
            WeChatChannel imgMessage = new WeChatChannel(
                    shareItem.title, shareItem.placeholderIcon);
            shareByType(imgMessage, SendMessageToWX.Req.WXSceneSession);
        } else if (shareItem.shareType == 2) {
            ChannelFive videoShareMessage = new ChannelFive(
                    shareItem.description, shareItem.link, shareItem.title,
                    shareItem.imageUrl, shareItem.placeholderIcon);
            shareByType(videoShareMessage, SendMessageToWX.Req.WXSceneSession);
        }
        reportShare(shareItem, 0);
        return true;
    }

    /**
     * Always builds a ChannelSeven and dispatches it through shareByType with scene 0, then
     * reports with code 4.
     */
    public boolean shareToWeibo(ShareItem shareItem) {
        if (!AppInstallUtils.isWeiboInstalled()) {
            ToastUtils.showToast(R.string.share_toast_uninstall_weibo);
            return false;
        }
        ChannelSeven shareMessage;
        if (shareItem.shareType == 1) {
            // For image items the first three arguments are empty strings and the title, holding
            // the image path or URL, takes the image URL position.
            shareMessage = new ChannelSeven(
                    "", "", "",
                    shareItem.title, shareItem.placeholderIcon);
        } else {
            shareMessage = new ChannelSeven(
                    shareItem.description, shareItem.link, shareItem.title,
                    shareItem.imageUrl, shareItem.placeholderIcon);
        }
        shareByType(shareMessage, 0);
        reportShare(shareItem, 4);
        return true;
    }

    public final void reportShare(ShareItem shareItem, int which) {
    }
}
