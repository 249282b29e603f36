/*
 * Holds the two views HomeFragment fills: its tab strip and its page pager.
 */
package core;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of HomeFragment.
 */
public final class HomeBinding {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
}
