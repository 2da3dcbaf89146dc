/*
 * Shows chat messages as bubble rows and plays voice-note attachments through one MediaPlayer that
 * the adapter owns. Each row is bound from the caller's list together with the player fields, so
 * the row whose item is playingItem shows a pause icon and a progress bar fed by playbackPosition
 * and playbackDuration. toggleAudio starts or stops playback, progressTick polls the player on the
 * main thread and hands the position to updatePlaybackProgress, and stopAudioPlayer releases the
 * player and reports the stopped item. Taps and long presses go to the ChatInteractionInterface
 * and are dropped while none is set.
 */
package za.co.immedia.alchemy.adapters;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.Attachment;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.ui.chat.bottomsheet.ReactionOption;
import za.co.immedia.alchemy.viewholder.chat.ChatMessageViewHolder;
import za.co.immedia.alchemy.viewholder.chat.ProfileHelper;
import za.co.immedia.alchemy.viewholder.chat.ReplyHelper;

/**
 * Chat messages, newest at position 0 (the list is laid out reversed). It plays voice notes
 * itself, one at a time.
 */
public class ChatAdapterK extends RecyclerView.Adapter<ChatMessageViewHolder> {

    /**
     * stopAudioMessage is called only on the listener set through
     * setPodcastPlayPauseClickListener; every other method is called only on the one set through
     * setChatInteractionInterface.
     */
    public interface ChatInteractionInterface {
        void onAttachmentLongPress(ChatItemResponse response, int position);

        void onUsernameLongPress(ChatSenderResponse response);

        void onTextLongPress(ChatItemResponse response);

        void stopAudioMessage(ChatItemResponse response);

        void showImageView(String username, String description, ArrayList<String> urls, String direction, String timestamp);

        void showVideoView(String url, AttachmentType attachmentType);

        void showVideoLinkView(String url);

        void showFileView(String url, String fileType);
    }

    /**
     * This is the caller's own list, not a copy: edits made here show in getChatItems, and edits
     * the caller makes need a notify call before the next layout.
     */
    private final List<ChatItemResponse> chatItems;
    private final Activity activity;
    private final ReplyHelper replyHelper;
    private ChatInteractionInterface interactionInterface;
    private ChatInteractionInterface playPauseListener;
    private String userId;
    private String lastReadDate;

