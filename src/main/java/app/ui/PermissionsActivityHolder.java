package app.ui;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;

/**
 * Listens to the instruction GIF's load for one PermissionsActivity, fixed at construction: once the
 * load ends either way the progress bar hides, and Glide goes on to show the result.
 */
public final class PermissionsActivityHolder implements RequestListener<GifDrawable> {
    public final PermissionsActivity activity;

    public PermissionsActivityHolder(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        ((View) activity.binding.progressBar).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ((View) activity.binding.progressBar).setVisibility(View.GONE);
        return false;
    }
}
