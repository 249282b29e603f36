package app;

import android.content.Context;
import android.provider.Settings;

import config.AppSettings;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.services.NotificationService;

/** Grants what the permissions screen asks for, as the user would in the system screens. */
final class TestSupport {
    static void grantBoth(Context context) {
        AppSettings.getInstance().preferences.edit()
                .putString(context.getString(2131886502), "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp").apply();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + NotificationService.class.getName());
    }
}
