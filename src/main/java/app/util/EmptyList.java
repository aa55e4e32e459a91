/*
 * Read-only list of size zero: any get throws, and AbstractList rejects add or set.
 */
package app.util;

import java.util.AbstractList;

public final class EmptyList extends AbstractList<Object> {

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int size() {
        return 0;
    }
}
