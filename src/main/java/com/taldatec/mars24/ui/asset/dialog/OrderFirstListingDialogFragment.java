/*
 * Bottom-sheet dialog that shows a fixed layout and whose close button dismisses it. The base
 * class reads the layout id and sheet mode, and closeBtn must be bound before initViews runs;
 * newInstance returns a plain instance with no arguments.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.view.View;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;

public class OrderFirstListingDialogFragment extends DefaultBottomDialogFragment {

	@BindView(R.id.close_btn)
	public View closeBtn;

	private void onCloseClicked(View view) {
		// ClickFilter decides whether this tap counts before the dialog is dismissed.
		if (ClickFilter.isClickAllowed(view)) {
			dismissDialog();
		}
	}

	public static OrderFirstListingDialogFragment newInstance() {
		return new OrderFirstListingDialogFragment();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.dialog_order_first_listing;
	}

	@Override
	public boolean isBottomSheet() {
		return true;
	}

	@Override
	public void initViews() {
		closeBtn.setOnClickListener(view -> {
			onCloseClicked(view);
		});
	}

	@Override
	public void releaseResources() {
		// Empty
	}

}
