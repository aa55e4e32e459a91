/*
 * Declares a drawDecoration hook whose body is empty, so calls draw nothing.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.taldatec.mars24.view.MyRecyclerView;

public final class RecyclerDrawUtils {

    public static void drawDecoration(MyRecyclerView.DrawListener listener, RectF view, Canvas canvas) {}
}
