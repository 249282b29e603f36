/*
 * Hosts two pages in a horizontal ViewPager2, the deleted-items fragment and MediaListFragment,
 * and places an interstitial ad in front of actions. handleResult stores the action code and url.
 * It then either shows the ad, in which case a StateObserver replays the stored action once the ad
 * state changes, or it runs the action straight away. openUrl starts a VIEW intent and hides the
 * activity's loading indicator. The child fragments are created once in onCreate, and each new
 * pager adapter reuses them.
 */
package app.recovery.ui;

import config.AppFlags;

import support.AdsInstance;

import core.HomeBinding;

import viewmodel.AdViewModel;

import actions.ActionTypes;

import ads.InterstitialGate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MainActivity;

import common.DelayedRunnable;

public class HomeFragment extends Fragment {
    public HomeBinding binding;
    public DeletedMessagesFragment deletedFragment;
    public MediaListFragment mediaFragment;
    /**
     * Only assigned in onViewCreated, and only for users who are neither premium nor subscribed.
     */
    public AdViewModel viewModel;
    /**
     * The stored action code that StateObserver replays. It starts at 4 until handleResult
     * overwrites it.
     */
    public int action = 4;
    /**
     * The count sits on this fragment, not on the observer. It is reset on detach, so after the
     * next attach the observer again skips its first state.
     */
    public int pendingCount = 0;
    public String pendingUrl = "";

    public void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. If no activity can handle the url,
        // startActivity throws, and hideLoading is not reached.
        intent.addFlags(1);
        startActivity(intent);
        ((MainActivity) requireActivity()).hideLoading();
    }

    public void handleResult(int action, String url) {
        ((MainActivity) requireActivity()).showLoading();
        this.action = action;
        this.pendingUrl = url;
        // Short-circuit evaluation means viewModel is only dereferenced for users who are neither
        // premium nor subscribed, the same case in which onViewCreated assigns it. State 2 is the
        // only gate value that allows an ad.
        boolean showAd = !AppFlags.isPremium && !AppFlags.isSubscribed && this.viewModel.isAdLoaded() && InterstitialGate.state == 2;
        if (showAd) {
            AppFlags.adCompleted = false;
            // The gate goes to 1 while the ad shows, except for actions 1 and 2, which leave it at
            // 2. For example, handleResult(2, url) with a loaded ad keeps the state at 2.
            InterstitialGate.state = 1;
            if (action == 1 || action == 2) {
                InterstitialGate.state = 2;
            }
            this.viewModel.showAd(requireActivity());

        } else {
            // Setting the gate back to 2 here allows the next call to show an ad again.
            InterstitialGate.state = 2;
            ((MainActivity) requireActivity()).hideLoading();
            if (action == 1) {
                openUrl(url);
            } else if (ActionTypes.matches(action, 3)) {
                // Waits 700 ms, then runs a DelayedRunnable built with this fragment and code 18.
                new Handler().postDelayed(new DelayedRunnable(this, 18), 700);
            } else if (ActionTypes.matches(action, 4)) {
                DeletedMessagesFragment fragment = this.deletedFragment;
                if (fragment != null) {
                    fragment.startLoading();
                }
            } else if (ActionTypes.matches(action, 2)) {
                DeletedMessagesFragment fragment2 = this.deletedFragment;
                if (fragment2 != null) {
                    // The item is marked before the url opens. Both steps are skipped if
                    // deletedFragment is null.
                    fragment2.cancelSelected();
                    openUrl(url);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are created with the fragment rather than its view, so recreated views hand the
        // same instances to a new adapter.
        this.deletedFragment = new DeletedMessagesFragment();
        this.mediaFragment = new MediaListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same missing-view pattern as the other fragments: i holds the id of the view
        // being looked up, so the exception names the first missing one.
        View inflate = inflater.inflate(2131492932, container, false);
        int i = 2131296929;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, 2131296929);
        if (tabLayout != null) {
            i = 2131297004;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, 2131297004);
            if (viewPager2 != null) {
                RelativeLayout root = (RelativeLayout) inflate;
                this.binding = new HomeBinding();
                this.binding.tabLayout = tabLayout;
                this.binding.viewPager = viewPager2;
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.pendingCount = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the child fragment manager and this fragment's lifecycle, so the pages are children
        // of this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getLifecycle());
        adapter.fragments.add(this.deletedFragment);
        adapter.fragments.add(this.mediaFragment);
        ((ViewPager2) this.binding.viewPager).setOrientation(0);
        ((ViewPager2) this.binding.viewPager).setAdapter(adapter);
        ((ViewPager2) this.binding.viewPager).setSaveEnabled(false);

        // Attach the tabs to the pager and keep both in sync
        HomeBinding currentBinding = this.binding;
        TabLayout tabLayout = (TabLayout) currentBinding.tabLayout;
        ViewPager2 viewPager = (ViewPager2) currentBinding.viewPager;
        // This StateObserver only supplies the tab titles.
        new TabLayoutMediator(tabLayout, viewPager, new StateObserver(this)).attach();

        if (!AppFlags.isPremium && !AppFlags.isSubscribed) {
            AdViewModel viewModel = AdsInstance.getInstance();
            this.viewModel = viewModel;
            // AdsInstance returns a shared model, so an ad that is already loaded is not requested
            // again.
            if (!viewModel.isAdLoaded()) {
                this.viewModel.loadAd();
            }
            AdViewModel viewModel2 = this.viewModel;
            // Observing with the view lifecycle owner removes this observer when the view is
            // destroyed.
            viewModel2.getAdState().observe(getViewLifecycleOwner(), new StateObserver(this));
        }
    }
}
