/*
 * Share channel of type 8 built from a title and an icon resource; the title is exposed only
 * through getPrimaryValue, while getTitle, getSubtitle, getLink and getSecondaryValue return null
 * and both setters do nothing, so the two constructor values are its only state.
 */
package app.mobile.core.feature.share.channel;

public class ChannelEight extends ShareChannel {
    public int iconResId;
    public String title;

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public String getSecondaryValue() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getChannelType() {
        return 8;
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public void setTitle(String title) {
    }

    public ChannelEight(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getIconResId() {
        return this.iconResId;
    }

    @Override
    public String getPrimaryValue() {
        return this.title;
    }
}
