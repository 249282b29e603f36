package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import model.MediaItem;

import config.AppFlags;
import config.AppSettings;

import listeners.ActivityObserver;
import listeners.ButtonClickListener;

import viewmodel.AdViewModel;

import databinding.MultimediaBinding;

import admob.AdRequest;
import admob.AdSize;
import admob.AdView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.ads.zzcgg;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

import java.io.File;
import java.util.concurrent.ExecutorService;

import scanner.MediaScanTask;

import common.DelayedRunnable;
import common.UiHelpers;

import app.ui.AdVisibilityListener;

import support.AdsInstance;

import store.MediaItemsStore;

import base.BaseActivity;

import layouts.LayoutBinding;

/**
 * Shows one of three scanned media folders, picked by the "type" extra, and a banner ad unless the
 * user is premium or ad-free.
 */
public class MultimediaActivity extends BaseActivity {

    public MultimediaBinding binding;


    public AdView adView;
    public MediaItemsStore mediaLoader;
    public ExecutorService executor;

    public static final int defaultValue = 0;

    public MediaItem mediaItem;

    public MultimediaActivity activity;
    public int retryCount = 0;

    public AdViewModel adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and is attached only by setContentView below. Each
        // view is looked up first so that a missing id fails here.
        View root = getLayoutInflater().inflate(2131492898, null, false);
        ProgressBar progressBar = (ProgressBar) requireView(root, 2131296330);
        LinearLayout loadingView = (LinearLayout) requireView(root, 2131296590);
        LayoutBinding loadingBinding = new LayoutBinding(loadingView, 28);
        LinearLayout headerLayout = (LinearLayout) requireView(root, 2131296594);
        FrameLayout previewFrame = (FrameLayout) requireView(root, 2131296635);
        FrameLayout adFrame = (FrameLayout) requireView(root, 2131296704);
        LinearLayout adLayout = (LinearLayout) requireView(root, 2131296703);
        RecyclerView recyclerView = (RecyclerView) requireView(root, 2131296705);
        LinearLayout footerLayout = (LinearLayout) requireView(root, 2131296727);
        Button button = (Button) requireView(root, 2131296743);
        binding = new MultimediaBinding((RelativeLayout) root, progressBar, loadingBinding, headerLayout,
                previewFrame, adFrame, adLayout, recyclerView, footerLayout, button);
        setContentView(root);

        ((LinearLayout) binding.contentLayout).setVisibility(View.VISIBLE);


        // When "type" is absent or matches none of the three values, no scan runs and the title is
        // left unchanged. The comparisons ignore case.
        String whichScrn = getIntent().getStringExtra("type");
        executor = MyApplication.getInstance().executor;

        ((RecyclerView) binding.recyclerView).setHasFixedSize(true);

        GridLayoutManager gridManager2 = new GridLayoutManager(this, 2);

        ((RecyclerView) binding.recyclerView).setLayoutManager(gridManager2);


        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        activity = this;


        // folder path setup
        // From R on, the media root is the app-specific external folder; before R it is the shared
        // storage root. These are the same roots under which PermissionsActivity creates the
        // WDeleted folders.
        String folderPath = mediaRoot(this);


