/*
 * Share channel of type 5 that keeps the title, subtitle, link, primary value and icon resource
 * passed to its constructor and returns each from the matching getter. Only title and subtitle can
 * change afterwards, through the setters; getSecondaryValue always returns null.
 */
package app.mobile.core.feature.share.channel;

public class ChannelFive extends ShareChannel {
    public int iconResId;
    public String link;
    public String primaryValue;
    public String subtitle;
    public String title;

    @Override
    public String getSecondaryValue() {
        return null;
    }

    public ChannelFive(String title, String subtitle, String link, String primaryValue, int iconResId) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
        this.primaryValue = primaryValue;
        this.iconResId = iconResId;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public int getIconResId() {
        return this.iconResId;
    }

    @Override
    public String getPrimaryValue() {
        return this.primaryValue;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getLink() {
        return this.link;
    }

    /**
     * The type code 5 is the only thing that tells this channel apart from the otherwise identical
     * channels of types 3, 6 and 7.
     */
    @Override
    public int getChannelType() {
        return 5;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
