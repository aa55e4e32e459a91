/*
 * Centered, 295 dp wide top-up dialog. It shows the caller's amount inside a formatted message and
 * shows the current user id from UserSession as the address. Tapping the ok button copies that
 * same id to the clipboard. Callers build it with newInstance and then setAmount, before the views
 * are initialised.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;

import app.util2.Logger;
import app.util2.ToastUtils;
import app.util2.UserSession;
import ui.dialog.ListenerDialog;
import app.util.ClickFilter;
import app.util.ScreenUtils;

public class OrderRechargeDialogFragment extends BaseDialogFragment2 {

	@BindView(R.id.close_btn)
	public ImageView closeBtn;
	@BindView(R.id.message_text)
	public TextView messageText;
	@BindView(R.id.address_text)
	public TextView addressText;
	@BindView(R.id.ok_btn)
	public TextView okBtn;

	/**
	 * Read only in initViews, so it must be set before then.
	 */
	public String amount;

	private void onCloseClicked(View view) {
		if (ClickFilter.isClickAllowed(view)) {
			dismissDialog();
		}
	}

	@Override
	public int getDialogWidth() {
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
		return R.layout.dialog_order_recharge;
	}

	@Override
	public void initViews() {
		closeBtn.setOnClickListener(view -> {
			onCloseClicked(view);
		});
		okBtn.setOnClickListener(view -> {
			if (ClickFilter.isClickAllowed(view)) {
				try {
					// The clipboard is reached through the application context. Any exception
					// during the copy is caught and logged, so the toast appears only after a
					// successful copy.
					Context appContext = MarsApplication.getAppContext().getApplicationContext();
					ClipboardManager cmb = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText("text", UserSession.getUserId()));
					ToastUtils.showToast(R.string.share_toast_copy_clipboard);
				} catch (Exception e) {
					Logger.logError(e.getLocalizedMessage());
				}
			}
		});
		messageText.setText(getString(R.string.wallet_topup, amount));
		// Shows the same user id that the ok button copies.
		addressText.setText(UserSession.getUserId());
	}

	@Override
	public void releaseResources() {
		// Empty
	}

	@Override
	public Dialog createDialog() {
		Dialog dialog = new ListenerDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static OrderRechargeDialogFragment newInstance() {
		return new OrderRechargeDialogFragment();
	}

	/**
	 * Returns this so the call can be chained after newInstance.
	 */
	public OrderRechargeDialogFragment setAmount(String amount) {
		this.amount = amount;
		return this;
	}
}
