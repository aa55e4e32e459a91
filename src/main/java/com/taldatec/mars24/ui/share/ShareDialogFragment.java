/*
 * Shows a bottom sheet of share actions for one ShareItem, and sends each tapped item either to a
 * ShareHelper call on the current activity or to the ShareActionListener. Callers set it up
 * through the chained setters and public flags before it is shown. initViews then turns those
 * flags into view visibility, so a flag changed after binding shows up only through setCollected.
 * setCollected is the one setter that also redraws views that are already bound. Clicks come in
 * through the binding class, which forwards every bound item to onViewClick.
 */
package com.taldatec.mars24.ui.share;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;

import ui.dialog.ListenerDialog;
import app.util.EmptyUtils;
import app.share.ShareHelper;
import app.share.model.ShareItem;

public class ShareDialogFragment extends BaseDialogFragment2 {

  public static ShareDialogFragment newInstance() {
    return new ShareDialogFragment();
  }

  @BindView(R.id.share_title_text)
  public TextView mTitleText;
  @BindView(R.id.item_copy_link)
  public View mItemCopyLink;
  @BindView(R.id.item_save)
  public View mItemSave;
  @BindView(R.id.bottom_container)
  public View mBottomContainer;
  @BindView(R.id.item_collect)
  public View mItemCollect;
  @BindView(R.id.collect_image)
  public ImageView mCollectImage;
  @BindView(R.id.collect_text)
  public TextView mCollectText;
  @BindView(R.id.item_browser)
  public View mItemBrowser;
  @BindView(R.id.item_refresh)
  public View mItemRefresh;
  @BindView(R.id.item_qq)
  public View mItemQQ;
  @BindView(R.id.item_weibo)
  public View mItemWeibo;

  public String title;
  public ShareItem shareInfo;
  /**
   * Receives collect and refresh taps. It may be null, and then those two items only close the
   * dialog.
   */
  public ShareActionListener listener;
  /**
   * Read once in initViews. If this, browserEnabled and refreshEnabled are all false, the whole
   * bottom row of extra actions is hidden.
   */
  public boolean collectEnabled;
  public boolean collected;
  /**
   * Picks the black icon variants in setCollected, so it must be set before setCollected applies
   * the icon.
   */
  public boolean darkTheme;
  public boolean browserEnabled;
  public boolean refreshEnabled;

  public interface ShareActionListener {
    void onCollect();
    void onRefresh();
  }

  public ShareDialogFragment setShareInfo(ShareItem shareInfo) {
    this.shareInfo = shareInfo;
    return this;
  }

  public ShareDialogFragment setBrowserEnabled(boolean browserEnabled) {
    this.browserEnabled = browserEnabled;
    return this;
  }

  public ShareDialogFragment setRefreshEnabled(boolean refreshEnabled) {
    this.refreshEnabled = refreshEnabled;
    return this;
  }

