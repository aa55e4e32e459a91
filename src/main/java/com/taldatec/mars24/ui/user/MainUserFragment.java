/*
 * Builds the user tab. It has a header that fades in as the embedded UserFragment scrolls, a login
 * layer shown while UserSession has no user, and icons for links, settings and history. initData
 * sets up the text, insets and listeners, then adds a UserFragment child. The child reports
 * scroll, profile data and visibility back through HeaderListener. UserSession's current user is
 * the shared state: logout clears it and entering an address sets it. Each change is mirrored in
 * the login layer's visibility and passed to the child through onStatusChanged.
 */
package com.taldatec.mars24.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseFragment2;
import com.taldatec.mars24.ui.h5.H5Manager;
import com.taldatec.mars24.ui.user.dialog.EnterEthAddressDialogFragment;
import com.taldatec.mars24.ui.user.setting.SettingActivity;

import app.util.ClickFilter;
import app.util.NavigationUtils;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.order.query.OrderDataLoader;
import app.market.model.CacheKey;
import app.util2.UserSession;
import app.glide.ImageUtils;

@ItemLayout(R.layout.fragment_main_user)
public class MainUserFragment extends BaseFragment2 implements UserFragment.HeaderListener {

  public static MainUserFragment newInstance() {
    return new MainUserFragment();
  }

  @BindView(R.id.status_view)
  public View statusView;
  @BindView(R.id.profile_image)
  public ImageView profileImage;
  @BindView(R.id.user_name_text)
  public TextView userNameText;
  @BindView(R.id.btn_layout)
  public View btnLayout;
  @BindView(R.id.history_icon)
  public ImageView historyIcon;
  @BindView(R.id.setting_icon)
  public ImageView settingIcon;
  @BindView(R.id.logout_icon)
  public ImageView logoutIcon;
  @BindView(R.id.tips_text)
  public TextView tipsText;
  @BindView(R.id.metamask_layout)
  public View metamaskLayout;
  @BindView(R.id.wallet_connect_layout)
  public View walletConnectLayout;
  @BindView(R.id.eth_address_layout)
  public View ethAddressLayout;
  @BindView(R.id.twitter_icon)
  public ImageView twitterIcon;
  @BindView(R.id.telegram_icon)
  public ImageView telegramIcon;
  @BindView(R.id.weibo_icon)
  public ImageView weiboIcon;
  @BindView(R.id.facebook_icon)
  public ImageView facebookIcon;
  @BindView(R.id.youtube_icon)
  public ImageView youtubeIcon;
  @BindView(R.id.login_setting_icon)
  public ImageView loginSettingIcon;
  @BindView(R.id.login_layout)
  public View loginLayout;

  /**
   * Created in setupUserFragment. setUserVisibleHint checks it for null because the hint may
   * arrive before initData runs.
   */
  public UserFragment userFragment;

  @Override
  public void initData() {
    setupTipsText();
    applyTopInset();
    bindClickListeners();
    setupUserFragment();
  }

  @Override
  public void releaseView() {

  }

