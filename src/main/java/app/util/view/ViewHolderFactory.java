package app.util.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.main.core.common.util.annotation.ItemLayout;

/**
 * Inflates the layout named by a class's @ItemLayout.
 */
public class ViewHolderFactory {

    public static ItemLayout layoutOf(Class<?> cls) {
        return cls.getAnnotation(ItemLayout.class);
    }

    public static View inflate(Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutOf(fragment.getClass()).value(), container, false);
    }

    /**
     * Inflates the holder's layout into parent (not attached) and passes it to the holder's
     * public (View) constructor.
     */
    public static Object create(Context context, Class<?> holderClass, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(layoutOf(holderClass).value(), parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }
}
