/*
 * Checks reusable list and layout views on a bare Activity, without the app's screens: the adapter
 * that wraps rows with a header and footer, the load-more footer's status views, the wrapping
 * FlowLayout, text cut to its line limit with a suffix, and the tab strip's attributes. The layout
 * helper measures a view at an exact width with a height cap and lays it out at the measured
 * height. That lets each test check positions and sizes without a window pass.
 */
package com.taldatec.mars24.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.recycleview.RCWrapperAdapter;
import com.taldatec.mars24.view.flowlayout.FlowLayout;
import com.taldatec.mars24.view.refresh.RefreshFooterView;
import com.taldatec.mars24.view.text.TextContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.recycler.adapter.WrapperAdapterUtils;
import app.ui.text.EllipsizeHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MarsApplication joins the build with the screens
public class ListComponentsTest {

    /**
     * A created but unstarted activity is enough to supply a Context and a content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    private static void layout(View view, int width, int height) {
        // EXACTLY fixes the width, while AT_MOST lets the view pick its own height up to the cap.
        // That measured height is then used for layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void wrapperPutsHeaderAndFooterAroundTheRows() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                // Three rows plus the header and footer give the five children checked below.
                return 3;
            }
        };
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RCWrapperAdapter(rows));
        View header = new View(activity);
        View footer = new View(activity);
        // Fixed 400 by 10 sizes give the header and footer real space, so they are laid out as
        // children.
        header.setLayoutParams(new RecyclerView.LayoutParams(400, 10));
        footer.setLayoutParams(new RecyclerView.LayoutParams(400, 10));
        WrapperAdapterUtils.attachHeaderView(recyclerView, header);
        WrapperAdapterUtils.addFooter(recyclerView, footer);
        activity.setContentView(recyclerView);
        // All five children fit within 2000 pixels, so none are left out of the child list.
        layout(recyclerView, 400, 2000);

        assertEquals(5, recyclerView.getChildCount());
        assertSame(header, recyclerView.getChildAt(0));
        assertSame(footer, WrapperAdapterUtils.findFooter(recyclerView));
        assertSame(footer, recyclerView.getChildAt(4));
        View second = recyclerView.getChildAt(2);
        assertEquals("row 1", ((TextView) second).getText().toString());
        // Child 2 is the second data row. getPosition removes the header's offset, so it reports
        // row 1, not adapter position 2.
        assertEquals(1, WrapperAdapterUtils.getPosition(recyclerView, recyclerView.getChildViewHolder(second)));
    }

    @Test
    public void footerShowsOneViewPerStatusAndLoadsOnlyWhenIdle() {
        RefreshFooterView footer = (RefreshFooterView) LayoutInflater.from(activity).inflate(R.layout.refresh_footer, null);
        // A freshly inflated footer cannot load more, and its goneView stays hidden until a status
        // is set.
        assertFalse(footer.canLoadMore());
        assertEquals(View.GONE, footer.goneView.getVisibility());

        // Status 0 shows goneView, and canLoadMore holds there but not at status 2.
        assertTrue(footer.changeStatus(0));
        assertTrue(footer.canLoadMore());
        assertEquals(View.VISIBLE, footer.goneView.getVisibility());

        assertTrue(footer.changeStatus(2));
        assertFalse(footer.canLoadMore());
        assertEquals(View.GONE, footer.goneView.getVisibility());
        assertEquals(View.VISIBLE, footer.errorView.getVisibility());
        // changeStatus returns false when the status does not change.
        assertFalse(footer.changeStatus(2));

        // View.INVISIBLE is 4, the no-more status, which shows noMoreView and hides the error
        // view.
        assertTrue(footer.changeStatus(View.INVISIBLE));
        assertEquals(View.VISIBLE, footer.noMoreView.getVisibility());
        assertEquals(View.GONE, footer.errorView.getVisibility());
    }

    @Test
    public void flowLayoutWrapsAChildThatDoesNotFit() {
        // Three children 40 pixels wide in a 100-pixel row: the first two sit at left 0 and 40,
        // and the third would end at 120, so it wraps.
        FlowLayout flow = new FlowLayout(activity, null);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(activity), new ViewGroup.MarginLayoutParams(40, 10));
        }
        layout(flow, 100, 1000);

        // Two rows 10 pixels high make a height of 20, and the wrapped child starts at left 0 and
        // top 10.
        assertEquals(20, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(10, flow.getChildAt(2).getTop());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real line breaking
    public void longTextIsCutToItsLinesWithTheSuffix() {
        TextContainer container = new TextContainer(activity, null);
        TextView text = new TextView(activity);
        text.setMaxLines(2);
        container.addView(text);
        // The suffix follows an ellipsis, so the cut text ends in "... more".
        EllipsizeHelper helper = new EllipsizeHelper(text).setSuffix("more");
        StringBuilder longText = new StringBuilder();
        // A hundred numbered words take far more than two lines at 300 pixels, so the text has to
        // be cut.
        for (int i = 0; i < 100; i++) {
            longText.append("word ").append(i).append(' ');
        }
        helper.setText(longText.toString());
        // The text is read only after layout, once the container's width is known.
        layout(container, 300, 2000);

        String shown = text.getText().toString();
        assertTrue(shown, shown.endsWith("... more"));
        assertTrue(shown, shown.length() < longText.length());
        assertTrue(text.getLineCount() <= 2);
    }

    @Test
    public void tabStripReadsItsAttributesByIndex() {
        // Sizes are given as px strings and colors as ARGB strings, and the strip should turn each
        // into its field value.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.indicatorHeight, "3px")
                .addAttribute(R.attr.tabNormalTextColor, "#FF112233")
                .addAttribute(R.attr.selectedTextColor, "#FF445566")
                .addAttribute(R.attr.underlineHeight, "2px")
                .build();
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity, attrs);
        // px maps one to one, so 3px gives 3 and 2px gives 2.
        assertEquals(3, strip.indicatorHeight);
        assertEquals(0xFF112233, strip.tabTextColor);
        assertEquals(0xFF445566, strip.selectedTextColor);
        assertEquals(2, strip.underlineHeight);
    }
}
