/*
 * Holds one object. The no-argument constructor supplies a set whose elements are weakly
 * referenced.
 */
package app.recovery.ui;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {
    public final Object elements;

    public WeakSetHolder(Object obj) {
        this.elements = obj;
    }

    public WeakSetHolder() {
        this.elements = Collections.newSetFromMap(new WeakHashMap<>());
    }
}
