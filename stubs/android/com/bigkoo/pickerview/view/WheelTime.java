/*
 * setPicker creates the value array that the wheels' listeners and update write into, so it has to
 * run before any wheel is scrolled. After that, each reported value is clamped again together with
 * the other five fields.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.taldatec.mars24.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for Android-PickerView's WheelTime, which no registry serves: drives the six wheels
 * (year, month, day, hour, minute, second) found in a layout and turns them into a date that
 * stays within the range. Solar calendar only.
 */
public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final int[] LOW = {0, 1, 1, 0, 0, 0};
    private static final int[] HIGH = {0, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    private int[] start = {1900, 1, 1, 0, 0, 0};
    private int[] end = {2100, 12, 31, 23, 59, 59};
    /** Year, month (1-12), day, hour, minute, second; null until setPicker. */
    private int[] value;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = view.findViewById(ids[i]);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheel.gravity = gravity;
            wheel.setTextSize(textSize);
            int field = i;
            wheel.listener = (w, v) -> {
                value[field] = v;
                update();
            };
            wheels[i] = wheel;
        }
    }

    public void setLunarMode(boolean lunar) {
        if (lunar) {
            // Lunar mode is refused in this stub, unlike the library's WheelTime, which switches
            // its wheels to lunar years, months and days.
            throw new UnsupportedOperationException("lunar calendar");
        }
    }

    /** A null bound keeps the default one. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start = fields(startDate);
        }
        if (endDate != null) {
            end = fields(endDate);
        }
        if (value != null) {
            update();
        }
    }

    /** month is zero-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        value = new int[]{year, month + 1, day, hour, minute, second};
        update();
    }

    /**
     * A date outside the range moves to its nearer end. Then each wheel, from year down, runs over
     * what its larger fields leave inside the range; a value outside that moves to its nearer end.
     */
    private void update() {
        if (compare(value, start) < 0) {
            value = start.clone();
        } else if (compare(value, end) > 0) {
            value = end.clone();
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? start[i] : LOW[i];
            int max = atEnd ? end[i] : i == 2 ? daysInMonth(value[0], value[1]) : HIGH[i];
            value[i] = Math.max(min, Math.min(max, value[i]));
            wheels[i].setRange(min, max, value[i]);
            atStart &= value[i] == start[i];
            atEnd &= value[i] == end[i];
        }
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** The chosen date in dateFormat. */
    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
        return dateFormat.format(calendar.getTime());
    }

    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        String[] labels = {year, month, day, hour, minute, second};
        for (int i = 0; i < 6; i++) {
            wheels[i].label = labels[i] == null ? "" : labels[i];
            wheels[i].invalidate();
        }
    }

    public void setItemsVisible(int count) {
        for (WheelView wheel : wheels) {
            wheel.itemsVisible = count;
            wheel.requestLayout();
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView wheel : wheels) {
            wheel.alphaGradient = alphaGradient;
            wheel.invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.cyclic = cyclic;
            wheel.invalidate();
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.dividerColor = color;
            wheel.invalidate();
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) {
            wheel.dividerType = type;
            wheel.invalidate();
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) {
            wheel.lineSpacingMultiplier = multiplier;
            wheel.requestLayout();
        }
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) {
            wheel.textColorOut = color;
            wheel.invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            wheel.textColorCenter = color;
            wheel.invalidate();
        }
    }

    /** True shows each label on the centre row only, false after every value. */
    public void isCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels) {
            wheel.centerLabel = centerLabel;
            wheel.invalidate();
        }
    }
}