  /**
   * Forwards the hint so the child's visibility stays in step with this fragment's.
   */
  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    if(userFragment != null) {
      userFragment.setUserVisibleHint(visible);
    }
  }

  /**
   * Before the add transaction, the child gets this fragment as its header listener and the
   * current user. It is also marked not visible if this fragment is hidden, so it starts in the
   * parent's state. commitAllowingStateLoss lets the add go ahead even after state was saved,
   * though such an add would not be restored.
   */
  public final void setupUserFragment() {
    userFragment = UserFragment.newInstance(true);
    userFragment.setHeaderListener(this);
    userFragment.onStatusChanged(UserSession.getCurrentUser());
    if(!getUserVisibleHint()) {
      userFragment.setUserVisibleHint(false);
    }
    getChildFragmentManager()
      .beginTransaction()
      .add(R.id.fragment_group, userFragment)
      .commitAllowingStateLoss();
  }

  public final void setupTipsText() {
    // Joins the two tip strings into one text, separated by a newline.
    tipsText.setText(getString(R.string.wallet_connect_tips)
      + "\n" + getString(R.string.wallet_connect_confirmTips));
  }

  // Offsets the header views below the status bar
  public final void applyTopInset() {
    // With a 24 px status bar, statusView becomes 39 dp plus 24 px tall, and each top margin grows
    // by 24 px. statusView starts fully transparent, and onHeaderScroll raises its alpha later.
    int topInset = ScreenUtils.getStatusBarHeight();
    statusView.setAlpha(0f);
    ViewPaddingUtils.setPaddingTop(loginLayout, topInset);
    ViewPaddingUtils.setHeight(statusView, ScreenUtils.dpToPx(39.0F) + topInset);
    ViewPaddingUtils.setTopMargin(profileImage, ScreenUtils.dpToPx(11.0F) + topInset);
    ViewPaddingUtils.setTopMargin(userNameText, ScreenUtils.dpToPx(5.0F) + topInset);
    ViewPaddingUtils.setTopMargin(btnLayout, topInset + ScreenUtils.dpToPx(27.0F));
  }

  public final void bindClickListeners() {
    // An empty listener still makes the login layout clickable, so taps on it are consumed instead
    // of reaching the views below it.
    loginLayout.setOnClickListener(v -> {});
    logoutIcon.setOnClickListener(this::onLogoutClick);
    metamaskLayout.setOnClickListener(v -> {
      // This handler, and each one below, acts only when ClickFilter allows the click on that
      // view.
      if(ClickFilter.isClickAllowed(v)) {
        H5Manager.INSTANCE.requestUrl(1);
      }
    });
    walletConnectLayout.setOnClickListener(v -> {
      if(ClickFilter.isClickAllowed(v)) {
        H5Manager.INSTANCE.requestUrl(0);
      }
    });
    ethAddressLayout.setOnClickListener(this::onEthAddressClick);
    // Each social icon opens its own fixed page through NavigationUtils.
    twitterIcon.setOnClickListener(v -> {
      if(ClickFilter.isClickAllowed(v)) {
        NavigationUtils.openUri("https://twitter.example/sample_shop");
      }
    });
    telegramIcon.setOnClickListener(v -> {
      if(ClickFilter.isClickAllowed(v)) {
        NavigationUtils.openUri("https://telegram.example/sample_shop");
      }
    });
    weiboIcon.setOnClickListener(v -> {
      if(ClickFilter.isClickAllowed(v)) {
        NavigationUtils.openUri("https://weibo.example/sample_shop");
      }
    });
    facebookIcon.setOnClickListener(v -> {
      if(ClickFilter.isClickAllowed(v)) {
        NavigationUtils.openUri("https://facebook.example/sample_shop");
      }
    });
    youtubeIcon.setOnClickListener(v -> {
      if(ClickFilter.isClickAllowed(v)) {
        NavigationUtils.openUri("https://youtube.example/channel/sample_shop");
      }
    });
    loginSettingIcon.setOnClickListener(this::onLoginSettingClick);
    settingIcon.setOnClickListener(this::onSettingClick);
    historyIcon.setOnClickListener(this::onHistoryClick);
  }

  private void onLogoutClick(View view) {
    if(ClickFilter.isClickAllowed(view)) {
      // The session, the login layer and the child are all updated in one handler, so they agree
      // on the logged-out state.
      UserSession.setCurrentUser(null);
      loginLayout.setVisibility(View.VISIBLE);
      userFragment.onStatusChanged(null);
    }
  }

  private void onEthAddressClick(View view) {
    if(ClickFilter.isClickAllowed(view)) {
      EnterEthAddressDialogFragment dialog = EnterEthAddressDialogFragment.newInstance();
      dialog.setListener(this::onEthAddressEntered);
      dialog.showDialog(context);
    }
  }

  /**
   * The entered address becomes the current user, wrapped in a CacheKey with 0 and two empty
   * strings. The login layer is hidden and the child gets the same key.
   */
  private void onEthAddressEntered(String address) {
    CacheKey user = new CacheKey(0, address, "", "");
    UserSession.setCurrentUser(user);
    loginLayout.setVisibility(View.INVISIBLE);
    userFragment.onStatusChanged(user);
  }

  /**
   * The login-layer settings icon and the header settings icon both open the same SettingActivity.
   */
  private void onLoginSettingClick(View view) {
    if(ClickFilter.isClickAllowed(view)) {
      SettingActivity.start(context);
    }
  }

  private void onSettingClick(View view) {
    if(ClickFilter.isClickAllowed(view)) {
      SettingActivity.start(context);
    }
  }

  private void onHistoryClick(View view) {
    // With no current user the tap does nothing; otherwise the user's key, scope and suffix are
    // passed on to open the trade history.
    CacheKey user = UserSession.getCurrentUser();
    if(ClickFilter.isClickAllowed(view) && user != null) {
      TradeHistoryActivity.start(context, user.key, user.scope, user.suffix);
    }
  }

  // Fades in the status bar background and the profile header while scrolling
  @Override
  public void onHeaderScroll(float dy, float scrollRange) {
    // Over the first 22 dp of scroll, the status background goes from transparent to opaque and
    // the button row moves up by dy. For example, dy of 11 dp gives alpha 0.5 and a shift of 11
    // dp. Past 22 dp both are fixed at full alpha and minus 22 dp.
    if(dy < ScreenUtils.dpToPx(22.0F)) {
      float alpha = dy / ScreenUtils.dpToPxFloat(22.0F);
      statusView.setAlpha(alpha);
      btnLayout.setTranslationY(-dy);
    } else {
      statusView.setAlpha(1f);
      btnLayout.setTranslationY(ScreenUtils.dpToPx(-22.0F));
    }
    // The profile image and name stay hidden for the first 50 dp. After that they fade in over
    // scrollRange minus 80 dp, capped at 1. For example, with scrollRange 180 dp and dy 100 dp,
    // alpha is 50 divided by 100, which is 0.5.
    if(dy < ScreenUtils.dpToPx(50.0F)) {
      profileImage.setAlpha(0f);
      userNameText.setAlpha(0f);
    } else {
      float alpha = Math.min(1f, (dy - ScreenUtils.dpToPx(50.0F))
        / (scrollRange - ScreenUtils.dpToPx(80.0F)));
      profileImage.setAlpha(alpha);
      userNameText.setAlpha(alpha);
    }
  }

  @Override
  public void onUserInfoUpdated(OrderDataLoader.OrderData profile) {
    // For a non-null profile, the avatar is loaded keyed by the token symbol and the address is
    // used as the name. A null profile hides the image but keeps its space, and blanks the name.
    if(profile != null) {
      profileImage.setVisibility(View.VISIBLE);
      ImageUtils.loadPlaceholder(profileImage, profile.addressInfo.tokenSymbol);
      userNameText.setText(profile.addressInfo.address);
    } else {
      profileImage.setVisibility(View.INVISIBLE);
      userNameText.setText("");
    }
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    // Only becoming visible triggers a refresh. The session is read again, so a user set or
    // cleared elsewhere shows in the login layer and reaches the child.
    if(visible) {
      CacheKey user = UserSession.getCurrentUser();
      loginLayout.setVisibility(user == null ? View.VISIBLE : View.INVISIBLE);
      userFragment.onStatusChanged(user);
    }
  }
}
