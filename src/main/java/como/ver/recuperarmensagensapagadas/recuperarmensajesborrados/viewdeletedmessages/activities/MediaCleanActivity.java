package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MediaCleanClickListener;
import base.BaseActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import config.AppSettings;
import scanner.MediaScanTask;

/**
 * Cleans one media folder, picked by the "type" extra as in MultimediaActivity: its files with a check
 * each, select all, and delete the selected.
 */
public class MediaCleanActivity extends BaseActivity {
    public Binding binding;
    public media.DeletedItemsStore itemsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_clean);
        binding = new Binding(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            StringBuilder dirPath = new StringBuilder(mediaRoot(this)).append("/WDeleted/").append(type.replace("_display", ""));
            MyApplication.getInstance().executor.execute(new MediaScanTask(dirPath, type, new AppSettings(this, 26), 6));
        }
        binding.selectAllButton.setOnClickListener(new MediaCleanClickListener(this, 0));
        binding.deleteButton.setOnClickListener(new MediaCleanClickListener(this, 1));
        showBanner(binding.adContainer, 2);
    }

    public static final class Binding {
        public final LinearLayout loadingLayout;
        public final FrameLayout adContainer;
        public final ProgressBar adProgress;
        public final RecyclerView recyclerView;
        public final TextView selectedCount;
        public final Button selectAllButton;
        public final Button deleteButton;

        Binding(MediaCleanActivity activity) {
            loadingLayout = activity.findViewById(R.id.loading_layout);
            adContainer = activity.findViewById(R.id.ad_container);
            adProgress = activity.findViewById(R.id.ad_progress);
            recyclerView = activity.findViewById(R.id.files_recycler);
            selectedCount = activity.findViewById(R.id.selected_count);
            selectAllButton = activity.findViewById(R.id.select_all_button);
            deleteButton = activity.findViewById(R.id.delete_button);
        }
    }
}
