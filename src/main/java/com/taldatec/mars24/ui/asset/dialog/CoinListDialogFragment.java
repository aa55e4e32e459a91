/*
 * initViews inflates one row per coin into contentLayout, taking the icon from displayType and the
 * name from traitType, and marks the row at selectedIndex. When the click filter allows it, a
 * row's click closes the sheet and passes the row's index and coin to the listener.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;
import com.taldatec.mars24.view.MyImageView;

import app.market.model.Attribute;
import app.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the payment coins, one row each (icon and name), with the selected one
 * checked. A tap on a row closes the sheet and reports the row to the listener.
 */
public class CoinListDialogFragment extends DefaultBottomDialogFragment {

    @BindView(R.id.close_btn)
    public View closeBtn;
    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;

    public List<Attribute> coins = new ArrayList<>();
    public int selectedIndex;
    public OnCoinSelectedListener listener;

    public interface OnCoinSelectedListener {
        void onCoinSelected(int position, Attribute coin);
    }

    public static CoinListDialogFragment newInstance() {
        return new CoinListDialogFragment();
    }

    public CoinListDialogFragment setCoins(List<Attribute> coins, int selectedIndex) {
        // A null list becomes an empty one, so no rows are built.
        this.coins = coins != null ? coins : new ArrayList<>();
        // The index is not checked, and one outside the list leaves every row unchecked.
        this.selectedIndex = selectedIndex;
        return this;
    }

    public CoinListDialogFragment setListener(OnCoinSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_coin_list;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(view -> {
            if (ClickFilter.isClickAllowed(view)) {
                dismissDialog();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < coins.size(); i++) {
            Attribute coin = coins.get(i);
            View row = inflater.inflate(R.layout.item_coin_list, contentLayout, false);
            ((MyImageView) row.findViewById(R.id.coin_icon)).setImageURI(coin.displayType);
            ((TextView) row.findViewById(R.id.coin_text)).setText(coin.traitType);
            // INVISIBLE keeps the check icon's space, so unchecked rows keep the same layout.
            row.findViewById(R.id.check_icon).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            // A final copy of i is needed because a lambda cannot capture the loop variable.
            int position = i;
            row.setOnClickListener(view -> onCoinClicked(view, position, coin));
            contentLayout.addView(row);
        }
    }

    private void onCoinClicked(View view, int position, Attribute coin) {
        if (ClickFilter.isClickAllowed(view)) {
            // The sheet closes before the listener is called, and a click the filter rejects does
            // neither.
            dismissDialog();
            if (listener != null) {
                listener.onCoinSelected(position, coin);
            }
        }
    }
}
