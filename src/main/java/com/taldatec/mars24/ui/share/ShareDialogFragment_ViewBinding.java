/*
 * Binds ShareDialogFragment's layout views to its fields and sends clicks on twelve items to its
 * onViewClick; unbind undoes both. The constructor looks up each id in the source view. It writes
 * the view to the matching target field where one exists, and keeps its own reference to every
 * clickable view. Because of that, unbind can clear listeners even on items the fragment has no
 * field for. unbind works once: it nulls target first, so a second call throws. Each listener is a
 * ButterKnife DebouncingOnClickListener, which drops a tap that arrives before the main thread has
 * handled the previous one.
 */
package com.taldatec.mars24.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the binding has already been
   * released.
   */
  public ShareDialogFragment target;

  /**
   * These references are separate from the target's fields because six items, wechat, moments,
   * twitter, telegram, more and cancel, have no field on the fragment.
   */
  public View viewItemCopyLink;
  public View viewItemCollect;
  public View viewItemBrowser;
  public View viewItemRefresh;
  public View viewItemQQ;
  public View viewItemWeibo;
  public View viewItemWechat;
  public View viewItemMoments;
  public View viewItemTwitter;
  public View viewItemTelegram;
  public View viewItemMore;
  public View viewCancelText;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable item. It is stored on the target where there is
    // a field, kept in this binding, and given a listener, all before the next lookup overwrites
    // it.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.share_title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_copy_link, "field 'mItemCopyLink' and method 'onViewClick'");
    target.mItemCopyLink = view;
    viewItemCopyLink = view;
    // Forwards the tapped view itself, so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mItemSave = Utils.findRequiredView(source, R.id.item_save, "field 'mItemSave'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'");
    view = Utils.findRequiredView(source, R.id.item_collect, "field 'mItemCollect' and method 'onViewClick'");
    target.mItemCollect = view;
    viewItemCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The collect image and text are always bound together, which is why setCollected can check
    // only the image for null.
    target.mCollectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'mCollectImage'", ImageView.class);
    target.mCollectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'mCollectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_browser, "field 'mItemBrowser' and method 'onViewClick'");
    target.mItemBrowser = view;
    viewItemBrowser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_refresh, "field 'mItemRefresh' and method 'onViewClick'");
    target.mItemRefresh = view;
    viewItemRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_qq, "field 'mItemQQ' and method 'onViewClick'");
    target.mItemQQ = view;
    viewItemQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weibo, "field 'mItemWeibo' and method 'onViewClick'");
    target.mItemWeibo = view;
    viewItemWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on the items are click-only: nothing is written to the target, only to this
    // binding's own fields.
    view = Utils.findRequiredView(source, R.id.item_wechat, "method 'onViewClick'");
    viewItemWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_moments, "method 'onViewClick'");
    viewItemMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_twitter, "method 'onViewClick'");
    viewItemTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_telegram, "method 'onViewClick'");
    viewItemTelegram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_more, "method 'onViewClick'");
    viewItemMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'onViewClick'");
    viewCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a repeated unbind throws at once instead of
    // clearing fields again.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the fields the constructor filled. Flags such as collected stay on the fragment,
    // and from then on setCollected skips its view updates.
    target.mTitleText = null;
    target.mItemCopyLink = null;
    target.mItemSave = null;
    target.mBottomContainer = null;
    target.mItemCollect = null;
    target.mCollectImage = null;
    target.mCollectText = null;
    target.mItemBrowser = null;
    target.mItemRefresh = null;
    target.mItemQQ = null;
    target.mItemWeibo = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures
    // target; then the binding's own reference is cleared.
    viewItemCopyLink.setOnClickListener(null);
    viewItemCopyLink = null;
    viewItemCollect.setOnClickListener(null);
    viewItemCollect = null;
    viewItemBrowser.setOnClickListener(null);
    viewItemBrowser = null;
    viewItemRefresh.setOnClickListener(null);
    viewItemRefresh = null;
    viewItemQQ.setOnClickListener(null);
    viewItemQQ = null;
    viewItemWeibo.setOnClickListener(null);
    viewItemWeibo = null;
    viewItemWechat.setOnClickListener(null);
    viewItemWechat = null;
    viewItemMoments.setOnClickListener(null);
    viewItemMoments = null;
    viewItemTwitter.setOnClickListener(null);
    viewItemTwitter = null;
    viewItemTelegram.setOnClickListener(null);
    viewItemTelegram = null;
    viewItemMore.setOnClickListener(null);
    viewItemMore = null;
    viewCancelText.setOnClickListener(null);
    viewCancelText = null;
  }
}
