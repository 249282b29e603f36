/*
 * Serves already-built fragments to a ViewPager2, one page for each entry, in the order
 * HomeFragment adds them after construction.
 */
package app.recovery.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    public TabPagerAdapter(final FragmentManager fm, final Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.fragments = new ArrayList();
    }

    @Override
    public final Fragment createFragment(final int position) {
        // Returns the stored instance instead of creating one. The position must be below the list
        // size.
        return (Fragment) this.fragments.get(position);
    }

}
