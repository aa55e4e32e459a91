/*
 * Runtime-visible class annotation whose value MultiTypeAdapter.resolveViewType takes as the view
 * type before falling back to name digits.
 */
package app.recycler.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ItemViewType {
    int value();
}
