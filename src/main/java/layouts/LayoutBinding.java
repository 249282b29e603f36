package layouts;

import android.widget.LinearLayout;

/**
 * The loading overlay that several screens include.
 */
public final class LayoutBinding {
    public final LinearLayout root;
    public final int layout;

    public LayoutBinding(LinearLayout root, int layout) {
        this.root = root;
        this.layout = layout;
    }
}
