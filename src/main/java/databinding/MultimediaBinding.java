/*
 * Bundles MultimediaActivity's views as final fields set once by the constructor. Adapters and
 * observers reach them through the activity's binding field: the file list, the banner views and
 * the loading overlay are the views that other code toggles.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.LayoutBinding;

/**
 * The views of MultimediaActivity. contentLayout is the cover shown at start; adSection holds the
 * banner's adContainer.
 */
public final class MultimediaBinding {
    public final RelativeLayout root;
    /**
     * Hidden once the banner has loaded, as AdsTest checks.
     */
    public final ProgressBar adProgress;
    /**
     * Its root is shown on a file tap and hidden again when the interstitial shows or the file
     * opens.
     */
    public final LayoutBinding loadingLayout;
    public final LinearLayout contentLayout;
    public final FrameLayout previewFrame;
    /**
     * Gone when the banner fails to load.
     */
    public final FrameLayout adContainer;
    /**
     * Gone for ad-free users, so the whole area disappears and not just adContainer.
     */
    public final LinearLayout adSection;
    public final RecyclerView recyclerView;
    public final LinearLayout footerLayout;
    /**
     * Opens MediaCleanActivity through ButtonClickListener.
     */
    public final Button actionButton;

    public MultimediaBinding(RelativeLayout root, ProgressBar adProgress, LayoutBinding loadingLayout,
                             LinearLayout contentLayout, FrameLayout previewFrame, FrameLayout adContainer,
                             LinearLayout adSection, RecyclerView recyclerView, LinearLayout footerLayout,
                             Button actionButton) {
        this.root = root;
        this.adProgress = adProgress;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.previewFrame = previewFrame;
        this.adContainer = adContainer;
        this.adSection = adSection;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
    }
}
