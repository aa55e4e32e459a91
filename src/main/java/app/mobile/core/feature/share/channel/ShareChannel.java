package app.mobile.core.feature.share.channel;

/**
 * One message for a share channel. getChannelType tells ShareHelper how WeChat gets it: 1 text,
 * 2 image, 3 webpage, 4 music, 5 video; 6 to 8 are the QQ and Weibo kinds. getPrimaryValue is the
 * image (path or URL), getLink the page or media URL.
 */
public abstract class ShareChannel {
    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract String getSubtitle();

    public abstract void setSubtitle(String subtitle);

    public abstract String getLink();

    public abstract String getPrimaryValue();

    public abstract String getSecondaryValue();

    public abstract int getIconResId();

    public abstract int getChannelType();
}
