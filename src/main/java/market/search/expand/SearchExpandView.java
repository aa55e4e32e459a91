/*
 * Drives a two-choice selector that switches between asset and collection modes. A compact chip
 * shows the current choice; it opens into a two-row list, and picking a row animates the list back
 * into the chip. The constructor measures both rows once and derives expandedWidth. initLayout and
 * applyLayout place the views for the closed or open shape. Each expand or collapse method resets
 * alphas, offsets and background, then runs a 180 ms animator whose frames feed
 * applyAnimationFrame. Whether the list is open is read from assetItem's vertical offset, which is
 * nonzero while open. The chosen mode lives in expanded and is reported through OnExpandListener
 * when it changes.
 */
package market.search.expand;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.taldatec.mars24.R;

import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;

public class SearchExpandView implements View.OnClickListener {

    /**
     * Open width in pixels: the wider row's measured width plus 72dp. Every layout and animation
     * width is derived from it.
     */
    public int expandedWidth;
    public View container;
    public View assetItem;
    public View collectionItem;
    public ImageView assetCheckIcon;
    public ImageView collectionCheckIcon;
    /**
     * Natural widths measured in the constructor. The closed chip is this width plus 62dp for
     * whichever row is shown.
     */
    public int assetWidth;
    public int collectionWidth;
    /**
     * True when collection mode is chosen, false for asset mode. Only the two collapse methods
     * change it, and they notify the listener when they do.
     */
    public boolean expanded;
    public OnExpandListener listener;

    public SearchExpandView(View contentView, boolean expandCollection) {
        expanded = expandCollection;
        container = contentView.findViewById(R.id.bg_view);
        assetItem = contentView.findViewById(R.id.asset_item);
        collectionItem = contentView.findViewById(R.id.collection_item);
        assetCheckIcon = contentView.findViewById(R.id.asset_check_icon);
        collectionCheckIcon = contentView.findViewById(R.id.collection_check_icon);
        // Rows are measured against an AT_MOST limit of 375dp, so each reports its natural content
        // width, capped at that limit.
        final int unspecifiedSize = ScreenUtils.dpToPx(375);
        final int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(unspecifiedSize, View.MeasureSpec.AT_MOST);
        assetItem.measure(unspecifiedSpec, unspecifiedSpec);
        collectionItem.measure(unspecifiedSpec, unspecifiedSpec);
        assetWidth = assetItem.getMeasuredWidth();
        collectionWidth = collectionItem.getMeasuredWidth();
        // Example at density 1: asset 100 px and collection 140 px give 140 + 72 = 212 px.
        expandedWidth = Math.max(assetWidth, collectionWidth) + ScreenUtils.dpToPx(72);
        ViewPaddingUtils.setLayoutWidth(contentView, expandedWidth);
        // Must run after the widths are known, since initLayout and applyLayout size and centre
        // the views from them.
        initLayout();

        assetItem.setOnClickListener(this);
        collectionItem.setOnClickListener(this);
    }

    /**
     * Fraction runs from 1 down to 0 here, so the asset row and its icon fade in from transparent
     * while the frame shrinks. The collection row keeps the zero alpha set by collapseAsset.
     */
    private void onAssetCollapseFrame(int horShift, ValueAnimator animator) {
        final float fraction = (float) animator.getAnimatedValue();
        assetItem.setAlpha(1.0f - fraction);
        assetCheckIcon.setAlpha(1.0f - fraction);
        applyAnimationFrame(fraction, horShift);
    }

    /**
     * Fraction runs from 0 to 1. Both rows fade in, but only the asset check icon does, which
     * marks asset as the current choice in the open list.
     */
    private void onAssetExpandFrame(int horShift, ValueAnimator animator) {
        final float fraction = (float) animator.getAnimatedValue();
        collectionItem.setAlpha(fraction);
        assetItem.setAlpha(fraction);
        assetCheckIcon.setAlpha(fraction);
        applyAnimationFrame(fraction, horShift);
    }

