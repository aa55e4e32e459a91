/*
 * Shows a bottom sheet for choosing between a 24-hour and a 7-day range and reports a change to
 * the caller. The caller sets the current choice and a listener before showing it. initViews fills
 * both labels, bolds and checks the current option, and wires the clicks. Each option dismisses
 * the sheet and calls the listener only if that option is not already current.
 */
package com.taldatec.mars24.ui.rank.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;

public class RankTimeDialogFragment extends DefaultBottomDialogFragment {

    @BindView(R.id.close_btn)
    public View closeBtn;

    @BindView(R.id.item_24hours)
    public View item24hours;
    @BindView(R.id.item_7days)
    public View item7days;
    @BindView(R.id.time_24hours_text)
    public TextView time24hoursText;
    @BindView(R.id.time_24hours_check_icon)
    public View time24hoursCheckIcon;
    @BindView(R.id.time_7days_text)
    public TextView time7daysText;
    @BindView(R.id.time_7days_check_icon)
    public View time7daysCheckIcon;

    /**
     * Must be set before the option that is not current can be tapped, because that handler calls
     * it directly.
     */
    public TimeSelectListener listener;
    /**
     * false means 24 hours is current, and it is the default, so a dialog shown without the setter
     * highlights 24 hours.
     */
    public boolean sevenDaysSelected;

    public static RankTimeDialogFragment newInstance() {
        return new RankTimeDialogFragment();
    }

    @Override
    public int getDialogHeight() {
        return maxSheetHeight;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_rank_time;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    public RankTimeDialogFragment setListener(TimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public RankTimeDialogFragment setSevenDaysSelected(boolean sevenDaysSelected) {
        this.sevenDaysSelected = sevenDaysSelected;
        return this;
    }

    @Override
    public void initViews() {
        closeBtn.setOnClickListener(this::onCloseClicked);

        // The numbers are passed as strings, so m_time_hours and m_time_days each need a
        // placeholder that accepts a string argument.
        time24hoursText.setText(context.getString(R.string.m_time_hours, String.valueOf(24)));
        time7daysText.setText(context.getString(R.string.m_time_days, String.valueOf(7)));

        // Exactly one option is always highlighted, because a boolean has no out-of-range case.
        if (sevenDaysSelected) {
            time7daysText.setTypeface(Typeface.DEFAULT_BOLD);
            time7daysCheckIcon.setBackgroundResource(R.mipmap.ic_coin_list_check);
        } else {
            time24hoursText.setTypeface(Typeface.DEFAULT_BOLD);
            time24hoursCheckIcon.setBackgroundResource(R.mipmap.ic_coin_list_check);
        }

        item24hours.setOnClickListener(this::on24HoursClicked);
        item7days.setOnClickListener(this::onSevenDaysClicked);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    private void onCloseClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
        }
    }

    /**
     * Example: with sevenDaysSelected true, a tap here dismisses the sheet and reports false; with
     * it false, the tap only dismisses.
     */
    private void on24HoursClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
            if (sevenDaysSelected) {
                listener.onTimeSelected(false);
            }
        }
    }

    private void onSevenDaysClicked(View v) {
        if (ClickFilter.isClickAllowed(v)) {
            dismissDialog();
            if (!sevenDaysSelected) {
                listener.onTimeSelected(true);
            }
        }
    }


    /**
     * Receives true for 7 days and false for 24 hours, and never the value that was already
     * current.
     */
    public interface TimeSelectListener {
        void onTimeSelected(boolean sevenDays);

    }

}