        if (whichScrn != null && whichScrn.equalsIgnoreCase("images_display")) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.label_my_deleted_images);
            }

            // For example, a root of /storage/emulated/0 gives
            // /storage/emulated/0/WDeleted/images.
            StringBuilder dirPath = new StringBuilder().append(folderPath).append("/WDeleted/images");

            Runnable scanRunnable = new MediaScanTask(dirPath, "image", new AppSettings(this, 25), 6);

            // The scan runs on the application-wide executor, not on the UI thread.
            executor.execute(scanRunnable);
        }


        // for videos
        if (whichScrn != null && whichScrn.equalsIgnoreCase("videos_display")) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.label_deleted_videos);
            }

            StringBuilder dirPath = new StringBuilder().append(folderPath).append("/WDeleted/videos");


            Runnable scanRunnable = new MediaScanTask(dirPath, "video", new AppSettings(this, 25), 6);

            executor.execute(scanRunnable);
        }


        // for audios
        if (whichScrn != null && whichScrn.equalsIgnoreCase("audios_display")) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.recent_audios);
            }


            StringBuilder dirPath = new StringBuilder().append(folderPath).append("/WDeleted/audios");

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

            Runnable scanRunnable = new MediaScanTask(dirPath, "audio", new AppSettings(this, 25), 6);

            executor.execute(scanRunnable);
        }


        // Either flag hides the ad section. No AdView or ad manager is created in that case, so
        // both fields stay null.
        if (AppFlags.isPremium || AppFlags.isAdFree) {
            ((LinearLayout) binding.adSection).setVisibility(View.GONE);
        } else {
            // AdMob banner setup
            adView = new AdView(this);
            adView.setAdUnitId(AppFlags.bannerAdUnitId);

            FrameLayout adContainer = (FrameLayout) binding.adContainer;
            adContainer.addView(adView);

            AdRequest adRequest = new AdRequest(new AppSettings(11));
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The screen width is converted to dp for the adaptive size. For example, 1080 px at a
            // density of 2.625 gives 411 dp.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = zzcgg.zzc(this, adWidth, 50, 0);
            adSize.adaptive = true;
            FrameLayout container = (FrameLayout) binding.adContainer;

            final ViewGroup.LayoutParams params = container.getLayoutParams();
            // The container height is set in pixels. For example, a height of 50 at a density of
            // 2.625 gives 131.25, which rounds to 131.
            params.height = Math.round(adSize.height *
                    activity.getResources().getDisplayMetrics().density);
            container.setLayoutParams(params);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            adView.setAdListener(new AdVisibilityListener(this, 4));


            adManager = (AdViewModel) AdsInstance.getInstance();
            // The ads instance is shared, so it is initialized only on first use.
            if (!adManager.isAdLoaded()) {
                adManager.loadAd();
            }
            adManager.getAdState().observe(this, new ActivityObserver(this, 16));

        }


        // This task runs 800 ms after onCreate returns.
        new Handler().postDelayed(new DelayedRunnable(this, 6), 800L);


        ((Button) binding.actionButton).setOnClickListener(new ButtonClickListener(this, 5));

    }

    @Override
    public final void onDestroy() {
        // The banner goes with the screen.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Every menu item is reported as handled; only Home has any effect.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    @Override
    public final void onRestart() {
        super.onRestart();
        // The restart counter is static in AppFlags, so every reader shares it. With a frequency
        // of 3, restarts one to three raise it to 3, and the fourth resets it to 0 and may open
        // the sales page. That fourth restart skips the call below.
        if (!AppFlags.isPremium) {
            if (AppFlags.restartCounter >= AppFlags.salesPageFrequency) {
                AppFlags.restartCounter = 0;
                if (AppFlags.salesPageEnabled) {
                    startActivity(AppFlags.horizontalSalesPage ?
                            new Intent(this, SalesPageActivityQHorizontal.class)
                            :
                            new Intent(this, SalesPageActivityQVertical.class));
                }
            } else {
                AppFlags.restartCounter++;
                if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean(getString(R.string.pref_key_multi_full), false)) {
                    UiHelpers.showRatePrompt(this);
                }
            }
        } else {
            if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean(getString(R.string.pref_key_multi_full), false)) {
                UiHelpers.showRatePrompt(this);
            }
        }
    }


    /**
     * When no item is selected, only a toast is shown. The loading overlay is hidden on both
     * paths. The read flag lets the chosen viewer open the content URI.
     */
    public final void openFile() {
        if (mediaItem != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(mediaItem.filePath));

            intent.setData(contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
        }

        binding.loadingLayout.root.setVisibility(View.GONE);

    }


    // finds a child view of the inflated layout or fails with the missing id
    private static View requireView(View root, int id) {
        // A missing id throws an exception that names the resource, so a layout mismatch shows up
        // at inflation time.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