  public ShareDialogFragment setListener(ShareActionListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Stores the flag and returns this for chaining. A call made before the views exist is replayed
   * later, because initViews passes the stored flag back in.
   */
  public ShareDialogFragment setCollected(boolean collected) {
    this.collected = collected;
    // Views are only available once the dialog has been bound
    if(mCollectImage != null) {
      // Text depends only on collected; the icon depends on collected and darkTheme, giving four
      // possible icons.
      if(collected) {
        mCollectText.setText(R.string.share_text_collected);
        mCollectImage.setImageResource(darkTheme ? R.mipmap.ic_share_collected_black : R.mipmap.ic_share_collected);
      } else {
        mCollectText.setText(R.string.share_text_collect);
        mCollectImage.setImageResource(darkTheme ? R.mipmap.ic_share_collect_black : R.mipmap.ic_share_collect);
      }
    }
    return this;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_share;
  }

  @Override
  public Dialog createDialog() {
    // requestWindowFeature only works before content is set, so the no-title feature is requested
    // here, while the dialog is created.
    Dialog dialog = new ListenerDialog(context, R.style.bottom_dialog_style);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public int getDialogHeight() {
    return -2;
  }

  @Override
  public int getDialogWidth() {
    return -1;
  }

  @Override
  public int getDialogGravity() {
    // Anchors the dialog to the bottom edge, centred horizontally.
    return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
  }

  @Override
  public Drawable getTransparentBackground() {
    return null;
  }

  @Override
  public void initViews() {
    if(EmptyUtils.isNotEmpty(title)) {
      mTitleText.setText(title);
      mTitleText.setVisibility(View.VISIBLE);
    } else {
      mTitleText.setVisibility(View.GONE);
    }

    // The row is hidden only when all three flags are off. If any one is on, the row shows, and
    // the lines below hide each item that is off.
    if(!collectEnabled && !browserEnabled && !refreshEnabled) {
      mBottomContainer.setVisibility(View.GONE);
    } else {
      mBottomContainer.setVisibility(View.VISIBLE);
    }

    // Applies the stored collect state now that the views exist. For example, collected true with
    // darkTheme true gives the collected text and the black collected icon.
    setCollected(this.collected);
    // QQ and Weibo stay hidden whatever the flags say, though onViewClick still handles their ids.
    mItemQQ.setVisibility(View.GONE);
    mItemWeibo.setVisibility(View.GONE);

    mItemCollect.setVisibility(collectEnabled ? View.VISIBLE : View.GONE);
    mItemBrowser.setVisibility(browserEnabled ? View.VISIBLE : View.GONE);
    mItemRefresh.setVisibility(refreshEnabled ? View.VISIBLE : View.GONE);

    // Copy link is always shown and save is always hidden.
    mItemCopyLink.setVisibility(View.VISIBLE);
    mItemSave.setVisibility(View.GONE);
  }

  @OnClick({ R.id.item_weibo, R.id.item_qq, R.id.item_wechat, R.id.item_moments,
    R.id.item_twitter, R.id.item_telegram, R.id.item_browser, R.id.item_collect, R.id.item_refresh,
    R.id.item_copy_link, R.id.item_more, R.id.cancel_text })
  public void onViewClick(View view) {
    // Each case builds a fresh ShareHelper from getActivity(). Copy link, browser and more act and
    // then always close. The social targets close only when their ShareHelper call returns true,
    // so a false result leaves the sheet open for another choice.
    switch(view.getId()) {
      case R.id.item_copy_link:
        new ShareHelper(getActivity()).copyToClipboard(shareInfo);
        dismissDialog();
        break;
      case R.id.item_collect:
        // Collect and refresh close the dialog first, then notify the listener if one is set.
        dismissDialog();
        if(listener != null) listener.onCollect();
        break;
      case R.id.item_refresh:
        dismissDialog();
        if(listener != null) listener.onRefresh();
        break;
      case R.id.item_browser:
        new ShareHelper(getActivity()).openInBrowser(shareInfo);
        dismissDialog();
        break;
      case R.id.item_qq:
        if(new ShareHelper(getActivity()).shareToQQ(shareInfo)) {
          dismissDialog();
        }
        break;
      case R.id.item_weibo:
        if(new ShareHelper(getActivity()).shareToWeibo(shareInfo)) {
          dismissDialog();
        }
        break;
      case R.id.item_wechat:
        if(new ShareHelper(getActivity()).shareToWeChatSession(shareInfo)) {
          dismissDialog();
        }
        break;
      case R.id.item_moments:
        if(new ShareHelper(getActivity()).shareToWeChatTimeline(shareInfo)) {
          dismissDialog();
        }
        break;
      case R.id.item_twitter:
        if(new ShareHelper(getActivity()).shareToTwitter(shareInfo)) {
          dismissDialog();
        }
        break;
      case R.id.item_telegram:
        if(new ShareHelper(getActivity()).shareToTelegram(shareInfo)) {
          dismissDialog();
        }
        break;
      case R.id.item_more:
        new ShareHelper(getActivity()).shareBySystem(shareInfo);
        dismissDialog();
        break;
      case R.id.cancel_text:
        // Cancel only closes the dialog; no share action runs.
        dismissDialog();
        break;
    }
  }

  @Override
  public void releaseResources() {

  }
}
