/*
 * Carries out an action chosen for an item shown by DeletedMessagesFragment. navigate first stores
 * the item position on that fragment and clears AppFlags.pendingNavigation. Then, by the value
 * ActionTypes.ordinalOf returns, it does one of three things: passes result code 2 and the url to
 * the parent HomeFragment, starts one of three sales page activities, or has the parent open the
 * url. Any other ordinal does nothing.
 */
package app.recovery.ui;

import config.AppFlags;

import android.content.Intent;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.SalesPageActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.SalesPageActivityQHorizontal;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.SalesPageActivityQVertical;

import actions.ActionTypes;

import holder.FragmentHolder;

public final class FragmentNavigator {

    public final FragmentHolder fragmentHolder;

    public FragmentNavigator(final FragmentHolder fh) {
        this.fragmentHolder = fh;
    }

    public void navigate(final int position, final int action, final String url) {
        final DeletedMessagesFragment fragment = (DeletedMessagesFragment) this.fragmentHolder.fragment;
        final HomeFragment parent = (HomeFragment) fragment.getParentFragment();
        AppFlags.pendingNavigation = false;
        // This is stored before dispatch, so a later handleResult with code 2 lets cancelSelected
        // mark this same item.
        fragment.selectedPosition = position;
        switch (ActionTypes.ordinalOf(action)) {
            case 0:
                if (parent != null) {
                    parent.handleResult(2, url);
                }
                break;
            case 1:
                // requireActivity throws when the fragment is not added, so the launch is skipped
                // instead.
                if (!fragment.isAdded()) break;
                // If useAlternativeSalesPage is false, SalesPageActivity is used whatever
                // horizontalSalesPage holds. If it is true, horizontalSalesPage picks the
                // horizontal or the vertical variant.
                final Intent intent = AppFlags.useAlternativeSalesPage
                        ? AppFlags.horizontalSalesPage
                        ? new Intent(fragment.requireActivity(), SalesPageActivityQHorizontal.class)
                        : new Intent(fragment.requireActivity(), SalesPageActivityQVertical.class)
                        : new Intent(fragment.requireActivity(), SalesPageActivity.class);
                fragment.startActivity(intent);
                break;
            case 2:
                if (parent != null) {
                    parent.openUrl(url);
                }
                break;
        }
    }
}
