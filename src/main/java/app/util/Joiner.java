/*
 * Builds text from map entries as key, key-value separator, value, with the entry separator
 * between pairs. Joiner holds the entry separator and the stringify rule that turns each key or
 * value into text. useForNull swaps in a subclass that maps null to fixed text.
 * withKeyValueSeparator wraps the Joiner in a MapJoiner, whose appendTo drives all output. Without
 * useForNull, a null key or value throws NullPointerException.
 */
package app.util;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class Joiner {
    /**
     * Placed between entries, never before the first or after the last.
     */
    public final String separator;

    // The second argument is ignored.
    public Joiner(Joiner prototype, EmptyList marker) {
        this(prototype);
    }

    public Joiner(String separator) {
        // A null separator fails here at construction rather than later during a join.
        this.separator = checkNotNull(separator);
    }

    /**
     * Copies only the separator, which lets the anonymous null-handling subclass keep the same
     * separator.
     */
    public Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }

    public CharSequence stringify(Object object) {
        // Null throws through checkNotNull. A CharSequence is passed through as is, and anything
        // else goes through toString.
        return checkNotNull(object) instanceof CharSequence ? (CharSequence) object : object.toString();
    }

    public static <T> T checkNotNull(T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }

    public static Joiner on(final String separator) {
        return new Joiner(separator);
    }

    /**
     * Returns a new Joiner and leaves this one unchanged. Calling useForNull again on the result
     * throws UnsupportedOperationException.
     */
    public Joiner useForNull(final String nullText) {
        checkNotNull(nullText);
        return new Joiner(this) {
            @Override
            public CharSequence stringify(Object object) {
                // Non-null values go to the enclosing Joiner's stringify, so the CharSequence and
                // toString rules still apply.
                return object == null ? nullText : Joiner.this.stringify(object);
            }

            @Override
            public Joiner useForNull(String replacement) {
                throw new UnsupportedOperationException("already specified useForNull");
            }

        };
    }


    public MapJoiner withKeyValueSeparator(String keyValueSeparator) {
        // A null marker selects the constructor that only stores the joiner and checks the
        // key-value separator.
        return new MapJoiner(this, keyValueSeparator, null);
    }


    public static final class MapJoiner {
        public final Joiner joiner;
        public final String keyValueSeparator;

        // The third argument is ignored.
        public MapJoiner(Joiner joiner, String keyValueSeparator, EmptyList marker) {
            this(joiner, keyValueSeparator);
        }

        public MapJoiner(Joiner joiner, String keyValueSeparator) {
            this.joiner = joiner;
            this.keyValueSeparator = checkNotNull(keyValueSeparator);
        }

        /**
         * With on(",").withKeyValueSeparator("="), entries a=1 and b=2 give "a=1,b=2". An empty
         * iterator appends nothing and returns the appendable untouched.
         */
        public <A extends Appendable> A appendTo(A appendable, Iterator<? extends Map.Entry<?, ?>> parts) throws IOException {
            checkNotNull(appendable);
            if (parts.hasNext()) {
                Map.Entry<?, ?> entry = parts.next();
                appendable.append(this.joiner.stringify(entry.getKey()));
                appendable.append(this.keyValueSeparator);
                appendable.append(this.joiner.stringify(entry.getValue()));

                while(parts.hasNext()) {
                    // Writing the separator before each later entry, rather than after each entry,
                    // avoids a trailing separator.
                    appendable.append(Joiner.getSeparator(this.joiner));
                    Map.Entry<?, ?> e = parts.next();
                    appendable.append(this.joiner.stringify(e.getKey()));
                    appendable.append(this.keyValueSeparator);
                    appendable.append(this.joiner.stringify(e.getValue()));
                }
            }

            return appendable;
        }

        public StringBuilder appendTo(StringBuilder builder, Iterator<? extends Map.Entry<?, ?>> parts) {
            try {
                this.appendTo((Appendable) builder, parts);
            } catch (IOException e) {
                // StringBuilder.append never throws IOException, so this branch is not expected to
                // run.
                throw new AssertionError(e);
            }

            return builder;
        }

        public String join(Iterable<? extends Map.Entry<?, ?>> entries) {
            return this.joinIterator(entries.iterator());
        }

        public String joinIterator(Iterator<? extends Map.Entry<?, ?>> entries) {
            StringBuilder builder = new StringBuilder();
            this.appendTo(builder, entries);
            return builder.toString();
        }

        public String joinMap(Map<?, ?> map) {
            // Entry order is whatever order the map's entrySet iterates in.
            return this.join(map.entrySet());
        }

        public MapJoiner useForNull(final String nullText) {
            // Keeps the key-value separator and wraps the joiner's null-replacing copy. Calling it
            // twice throws, because that copy rejects a second useForNull.
            return new MapJoiner(this.joiner.useForNull(nullText), this.keyValueSeparator);
        }
    }
    public static String getSeparator(Joiner joiner) {
        return joiner.separator;
    }
}
