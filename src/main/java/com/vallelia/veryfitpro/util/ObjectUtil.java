/*
 * True for a null or empty collection.
 */
package com.vallelia.veryfitpro.util;

import java.util.Collection;

public class ObjectUtil {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
