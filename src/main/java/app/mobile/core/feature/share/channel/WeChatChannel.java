/*
 * Share channel of type 2 that carries one file or image location as its primary value, converted
 * at construction by toShareUri into a form the target package can read. Only the icon resource
 * and that converted path are exposed; title, subtitle, link and secondary value are null and both
 * setters do nothing.
 */
package app.mobile.core.feature.share.channel;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.taldatec.mars24.app.MarsApplication;

import app.util.EmptyUtils;

import java.io.File;

public class WeChatChannel extends ShareChannel {
    public int iconResId;
    public String filePath;

    public WeChatChannel(String path, int iconResId) {
        // The conversion happens once here, so getPrimaryValue returns a content URI string for
        // local files on Android 10 and later, and the unchanged path otherwise.
        this.filePath = toShareUri(path, "com.tencent.mm");
        this.iconResId = iconResId;
    }

    // From Android 10 on, local files are handed to the target app as content URIs with read permission.
    public static String toShareUri(String path, String packageName) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (EmptyUtils.isNotEmpty(path)) {
                // Remote addresses need no file grant and pass through unchanged; lowercasing
                // first means a prefix such as "HTTPS" also matches.
                if (path.toLowerCase().startsWith("http")) {
                    return path;
                }
                try {
                    Context applicationContext = MarsApplication.getAppContext().getApplicationContext();
                    Uri uriForFile = FileProvider.getUriForFile(applicationContext, "com.element.market.apk_provider", new File(path));
                    applicationContext.grantUriPermission(packageName, uriForFile, 1);
                    path = uriForFile.toString();
                } catch (Exception e) {
                    return path;
                }
            }
        }
        return path;
    }

    @Override
    public int getIconResId() {
        return this.iconResId;
    }

    @Override
    public String getPrimaryValue() {
        return this.filePath;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getSecondaryValue() {
        return null;
    }

    @Override
    public int getChannelType() {
        return 2;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public String getLink() {
        return null;
    }
}
