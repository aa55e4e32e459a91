/*
 * Full-height dialog for picking a date and time on year, month, day, hour and minute wheels.
 * Callers set the start, end and selected dates and a listener before the views are initialised.
 * initWheels then builds a WheelTime over the bound wheel layout using those bounds and that
 * starting value. On OK the dialog closes, the wheels' text is parsed back into a Date, and the
 * Date is passed to the listener; Cancel only closes the dialog.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.dialog.DefaultBottomDialogFragment;

import app.util.ClickFilter;
import app.util.ViewPaddingUtils;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialogFragment extends DefaultBottomDialogFragment {

	@BindView(R.id.cancel_text)
	public TextView cancelText;
	@BindView(R.id.ok_text)
	public TextView okText;
	@BindView(R.id.wheel_layout)
	public LinearLayout wheelLayout;
	@BindView(R.id.item_bg_view)
	public View itemBgView;
	@BindView(R.id.year)
	public WheelView yearWheel;
	@BindView(R.id.month)
	public WheelView monthWheel;
	@BindView(R.id.day)
	public WheelView dayWheel;
	@BindView(R.id.hour)
	public WheelView hourWheel;
	@BindView(R.id.min)
	public WheelView minWheel;
	@BindView(R.id.second)
	public WheelView secondWheel;

	/**
	 * Created in initWheels; onOkClicked reads the chosen time from it.
	 */
	public WheelTime pickerView;

	public OnTimeSelectListener listener;

	/**
	 * Range limits that initWheels passes to the wheels.
	 */
	public Calendar startDate;
	public Calendar endDate;
	/**
	 * Must be non-null before initWheels runs, since its fields are read there.
	 */
	public Calendar selectedDate;

	public static TimePickerDialogFragment newInstance() {
		return new TimePickerDialogFragment();
	}

	private void onCancelClicked(View view) {
		if (ClickFilter.isClickAllowed(view)) {
			dismissDialog();
		}
	}

	public final void onOkClicked(View view) {
		if (ClickFilter.isClickAllowed(view)) {
			// The dialog is dismissed before parsing, so it closes even if the parse fails or no
			// listener is set. Such errors are printed, and the listener is not called.
			dismissDialog();
			try {
				String time = pickerView.getTime();
				Date date = WheelTime.dateFormat.parse(time);
				listener.onTimeSelected(date);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}

	public TimePickerDialogFragment setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;
		return this;
	}

	public TimePickerDialogFragment setEndDate(Calendar endDate) {
		this.endDate = endDate;
		return this;
	}

	public TimePickerDialogFragment setListener(OnTimeSelectListener listener) {
		this.listener = listener;
		return this;
	}

	public TimePickerDialogFragment setStartDate(Calendar startDate) {
		this.startDate = startDate;
		return this;
	}

	@Override
	public int getDialogHeight() {
		// Uses the base class's maxSheetHeight, even though isBottomSheet returns false.
		return maxSheetHeight;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.dialog_time_picker;
	}

	@Override
	public boolean isBottomSheet() {
		return false;
	}

	@Override
	public void initViews() {
		cancelText.setOnClickListener(view -> onCancelClicked(view));
		okText.setOnClickListener(view -> onOkClicked(view));

		initWheels();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sets itemBgView to the height of one month-wheel row.
		int itemHeight = (int) monthWheel.getItemHeight();
		ViewPaddingUtils.setHeight(itemBgView, itemHeight);
	}

	public final void initWheels() {
		yearWheel.setTypeface(Typeface.DEFAULT);
		monthWheel.setTypeface(Typeface.DEFAULT);
		dayWheel.setTypeface(Typeface.DEFAULT);
		hourWheel.setTypeface(Typeface.DEFAULT);
		minWheel.setTypeface(Typeface.DEFAULT);
		secondWheel.setTypeface(Typeface.DEFAULT);

		// Flags follow the order year, month, day, hour, minute, second: every wheel is shown
		// except seconds.
		boolean[] type = {true, true, true, true, true, false};
		pickerView = new WheelTime(wheelLayout, type, Gravity.CENTER, 16);
		pickerView.setLunarMode(false);
		pickerView.setRangDate(startDate, endDate);

		int year = selectedDate.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January reaches setPicker as 0.
		int month = selectedDate.get(Calendar.MONTH);
		int day = selectedDate.get(Calendar.DAY_OF_MONTH);
		int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
		int minute = selectedDate.get(Calendar.MINUTE);

		// Seconds always start at 0, whatever selectedDate holds, since that wheel is hidden.
		pickerView.setPicker(year, month, day, hour, minute, 0);
		pickerView.setLabels(context.getString(R.string.m_time_pickerYear), context.getString(R.string.m_time_pickerMonth), context.getString(R.string.m_time_pickerDay), context.getString(R.string.m_time_pickerHour), context.getString(R.string.m_time_pickerMin), "");
		pickerView.setItemsVisible(7);
		pickerView.setAlphaGradient(false);
		pickerView.setCyclic(false);
		// A divider colour of 0 is fully transparent in ARGB, so the fill divider does not show.
		pickerView.setDividerColor(0);
		pickerView.setDividerType(WheelView.DividerType.FILL);
		pickerView.setLineSpacingMultiplier(1.8F);
		// Rows away from the centre are drawn in opaque grey, and the centre row in opaque
		// near-black.
		pickerView.setTextColorOut(0xffa8a8a8);
		pickerView.setTextColorCenter(0xff1c2030);
		pickerView.isCenterLabel(false);
	}

	@Override
	public void releaseResources() {
		// Empty
	}

	/**
	 * Receives the chosen moment from onOkClicked, and only after a successful parse.
	 */
	public interface OnTimeSelectListener {

		void onTimeSelected(Date date);
	}

}
