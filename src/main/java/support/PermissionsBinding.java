/*
 * Bundles the permissions screen's views as final fields set once by the constructor, for the
 * screen code to reach. The notification and storage permissions each have a button paired with a
 * check image. loadingLayout is the same overlay binding type that MultimediaBinding uses.
 * progressLayout and progressBar form a progress group separate from that overlay.
 */
package support;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import layouts.LayoutBinding;

/**
 * The views of the permissions screen. contentLayout is the cover shown at start.
 */
public final class PermissionsBinding {
    public final ConstraintLayout root;
    public final LinearLayout contentLayout;
    public final FloatingActionButton nextButton;
    public final ImageView gifView;
    public final ProgressBar progressBar;
    /**
     * Toggled through its root, as on the media screen.
     */
    public final LayoutBinding loadingLayout;
    public final TextView infoText;
    /**
     * Paired with notificationCheck, as storageButton is with storageCheck.
     */
    public final MaterialButton notificationButton;
    public final ImageView notificationCheck;
    public final LinearLayout progressLayout;
    public final MaterialButton storageButton;
    public final ImageView storageCheck;

    public PermissionsBinding(ConstraintLayout root, LinearLayout contentLayout, FloatingActionButton nextButton,
                              ImageView gifView, ProgressBar progressBar, LayoutBinding loadingLayout, TextView infoText,
                              MaterialButton notificationButton, ImageView notificationCheck, LinearLayout progressLayout,
                              MaterialButton storageButton, ImageView storageCheck) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.nextButton = nextButton;
        this.gifView = gifView;
        this.progressBar = progressBar;
        this.loadingLayout = loadingLayout;
        this.infoText = infoText;
        this.notificationButton = notificationButton;
        this.notificationCheck = notificationCheck;
        this.progressLayout = progressLayout;
        this.storageButton = storageButton;
        this.storageCheck = storageCheck;
    }
}
