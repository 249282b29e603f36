package com.bumptech.glide;

import android.view.View;

/**
 * View lookup for the screens' bindings.
 */
public final class c_2 {
    /**
     * The view with that id below root, or null.
     */
    public static View l(View root, int id) {
        return root.findViewById(id);
    }
}
