/*
 * Follows a first launch. The permissions screen comes first. After both permissions are granted,
 * a relaunched permissions screen moves straight on to the sales page. Finally MainActivity shows
 * HomeFragment with two tabs, messages first and media second.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.recovery.ui.HomeFragment;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.*;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnPermissionsThenSalesPageThenHomeTabs() {
        TestSupport.reset();
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(PermissionsActivity.class.getName(), permissions.getClass().getName());
        TestSupport.grantBoth(permissions);

        // A new instance is built after the grant, since the check happens while the screen is set
        // up.
        PermissionsActivity again = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // The relaunch starts the next screen during setup, so its intent is already queued on the
        // shadow.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(SalesPageActivityQHorizontal.class.getName(), next.getComponent().getClassName());
        // The extra marks the permissions screen as the caller.
        assertEquals("permissions_screen", next.getStringExtra("from"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-looper work so HomeFragment and its tabs exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // HomeFragment is the activity's first fragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = home.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.tab_messages), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.tab_media), tabs.getTabAt(1).getText());
        // The messages tab's fragment already has a view while it is the selected first page.
        assertNotNull(home.deletedFragment.getView());
    }
}
