/*
 * Centered, 330 dp wide dialog for entering a lower price. Its layout supplies an input field, a
 * price unit icon and text, error text and a confirm button. initViews makes the close button
 * dismiss the dialog and gives the confirm button a click handler gated by ClickFilter. The window
 * has no title bar.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.BaseDialogFragment2;
import com.taldatec.mars24.view.MyImageView;

import ui.dialog.ListenerDialog;
import app.util.ClickFilter;
import app.util.ScreenUtils;

public class OrderLowerPriceDialogFragment extends BaseDialogFragment2 {

	@BindView(R.id.close_btn)
	public View closeBtn;
	@BindView(R.id.input_edit)
	public EditText inputEdit;
	@BindView(R.id.price_unit_icon)
	public MyImageView priceUnitIcon;
	@BindView(R.id.price_unit_text)
	public TextView priceUnitText;
	@BindView(R.id.error_text)
	public TextView errorText;
	/**
	 * Bound from the ok_btn id, even though the field is named okText.
	 */
	@BindView(R.id.ok_btn)
	public TextView okText;

	private void onCloseClicked(View view) {
		if (ClickFilter.isClickAllowed(view)) {
			dismissDialog();
		}
	}

	@Override
	public int getDialogWidth() {
		return ScreenUtils.dpToPx(330.0F);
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
		return R.layout.dialog_order_lower_price;
	}

	@Override
	public void initViews() {
		closeBtn.setOnClickListener(view -> {
			onCloseClicked(view);
		});
		okText.setOnClickListener(view -> {
			if (ClickFilter.isClickAllowed(view)) {
			}
		});
	}

	@Override
	public void releaseResources() {
		// Empty
	}

	@Override
	public Dialog createDialog() {
		// No title bar, and touches outside the window do not close it.
		Dialog dialog = new ListenerDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
