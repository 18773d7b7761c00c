// Stand-in for the in-house com.fast.library framework (not served): CollectionUtil.isEmpty.
package com.fast.library.database;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
