/*
 * Centered, fixed-width progress dialog for order steps. Callers set mode before the views are
 * initialised; initViews then wires the close button and picks one of six sets of title, message,
 * image and padding based on it. The window has no title bar and ignores taps outside it, and
 * releaseResources has nothing to free.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;

import ui.dialog.ListenerDialog;
import app.util.ClickFilter;
import app.util.ScreenUtils;
import app.util.ViewPaddingUtils;

public class OrderLoadingDialogFragment extends BaseDialogFragment2 {

	@BindView(R.id.close_btn)
	public View closeBtn;
	@BindView(R.id.title_text)
	public TextView titleText;
	@BindView(R.id.image_view)
	public ImageView imageView;
	@BindView(R.id.loading_layout)
	public View loadingLayout;
	@BindView(R.id.message_text)
	public TextView messageText;

	/**
	 * Read only in initViews, so changing it afterwards has no effect. Values 0 to 5 are handled;
	 * any other value leaves the layout's own text, image and padding in place.
	 */
	public int mode = 0;

	private void onCloseClicked(View view) {
		if (ClickFilter.isClickAllowed(view)) {
			dismissDialog();
		}
	}

	@Override
	public int getDialogWidth() {
		// The width is 295 dp converted to pixels, and the height follows the content.
		return ScreenUtils.dpToPx(295.0F);
	}

	@Override
	public int getDialogHeight() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getDialogGravity() {
		return Gravity.CENTER;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.dialog_order_loading;
	}

	@Override
	public void initViews() {
		closeBtn.setOnClickListener(view -> {
			onCloseClicked(view);
		});
		// Several modes share resources: 1 and 4 show the same message, 2 and 5 use the same image
		// and padding, and 3 and 4 use the same image and padding.
		switch (mode) {
			case 0:
				titleText.setText(R.string.order_listing);
				messageText.setText(R.string.wallet_listingConfirmInfo);
				imageView.setImageResource(R.mipmap.ic_order_create_loading);
				// Padding on loadingLayout differs per mode: the top is 87.2, 99.2 or 74.2 dp and
				// the bottom is 3.3, 2.3 or 1.3 dp, each converted to pixels.
				ViewPaddingUtils.setPaddingTop(loadingLayout, ScreenUtils.dpToPx(87.2F));
				ViewPaddingUtils.setPaddingBottom(loadingLayout, ScreenUtils.dpToPx(3.3F), false);
				break;
			case 1:
				titleText.setText(R.string.order_cancelprice);
				messageText.setText(R.string.wallet_tradingsucc);
				imageView.setImageResource(R.mipmap.ic_order_cancel_listings_loading);
				ViewPaddingUtils.setPaddingTop(loadingLayout, ScreenUtils.dpToPx(99.2F));
				ViewPaddingUtils.setPaddingBottom(loadingLayout, ScreenUtils.dpToPx(3.3F), false);
				break;
			case 2:
				titleText.setText(R.string.order_accept);
				messageText.setText(R.string.wallet_acceptoffer);
				imageView.setImageResource(R.mipmap.ic_order_finish_loading);
				ViewPaddingUtils.setPaddingTop(loadingLayout, ScreenUtils.dpToPx(99.2F));
				ViewPaddingUtils.setPaddingBottom(loadingLayout, ScreenUtils.dpToPx(2.3F), false);
				break;
			case 3:
				titleText.setText(R.string.order_offer);
				messageText.setText(R.string.wallet_offerConfirmIntro);
				imageView.setImageResource(R.mipmap.ic_order_cancel_offers_loading);
				ViewPaddingUtils.setPaddingTop(loadingLayout, ScreenUtils.dpToPx(74.2F));
				ViewPaddingUtils.setPaddingBottom(loadingLayout, ScreenUtils.dpToPx(1.3F), false);
				break;
			case 4:
				titleText.setText(R.string.order_cancelOffer);
				messageText.setText(R.string.wallet_tradingsucc);
				imageView.setImageResource(R.mipmap.ic_order_cancel_offers_loading);
				ViewPaddingUtils.setPaddingTop(loadingLayout, ScreenUtils.dpToPx(74.2F));
				ViewPaddingUtils.setPaddingBottom(loadingLayout, ScreenUtils.dpToPx(1.3F), false);
				break;
			case 5:
				titleText.setText(R.string.wallet_finishtrading);
				messageText.setText(R.string.wallet_acceptpayment);
				imageView.setImageResource(R.mipmap.ic_order_finish_loading);
				ViewPaddingUtils.setPaddingTop(loadingLayout, ScreenUtils.dpToPx(99.2F));
				ViewPaddingUtils.setPaddingBottom(loadingLayout, ScreenUtils.dpToPx(2.3F), false);
				break;
		}
	}

	@Override
	public void releaseResources() {
		// Empty
	}

	@Override
	public Dialog createDialog() {
		// Touches outside the window do not dismiss this dialog, so the close button is the way to
		// close it from inside.
		Dialog dialog = new ListenerDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
