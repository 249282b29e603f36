/*
 * Feeds synthetic status-bar notifications to the notification listener service and checks what
 * the shared message store keeps. It also checks how the messages tab, the chat screen and the
 * message screen show those messages under Robolectric. Posts go through the service created in
 * setUp into MyApplication's data holder, and every screen reads that same store, so posting must
 * come before a screen loads its list. Each test starts from TestSupport.reset(). Ad and premium
 * paths are steered by writing static fields on ads.InterstitialGate and AppFlags.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.recovery.ui.DeletedMessagesFragment;
import app.recovery.ui.HomeFragment;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.*;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.services.NotificationService;
import config.AppFlags;
import model.DeletedMessageItem;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Robolectric's application is used to build notifications on the "messages" channel.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationService service;

    @Before
    public void setUp() {
        TestSupport.reset();
        // create() runs the service's onCreate before any onNotificationPosted call, and setUp
        // builds a new service for every test.
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    private void post(String pkg, String chat, String text, long time) {
        // The chat name goes in the title and the message in the text, and the store reports the
        // posted time as the item time: the last post in postChats comes back as 3000.
        Notification n = new Notification.Builder(context, "messages").setContentTitle(chat).setContentText(text).build();
        // Every post uses id 1 and the same string for package and op package, so posts differ
        // only in title, text and time.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, time));
    }

    /**
     * Four posts in two chats, where the first chat repeats "hi" at 1000 and 2000. The store
     * should end with two messages in that chat, the newest at 3000, and one in the other chat at
     * 2500.
     */
    private void postChats() {
        post("com.whatsapp", "Alice", "hi", 1000);
        post("com.whatsapp", "Alice", "hi", 2000);
        post("com.whatsapp", "Bob", "yo", 2500);
        post("com.whatsapp", "Alice", "are you there?", 3000);
    }

    private static HomeFragment home(MainActivity main) throws Exception {
        // settle runs pending work so the home fragment is attached before index 0 of the fragment
        // list is read.
        TestSupport.settle();
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void whatsAppMessagesAreStoredOnce() {
        postChats();
        // A post from a package other than com.whatsapp and a post with null text each add
        // nothing, so the chat count below stays 2.
        post("org.other", "Carol", "not kept", 4000);
        post("com.whatsapp", "Dave", null, 5000);
        ArrayList<DeletedMessageItem> latest = MyApplication.getInstance().dataHolder.source.latestPerChat();
        // There is one entry per chat, newest first: the chat with time 3000 sorts ahead of the
        // one at 2500.
        assertEquals(2, latest.size());
        assertEquals("Alice", latest.get(0).title);
        assertEquals("are you there?", latest.get(0).text);
        assertEquals(3000, latest.get(0).time);
        assertEquals("Bob", latest.get(1).title);
        // The repeated "hi" is kept once, which leaves two messages for that chat.
        assertEquals(2, MyApplication.getInstance().dataHolder.source.messagesOf("Alice").size());
    }

    @Test
    public void messagesTabShowsOneItemAChatBehindTheProgressDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeletedMessagesFragment tab = home(main).deletedFragment;
        // Before any load, the tab shows its empty-state text and no dialog.
        assertEquals(View.VISIBLE, tab._binding.textView.getVisibility());
        assertFalse(tab.progressDialog.isShowing());

        postChats();
        // Clears the recorded dialogs so getLatestDialog can only return one shown by the button
        // click.
        ShadowDialog.reset();
        tab._binding.button.performClick();
        TestSupport.settle();
        // The progress dialog was shown during the load and is dismissed once the list is filled.
        assertSame(tab.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(tab.progressDialog.isShowing());
        assertEquals(View.GONE, tab._binding.textView.getVisibility());
        // Four posts become two rows, one per chat.
        assertEquals(2, tab.controller.getItemCount());
        assertEquals(0, ((DeletedMessageItem) tab.collection.get(0)).action);

        // Cancel stops the wait
        tab.progressDialog.show();
        // loading is forced on so the assertion shows that the negative button turns it off.
        tab.loading = true;
        tab.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the click and dismiss callbacks queued on the main looper.
        shadowOf(getMainLooper()).idle();
        assertFalse(tab.loading);
        assertFalse(tab.progressDialog.isShowing());
    }

    @Test
    public void tappingAChatOpensItsLinkAfterTheInterstitial() throws Exception {
        // Posting before the activity is built puts both chats in the first load.
        postChats();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeletedMessagesFragment tab = home(main).deletedFragment;
        // Drops the activities started during setup so the next getNextStartedActivity returns the
        // one caused by the tap.
        shadowOf(main).clearNextStartedActivities();

        ads.InterstitialGate.state = 2;
        TestSupport.tapRow(tab._binding.recyclerView, 0);
        // With the gate at 2, the tap starts nothing until queued work runs; settle then lets the
        // deep link through.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.settle();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("deletedmessages://chat/Alice"), link.getData());
        // The deep link is resolved through the manifest, so this also checks that ChatActivity's
        // intent filter accepts the chat URI.
        assertEquals(ChatActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals(3, ((DeletedMessageItem) tab.collection.get(0)).status);
        assertEquals(View.GONE, main.loadingLayout.getVisibility());

        // a closed gate opens at once, and opens again for the next tap
        ads.InterstitialGate.state = 1;
        // With the gate at 1, the tap starts the link at once, and the gate is back at 2
        // afterwards.
        TestSupport.tapRow(tab._binding.recyclerView, 1);
        assertEquals(Uri.parse("deletedmessages://chat/Bob"), shadowOf(main).getNextStartedActivity().getData());
        assertEquals(2, ads.InterstitialGate.state);

        ((DeletedMessageItem) tab.collection.get(1)).action = 1;
        // An item action of 1 sends the tap to the sales page instead of the chat link, and action
        // 2 (below) goes back to the link.
        TestSupport.tapRow(tab._binding.recyclerView, 1);
        assertEquals(SalesPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((DeletedMessageItem) tab.collection.get(1)).action = 2;
        TestSupport.tapRow(tab._binding.recyclerView, 1);
        assertEquals(Uri.parse("deletedmessages://chat/Bob"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void chatListsItsMessagesAndOpensOneAfterTheInterstitial() throws Exception {
        postChats();
        // The chat is opened through the same deep link the tab uses, and settle lets both the
        // message list and the interstitial load.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("deletedmessages://chat/Alice"))).setup().get();
        TestSupport.settle();
        assertEquals(2, chat.binding.list.getAdapter().getCount());
        assertTrue(chat.adViewModel.isAdLoaded());

        // Position 1 is the later message of the chat, so the list runs oldest first.
        chat.binding.list.performItemClick(null, 1, 1);
        // The loading overlay shows at once and the message screen starts only after the main
        // looper idles.
        assertEquals(View.VISIBLE, chat.binding.loadingLayout.root.getVisibility());
        assertNull(shadowOf(chat).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("are you there?", open.getStringExtra("text"));
        assertEquals(View.GONE, chat.binding.loadingLayout.root.getVisibility());

        // The captured intent is passed to MessageActivity so its extras fill the screen; the time
        // is only checked to be non-empty.
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        assertEquals("Alice", message.binding.chat.getText().toString());
        assertEquals("are you there?", message.binding.text.getText().toString());
        assertTrue(message.binding.time.getText().length() > 0);

        // premium: no ad, straight on
        AppFlags.isPremium = true;
        // With isPremium set, the tap at position 0 starts the message screen without any idling.
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("deletedmessages://chat/Bob"))).setup().get();
        chat.binding.list.performItemClick(null, 0, 0);
        assertEquals("yo", shadowOf(chat).getNextStartedActivity().getStringExtra("text"));
    }
}