    /**
     * Mirrors onAssetCollapseFrame for the collection row, which ends as the only visible row in
     * the closed chip.
     */
    private void onCollectionCollapseFrame(int horShift, ValueAnimator animator) {
        final float fraction = (float) animator.getAnimatedValue();
        collectionItem.setAlpha(1.0f - fraction);
        collectionCheckIcon.setAlpha(1.0f - fraction);
        applyAnimationFrame(fraction, horShift);
    }

    /**
     * Mirrors onAssetExpandFrame, with the collection check icon shown instead of the asset one.
     */
    private void onCollectionExpandFrame(int horizontalShift, ValueAnimator animation) {
        final float fraction = (float) animation.getAnimatedValue();
        collectionItem.setAlpha(fraction);
        collectionCheckIcon.setAlpha(fraction);
        assetItem.setAlpha(fraction);
        applyAnimationFrame(fraction, horizontalShift);
    }

    /**
     * Closes an open list back into the chip for the current mode. Because expanded already
     * agrees, the listener is not notified. Does nothing when the chip is already closed.
     */
    public void syncState() {
        if (assetItem.getTranslationY() != 0.0f) {
            if (expanded) {
                collapseCollection();
            } else {
                collapseAsset();
            }
        }
    }

    /**
     * Puts the views into the closed chip shape without animation. The row for the current mode
     * stays visible, and the other row and its icon are made transparent.
     */
    public final void initLayout() {
        final int layoutOffset = ScreenUtils.dpToPx(57);
        ViewPaddingUtils.setTopMargin(assetItem, layoutOffset, true);
        ViewPaddingUtils.setTopMargin(assetCheckIcon, layoutOffset, true);
        ViewPaddingUtils.setTopMargin(collectionItem, layoutOffset, true);
        ViewPaddingUtils.setTopMargin(collectionCheckIcon, layoutOffset, true);

        // The container starts 57dp down and 48dp tall, the same values applyAnimationFrame
        // produces at fraction 0.
        ViewPaddingUtils.setTopMargin(container, layoutOffset, true);
        ViewPaddingUtils.setHeight(container, ScreenUtils.dpToPx(48));

        applyLayout(false);
        if (expanded) {
            assetCheckIcon.setAlpha(0.0f);
            assetItem.setAlpha(0.0f);
            // 62dp equals the 23dp left and 39dp right padding that applyLayout(false) gives each
            // row, so the container is exactly as wide as the padded row.
            ViewPaddingUtils.setLayoutWidth(container, collectionWidth + ScreenUtils.dpToPx(62));
        } else {
            collectionCheckIcon.setAlpha(0.0f);
            collectionItem.setAlpha(0.0f);
            ViewPaddingUtils.setLayoutWidth(container, assetWidth + ScreenUtils.dpToPx(62));
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * True lays both rows out at full width with a check image near the right edge. False gives
     * each row its padded content width, centred within expandedWidth, with the more image placed
     * just past its text.
     */
    public final void applyLayout(boolean expand) {
        if (expand) {
            final int leftGap = ScreenUtils.dpToPx(28);
            assetItem.setPadding(leftGap, 0, 0, 0);
            collectionItem.setPadding(leftGap, 0, 0, 0);
            ViewPaddingUtils.setLayoutWidth(assetItem, expandedWidth, true);
            ViewPaddingUtils.setLayoutWidth(collectionItem, expandedWidth, true);
            ViewPaddingUtils.setLeftMargin(assetItem, 0, true);
            ViewPaddingUtils.setLeftMargin(collectionItem, 0, true);

            assetCheckIcon.setImageResource(R.mipmap.ic_search_expand_checked);
            ViewPaddingUtils.setPadding(assetCheckIcon, 0);
            collectionCheckIcon.setImageResource(R.mipmap.ic_search_expand_checked);
            ViewPaddingUtils.setPadding(collectionCheckIcon, 0);

            // With expandedWidth 212 px at density 1, the check icons sit at 212 - 36 = 176 px.
            final int shiftX = expandedWidth - ScreenUtils.dpToPx(36);
            ViewPaddingUtils.setLeftMargin(assetCheckIcon, shiftX, true);
            ViewPaddingUtils.setLeftMargin(collectionCheckIcon, shiftX, true);
        } else {
            final int leftGap = ScreenUtils.dpToPx(23);
            final int rightGap = ScreenUtils.dpToPx(39);
            assetItem.setPadding(leftGap, 0, rightGap, 0);
            ViewPaddingUtils.setLayoutWidth(assetItem, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Worked example at density 1: asset width 100 and expandedWidth 212 give itemWidth 23
            // + 100 + 39 = 162 and itemOffset (212 - 162) / 2 = 25. The icon margin is then 25 +
            // 162 - 39 = 148, inside the right padding.
            final int itemWidth = leftGap + assetWidth + rightGap;
            final int itemOffset = (expandedWidth - itemWidth) / 2;
            ViewPaddingUtils.setLeftMargin(assetItem, itemOffset, true);
            ViewPaddingUtils.setLeftMargin(assetCheckIcon, itemOffset + itemWidth - rightGap, true);
            assetCheckIcon.setImageResource(R.mipmap.ic_market_more);
            ViewPaddingUtils.setPadding(assetCheckIcon, ScreenUtils.dpToPx(3));

            collectionItem.setPadding(leftGap, 0, rightGap, 0);
            ViewPaddingUtils.setLayoutWidth(collectionItem, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            final int collectionItemWidth = leftGap + collectionWidth + rightGap;
            final int collectionItemOffset = (expandedWidth - collectionItemWidth) / 2;
            ViewPaddingUtils.setLeftMargin(collectionItem, collectionItemOffset, true);
            ViewPaddingUtils.setLeftMargin(collectionCheckIcon, collectionItemOffset + collectionItemWidth - rightGap, true);
            collectionCheckIcon.setImageResource(R.mipmap.ic_market_more);
            ViewPaddingUtils.setPadding(collectionCheckIcon, ScreenUtils.dpToPx(3));
        }
    }

    public void setListener(OnExpandListener listener) {
        this.listener = listener;
    }

    // fraction 0 shows the collapsed chip, 1 the fully opened list
    public final void applyAnimationFrame(float fraction, int horizontalShift) {
        // At fraction 1 the collection row rises 49dp and the asset row 5dp. This leaves
        // assetItem's offset nonzero while the list is open, which onClick and syncState test.
        collectionItem.setTranslationY(fraction * ScreenUtils.dpToPx(-49));
        collectionCheckIcon.setTranslationY(fraction * ScreenUtils.dpToPx(-49));
        assetItem.setTranslationY(fraction * ScreenUtils.dpToPx(-5));
        assetCheckIcon.setTranslationY(fraction * ScreenUtils.dpToPx(-5));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // Height grows from 48dp to 108dp, the top margin shrinks from 57dp to 0, and the width
        // widens from expandedWidth minus horizontalShift to expandedWidth. With 212 px and a
        // shift of 50, the width runs from 162 to 212.
        lp.height = (int) (ScreenUtils.dpToPx(48) + fraction * ScreenUtils.dpToPx(60));
        lp.topMargin = (int) (ScreenUtils.dpToPx(57) * (1.0f - fraction));
        lp.width = (int) (expandedWidth - horizontalShift * (1.0f - fraction));
        container.requestLayout();
    }

    public final void collapseAsset() {
        // The listener is called only when the mode actually changes, and it must be set by then.
        if (expanded) {
            expanded = false;
            listener.onExpandChanged(false);
        }

        applyLayout(false);

        // Everything starts hidden and at the fully open offsets, so the animator's first frame,
        // fraction 1, matches the open list before it slides back.
        collectionItem.setAlpha(0.0f);
        collectionCheckIcon.setAlpha(0.0f);
        assetItem.setAlpha(0.0f);
        assetCheckIcon.setAlpha(0.0f);

        collectionItem.setTranslationY(ScreenUtils.dpToPx(-49));
        collectionCheckIcon.setTranslationY(ScreenUtils.dpToPx(-49));
        assetItem.setTranslationY(ScreenUtils.dpToPx(-5));
        assetCheckIcon.setTranslationY(ScreenUtils.dpToPx(-5));

        container.setBackgroundResource(R.drawable.bg_search_expand_layout);

        // Example: 212 - 100 - 62 = 50 px, so the final frame width is 212 - 50 = 162, the same as
        // the closed chip width from initLayout.
        final int horShift = expandedWidth - assetWidth - ScreenUtils.dpToPx(62);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addUpdateListener((a) -> onAssetCollapseFrame(horShift, a));
        animator.setDuration(180);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onClick(View v) {
        // A zero offset means the chip is closed. The check icon then tells which mode is showing,
        // because the asset icon is fully opaque only in asset mode.
        if (assetItem.getTranslationY() == 0.0f) {
            if (assetCheckIcon.getAlpha() == 1.0f)
                expandAsset();
            else
                expandCollection();
        } else {
            // While the list is open, the tapped row picks the mode: the asset row selects asset,
            // and any other view selects collection.
            if (v == assetItem) {
                collapseAsset();
            } else {
                collapseCollection();
            }
        }
    }

    /**
     * Opens the list from the asset chip. Rows switch to full width and start hidden at zero
     * offset over the short background, then fraction 0 to 1 slides them into place.
     */
    public final void expandAsset() {
        applyLayout(true);

        collectionItem.setAlpha(0.0f);
        collectionCheckIcon.setAlpha(0.0f);
        assetItem.setAlpha(0.0f);
        assetCheckIcon.setAlpha(0.0f);

        collectionItem.setTranslationY(0);
        collectionCheckIcon.setTranslationY(0);
        assetItem.setTranslationY(0);
        assetCheckIcon.setTranslationY(0);

        container.setBackgroundResource(R.drawable.bg_search_expand_layout_short);

        // Uses the same shift as collapseAsset, so opening starts from the closed asset chip
        // width.
        final int horShift = expandedWidth - assetWidth - ScreenUtils.dpToPx(62);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener((a) -> onAssetExpandFrame(horShift, a));
        animator.setDuration(180);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Counterpart of collapseAsset for collection mode: it sets expanded to true and starts the
     * shrink toward the collection chip width.
     */
    public final void collapseCollection() {
        if (!expanded) {
            expanded = true;
            listener.onExpandChanged(true);
        }

        applyLayout(false);

        collectionItem.setAlpha(0.0f);
        collectionCheckIcon.setAlpha(0.0f);
        assetItem.setAlpha(0.0f);
        assetCheckIcon.setAlpha(0.0f);

        collectionItem.setTranslationY(ScreenUtils.dpToPx(-49));
        collectionCheckIcon.setTranslationY(ScreenUtils.dpToPx(-49));
        assetItem.setTranslationY(ScreenUtils.dpToPx(-5));
        assetCheckIcon.setTranslationY(ScreenUtils.dpToPx(-5));

        container.setBackgroundResource(R.drawable.bg_search_expand_layout);

        final int horizontalShift = expandedWidth - collectionWidth - ScreenUtils.dpToPx(62);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addUpdateListener((a) -> onCollectionCollapseFrame(horizontalShift, a));
        animator.setDuration(180);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Counterpart of expandAsset: it opens from the collection chip and marks the collection row
     * as chosen.
     */
    public final void expandCollection() {
        applyLayout(true);

        collectionItem.setAlpha(0.0f);
        collectionCheckIcon.setAlpha(0.0f);
        assetItem.setAlpha(0.0f);
        assetCheckIcon.setAlpha(0.0f);

        collectionItem.setTranslationY(0);
        collectionCheckIcon.setTranslationY(0);
        assetItem.setTranslationY(0);
        assetCheckIcon.setTranslationY(0);

        container.setBackgroundResource(R.drawable.bg_search_expand_layout_short);

        final int horizontalShift = expandedWidth - collectionWidth - ScreenUtils.dpToPx(62);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener((a) -> onCollectionExpandFrame(horizontalShift, a));
        animator.setDuration(180);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Receives true when collection mode is chosen and false for asset mode.
     */
    public interface OnExpandListener {
        void onExpandChanged(boolean collection);
    }
}
