/*
 * Pushes two activities of different classes onto a fresh ActivityStack and checks which one
 * counts as current, whether a class is still held and how many entries there are, after each push
 * and each removal; removing the last one leaves no current activity.
 */
package lib.core.app.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    /**
     * A subclass gives the second entry a class of its own, so contains can be true only because
     * of it and must turn false once that activity is removed.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void tracksTheOpenActivitiesNewestLast() {
        ActivityStack stack = new ActivityStack();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(OtherActivity.class).create().get();
        stack.push(first);
        stack.push(second);
        assertSame(second, stack.getCurrentActivity());
        assertTrue(stack.contains(OtherActivity.class));
        assertEquals(2, stack.getActivities().size());

        stack.remove(second);
        assertFalse(stack.contains(OtherActivity.class));
        assertSame(first, stack.getCurrentActivity());
        stack.remove(first);
        assertNull(stack.getCurrentActivity());
    }
}
