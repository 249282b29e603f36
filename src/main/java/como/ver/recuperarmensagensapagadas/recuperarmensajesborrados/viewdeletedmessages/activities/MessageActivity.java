package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

/**
 * One stored message: its chat, its whole text and its time.
 */
public class MessageActivity extends BaseActivity {
    public Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        binding = new Binding(this);
        binding.chat.setText(getIntent().getStringExtra("chat"));
        binding.text.setMaxLines(Integer.MAX_VALUE);
        binding.text.setText(getIntent().getStringExtra("text"));
        binding.time.setText(DateUtils.formatDateTime(this, getIntent().getLongExtra("time", 0),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        showBanner(binding.adContainer, 3);
    }

    public static final class Binding {
        public final FrameLayout adContainer;
        public final ProgressBar adProgress;
        public final TextView chat;
        public final TextView text;
        public final TextView time;

        Binding(MessageActivity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            adProgress = activity.findViewById(R.id.ad_progress);
            chat = activity.findViewById(R.id.item_title);
            text = activity.findViewById(R.id.item_text);
            time = activity.findViewById(R.id.item_time);
        }
    }
}
