package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.services;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;

/**
 * Keeps each WhatsApp message notification (chat title, text, post time) in the message store, so
 * the message can still be read once its sender deletes it.
 */
public class NotificationService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!"com.whatsapp".equals(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            return;
        }
        MyApplication.getInstance().dataHolder.source.insert(title.toString(), text.toString(), sbn.getPostTime());
    }
}
