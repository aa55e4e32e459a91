/*
 * Serializable share payload whose constructor replaces a null or empty title, description or link
 * with an empty string and rewrites http image URLs into 100x100 thumbnail requests. name always
 * becomes an empty string, because the constructor reads the field before anything has assigned
 * it.
 */
package app.share.model;

import android.text.TextUtils;

import com.taldatec.mars24.R;

import java.io.Serializable;

public class ShareItem implements Serializable {
    public String name;
    public String title;
    public String description;
    public String link;
    public String imageUrl;
    public int placeholderIcon;

    public int shareType = 0;

    public boolean isSelectable() {
        return false;
    }

    public ShareItem(String title, String description, String link, String imageUrl) {
        String n = name;
        if (null == n) {
            n = "";
        }
        this.name = n;

        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        this.title = title;

        if (TextUtils.isEmpty(description)) {
            description = "";
        }
        this.description = description;

        if (TextUtils.isEmpty(link)) {
            link = "";
        }
        this.link = link;

        this.placeholderIcon = R.mipmap.ic_launcher;

        // Remote images get a 100x100 thumbnail from the image service; GIFs are converted to JPEG.
        if (imageUrl != null) {
            String urlString = imageUrl.toLowerCase();
            boolean isSvg = urlString.endsWith(".svg");
            if (urlString.startsWith("http") && !isSvg) {
                String sep = imageUrl.contains("?") ? "&" : "?";
                if (urlString.endsWith(".gif")) {
                    this.imageUrl = imageUrl + sep + "x-oss-process=image/resize,m_fill,w_100,h_100/format,jpg";
                } else {
                    this.imageUrl = imageUrl + sep + "x-oss-process=image/resize,m_fill,w_100,h_100";
                }
            }
        }
    }
}
