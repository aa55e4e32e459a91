/*
 * Builds each custom view under Robolectric from an attribute set made in code, then reads back
 * the public fields its constructor filled. Every attribute gets a different value, so if two
 * attributes were read through each other's index, one field would hold the wrong number and its
 * assertion would fail.
 */
package com.taldatec.mars24.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The custom views read their attributes by index, so each styleable's order must match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MarsApplication joins the build with the screens
public class StyledViewsTest {

    /**
     * JUnit makes a new instance of this class for each test method, so each test builds its own
     * created Activity to use as the views' Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void shadowViewReadsEachAttributeIntoItsField() {
        // Dimensions are given in px, which resolve to the same number of pixels at any screen
        // density, so the expected floats below need no scaling; dp values would be multiplied by
        // the test device's density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.taldatec.mars24.R.attr.shadowColor, "#FF112233")
                .addAttribute(com.taldatec.mars24.R.attr.shadowCornerRadius, "4px")
                .addAttribute(com.taldatec.mars24.R.attr.shadowDx, "1px")
                .addAttribute(com.taldatec.mars24.R.attr.shadowDy, "2px")
                .addAttribute(com.taldatec.mars24.R.attr.shadowFillColor, "#FF445566")
                .addAttribute(com.taldatec.mars24.R.attr.shadowRadius, "6px")
                .build();
        MyShadowView view = new MyShadowView(activity, attrs);
        assertEquals(0xFF112233, view.shadowColor);
        assertEquals(4f, view.cornerRadius, 0f);
        assertEquals(1f, view.shadowDx, 0f);
        assertEquals(2f, view.shadowDy, 0f);
        assertEquals(0xFF445566, view.fillColor);
        assertEquals(6f, view.shadowRadius, 0f);
    }

    @Test
    public void shapeViewReadsItsCornerRadius() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.taldatec.mars24.R.attr.shapeCornerRadius, "8px")
                .addAttribute(com.taldatec.mars24.R.attr.shapeColor, "#FF000000")
                .build();
        assertEquals(8f, new MyShapeView(activity, attrs).cornerRadius, 0f);
    }
}
