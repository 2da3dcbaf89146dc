/*
 * Connects a ChatMessageFragment to the views of its inflated layout. The constructor looks up
 * each view by id in the source view, casts it to the field's type and stores it on the fragment.
 * It also attaches a debounced click listener to the send button that calls submitChat. unbind
 * reverses this by clearing every bound field and the listener, and it can succeed only once per
 * binding.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rockerhieu.emojicon.EmojiconEditText;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import za.co.immedia.alchemy.R;

/**
 * Binds fragment_chat's views to ChatMessageFragment and wires the send button to submitChat.
 */
public class ChatMessageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on this to detect a second call.
   */
  private ChatMessageFragment target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View viewSend;

  public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted text names the field in that error.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.id_main_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mPodcastAnimatedRecordButton = Utils.findRequiredViewAsType(source, R.id.id_android_button_record, "field 'mPodcastAnimatedRecordButton'", ImageButton.class);
    target.cancelRecordingChevron = Utils.findRequiredViewAsType(source, R.id.id_recording_cancel_chevron, "field 'cancelRecordingChevron'", RelativeLayout.class);
    target.mCancelChevron1 = Utils.findRequiredViewAsType(source, R.id.id_cancel_1, "field 'mCancelChevron1'", ImageView.class);
    target.mCancelChevron2 = Utils.findRequiredViewAsType(source, R.id.id_cancel_2, "field 'mCancelChevron2'", ImageView.class);
    target.mRecordingStatus = Utils.findRequiredViewAsType(source, R.id.recording_status, "field 'mRecordingStatus'", RelativeLayout.class);
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.id_cancel_text, "field 'mCancelTextView'", TextView.class);
    target.mCampaignPromptTextView = Utils.findRequiredViewAsType(source, R.id.id_campaign_text_prompt, "field 'mCampaignPromptTextView'", TextView.class);
    target.mRecordingContainer = Utils.findRequiredViewAsType(source, R.id.id_podcast_recorder_container, "field 'mRecordingContainer'", RelativeLayout.class);
    target.mRecordingImageBeep = Utils.findRequiredViewAsType(source, R.id.id_recording_beep_image, "field 'mRecordingImageBeep'", ImageView.class);
    target.mRecordTimerTextView = Utils.findRequiredViewAsType(source, R.id.id_timer_text_view, "field 'mRecordTimerTextView'", TextView.class);
    target.mChatSendContainer = Utils.findRequiredViewAsType(source, R.id.chat_send_btm_layout, "field 'mChatSendContainer'", RelativeLayout.class);
    target.filePickerButton = Utils.findRequiredViewAsType(source, R.id.attach_button, "field 'filePickerButton'", ImageButton.class);
    target.mCameraChatButton = Utils.findRequiredViewAsType(source, R.id.id_camera_chat_button, "field 'mCameraChatButton'", ImageButton.class);
    // The send button is first looked up as a plain View, because the same View receives both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.activity_chat_button_send, "field 'mButtonSend' and method 'submitChat'");
    target.mButtonSend = Utils.castView(view, R.id.activity_chat_button_send, "field 'mButtonSend'", ImageButton.class);
    viewSend = view;
    // Debouncing ignores clicks that arrive before the main thread re-enables clicking after one,
    // so a quick double tap calls submitChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the target captured at construction, not this.target, so clicks keep reaching the
        // fragment until unbind removes the listener.
        target.submitChat();
      }
    });
    target.mChatEditText = Utils.findRequiredViewAsType(source, R.id.activity_chat_message_edit_text, "field 'mChatEditText'", EmojiconEditText.class);
    target.tv_chat_read_only = Utils.findRequiredViewAsType(source, R.id.tv_chat_read_only, "field 'tv_chat_read_only'", TextView.class);
    target.unreadFloaterView = Utils.findRequiredViewAsType(source, R.id.unread_floating_indicator, "field 'unreadFloaterView'", CardView.class);
    target.unreadFloaterDismissButton = Utils.findRequiredViewAsType(source, R.id.unread_floater_dismiss, "field 'unreadFloaterDismissButton'", ImageView.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_chat_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chat_recycler_view, "field 'mChatRecyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.activity_chat_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    ChatMessageFragment target = this.target;
    // A second call finds target null and throws, so the clearing below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old view hierarchy; any code
    // that touches them after unbind sees null.
    target.mMainContainer = null;
    target.mPodcastAnimatedRecordButton = null;
    target.cancelRecordingChevron = null;
    target.mCancelChevron1 = null;
    target.mCancelChevron2 = null;
    target.mRecordingStatus = null;
    target.mCancelTextView = null;
    target.mCampaignPromptTextView = null;
    target.mRecordingContainer = null;
    target.mRecordingImageBeep = null;
    target.mRecordTimerTextView = null;
    target.mChatSendContainer = null;
    target.filePickerButton = null;
    target.mCameraChatButton = null;
    target.mButtonSend = null;
    target.mChatEditText = null;
    target.tv_chat_read_only = null;
    target.unreadFloaterView = null;
    target.unreadFloaterDismissButton = null;
    target.mSmoothProgressBar = null;
    target.mChatRecyclerView = null;
    target.loadingIndicator = null;
    target.bottomSheetLayout = null;

    // The listener holds the fragment, so it is detached from the view before the view reference
    // is dropped.
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
