/*
 * Shows a bottom sheet for picking one of four chain filters and reports a change back to the
 * caller. The caller makes it with newInstance, then sets the current index and a listener through
 * the chainable setters before showing it. initViews reads chainIndex to bold the current item's
 * label and give it the check icon. Each item's handler dismisses the sheet, then calls the
 * listener only when the tapped index differs from chainIndex, so tapping the current chain just
 * closes it.
 */
package com.taldatec.mars24.ui.rank.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;

public class RankChainDialogFragment extends DefaultBottomDialogFragment {

    @BindView(R.id.close_btn)
    public View closeBtn;

    @BindView(R.id.item_all_chain)
    public View itemAllChain;
    @BindView(R.id.item_eth)
    public View itemEth;
    @BindView(R.id.item_polygon)
    public View itemPolygon;
    @BindView(R.id.item_bsc)
    public View itemBsc;
    @BindView(R.id.all_chain_text)
    public TextView allChainText;
    @BindView(R.id.all_chain_check_icon)
    public View allChainCheckIcon;
    @BindView(R.id.eth_text)
    public TextView ethText;
    @BindView(R.id.eth_check_icon)
    public View ethCheckIcon;
    @BindView(R.id.polygon_text)
    public TextView polygonText;
    @BindView(R.id.polygon_check_icon)
    public View polygonCheckIcon;
    @BindView(R.id.bsc_text)
    public TextView bscText;
    @BindView(R.id.bsc_check_icon)
    public View bscCheckIcon;
    // 0 = all chains, 1 = ETH, 2 = Polygon, 3 = BSC
    public int chainIndex;
    /**
     * Must be set before any item other than the current one can be tapped, because those handlers
     * call it directly.
     */
    public ChainSelectListener chainListener;

    public static RankChainDialogFragment newInstance() {
        return new RankChainDialogFragment();
    }

    @Override
    public int getDialogHeight() {
        return maxSheetHeight;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_rank_chain;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }


    /**
     * Returns this so it chains after newInstance. initViews reads the value once when it builds
     * the highlight, so a later change moves no highlight but does change which tap counts as new.
     */
    public RankChainDialogFragment setChainIndex(int index) {
        chainIndex = index;
        return this;
    }

    public RankChainDialogFragment setListener(ChainSelectListener listener) {
        this.chainListener = listener;
        return this;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClicked);

        // An index outside 0 to 3 matches no case, so nothing is highlighted, and every item tap
        // then reports its own index.
        switch (chainIndex) {
            case 0:
                allChainText.setTypeface(Typeface.DEFAULT_BOLD);
                allChainCheckIcon.setBackgroundResource(R.mipmap.ic_coin_list_check);
                break;
            case 1:
                ethText.setTypeface(Typeface.DEFAULT_BOLD);
                ethCheckIcon.setBackgroundResource(R.mipmap.ic_coin_list_check);
                break;
            case 2:
                polygonText.setTypeface(Typeface.DEFAULT_BOLD);
                polygonCheckIcon.setBackgroundResource(R.mipmap.ic_coin_list_check);
                break;
            case 3:
                bscText.setTypeface(Typeface.DEFAULT_BOLD);
                bscCheckIcon.setBackgroundResource(R.mipmap.ic_coin_list_check);
                break;
        }


        itemAllChain.setOnClickListener(this::onAllChainClicked);
        itemEth.setOnClickListener(this::onEthClicked);
        itemPolygon.setOnClickListener(this::onPolygonClicked);
        itemBsc.setOnClickListener(this::onBscClicked);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    /**
     * Closes the sheet without telling the listener.
     */
    private void onCloseClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
        }
    }

    /**
     * Example: with chainIndex 2, a tap here dismisses the sheet and then reports 0; with
     * chainIndex 0, it only dismisses.
     */
    private void onAllChainClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
            if (chainIndex != 0) {
                chainListener.onChainSelected(0);
            }
        }
    }

    private void onEthClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
            if (chainIndex != 1) {
                chainListener.onChainSelected(1);
            }
        }
    }

    private void onPolygonClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
            if (chainIndex != 2) {
                chainListener.onChainSelected(2);
            }
        }
    }


    private void onBscClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
            if (chainIndex != 3) {
                chainListener.onChainSelected(3);
            }
        }
    }


    /**
     * Receives the newly picked index in the same 0 to 3 numbering as chainIndex. It is never
     * called with the index that was already current.
     */
    public interface ChainSelectListener {
        void onChainSelected(int index);

    }

}
