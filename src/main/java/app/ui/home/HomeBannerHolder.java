/*
 * Drives the home screen's banner carousel. setBannerData gives the section's items to the banner,
 * along with blank titles and an image loader. The banner calls the loader's createImageView to
 * inflate each page and displayImage to fill it, and displayImage goes to bindView. bindView fills
 * the page according to the item's type and sets a tap handler that opens the asset screen, the
 * collection screen or a URL. The stored bannerData is used both to skip rebuilding for a repeated
 * section and to choose the page padding.
 */
package app.ui.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.asset.AssetActivity;
import com.taldatec.mars24.ui.collection.CollectionActivity;
import com.taldatec.mars24.view.MyBanner;
import com.taldatec.mars24.view.MyImageView;
import com.youth.banner.loader.ImageLoaderInterface;

import app.home.banner.repository.BannerRepository;
import app.market.model.Collection2;
import app.market.model.Listing;
import app.util.ClickFilter;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.util2.UrlRouter;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerHolder {

    public MyBanner banner;
    /**
     * This is the last section given to setBannerData. bindView reads its item count to choose the
     * padding.
     */
    public BannerRepository.BannerSection bannerData;

    public HomeBannerHolder(MyBanner banner) {
        this.banner = banner;
    }

    /**
     * The views are looked up again on every call because the banner hands in whichever page view
     * it is filling. Each branch sets the visibility of the views it uses, so the layout follows
     * the item's type.
     */
    public final void bindView(Object item, View convertView) {
        MyImageView imageView = convertView.findViewById(R.id.image_view);
        View nameLayout = convertView.findViewById(R.id.name_layout);
        TextView nameText = convertView.findViewById(R.id.name_text);
        View verifyIcon = convertView.findViewById(R.id.verify_icon);
        TextView descText = convertView.findViewById(R.id.description_text);
        TextView titleText = convertView.findViewById(R.id.title_text);
        // Several pages get 10dp of padding and a single page gets 18dp. For example, 3 items give
        // 10dp, while 1 item or no section yet gives 18dp.
        if (bannerData != null && bannerData.items.size() > 1) {
            ViewPaddingUtils.applyPadding(nameLayout, ScreenUtils.dpToPx(10.0F), true);
            ViewPaddingUtils.applyPadding(titleText, ScreenUtils.dpToPx(10.0F), true);
        } else {
            ViewPaddingUtils.applyPadding(nameLayout, ScreenUtils.dpToPx(18.0F), true);
            ViewPaddingUtils.applyPadding(titleText, ScreenUtils.dpToPx(18.0F), true);
        }
        // Items of any other type leave the page's views and click listener as they were.
        if (item instanceof Listing) {
            Listing asset = ((Listing) item);
            imageView.setImageURI(asset.status);
            nameLayout.setVisibility(View.VISIBLE);
            nameText.setText(asset.title);
            verifyIcon.setVisibility(View.GONE);
            descText.setVisibility(View.VISIBLE);
            descText.setText(asset.getDescription());
            titleText.setVisibility(View.GONE);
            // The asset screen opens only when ClickFilter.isClickAllowed returns true for the
            // tapped view; the same check guards the other two handlers.
            convertView.setOnClickListener((v) -> {
                if (ClickFilter.isClickAllowed(v)) {
                    AssetActivity.start(convertView.getContext(), asset.token);
                }
            });
        } else if (item instanceof Collection2) {
            Collection2 collection = (Collection2) item;
            imageView.setImageURI(collection.imageUrl);
            nameLayout.setVisibility(View.VISIBLE);
            nameText.setText(collection.displayName);
            // Unlike the listing branch, the verify icon follows the collection's verified flag.
            verifyIcon.setVisibility(collection.verified ? View.VISIBLE : View.GONE);
            descText.setVisibility(View.VISIBLE);
            descText.setText(collection.getDescription());
            titleText.setVisibility(View.GONE);
            convertView.setOnClickListener((v) -> {
                if (ClickFilter.isClickAllowed(v)) {
                    CollectionActivity.start2(convertView.getContext(), collection.slug);
                }
            });
        } else if (item instanceof BannerRepository.ExternalLink) {
            BannerRepository.ExternalLink link = ((BannerRepository.ExternalLink) item);
            // A link page shows only its title. Its image comes from url, while a tap opens
            // subtitle through UrlRouter.
            imageView.setImageURI(link.url);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(link.title);
            nameLayout.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            convertView.setOnClickListener((v) -> {
                if (ClickFilter.isClickAllowed(v)) {
                    UrlRouter.openUrl(convertView.getContext(), link.subtitle);
                }
            });

        }
    }

    /**
     * The check compares references, so a new section object with the same contents still rebuilds
     * the banner. Only the exact same instance just resumes autoplay.
     */
    public void setBannerData(BannerRepository.BannerSection data) {
        // Same data again: only resume scrolling
        if (bannerData == data) {
            banner.startAutoPlay();
            return;
        }
        bannerData = data;
        // One empty string is added per item, so the title list has the same length as the image
        // list.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.items.size(); i++) {
            titles.add("");
        }
        // The chain sets up the style, the images, the titles and the loader before start(), so
        // the banner begins with everything configured.
        banner.setBannerStyle(4)
                .setImages(data.items)
                .setBannerTitles(titles)
                .setImageLoader(new ImageLoaderInterface() {

                    @Override
                    public View createImageView(Context context) {
                        // The banner's ViewPager is passed as the parent only so the layout's
                        // parameters can be resolved. With attachToRoot false, the inflated page
                        // is returned unattached for the banner to add.
                        ViewPager pager = getBanner(HomeBannerHolder.this).findViewById(R.id.bannerViewPager);
                        return LayoutInflater.from(context).inflate(R.layout.item_home_banner_pager_item, pager, false);
                    }

                    @Override
                    public void displayImage(Context context, Object path, View imageView) {
                        // Each element of data.items arrives here as path and is bound to the page
                        // view by bindView.
                        bindItem(HomeBannerHolder.this, path, imageView);
                    }
                })
                .start();
    }

    /**
     * This static accessor and bindItem let the anonymous image loader reach this holder's banner
     * and bindView.
     */
    public static MyBanner getBanner(HomeBannerHolder banner) {
        return banner.banner;
    }

    public static void bindItem(HomeBannerHolder banner, Object item, View view) {
        banner.bindView(item, view);
    }
}
