/*
 * Hosts a user's profile page. initViews pads the status bar strip to the system status bar
 * height, sets the back and history clicks, and adds a UserFragment built from the AddressInfo
 * passed in the intent. The fragment reports back through HeaderListener: onHeaderScroll fades in
 * the status bar background and the compact profile image and name as the header scrolls, and
 * onUserInfoUpdated fills them in.
 */
package com.taldatec.mars24.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;

import app.util.ClickFilter;
import app.util.NavigationUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.glide.ImageUtils;
import app.market.model.AddressInfo;
import app.order.query.OrderDataLoader;

@ItemLayout(R.layout.activity_user)
public class UserActivity extends BaseActivity2 implements UserFragment.HeaderListener {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.profile_image)
    public ImageView profileImage;
    @BindView(R.id.user_name_text)
    public TextView userNameText;
    @BindView(R.id.history_icon)
    public ImageView historyIcon;

    public UserFragment userFragment;
    /**
     * Read from the "user" extra; start refuses a null user, so a launch through start always
     * supplies it.
     */
    public AddressInfo user;

    @Override
    public void initViews() {
        ViewPaddingUtils.setPaddingTop(statusBar, ScreenUtils.getStatusBarHeight());
        bindClickListeners();
        initUserFragment();
    }

    @Override
    public void onRelease() {

    }

    public final void bindClickListeners() {
        backImage.setOnClickListener(this::onBackClicked);
        historyIcon.setOnClickListener(this::onHistoryClicked);
    }

    public final void initUserFragment() {
        user = (AddressInfo) getIntent().getSerializableExtra("user");
        userFragment = UserFragment.newInstance(true);
        userFragment.setHeaderListener(this);
        // The fragment gets fullAddress, ownerName and ownerId in that order, the same three
        // values onHistoryClicked passes on as address, chain and chainId.
        userFragment.setAccountInfo(user.fullAddress, user.ownerName, user.ownerId);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_group, userFragment).commitAllowingStateLoss();
    }

    private void onBackClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            finish();
        }
    }

    private void onHistoryClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            TradeHistoryActivity.start(this, user.fullAddress, user.ownerName, user.ownerId);
        }
    }

    @Override
    public void onHeaderScroll(float y, float maxDistance) {
        // Below 22dp the background alpha grows linearly. At a density where 22dp is 44px, y = 22
        // gives alpha 0.5 and an argb alpha of (int) 127.5 = 127; from 22dp on the background is
        // solid white.
        if (y < ScreenUtils.dpToPx(22f)) {
            float alpha = y / ScreenUtils.dpToPxFloat(22f);
            statusBar.setBackgroundColor(Color.argb((int) (255 * alpha), 0xff, 0xff, 0xff));
        } else {
            statusBar.setBackgroundColor(Color.WHITE);
        }
        if (y < ScreenUtils.dpToPx(50f)) {
            profileImage.setAlpha(0);
            userNameText.setAlpha(0);
        } else {
            // From 50dp on, the image and name fade in over maxDistance minus 80dp, capped at 1.
            // With 50dp = 100px, 80dp = 160px and maxDistance 400, y = 220 gives 120 / 240 = 0.5.
            float alpha = Math.min(1f, (y - ScreenUtils.dpToPx(50f)) / (maxDistance - ScreenUtils.dpToPx(80f)));
            profileImage.setAlpha(alpha);
            userNameText.setAlpha(alpha);
        }
    }

    @Override
    public void onUserInfoUpdated(OrderDataLoader.OrderData orders) {
        if (orders != null) {
            profileImage.setVisibility(View.VISIBLE);
            ImageUtils.loadPlaceholder(profileImage, orders.addressInfo.tokenSymbol);
            userNameText.setText(orders.addressInfo.address);
        } else {
            // INVISIBLE keeps the image's space in the layout, so the name does not shift.
            profileImage.setVisibility(View.INVISIBLE);
            userNameText.setText("");
        }
    }

    /**
     * A null user opens nothing.
     */
    public static void start(Context context, AddressInfo user) {
        if (user != null) {
            Intent intent = new Intent(context, UserActivity.class);
            intent.putExtra("user", user);
            NavigationUtils.startSlideActivityFromContext(context, intent);
        }
    }
}
