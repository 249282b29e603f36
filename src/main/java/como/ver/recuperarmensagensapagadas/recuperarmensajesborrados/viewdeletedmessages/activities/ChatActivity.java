package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import app.ui.ChatStateObserver;
import base.BaseActivity;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.MyApplication;
import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;
import config.AppFlags;
import layouts.LayoutBinding;
import model.DeletedMessageItem;
import support.AdsInstance;
import viewmodel.AdViewModel;

/**
 * One chat's stored messages, opened by its link (deletedmessages://chat/<title>). A tap shows the
 * interstitial when one is loaded, then opens the message.
 */
public class ChatActivity extends BaseActivity {
    public Binding binding;
    public int retryCount = 0;
    public AdViewModel adViewModel;
    public ArrayList<DeletedMessageItem> messages;
    public DeletedMessageItem selectedMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        binding = new Binding(this);
        String chat = getIntent().getData().getLastPathSegment();
        setTitle(chat);
        messages = MyApplication.getInstance().dataHolder.source.messagesOf(chat);
        binding.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
        binding.list.setOnItemClickListener((parent, view, position, id) -> {
            selectedMessage = messages.get(position);
            binding.loadingLayout.root.setVisibility(View.VISIBLE);
            if (adViewModel != null && adViewModel.isAdLoaded()) {
                adViewModel.showAd(this);
            } else {
                onAdFinished();
            }
        });
        if (!AppFlags.isPremium && !AppFlags.isAdFree) {
            adViewModel = AdsInstance.getInstance();
            if (!adViewModel.isAdLoaded()) {
                adViewModel.loadAd();
            }
            adViewModel.getAdState().observe(this, new ChatStateObserver(this));
        }
        showBanner(binding.adContainer, 0);
    }

    public void onAdFinished() {
        startActivity(new Intent(this, MessageActivity.class)
                .putExtra("chat", selectedMessage.title)
                .putExtra("text", selectedMessage.text)
                .putExtra("time", selectedMessage.time));
        binding.loadingLayout.root.setVisibility(View.GONE);
    }

    public static final class Binding {
        public final FrameLayout adContainer;
        public final ProgressBar adProgress;
        public final LayoutBinding loadingLayout;
        public final ListView list;

        Binding(ChatActivity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            adProgress = activity.findViewById(R.id.ad_progress);
            loadingLayout = new LayoutBinding(activity.findViewById(R.id.loading_layout), 28);
            list = activity.findViewById(R.id.chat_list);
        }
    }
}