    /**
     * Non-null from toggleAudio until stopAudioPlayer, including while prepareAsync is still
     * running; playingItem is set for the same span and matched by reference when binding, so only
     * that row shows the pause icon.
     */
    private MediaPlayer mediaPlayer;
    private ChatItemResponse playingItem;
    private int playbackPosition;
    private int playbackDuration;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper, so it may notify the adapter. It reposts itself every 500 ms only
     * while the player reports playing, so the loop ends by itself on pause or completion, and
     * removeCallbacks cancels a tick that is still pending.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                updatePlaybackProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                progressHandler.postDelayed(this, 500);
            }
        }
    };

    public ChatAdapterK(List<ChatItemResponse> chatItems, Activity activity) {
        this.chatItems = chatItems;
        this.activity = activity;
        this.replyHelper = new ReplyHelper(activity);
    }

    public void setChatInteractionInterface(ChatInteractionInterface interactionInterface) {
        this.interactionInterface = interactionInterface;
    }

    public void setPodcastPlayPauseClickListener(ChatInteractionInterface listener) {
        this.playPauseListener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public List<ChatItemResponse> getChatItems() {
        return chatItems;
    }

    /**
     * Appends after the current last row: with 20 items, adding 10 notifies positions 20 to 29 and
     * leaves rows 0 to 19 untouched.
     */
    public void addAll(List<ChatItemResponse> items) {
        int start = chatItems.size();
        chatItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Position 0 holds the newest message, so a new message goes in front.
     */
    public void addItem(ChatItemResponse item) {
        chatItems.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * Matches by id, with two null ids counting as equal. It removes only the first match and does
     * nothing when no row has that id.
     */
    public void deleteItem(ChatItemResponse item) {
        for (int i = 0; i < chatItems.size(); i++) {
            if (TextUtils.equals(chatItems.get(i).getId(), item.getId())) {
                chatItems.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void clearChatItems() {
        // Stopping first lets the play/pause listener hear about the playing item before the list
        // that holds it is emptied.
        stopAudioPlayer();
        chatItems.clear();
        notifyDataSetChanged();
    }

    public void resetAllItems() {
        stopAudioPlayer();
        notifyDataSetChanged();
    }

    /**
     * Callbacks are removed before release so that no tick reaches a released player. The listener
     * is told only when a player existed, so calling this while idle just resets the fields; it
     * does not refresh rows, which callers do themselves.
     */
    public void stopAudioPlayer() {
        progressHandler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (playPauseListener != null && playingItem != null) {
                playPauseListener.stopAudioMessage(playingItem);
            }
        }
        playingItem = null;
        playbackPosition = 0;
        playbackDuration = 0;
    }

    /**
     * Progress of the voice note that is playing; (0, 0) resets it.
     */
    public void updatePlaybackProgress(int position, int duration) {
        playbackPosition = position;
        playbackDuration = duration;
        // indexOf compares with equals; when nothing is playing, or the item is no longer in the
        // list, no row is refreshed.
        int index = chatItems.indexOf(playingItem);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    private void toggleAudio(ChatItemResponse item, String url) {
        // Read before stopAudioPlayer clears playingItem. A tap on the playing item only stops it,
        // while a tap on another item stops the current one and starts the tapped one.
        boolean wasPlaying = item == playingItem;
        stopAudioPlayer();
        // Rebinds every row so the previous item's row goes back to the play icon. The rebind runs
        // at the next layout, after playingItem is set below, so the tapped row already shows
        // pause while the audio prepares.
        notifyDataSetChanged();
        if (wasPlaying) {
            return;
        }
        playingItem = item;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        // prepareAsync returns at once, so playback and the progress loop start only here, once
        // the source is ready.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            progressHandler.post(progressTick);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            stopAudioPlayer();
            notifyDataSetChanged();
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad URL or a failed prepare releases the player and clears the playing state.
            stopAudioPlayer();
        }
    }

    /**
     * A direction on the item decides. Without one, the message is outbound only when the sender
     * id and userId are both present and equal, so an unset userId shows every such message as
     * inbound.
     */
    private boolean isOutbound(ChatItemResponse item) {
        if (item.getDirection() != null) {
            return item.getDirection() == ChatDirection.OUTBOUND;
        }
        return item.sender != null && userId != null && userId.equals(item.sender.id);
    }

    /**
     * True for the oldest message newer than the last read time; ISO dates compare as text.
     */
    private boolean isFirstUnread(int position) {
        // Position + 1 is the next older message, because position 0 is the newest. Taking L as
        // the last read time, a row is the first unread one when it is after L and the row below
        // it is at or before L. The last loaded row never gets the divider, even when unread,
        // because nothing older is loaded to compare it with.
        String created = chatItems.get(position).getCreatedAt();
        if (TextUtils.isEmpty(lastReadDate) || created == null || created.compareTo(lastReadDate) <= 0) {
            return false;
        }
        if (position + 1 >= chatItems.size()) {
            return false;
        }
        String older = chatItems.get(position + 1).getCreatedAt();
        return older != null && older.compareTo(lastReadDate) <= 0;
    }

    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatMessageViewHolder holder, int position) {
        ChatItemResponse item = chatItems.get(position);
        boolean outbound = isOutbound(item);
        // Rows are recycled, so each view state is set in both branches.
        holder.container.setGravity(outbound ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundResource(outbound ? R.drawable.bg_chat_bubble_outbound : R.drawable.bg_chat_bubble_inbound);
        holder.unreadDivider.setVisibility(isFirstUnread(position) ? View.VISIBLE : View.GONE);

        ChatSenderResponse sender = item.sender;
        if (!outbound && sender != null) {
            holder.header.setVisibility(View.VISIBLE);
            holder.username.setText(sender.username);
            holder.trustedIcon.setVisibility(sender.trustedSender ? View.VISIBLE : View.GONE);
            ProfileHelper profileHelper = new ProfileHelper(holder.avatarImage, holder.avatarText);
            if (sender.profileImage != null && !TextUtils.isEmpty(sender.profileImage.thumbnail)) {
                profileHelper.setAvatarForImage(sender.profileImage.thumbnail, activity, null);
            } else {
                profileHelper.setAvatarForText(sender.username, activity, false);
            }
            holder.header.setOnLongClickListener(v -> {
                if (interactionInterface != null) {
                    interactionInterface.onUsernameLongPress(sender);
                }
                return true;
            });
        } else {
            holder.header.setVisibility(View.GONE);
        }

        holder.message.setText(item.getMessage());
        holder.message.setVisibility(TextUtils.isEmpty(item.getMessage()) ? View.GONE : View.VISIBLE);
        // For a timestamp laid out as yyyy-MM-ddTHH:mm..., characters 11 to 15 give HH:mm; a null
        // value, or one shorter than 16 characters, shows no time.
        holder.time.setText(item.getCreatedAt() != null && item.getCreatedAt().length() >= 16 ? item.getCreatedAt().substring(11, 16) : "");
        holder.reaction.setText(ReactionOption.toEmoji(item.getUserReaction()));
        holder.reaction.setVisibility(TextUtils.isEmpty(item.getUserReaction()) ? View.GONE : View.VISIBLE);

        bindAttachment(holder, item, outbound, position);

        if (item.urlData != null && !TextUtils.isEmpty(item.urlData.url)) {
            holder.linkTitle.setVisibility(View.VISIBLE);
            holder.linkTitle.setText(TextUtils.isEmpty(item.urlData.title) ? item.urlData.url : item.urlData.title);
            holder.linkTitle.setOnClickListener(v -> {
                if (interactionInterface != null) {
                    interactionInterface.showVideoLinkView(item.urlData.url);
                }
            });
        } else {
            holder.linkTitle.setVisibility(View.GONE);
        }

        holder.bubble.setOnLongClickListener(v -> {
            if (interactionInterface != null) {
                if (item.attachments.isEmpty()) {
                    interactionInterface.onTextLongPress(item);
                } else {
                    // Uses the holder's position at the time of the press rather than the bound
                    // one, because inserts at the top shift rows without rebinding them.
                    interactionInterface.onAttachmentLongPress(item, holder.getAdapterPosition());
                }
            }
            return true;
        });
    }

    /**
     * Only the first attachment decides the layout. Each attachment view and the bubble click are
     * reset first, because the holder may last have shown another message. An image shows only the
     * picture; a video shows its thumbnail plus a label; an audio note shows the label and player
     * controls with no bubble click; any other type shows the label, with a bubble click that
     * opens the file view.
     */
    private void bindAttachment(ChatMessageViewHolder holder, ChatItemResponse item, boolean outbound, int position) {
        holder.attachmentImage.setVisibility(View.GONE);
        holder.attachmentLabel.setVisibility(View.GONE);
        holder.audioPlay.setVisibility(View.GONE);
        holder.audioProgress.setVisibility(View.GONE);
        holder.bubble.setOnClickListener(null);
        if (item.attachments.isEmpty()) {
            return;
        }
        Attachment attachment = item.attachments.get(0);
        AttachmentType type = attachment.attachmentType;
        if (type == AttachmentType.IMAGE || type == AttachmentType.VIDEO) {
            holder.attachmentImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(type == AttachmentType.IMAGE ? attachment.url : attachment.thumbnail)
                    .placeholder(R.drawable.bg_chat_group_placeholder).into(holder.attachmentImage);
        }
        if (type != AttachmentType.IMAGE) {
            holder.attachmentLabel.setVisibility(View.VISIBLE);
            holder.attachmentLabel.setText(replyHelper.getDefaultText(type));
            holder.attachmentLabel.setCompoundDrawablesWithIntrinsicBounds(replyHelper.getIconForAttachment(type), 0, 0, 0);
        }
        if (type == AttachmentType.AUDIO) {
            boolean playing = item == playingItem;
            holder.audioPlay.setVisibility(View.VISIBLE);
            holder.audioProgress.setVisibility(View.VISIBLE);
            holder.audioPlay.setImageResource(playing ? R.drawable.evp_action_pause : R.drawable.evp_action_play);
            // A max of 1 when this item is not playing, or while its duration is still unknown,
            // keeps the bar empty instead of using a zero maximum.
            holder.audioProgress.setMax(playing && playbackDuration > 0 ? playbackDuration : 1);
            holder.audioProgress.setProgress(playing ? playbackPosition : 0);
            holder.audioPlay.setOnClickListener(v -> toggleAudio(item, attachment.url));
            return;
        }
        holder.bubble.setOnClickListener(v -> {
            if (interactionInterface == null) {
                return;
            }
            if (type == AttachmentType.IMAGE) {
                // Opens every image attachment of the message, not just the first, in list order.
                ArrayList<String> urls = new ArrayList<>();
                for (Attachment a : item.attachments) {
                    if (a.attachmentType == AttachmentType.IMAGE) {
                        urls.add(a.url);
                    }
                }
                interactionInterface.showImageView(item.sender != null ? item.sender.username : "", item.getMessage(), urls,
                        outbound ? "outbound" : "inbound", item.getCreatedAt());
            } else if (type == AttachmentType.VIDEO) {
                interactionInterface.showVideoView(attachment.url, type);
            } else {
                interactionInterface.showFileView(attachment.url, String.valueOf(type));
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }
}
