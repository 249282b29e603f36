package holder;

import androidx.fragment.app.Fragment;

/**
 * Hands a list's fragment on to FragmentNavigator.
 */
public final class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
