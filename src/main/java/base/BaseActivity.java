package base;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import admob.AdRequest;
import admob.AdSize;
import admob.AdView;
import app.ui.AdVisibilityListener;
import config.AppFlags;
import config.AppSettings;

/**
 * The base of the screens that show a banner.
 */
public class BaseActivity extends AppCompatActivity {
    private AdView banner;

    /**
     * Loads a banner into container, or hides it for premium and ad-free users. index picks the
     * screen in AdVisibilityListener.
     */
    public void showBanner(FrameLayout container, int index) {
        if (AppFlags.isPremium || AppFlags.isAdFree) {
            container.setVisibility(View.GONE);
            return;
        }
        banner = new AdView(this);
        banner.setAdUnitId(AppFlags.bannerAdUnitId);
        container.addView(banner);
        banner.setAdSize(AdSize.defaultSize);
        banner.loadAd(new AdRequest(new AppSettings(11)));
        banner.setAdListener(new AdVisibilityListener(this, index));
    }

    /** The banner goes with its screen. */
    @Override
    public void onDestroy() {
        if (banner != null) banner.destroy();
        super.onDestroy();
    }

    /**
     * The folder that holds WDeleted: the app's external files folder from R on, else the storage
     * root, as PermissionsActivity creates it.
     */
    public static String mediaRoot(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return context.getExternalFilesDir(null).toString();
        }
        return Environment.getExternalStorageDirectory().toString();
    }
}
