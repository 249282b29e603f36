/*
 * Joins HomeFragment's ad state to its deferred action and names the pager tabs. HomeFragment
 * creates one instance for the TabLayoutMediator and another to observe the AdViewModel. Both read
 * and write the same fields on that fragment.
 */
package app.recovery.ui;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MainActivity;

import ads.ScreenState;

import common.DelayedRunnable;

import actions.ActionTypes;

/**
 * Replays the action HomeFragment stored in handleResult once the ad state changes. The first call
 * only increments pendingCount, so the first value received after attach is skipped. As the tab
 * strategy it titles the messages tab and the media tab.
 */
public final class StateObserver implements Observer, TabLayoutMediator.TabConfigurationStrategy {

    public final HomeFragment fragment;

    public StateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 gets the messages title and every other position gets the media title. This
        // matches the order in which HomeFragment adds the pages.
        tab.setText(position == 0 ? R.string.tab_messages : R.string.tab_media);
    }

    @Override
    public void onChanged(Object obj) {
        ScreenState state = (ScreenState) obj;
        HomeFragment home = this.fragment;
        if (home.pendingCount > 0) {
            int ordinal = state.ordinal();
            // These are ordinals, so reordering the ScreenState constants changes which states run
            // the action. Ordinals 2 and 4 show loading, run the stored action, then hide loading.
            if (ordinal == 2 || ordinal == 4) {
                ((MainActivity) home.requireActivity()).showLoading();
                // This mirrors the direct branch of handleResult, but here action 1 is tested
                // through ActionTypes.matches.
                if (ActionTypes.matches(home.action, 1)) {
                    home.openUrl(home.pendingUrl);
                } else {
                    if (ActionTypes.matches(home.action, 3)) {
                        new Handler().postDelayed(new DelayedRunnable(home, 18), 700L);
                    } else if (ActionTypes.matches(home.action, 4)) {
                        DeletedMessagesFragment deletedFragment = home.deletedFragment;
                        if (deletedFragment == null) {
                        } else {
                            deletedFragment.startLoading();
                        }
                    } else if (ActionTypes.matches(home.action, 2)) {
                        DeletedMessagesFragment deletedFragment2 = home.deletedFragment;
                        if (deletedFragment2 == null) {
                        } else {
                            deletedFragment2.cancelSelected();
                            home.openUrl(home.pendingUrl);
                        }
                    }
                }
                ((MainActivity) home.requireActivity()).hideLoading();
                return;
            } else if (ordinal == 3) {
                ((MainActivity) home.requireActivity()).hideLoading();
                // Ordinal 3 only hides the loading indicator. The stored action is not run.
                return;
            } else {
                // Any other ordinal is ignored once the first state has been skipped.
                return;
            }
        }
        // Only reached while pendingCount is zero or less, so the counter never rises above 1.
        home.pendingCount++;
    }
}
