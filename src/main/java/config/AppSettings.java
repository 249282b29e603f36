package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;

import app.ui.SelectionChangedCallback;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MediaCleanActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.MultimediaActivity;

/**
 * The app's settings (the instance that MyApplication creates), and the small values handed on
 * beside them: the ad request's builder argument, and the callback that a MediaScanTask hands its
 * list to (action 25 fills MultimediaActivity's grid, 26 MediaCleanActivity's).
 */
public final class AppSettings {
    public static AppSettings instance;

    public SharedPreferences preferences;
    public final int action;
    public final Object target;

    public static AppSettings getInstance() {
        return instance;
    }

    public AppSettings(SharedPreferences preferences) {
        this(null, 0);
        this.preferences = preferences;
    }

    public AppSettings(int action) {
        this(null, action);
    }

    public AppSettings(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    /**
     * The folder tree that the user granted from R on, as stored by PermissionsResultHandler, or null.
     */
    public Uri getStoragePermission(Context context) {
        String uri = preferences.getString(context.getString(2131886502), null);
        return uri == null ? null : Uri.parse(uri);
    }

    public void invoke(ArrayList list) {
        if (action == 25) {
            MultimediaActivity activity = (MultimediaActivity) target;
            activity.mediaLoader = new store.MediaItemsStore(list, activity);
            activity.binding.recyclerView.setAdapter(activity.mediaLoader);
        } else {
            MediaCleanActivity activity = (MediaCleanActivity) target;
            activity.itemsStore = new media.DeletedItemsStore(list, new SelectionChangedCallback(activity));
            activity.binding.recyclerView.setAdapter(activity.itemsStore);
        }
    }
}
