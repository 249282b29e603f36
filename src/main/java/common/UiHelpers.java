package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

import config.AppSettings;

/**
 * Small view and prompt helpers shared by the screens.
 */
public final class UiHelpers {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The one-time prompt to rate the app; "Rate" opens its store page and marks the prompt done
     * under pref_key_multi_full.
     */
    public static void showRatePrompt(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("Rate us on the store, it helps a lot.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    AppSettings.getInstance().preferences.edit()
                            .putBoolean(activity.getString(R.string.pref_key_multi_full), true).apply();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
