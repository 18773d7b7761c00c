// Stand-in for the in-house com.cjoe library (not served): Joiner.on(separator).join(parts) puts the
// parts' texts together with the separator between them.
package com.cjoe.utils;

public class Joiner {

    private final String mSeparator;

    private Joiner(String separator) {
        mSeparator = separator;
    }

    public static Joiner on(String separator) {
        return new Joiner(separator);
    }

    public String join(Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                builder.append(mSeparator);
            }
            builder.append(part);
            first = false;
        }
        return builder.toString();
    }
}
