package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.DataHolder;
import config.AppSettings;
import sources.DataSource;

/**
 * The application: one executor that every screen's background work shares, the settings, and the
 * message store that the notification service writes and the message screens read.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public ExecutorService executor;
    public DataHolder dataHolder;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        executor = Executors.newSingleThreadExecutor();
        AppSettings.instance = new AppSettings(getSharedPreferences("settings", Context.MODE_PRIVATE));
        dataHolder = new DataHolder(new DataSource(this));
    }
}
