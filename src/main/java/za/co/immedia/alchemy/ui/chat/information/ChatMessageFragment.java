/*
 * Runs one chat thread: it shows paged messages in a reversed list, sends text, replies, reactions
 * and attachments through the injected ChatPresenter, and takes live messages from a bound
 * WebSocketService by broadcast. The presenter answers through the ChatView callbacks here
 * (loading state, item lists, pagination values, dialogs, navigation). The adapter, image overlay
 * and reaction picker report user gestures to this same instance, which forwards them to the
 * presenter. Every attachment source (camera, gallery sheet, file picker, hold-to-record voice
 * notes, share intents) ends in the AttachmentPopUp preview, and onActivityResult picks the upload
 * route from the content type the preview returns. Callers depend on shared state: mGroupId, the
 * pagination strings with isLoading, the recorder and timer fields, and imageFile, which must
 * outlive the camera round trip.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialcamera.MaterialCamera;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MediaPickerSheetView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ChatAdapterK;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatModule;
import za.co.immedia.alchemy.di.interfaces.DaggerChatComponent;
import za.co.immedia.alchemy.exceptions.RateLimitException;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatSenderResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;
import za.co.immedia.alchemy.models.chat.enums.ChatDirection;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.models.user.ProfileKey;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.ForwardActivity;
import za.co.immedia.alchemy.ui.chat.attachmentpopup.AttachmentPopUp;
import za.co.immedia.alchemy.ui.chat.bottomsheet.MessageOption;
import za.co.immedia.alchemy.ui.chat.bottomsheet.MessageOptionAdapter;
import za.co.immedia.alchemy.ui.chat.bottomsheet.ReactionAdapterK;
import za.co.immedia.alchemy.ui.chat.bottomsheet.ReactionOption;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentActivity;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.home.MessageEvent;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.userprofile.UserProfileFieldsAdapter;
import za.co.immedia.alchemy.ui.video.VideoPlaybackActivity;
import za.co.immedia.alchemy.ui.video.youtube.YouTubeVideoPlaybackActivity;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.PathUtils;
import za.co.immedia.alchemy.utils.PlayerActivity;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.YouTubeHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.viewholder.chat.ProfileHelper;
import za.co.immedia.alchemy.widgets.CustomImageOverlayView;
import za.co.immedia.alchemy.widgets.DisableableViewPager;
import za.co.immedia.alchemy.widgets.ViewProxy;
import za.co.immedia.helperkit.utils.Settings;

/**
 * Implements four callback interfaces, so presenter results, adapter gestures, image-viewer
 * overlay actions and reaction choices all land on this one instance and share its fields, such as
 * mChatAdapter and bottomSheetDialog.
 */
public class ChatMessageFragment   extends BaseFragment
        implements ChatView, ChatAdapterK.ChatInteractionInterface, CustomImageOverlayView.ImagePreviewListener,ReactionAdapterK.ReactionSelectedListener {
    /**
     * Extras that handleShareIntent looks for on the host activity's intent. They are tested in
     * the order text, image, video, audio, file, and only the first one present is used.
     */
    public static final String EXTRA_SHARED_TEXT = "extra_shared_text";
    public static final String EXTRA_SHARED_FILE = "extra_shared_file";
    public static final String EXTRA_SHARED_IMAGE = "extra_shared_image";
    public static final String EXTRA_SHARED_VIDEO = "extra_shared_video";
    public static final String EXTRA_SHARED_AUDIO = "extra_shared_audio";
    /**
     * Marks that an unhandled share is waiting. handleShareIntent removes it before processing, so
     * the same share is not handled again on the next onResume.
     */
    public static final String EXTRA_HAS_SHARE_INFO = "extra_has_share_info";
    /**
     * Keys exchanged with AttachmentPopUp. The launch carries the media path, the content type and
     * an optional file name. The result hands back the path, the content type and
     * EXTRA_CAPTION_TEXT for onActivityResult to route.
     */
    public static final String EXTRA_MEDIA_URI = "extra_media_uri";
    public static final String EXTRA_MEDIA_TYPE = "extra_media_type";
    public static final String EXTRA_MEDIA_FILENAME = "file_name";
    public static final String EXTRA_MEDIA_CONTENT_TYPE = "extra_media_content_type";
    /**
     * Content-type tags that choose the preview mode and, in onActivityResult, the upload path;
     * the switch there matches these exact strings. TEXT_CONTENT_TYPE has the same value as the
     * literal that receiveSimpleData compares against.
     */
    public static final String IMAGE_CONTENT_TYPE = "attachment_image";
    public static final String TEXT_CONTENT_TYPE = "attachment_tex";
    public static final String FILE_CONTENT_TYPE = "attachment_file";
    public static final String VIDEO_CONTENT_TYPE = "attachment_video";
    public static final String GIF_CONTENT_TYPE = "attachment_gif";
    public static final String AUDIO_CONTENT_TYPE = "attachment_audio";
    /**
     * Keys read from the chosen bundle in onCreate and onViewCreated to set the title, group id,
     * read-only mode and unread count.
     */
    public static final String EXTRA_CHAT_GROUP_ID = "extra_chat_group_id";
    public static final String EXTRA_CHAT_GROUP_IS_READ_ONLY = "extra_chat_group_is_read_only";
    public static final String EXTRA_CHAT_GROUP_UNREAD_COUNT = "extra_chat_group_unread_count";
    public static final String EXTRA_CHAT_GROUP_NAME = "extra_chat_group_name";
    public static final String EXTRA_CHAT_GROUP_INFORMATION = "extra_chat_group_information";
    public static final String EXTRA_CHAT_GROUP_JOINED = "extra_chat_group_joined";
    public static final String EXTRA_CHAT_GROUP_IMAGE = "extra_chat_group_image";
    public static final String EXTRA_CHAT_GROUP_IMAGE_LOCAL = "extra_chat_group_image_local";
    public static final String EXTRA_CHAT_GROUP_HAS_MANY_GROUP = "extra_chat_group_has_many_group";
    public static final String EXTRA_MEDIA_LOCAL = "extra_media_local";
    public static final String EXTRA_CAPTION_TEXT = "extra_caption_text";
    /**
     * A voice note goes to the preview only when the timer reading reaches 1,000 ms. The first
     * timer tick comes one second after the press, so releasing earlier leaves timeInMilliseconds
     * at 0 and shows the record tooltip instead.
     */
    private static final int MINIMUM_RECORDING_LENGTH_IN_MILLISECONDS = 1000;
    public static final String REPLY_MESSAGE_OBJECT = "reply_object";
    /**
     * Reply flow: showReplyToTextDialog sends the chosen ChatItemResponse under
     * REPLY_MESSAGE_OBJECT with this content type, and the popup's result carries a
     * SendChatRequest back under the same key.
     */
    public static final String REPLY_CONTENT_TYPE = "attachment_reply";
    /**
     * Request codes for startActivityForResult. onActivityResult tests each one with its own if,
     * so every code must stay distinct or one result would run two branches.
     */
    public static final int REQUEST_ATTACHMENT_PREVIEW_RESULT = 100;
    public static final int REQUEST_MEDIA_PREVIEW = 2;
    public static final int REQUEST_IMAGE_CAPTURE = 3;
    public static final int REQUEST_LOAD_IMAGE = 4;
    public static final int REQUEST_VIDEO_CAPTURE = 5;
    public static final int FILE_PICKER_SELECTION = 6;
    public static final int SEND_MESSAGE_REPLY = 9;

    /**
     * Code for the report flow started from the message options. The result carries the report
     * body, the categories and the reported message back to the presenter.
     */
    public static final int REPORT_CONTENT_REQUEST_CODE = 97;
    public static final String REPORT_CONTENT_REQUEST_CODE_KEY = "REPORT_CONTENT_REQUEST_CODE_KEY";


    /**
     * Host activity captured in onCreate and used for resources, system services, intents and
     * receivers. bundle holds the activity's extras when present, otherwise the fragment
     * arguments.
     */
    private Activity activity;
    private Bundle bundle;
    private static final String Tag = "ChatFragment";
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Permission request codes that onRequestPermissionsResult switches on. Each pairs with one of
     * the arrays below, which hasPermissions checks as a whole.
     */
    private static final int FILE_PERMISSIONS_ALL = 20;
    private static final int VOICE_PERMISSIONS_ALL = 21;
    private static final int CAMERA_PERMISSIONS_ALL = 22;
    private static final String[] FILE_PERMISSIONS_ARRAY = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * File extension for voice notes, matching the AAC ADTS output format set in
     * startMediaRecording.
     */
    private static final String AUDIO_FORMAT ="aac";
    private static final String[] VOICE_PERMISSIONS_ARRAY = { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA_PERMISSIONS_ARRAY = { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
    private boolean openConversationTab = true;
    /**
     * Path of the voice note being recorded. startRecording sets it, stopMediaRecording passes it
     * to the preview, and slide-to-cancel deletes the file.
     */
    String currentFile = null;
    /**
     * Recording timer values. MyTimerTask writes them on the Timer thread, and stopMediaRecording
     * reads timeInMilliseconds on the UI thread to apply the minimum length.
     */
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    /**
     * Alpha animation on the recording image. It is built on the first recording and then paused
     * and resumed rather than rebuilt.
     */
    AnimatorSet beepAnimatorSet;
    /**
     * ButterKnife binds the views below in onCreateView, and they are null until then, so onCreate
     * must not touch them.
     */
    @BindView(R.id.id_main_container)
    RelativeLayout mMainContainer;
    @BindView(R.id.id_android_button_record)
    ImageButton mPodcastAnimatedRecordButton;
    @BindView(R.id.id_recording_cancel_chevron)
    RelativeLayout cancelRecordingChevron;
    @BindView(R.id.id_cancel_1)
    ImageView mCancelChevron1;
    @BindView(R.id.id_cancel_2)
    ImageView mCancelChevron2;
    /**
     * Built once in SetChatToolTip and shown after a recording that was too short.
     */
    private ToolTip.Builder mTipBuilder;
    @BindView(R.id.recording_status)
    RelativeLayout mRecordingStatus;
    @BindView(R.id.id_cancel_text)
    TextView mCancelTextView;
    @BindView(R.id.id_campaign_text_prompt)
    TextView mCampaignPromptTextView;
    @BindView(R.id.id_podcast_recorder_container)
    RelativeLayout mRecordingContainer;
    @BindView(R.id.id_recording_beep_image)
    ImageView mRecordingImageBeep;
    @BindView(R.id.id_timer_text_view) TextView mRecordTimerTextView;
    @BindView(R.id.chat_send_btm_layout)
    RelativeLayout mChatSendContainer;
     @BindView(R.id.attach_button)
    ImageButton filePickerButton;
    @BindView(R.id.id_camera_chat_button)
    ImageButton mCameraChatButton;
    @BindView(R.id.activity_chat_button_send)
    ImageButton mButtonSend;
    @BindView(R.id.activity_chat_message_edit_text)
    EmojiconEditText mChatEditText;
    @BindView(R.id.tv_chat_read_only)
    TextView tv_chat_read_only;
    @BindView(R.id.unread_floating_indicator)
    CardView unreadFloaterView;
    @BindView(R.id.unread_floater_dismiss)
    ImageView unreadFloaterDismissButton;
    @BindView(R.id.activity_chat_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;
    @BindView(R.id.activity_chat_recycler_view)
    RecyclerView mChatRecyclerView;
    @BindView(R.id.activity_chat_loading_indicator)
    ProgressBar loadingIndicator;

    private ToolTipsManager mToolTipsManager;
    /**
     * Becomes true once the unread floater is dismissed, by a tap or by scrolling past the unread
     * messages. After that the scroll listener never shows the floater again for this instance.
     */
    private boolean floaterDismissed;
    /**
     * Unread count from EXTRA_CHAT_GROUP_UNREAD_COUNT, default 0. It is compared with list
     * positions, and position 0 is the bottom row of the reversed layout.
     */
    private int mUnreadMessagesCount;
    private ImageViewer imageViewer;
    /**
     * Last non-null campaign from the presenter. The text watcher treats typed text equal to its
     * messageTemplate as if the field were empty.
     */
    private ChatCampaign mChatCampaign;

    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;

    /**
     * Every initialiseBottomSheetDialog call replaces it. The options sheet and the profile sheet
     * share it, so listeners act on whichever sheet was built last.
     */
    private Dialog bottomSheetDialog;
    /**
     * Kept after initProfileBottomSheet so that addProfileFields can fill in the fields when the
     * profile arrives later from the presenter.
     */
    private View userProfileSheet;

    private ChatAdapterK mChatAdapter;
    private View messageReportChip;

    private Settings settings;

    /**
     * Resolved in onViewCreated and possibly null. It keys the presenter's requests, the saved
     * draft text and outgoing sends, and it filters incoming socket messages.
     */
    private String mGroupId;
    private String mGroupName;
    private boolean mReadOnly;

    /**
     * Filled by the Dagger injection in onCreate; these fields are null before that call.
     */
    @Inject
    ChatPresenter mChatPresenter;
    @Inject
    CompositeSubscription mCompositeSubscription;
    @Inject
    SettingsHelper mSettingsHelper;
    @Inject
    MediaHelper mediaHelper;
    @Inject
    FileHelper fileHelper;

    private final String OUTPUT_FILE_CAMERA_STATE_KEY = "camera_output_file";
    private final String OUTPUT_FILE_PAGES_STATE_KEY = "pages_output_file";
    private final String OUTPUT_FILE_CHAT_ITEMS_STATE_KEY = "chat_items_output_file";
    private final String OUTPUT_FILE_CHAT_GROUP_ID_STATE_KEY = "chat_group_id_output_file";
    /**
     * Used only to test RECORD_AUDIO when the record button is released.
     */
    private RxPermissions rxPermissions = null;

    /**
     * Target file for the camera app. It is saved in onSaveInstanceState and restored in
     * onViewCreated because the fragment can be recreated while the camera is in front.
     * onActivityResult reads it for REQUEST_IMAGE_CAPTURE.
     */
    private File imageFile = null;
    /**
     * Non-null only from a successful prepare in startMediaRecording until stopMediaRecording
     * releases it. A failed prepare leaves it null.
     */
    private MediaRecorder mRecorder = null;
    private Timer timer;

    /**
     * mIsWebSocketServiceBound holds the bindService result from onResume, and onDestroy unbinds
     * only while it is true. The connection callbacks set and clear mWebSocketService.
     */
    private WebSocketService mWebSocketService = null;
    private Intent mWebsocketServiceIntent;
    private boolean mIsWebSocketServiceBound = false;
    private long startTime = 0L;
    /**
     * Set by onUsernameLongPress before the profile sheet is built. The sheet title and the
     * full-name check in addProfileFields read it.
     */
    private String userProfileUsername;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // Injection comes first because the rest of the lifecycle uses mChatPresenter and the
        // helpers. The ChatModule is given this fragment.
        DaggerChatComponent.builder()
                .alchemyComponent(App.get(activity).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .chatModule(new ChatModule(this))
                .build().inject(this);

        // The host intent's extras win. Only an intent without extras falls back to getArguments,
        // so a fragment given arguments inside an activity started with extras reads the
        // activity's values.
        if (activity != null && activity.getIntent() != null) {
            if (activity.getIntent().getExtras() != null) {
                bundle = activity.getIntent().getExtras();
            } else {
                bundle = getArguments();
            }

            if (activity != null && bundle != null) {
                String chatGroupName = bundle.getString(EXTRA_CHAT_GROUP_NAME);
                // The title comes from EXTRA_CHAT_GROUP_NAME. The cast assumes the host is an
                // AppCompatActivity.
                if (activity != null && ((AppCompatActivity)activity).getSupportActionBar() != null) {
                    ((AppCompatActivity) activity).getSupportActionBar().setTitle(chatGroupName);
                }
            }
        }
        settings = new Settings(getContext());
        // Bound to this fragment; used later to test the audio permission when the record button
        // is released.
        rxPermissions = new RxPermissions(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding here, right after inflation, is what makes the @BindView fields usable in
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (bundle != null) {
            // The group id comes from EXTRA_CHAT_GROUP_ID when present, otherwise from a push
            // payload stored as JSON. If neither key exists, mGroupId stays null.
            if (bundle.containsKey(ChatMessageFragment.EXTRA_CHAT_GROUP_ID)) {
                mGroupId = bundle.getString(ChatMessageFragment.EXTRA_CHAT_GROUP_ID);
                mReadOnly = bundle.getBoolean(EXTRA_CHAT_GROUP_IS_READ_ONLY, false);
            }
            else if (bundle.containsKey("extra_push_message_data")) {
                // mGson is inherited. The payload is parsed and used only when both it and its
                // data object are non-null.
                PushMessageData pushMessageData = mGson.fromJson(bundle.getString("extra_push_message_data"), PushMessageData.class);
                if (pushMessageData != null && pushMessageData.data != null) {
                    mGroupId = pushMessageData.data.groupId;
                    mGroupName = pushMessageData.data.groupName;
                }
            }
            // A group name in the bundle overrides any name taken from the push payload. The chat
            // screen is reported to analytics with that name, or with null when there is none.
            if (bundle.containsKey(EXTRA_CHAT_GROUP_NAME)) {
                mGroupName = bundle.getString(EXTRA_CHAT_GROUP_NAME);
                if (mAnalyticsTracker != null)
                    mAnalyticsTracker.sendScreenChat(mGroupName);
            } else {
                if (mAnalyticsTracker != null)
                    mAnalyticsTracker.sendScreenChat(null);
            }
            if (bundle.containsKey(EXTRA_CHAT_GROUP_IS_READ_ONLY)) {
                mReadOnly = bundle.getBoolean(EXTRA_CHAT_GROUP_IS_READ_ONLY, false);
            }
            // Without this extra the count stays 0, and the floater can then appear only while no
            // row is completely visible (position -1).
            if(bundle.containsKey(EXTRA_CHAT_GROUP_UNREAD_COUNT)){
                mUnreadMessagesCount = bundle.getInt(EXTRA_CHAT_GROUP_UNREAD_COUNT, 0);
            }
        }

        // initView creates mChatAdapter, so it must run before the adapter is used below.
        initView();

        // Opening the thread clears the launcher badge count and cancels all of this app's
        // notifications.
        ShortcutBadger.removeCount(activity.getBaseContext());
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();


        // The presenter needs the group id before any fetch it starts.
        mChatPresenter.setGroupId(mGroupId);
        mChatAdapter.setUserId(mChatPresenter.getUserId());

        String lOutputFilePath = null;
        if (savedInstanceState != null) {
            lOutputFilePath = savedInstanceState.getString(OUTPUT_FILE_CAMERA_STATE_KEY);
        }

        // A saved camera path means the fragment is returning from the camera, so imageFile is
        // rebuilt for onActivityResult and the feature check is skipped. On a fresh start the
        // progress bar is hidden and canUseFeature(false) is requested.
        if (lOutputFilePath!=null) {
            imageFile = new File(lOutputFilePath);
        } else {
            mSmoothProgressBar.setVisibility(View.GONE);

            mChatPresenter.canUseFeature(false);
        }


        // Read-only threads hide the whole input row and show the read-only notice; other threads
        // show the row and the record button.
        if(mReadOnly) {
            mChatSendContainer.setVisibility(View.GONE);
            tv_chat_read_only.setVisibility(View.VISIBLE);
        } else {
            mChatSendContainer.setVisibility(View.VISIBLE);
            mPodcastAnimatedRecordButton.setVisibility(View.VISIBLE);
            tv_chat_read_only.setVisibility(View.GONE);
        }
        // Runs last so the edit text and buttons are set up before shared text or an attachment
        // preview is applied.
        receiveSimpleData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onViewCreated rebuilds the File from it.
        if (imageFile != null) {
            outState.putString(OUTPUT_FILE_CAMERA_STATE_KEY, imageFile.getPath());
        }
    }

    /**
     * Accept data from an implicit intent from another app
     */
    private void receiveSimpleData() {
        if (bundle != null) {
            // An ACTION_SEND bundle carries either text under "textMessage", when contentType is
            // "attachment_tex", or a path under "attachmentValue" that opens the preview. A bundle
            // with any other action goes to handleShareIntent. A SEND bundle without contentType
            // does nothing.
            String action = bundle.getString("action");
            if (action != null && action.equals(Intent.ACTION_SEND)) {
                String contentType = bundle.getString("contentType");
                if (contentType != null) {
                    if (contentType.equals("attachment_tex")) {
                        mChatEditText.setText(bundle.getString("textMessage"));
                        mChatEditText.setFocusable(true);
                    } else {
                        String path = bundle.getString("attachmentValue");
                        if (path != null && !path.isEmpty()) {
                            // The literal "filename" is non-empty, so showAttachmentTextInput
                            // forwards it to the preview as the file name.
                            showAttachmentTextInput(path, contentType, "filename");
                        }
                    }
                }
            } else {
                handleShareIntent();

            }
        }
    }

    /**
     * Handles content shared from other apps
     */
    private void handleShareIntent() {
        // Called from receiveSimpleData and from every onResume. The marker extra is removed
        // before handling, so a later call finds no marker and returns. removeSharedExtra clears
        // only the standard text and stream extras, so the EXTRA_SHARED_* values stay on the
        // intent.
        if (activity != null) {
            if (activity.getIntent().hasExtra(EXTRA_HAS_SHARE_INFO)) {
                Intent intent = activity.getIntent();
                activity.getIntent().removeExtra(EXTRA_HAS_SHARE_INFO);
                removeSharedExtra();
                // Only the first extra present is handled, in the order text, image, video, audio,
                // file. Media goes to the presenter with the extra key as its argument. A file URI
                // string goes through processFile like a picked file.
                if (intent.hasExtra(EXTRA_SHARED_TEXT)) {
                    setChatMessageText(activity.getIntent().getStringExtra(EXTRA_SHARED_TEXT));
                } else if (intent.hasExtra(EXTRA_SHARED_IMAGE) ) {
                    mChatPresenter.processIncomingMedia(EXTRA_SHARED_IMAGE);
                } else if (intent.hasExtra(EXTRA_SHARED_VIDEO)) {
                    mChatPresenter.processIncomingMedia(EXTRA_SHARED_VIDEO);
                } else if (intent.hasExtra(EXTRA_SHARED_AUDIO)) {
                    mChatPresenter.processIncomingMedia(EXTRA_SHARED_AUDIO);
                } else if (intent.hasExtra(EXTRA_SHARED_FILE)) {
                    Uri uri = Uri.parse(intent.getStringExtra(EXTRA_SHARED_FILE));
                    processFile(uri);
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes are only logged here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
             Timber.i("Screen rotation: Landscape");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
             Timber.i( "Screen rotation: Portrait");
        }
    }

    /**
     * Sets up the input row, the recycler, the record gestures and the attachment buttons. The
     * tooltip builder and the adapter are created before the listeners that use them are attached.
     */
    private void initView(){
        // With both audio and image attachments enabled, the row starts in attachment mode, and
        // send is INVISIBLE so it keeps its space. Otherwise the camera, picker and record buttons
        // are removed, though the camera and picker setup further down can make them visible
        // again.
        if(getResources().getBoolean(R.bool.has_audio_attachment) && getResources().getBoolean(R.bool.has_image_attachment)){
            mCameraChatButton.setVisibility(View.VISIBLE);
            filePickerButton.setVisibility(View.VISIBLE);
            mButtonSend.setVisibility(View.INVISIBLE);
            mPodcastAnimatedRecordButton.setVisibility(View.VISIBLE);
        } else {

            mCameraChatButton.setVisibility(View.GONE);
            filePickerButton.setVisibility(View.GONE);
            mPodcastAnimatedRecordButton.setVisibility(View.GONE);

        }
        SetChatToolTip();
        // Keeps the progress bar's visibility in step with its drawable starting and stopping.
        mSmoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            @Override public void onStop() {
                mSmoothProgressBar.setVisibility(View.GONE);
            }

            @Override public void onStart() {
                mSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        });

        initChatRecycler();
        mChatAdapter.setChatInteractionInterface(this);
        mChatAdapter.setUserId(mChatPresenter.getUserId());

        mChatEditText.clearFocus();
        mChatEditText.setTextColor(getResources().getColor(R.color.message_edit_text_color));
        mChatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing "h" switches to send mode: the record, camera and picker buttons go, and
                // send appears tinted with the primary colour. An empty field, or text equal to
                // the campaign template ignoring case, goes back to attachment mode through
                // showAttachmentAndAudioButtons.
                if (editable != null && !editable.toString().isEmpty()) {
                    if (mChatCampaign != null && !TextUtils.isEmpty(mChatCampaign.messageTemplate) && editable.toString().equalsIgnoreCase(mChatCampaign.messageTemplate)) {
                            showAttachmentAndAudioButtons();
                    } else {
                        mPodcastAnimatedRecordButton.setVisibility(View.GONE);
                        mCameraChatButton.setVisibility(View.GONE);
                        filePickerButton.setVisibility(View.GONE);
                        mButtonSend.setVisibility(View.VISIBLE);
                        mButtonSend.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    showAttachmentAndAudioButtons();
                }
            }
        });

        mPodcastAnimatedRecordButton.setLongClickable(true);
        mPodcastAnimatedRecordButton.setHapticFeedbackEnabled(true);

        // Duration-0 fades hide the cancel hints at once, so that ACTION_DOWN can fade them in.
        mCancelChevron1.animate().alpha(0.0f).setDuration(0).start();
        mCancelChevron2.animate().alpha(0.0f).setDuration(0).start();
        mCancelTextView.animate().alpha(0.0f).setDuration(0).start();
        mRecordingContainer.bringChildToFront(mRecordingStatus);

        // This listener handles hold-to-record, slide-to-cancel and release-to-send. stopRecording
        // later swaps in a fresh instance.
        mPodcastAnimatedRecordButton.setOnTouchListener(new VoiceNoteRecordTouchListener());

        // The camera button opens the media sheet only when every camera permission is held.
        // Otherwise it asks the activity for them, and onRequestPermissionsResult opens the sheet
        // after a grant.
        if (getResources().getBoolean(R.bool.has_video_attachment) || getResources().getBoolean(R.bool.has_image_attachment)) {
            mCameraChatButton.setVisibility(View.VISIBLE);
            mCameraChatButton.setOnClickListener(view -> {
                Utils.hideKeyboard(activity);
                if (!hasPermissions(activity, CAMERA_PERMISSIONS_ARRAY)) {
                    ActivityCompat.requestPermissions( activity, CAMERA_PERMISSIONS_ARRAY, CAMERA_PERMISSIONS_ALL );
                } else {
                    showSheetView();
                }
            });
        }

        // Made visible here whatever the attachment flags say. The chooser asks for any openable
        // content type, and the pick returns as FILE_PICKER_SELECTION, which onActivityResult
        // sends through processFile.
        filePickerButton.setVisibility(View.VISIBLE);
        filePickerButton.setOnClickListener(view -> {
            Intent intent;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            if (!hasPermissions(activity, FILE_PERMISSIONS_ARRAY)) {
                ActivityCompat.requestPermissions( activity, FILE_PERMISSIONS_ARRAY, FILE_PERMISSIONS_ALL );
            } else {
                startActivityForResult(
                        Intent.createChooser(intent,
                                getResources().getString(R.string.file_selection_text)),
                        FILE_PICKER_SELECTION);
            }

        });
    }

    /**
     * Returns false at the first permission not granted, and true when all are granted. A null
     * context or array skips the loop, so hasPermissions(null, CAMERA_PERMISSIONS_ARRAY) returns
     * true.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for(String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void initChatRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws position 0 at the bottom, so scrolling up toward older rows raises
        // findLastCompletelyVisibleItemPosition toward the end of the list.
        linearLayoutManager.setReverseLayout(true);
        mChatRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty. Pages arrive through setChatItemList and live messages through
        // onSocketMessageReceived.
        mChatAdapter = new ChatAdapterK(new ArrayList<>(), getActivity());
        mChatAdapter.setPodcastPlayPauseClickListener(this);

        mChatRecyclerView.setAdapter(mChatAdapter);

        mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // previousPageNo is set to nextPageNo right after the request. Later scroll
                    // events then see equal values, and shouldFetchNextPage returns false until
                    // setPaginationValues supplies a different next page.
                    if (shouldFetchNextPage(totalItemCount, lastCompletelyVisibleItemPosition)) {
                        mChatPresenter.fetchChatMessages(nextPageNo, false);
                        previousPageNo = nextPageNo;
                    }
                    // With 5 unread, a last completely visible position of 3 shows the floater,
                    // and reaching position 5 dismisses it and sets floaterDismissed. The second
                    // test needs a position of at least 0, so -1 never dismisses.
                    if (!floaterDismissed && lastCompletelyVisibleItemPosition < mUnreadMessagesCount ) {
                        showUnreadFloater();
                    }
                    if (lastCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition >= mUnreadMessagesCount
                                && !floaterDismissed) {
                        dismissUnreadFloater();
                    }

                }
            }
        });
        // Posted so the jump to position 0 happens after the first layout pass.
        mChatRecyclerView.post(() -> mChatRecyclerView.scrollToPosition(0));
    }

    @Override
    public void refreshChat() {
        // Clears both the local list and the adapter, then asks for the first page with an empty
        // page token.
        mChatItems.clear();
        mChatAdapter.clearChatItems();
        mChatPresenter.fetchChatMessages("", false);
    }

    private int lastCompletelyVisibleItemPosition;
    /**
     * An empty nextPageNo means there is no further page. startLoading and stopLoading keep
     * isLoading, which blocks paging while a request is shown as running.
     */
    private String nextPageNo = "";
    private String previousPageNo = "";
    private boolean isLoading = false;

    private boolean shouldFetchNextPage(int totalItemCount, int lastCompletelyVisibleItemPosition){
        // Example: 20 rows, last completely visible position 16, nextPageNo "p2", previousPageNo
        // "p1", not loading. 16 + 4 = 20 >= 20, so the next page is fetched. Equal page strings,
        // ignoring case, stop the check before this test.
        if (previousPageNo.equalsIgnoreCase(nextPageNo)) {
            return false;
        }
        return !isLoading && (lastCompletelyVisibleItemPosition + 4) >= totalItemCount
                && !TextUtils.isEmpty(nextPageNo);
    }


    private void showUnreadFloater() {
        // The dismiss tap listener is attached when the floater first becomes visible; a floater
        // that is already visible is left as is.
        if(unreadFloaterView.getVisibility() != View.VISIBLE) {
            unreadFloaterView.setVisibility(View.VISIBLE);
            unreadFloaterDismissButton.setOnClickListener((v) -> dismissUnreadFloater());
        }
    }

    private void dismissUnreadFloater() {
        // The flag is set before the animation so the scroll listener stops touching the floater.
        // A floater that was never visible only gets the flag.
        floaterDismissed = true;
        if(unreadFloaterView.getVisibility() == View.VISIBLE) {
            Animation fadeOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {}

                public void onAnimationRepeat(Animation animation) {}

                // GONE is applied when the fade ends, so the view stays in place during the fade.
                public void onAnimationEnd(Animation animation) {
                    unreadFloaterView.setVisibility(View.GONE);
                }
            });
            unreadFloaterView.startAnimation(fadeOut);
        }
    }
    @Override
    public void initMessageOptions(ChatItemResponse selectedChat) {
        // The listener picks an option by its position in this list, so row order matters. An
        // inbound message without attachments from an untrusted sender gives Reply, Forward, Copy,
        // Report, Block. An outbound message with attachments gives Delete and Reply.
        List<MessageOption> options = new ArrayList<>();

        if (activity.getResources() != null) {
            if (selectedChat.getDirection() == ChatDirection.OUTBOUND) {
                options.add(new MessageOption(activity.getResources().getString(R.string.delete),
                        activity.getResources().getDrawable(R.drawable.ic_delete), MessageOption.ActionType.DELETE));
            }

            options.add(new MessageOption(activity.getResources().getString(R.string.reply),
                    activity.getResources().getDrawable(R.drawable.ic_reply), MessageOption.ActionType.REPLY));

            if (selectedChat.attachments.size() == 0) {
                options.add(new MessageOption(activity.getResources().getString(R.string.forward),
                        activity.getResources().getDrawable(R.drawable.ic_forward), MessageOption.ActionType.FORWARD));

                options.add(new MessageOption(activity.getResources().getString(R.string.copy),
                        activity.getResources().getDrawable(R.drawable.ic_copy), MessageOption.ActionType.COPY));
            }

            if (selectedChat.getDirection() == ChatDirection.INBOUND) {

                options.add(new MessageOption(activity.getResources().getString(R.string.report),
                        activity.getResources().getDrawable(R.drawable.ic_report), MessageOption.ActionType.REPORT));

                if (!selectedChat.sender.trustedSender) {
                    options.add(new MessageOption(activity.getResources().getString(R.string.block),
                            activity.getResources().getDrawable(R.drawable.ic_block), MessageOption.ActionType.BLOCK));
                }

            }
        }
        // Without a context or its resources no sheet is built, and the options list is discarded.
        if (getContext() == null || getContext().getResources() == null) {
            return;
        }

        View bottomSheetContainer = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_message_options, null);
        // initialiseBottomSheetDialog shows the dialog at once; the reactions and options are then
        // filled into the view already on screen.
        initialiseBottomSheetDialog(bottomSheetContainer);
        initReactionsOnBottomSheet(bottomSheetContainer, selectedChat);

        MessageOptionAdapter messageOptionAdapter = new MessageOptionAdapter(getContext(), options);
        ListView listView = (ListView) bottomSheetContainer.findViewById(R.id.message_options_list);
        listView.setAdapter(messageOptionAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The sheet is hidden before any action, so dialogs and activities started below
            // appear over the chat rather than under the sheet.
            bottomSheetDialog.hide();
            switch (options.get(position).getActionType()) {
                case DELETE:
                    mAnalyticsTracker.sendEventChatDelete(selectedChat.getId());
                    showDeleteMessageDialog(selectedChat);
                    break;
                case COPY:
                    copyText(selectedChat.getMessage());
                    break;
                case FORWARD:
                    mAnalyticsTracker.sendEventChatForward(selectedChat.getId());
                    // Forwarding needs non-empty text. The trimmed text and the source group id go
                    // to ForwardActivity.
                    if (TextUtils.isEmpty(selectedChat.getMessage())) {
                        return;
                    }
                    Intent forwardIntent = new Intent(getActivity(), ForwardActivity.class);
                    forwardIntent.putExtra(Intent.EXTRA_TEXT, selectedChat.getMessage().trim());
                    forwardIntent.putExtra("extra_chat_parent_id", selectedChat.getGroupId());
                    startActivity(forwardIntent);
                    break;
                case REPLY:
                    mAnalyticsTracker.sendEventChatReply(selectedChat.getId());
                    showReplyToTextDialog(selectedChat);
                    // The reply path both hides and dismisses the sheet after starting the reply
                    // popup.
                    bottomSheetDialog.dismiss();
                    break;
                case REPORT:
                   if(getActivity() != null){
                        // The reported message travels to ReportContentActivity and back.
                        // onActivityResult then forwards it, with the chosen categories, to the
                        // presenter.
                        Intent reportContentIntent = new Intent(activity, ReportContentActivity.class);
                        reportContentIntent.putExtra(ReportContentActivity.Companion.getCM_SELECTED_MESSAGE(), selectedChat);
                        startActivityForResult(reportContentIntent, REPORT_CONTENT_REQUEST_CODE);
                    }

                    break;

                case BLOCK:
                    showCmBlockDialog(selectedChat);
                    break;

                default:
                    break;
            }
        });
    }

    @Override
    public void setChatUserProfile(ChatUserProfile response) {
        // Presenter callback for fetchChatUserProfile, which initProfileBottomSheet starts.
        addProfileFields(response);
    }

    private void initProfileBottomSheet(ChatSenderResponse response) {
        if (getContext() == null || getContext().getResources() == null) {
            return;
        }

        // A new profile sheet is inflated on every username long press and stored in
        // userProfileSheet for addProfileFields.
        userProfileSheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_user_profile, null);
        ImageView avatarImageView = (ImageView) userProfileSheet.findViewById(R.id.avatar_image_view);
        TextView avatarTextView = (TextView) userProfileSheet.findViewById(R.id.avatar_text_view);
        TextView userNameTextView = (TextView) userProfileSheet.findViewById(R.id.profile_username_text_view);
        userNameTextView.setText(userProfileUsername);
        userNameTextView.setVisibility(View.VISIBLE);
        ImageView trustedIconImageView = (ImageView) userProfileSheet.findViewById(R.id.profile_trusted_icon_image_view);
        LinearLayout blockMemberButton = (LinearLayout) userProfileSheet.findViewById(R.id.block_member_button);
        // Untrusted senders get a block button, which dismisses the sheet and asks the presenter
        // to block by user id. Trusted senders get the trusted icon instead.
        if (!response.trustedSender) {
            blockMemberButton.setVisibility(View.VISIBLE);
            blockMemberButton.setOnClickListener(v -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                mChatPresenter.blockUser(response.id);
            });
            trustedIconImageView.setVisibility(View.GONE);
        } else {
            trustedIconImageView.setVisibility(View.VISIBLE);
            blockMemberButton.setVisibility(View.GONE);
        }
        ProgressBar loadingProgress = (ProgressBar) userProfileSheet.findViewById(R.id.profile_avatar_loading_indicator);
        ProfileHelper profileHelper = new ProfileHelper(avatarImageView, avatarTextView);
        // A medium profile image is loaded when its URL is non-empty; otherwise an avatar is drawn
        // from the username.
        if (!TextUtils.isEmpty(response.profileImage.medium)) {
            profileHelper.setAvatarForProfileImage(response.profileImage.medium, getContext(), loadingProgress);
        } else {
            profileHelper.setAvatarForText(response.username,  getContext(), true);
        }

        // The sheet is shown before the profile request, so the fields appear once the presenter
        // answers through setChatUserProfile.
        initialiseBottomSheetDialog(userProfileSheet);
        mChatPresenter.fetchChatUserProfile(response.id);
    }

    public void addProfileFields(ChatUserProfile response) {
        // A profile that arrives before any sheet exists is ignored.
        if (userProfileSheet == null) {
            return;
        }

        RecyclerView profieldRecyclerView = (RecyclerView) userProfileSheet.findViewById(R.id.profile_fields_recycler_view);
        // With no profile keys the field list is hidden, even when a full name could have been
        // shown.
        if (response.getProfileKeys().size() > 0) {
            profieldRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<ProfileKey> profileKeys = new ArrayList<ProfileKey>();
            // A "Full Name" row goes first only when the full name differs from the username,
            // ignoring case. This reads userProfileUsername, which onUsernameLongPress sets.
            if (!userProfileUsername.equalsIgnoreCase(response.getFullName())) {
                profileKeys.add(new ProfileKey("Full Name", response.getFullName(), "Text"));
            }
            profileKeys.addAll(response.getProfileKeys());

            for (int i = 0; i < profileKeys.size(); i++) {
                // Date fields are rewritten as dd MMM yyyy. Values under 12 characters are read as
                // yyyy/MM/dd. Longer values are read as yyyy-MM-dd, which parses only the leading
                // date and ignores trailing time text. A parse failure leaves the stored value
                // unchanged.
                if (profileKeys.get(i).getFieldtype().equalsIgnoreCase("Date")) {
                    String value = profileKeys.get(i).getValue();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                    Date date = null;
                    try {
                        if (value.length() < 12) {
                            date = oldFormat.parse(value);
                        } else {
                            date = formatter.parse(value);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        profileKeys.get(i).setValue(sdf.format(date));
                    }
                }
            }
            profieldRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            UserProfileFieldsAdapter mListAdapter = new UserProfileFieldsAdapter(profileKeys, getContext());
            profieldRecyclerView.setAdapter(mListAdapter);
            // A divider decoration is added on each call to the same recycler.
            profieldRecyclerView.addItemDecoration(new DividerItemDecoration(profieldRecyclerView.getContext(), DividerItemDecoration.VERTICAL));

        } else {
            profieldRecyclerView.setVisibility(View.GONE);
        }
    }

    public void initReactionsOnBottomSheet(View sheet, ChatItemResponse selectedChat) {
        // Reactions are stored as "U+" hex code point strings, and sendReactionToast turns the
        // chosen one into characters.
        List<String> reactions = new ArrayList<String>(Arrays.asList("U+1F44D", "U+2764", "U+1F602", "U+1F632", "U+1F622", "U+1F620"));
        List<ReactionOption> reactionOptions = new ArrayList<>();

        for (String reaction: reactions) {
            // The user's current reaction, matched ignoring case, is marked selected.
            // onReactionSelected later uses that to toggle it off.
            boolean isSelected = reaction.equalsIgnoreCase(selectedChat.getUserReaction()) ? true : false;
            ReactionOption reactionOption = new ReactionOption(reaction, isSelected);
            reactionOptions.add(reactionOption);
        }

        RecyclerView recyclerView = (RecyclerView) sheet.findViewById(R.id.reactions_list);
        final ReactionAdapterK reactionAdapter = new ReactionAdapterK(reactionOptions, selectedChat);

        // Six columns put the six reactions on one row. Choices come back through
        // onReactionSelected.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.setAdapter(reactionAdapter);

        reactionAdapter.setReactionListener(this);
    }

    private void showDeleteMessageDialog(ChatItemResponse item){
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete_message_title)
                .setMessage(R.string.delete_message_body)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // The presenter deletes the message; removal from the list arrives through
                    // deleteMessage.
                    mChatPresenter.deleteMessage(item);
                    dialog.dismiss();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void initialiseBottomSheetDialog(View view) {
        // Each call builds a new Dialog and stores it in bottomSheetDialog, full width and pinned
        // to the bottom. It is shown only while the fragment has a context.
        bottomSheetDialog = new Dialog(activity, R.style.MaterialDialogSheet);
        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        if (bottomSheetDialog.getWindow() != null) {
            bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        if (getContext() != null) {
            bottomSheetDialog.show();
        }

    }

    private void showAttachmentAndAudioButtons()
    {
        // Example: audio enabled with image and video disabled shows the record button and a
        // visible send button with the disabled tint. The else branch runs after the audio branch
        // has made send INVISIBLE.
        if(getResources().getBoolean(R.bool.has_audio_attachment)){
            mButtonSend.setVisibility(View.INVISIBLE);
            mPodcastAnimatedRecordButton.setVisibility(View.VISIBLE);
        }
        if(getResources().getBoolean(R.bool.has_video_attachment) || getResources().getBoolean(R.bool.has_image_attachment)){
            mButtonSend.setVisibility(View.INVISIBLE);
            mCameraChatButton.setVisibility(View.VISIBLE);
            filePickerButton.setVisibility(View.VISIBLE);

        }else{
                mButtonSend.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.chat_button_disabled_background), PorterDuff.Mode.SRC_ATOP);
                mButtonSend.setVisibility(View.VISIBLE);

        }


    }

    public void copyText(String text) {
        // Copies plain text under a fixed clip label and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Fabrik-app-text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttachmentLongPress(ChatItemResponse response, int position) {
        // Attachment long presses pass their adapter position to the presenter; text long presses
        // pass 0.
        mChatPresenter.copyShareContent(response, position);
    }
    @Override
    public void onUsernameLongPress(ChatSenderResponse response) {
        // Stored before initProfileBottomSheet because that method, and addProfileFields after it,
        // read it.
        userProfileUsername = response.username;
        initProfileBottomSheet(response);
    }

    @Override
    public void onTextLongPress(ChatItemResponse response) {
        mChatPresenter.copyShareContent(response, 0);
    }

    /**
     * Part of the adapter's interaction interface; nothing happens here.
     */
    @Override
    public void stopAudioMessage(ChatItemResponse response) {

    }

    private void SetChatToolTip() {
        // The builder anchors the tooltip to the record button inside the send container. The
        // numeric arguments are passed to the tooltip library as given.
        String toolTipDemoText = getString(R.string.record_tooltip);
        mToolTipsManager = new ToolTipsManager();
        mTipBuilder = new ToolTip.Builder(activity, mPodcastAnimatedRecordButton, mChatSendContainer, toolTipDemoText, 3);
        mTipBuilder.setAlign(1);
        mTipBuilder.setGravity(1);
        mTipBuilder.setBackgroundColor(getResources().getColor(R.color.tool_tip_color_background));
        mTipBuilder.setTextColor(getResources().getColor(R.color.tool_tip_color_text));
    }


    /**
     * initView installs a fresh listener, and so does the end of every stopRecording.
     * isTouchCaptured and the stored start point therefore begin clean for each gesture.
     */
    class VoiceNoteRecordTouchListener implements View.OnTouchListener {
        private float upX1, upX2, upY1, upY2, dx;
        /**
         * Minimum drag in pixels, on either axis, before a slide is acted on.
         */
        static final int min_distance = 100;
        private boolean isTouchCaptured = false;
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Every event first ends the record-button pulse and stops the chat pager from paging,
            // so a horizontal drag does not swipe pages. Paging is turned back on only in
            // ACTION_UP with RECORD_AUDIO granted.
            int action = MotionEventCompat.getActionMasked(event);
            cancelAudioButtonRecordPulseAnimation();
            DisableableViewPager viewPager = activity.findViewById(R.id.chat_pager);
            if (viewPager != null) {
                viewPager.setPagingEnabled(false);
            }
            //Handling Single Touch Gestures
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mToolTipsManager.findAndDismiss(mPodcastAnimatedRecordButton);

                    // Without all voice permissions, the press only requests them and nothing
                    // records; the user must press again after granting.
                    if (!hasPermissions(activity, VOICE_PERMISSIONS_ARRAY)) {
                        ActivityCompat.requestPermissions( activity, VOICE_PERMISSIONS_ARRAY, VOICE_PERMISSIONS_ALL );
                    } else {
                        mChatAdapter.resetAllItems();

                        dx = view.getX() - event.getX();
                        mChatEditText.setVisibility(View.GONE);
                        mCameraChatButton.setVisibility(View.GONE);
                        filePickerButton.setVisibility(View.GONE);
                        // Recording mode: the text field and attachment buttons are hidden and the
                        // recording strip is shown. The cancel hint is reset to the right edge at
                        // full opacity before its parts fade in.
                        mRecordingContainer.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams cancelLabelLayoutParams = (RelativeLayout.LayoutParams) cancelRecordingChevron.getLayoutParams();
                        cancelLabelLayoutParams.rightMargin = 0;
                        cancelRecordingChevron.setLayoutParams(cancelLabelLayoutParams);
                        ViewProxy.setAlpha(cancelRecordingChevron, 1.0f);
                        mCancelChevron1.animate().alpha(1.0f).setDuration(1200).start();
                        mCancelChevron2.animate().alpha(1.0f).setDuration(1200).start();
                        mCancelTextView.animate().alpha(1.0f).setDuration(2000).start();

                        mPodcastAnimatedRecordButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                        // scaleXBy and scaleYBy of 0.5 grow the button to 1.5 times its size;
                        // SnapButtonToHome scales it back to 1.0.
                        view.animate().scaleXBy(.5f).setDuration(250).setInterpolator(new BounceInterpolator()).start();
                        view.animate().scaleYBy(.5f).setDuration(250).setInterpolator(new BounceInterpolator()).start();

                        // The cancel flag is cleared before recording, so a previous
                        // slide-to-cancel cannot suppress this note's preview. A sticky EventBus
                        // event with message 1 is posted here, and one with message 2 on release.
                        isRecordingCanceled = false;
                        MessageEvent event1 = new MessageEvent();
                        event1.setMessage(1);
                        EventBus.getDefault().postSticky(event1);
                        startRecording();

                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Because of the RECORD_AUDIO check, a release that follows a permission-only
                    // press does not stop or snap anything.
                    if(rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        stopRecording();
                        MessageEvent event2 = new MessageEvent();
                        event2.setMessage(2);
                        EventBus.getDefault().postSticky(event2);
                        SnapButtonToHome(view);
                        if (viewPager != null) {
                            viewPager.setPagingEnabled(true);
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL stops and snaps back, then continues into the move handling
                    // below.
                    stopRecording();
                    SnapButtonToHome(view);
                    // falls through to the move handling
                case MotionEvent.ACTION_MOVE:
                    // The first move stores the start point, and later moves measure from it. With
                    // upX1 at 300 and a move to x 150, deltaX is 150, a leftward slide beyond the
                    // 100-pixel minimum.
                    if (!isTouchCaptured) {
                        upX1 = event.getX();
                        upY1 = event.getY();
                        isTouchCaptured = true;
                    } else {
                        upX2 = event.getX();
                        upY2 = event.getY();
                        float deltaX = upX1 - upX2;
                        float deltaY = upY1 - upY2;

                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            if (Math.abs(deltaX) > min_distance) {
                                // Rightward slides, and vertical slides beyond the minimum, are
                                // consumed with no effect.
                                if (deltaX < 0) {
                                    return true;
                                }

                                if (deltaX > 0) {
                                    // The button follows the finger leftward, and the cancel hint
                                    // is kept just to its left.
                                    view.animate().x(event.getRawX() + deltaX).setDuration(0).start();
                                    cancelRecordingChevron.setX(view.getX() - cancelRecordingChevron.getWidth());
                                    // Once the button's x falls below Utils.convertDpToPixel(200)
                                    // pixels, the note is cancelled. The flag is set first, so the
                                    // synthetic ACTION_UP from releaseDownMotionEvent stops the
                                    // recording without opening the preview. cancelMediaRecording
                                    // then deletes the file.
                                    if (getContext() != null && Utils.convertDpToPixel(200, getContext()) > view.getX()) {
                                        isRecordingCanceled = true;
                                        releaseDownMotionEvent(mPodcastAnimatedRecordButton);
                                        cancelMediaRecording(currentFile);
                                    }
                                }
                            }
                        } else {
                            if (Math.abs(deltaY) > min_distance) {
                                if (deltaY < 0) {
                                    return true;
                                }

                                if (deltaY > 0) {
                                    return true;
                                }
                            }
                        }

                    }
                    break;
            }
            // Every event is consumed so the button keeps receiving the whole gesture.
            return true;
        }
    }

    private void startRecording() {
        // The timer starts first. currentFile then takes the path startMediaRecording returns,
        // even when prepare failed.
        startRecordingTimer();
        currentFile = startMediaRecording();
    }

    private void startRecordingTimer() {
        startStopRecordingAnimation(true);
        // startTime anchors the elapsed time in MyTimerTask. A new Timer is made each time because
        // a cancelled Timer cannot be scheduled again. The first tick runs after 1,000 ms, then
        // every 1,000 ms.
        startTime = SystemClock.uptimeMillis();
        timeInMilliseconds = 0L;
        timer = new Timer();
        MyTimerTask timerTask = new MyTimerTask();
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopRecording() {
        cancelRecordingChevron.animate().cancel();
        // The touch listener is removed while stopping, and a fresh one is installed at the end,
        // which resets the drag state for the next press. The parent is told not to intercept
        // touches on the button.
        mPodcastAnimatedRecordButton.getParent().requestDisallowInterceptTouchEvent(true);
        mPodcastAnimatedRecordButton.setOnTouchListener(null);
        startStopRecordingAnimation(false);
        stopRecordingTimer();
        stopMediaRecording();
        mPodcastAnimatedRecordButton.setOnTouchListener(new VoiceNoteRecordTouchListener());
    }

    private void stopRecordingTimer() {
        if (timer!=null) {
            startTime = 0L;
            // Cancelling the timer stops further label updates. The label is reset to its default
            // start text even when no timer exists.
            timer.cancel();

        }
        mRecordTimerTextView.setText(R.string.default_start_time);
    }

    private void startStopRecordingAnimation(boolean start) {
        // The first start builds three alpha animators on the recording image: fade to 0 over 800
        // ms, back to 0.5 over 200 ms, then hold at 0.5 for 800 ms, each set to repeat. Later
        // starts reuse the set.
        if (start) {
            if (beepAnimatorSet == null) {
                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(mRecordingImageBeep, "alpha", 0f);
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(mRecordingImageBeep, "alpha", 0.50f);
                ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(mRecordingImageBeep, "alpha", 0.50f);

                beepAnimatorSet = new AnimatorSet();
                fadeOutAnimator.setDuration(800);
                fadeInAnimator.setDuration(200);
                holdAnimator.setDuration(800);

                fadeOutAnimator.setRepeatCount(ValueAnimator.INFINITE);
                fadeInAnimator.setRepeatCount(ValueAnimator.INFINITE);
                holdAnimator.setRepeatCount(ValueAnimator.INFINITE);

                beepAnimatorSet.playSequentially(fadeOutAnimator, fadeInAnimator, holdAnimator);
                beepAnimatorSet.start();
            } else {
                // Before KitKat an AnimatorSet cannot pause, so it is cancelled on stop and
                // started again; from KitKat on it is paused and resumed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    if (!beepAnimatorSet.isStarted()) {
                        beepAnimatorSet.start();
                    }
                } else if (beepAnimatorSet.isPaused()) {
                    beepAnimatorSet.resume();
                }
            }
        } else {
            if (beepAnimatorSet != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    beepAnimatorSet.cancel();
                } else {
                    beepAnimatorSet.pause();
                }
            }
        }
    }

    /**
     * Updates the mm:ss label once a second while recording. It also writes timeInMilliseconds,
     * which stopMediaRecording compares with the minimum length; that field is reset to 0 when a
     * recording starts and after a recording is handed to the preview.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Example: 75,400 ms elapsed gives 1 minute minus 0 hours' worth of minutes = 1, and
            // 75 seconds minus 60 = 15, so the label reads "01:15".
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            String s = String.format(Locale.ENGLISH,"%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(updatedTime) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(updatedTime)),
                    TimeUnit.MILLISECONDS.toSeconds(updatedTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime)));

            long seconds = TimeUnit.MILLISECONDS.toSeconds(updatedTime);
            seconds = seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(updatedTime));
            System.out.println(seconds + " hms " + s);
            final String timerString = s;

            if (activity != null) {
                // The Timer thread cannot touch views, so the text is set on the UI thread. Any
                // failure there shows the generic error toast.
                activity.runOnUiThread(() -> {
                    try {
                        if(mRecordTimerTextView!=null) {
                            mRecordTimerTextView.setText(timerString);
                        }
                    }
                    catch(Exception e){
                        genericError();
                    }
                });
            }
        }
    }

    private void vibrate() {
        try {
            // Vibrates for 150 ms when the button snaps back. A missing vibrator or any exception
            // only skips it.
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(150);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private ServiceConnection mWebSocketServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Once bound, the service is sent the access token over the socket. A disconnect
            // clears the reference, so sendAccessTokenOverWebSocket skips the call.
            WebSocketService.WebSocketServiceBinder binder = ((WebSocketService.WebSocketServiceBinder) iBinder);
            mWebSocketService = binder.getService();
            sendAccessTokenOverWebSocket();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mWebSocketService = null;
        }
    };

    private void sendAccessTokenOverWebSocket() {
        if (mWebSocketService != null)
            mWebSocketService.sendMessageAccessToken();
    }

    /**
     * startLoading makes the bar visible and posts this 50 ms later to start its indefinite
     * animation.
     */
    private Runnable mRunStartLoading = () -> {
        // Start indefinite progressbar.
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStart();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Binding happens once per fragment: the intent field and the bound flag stop later
        // resumes from binding again.
        if (mWebsocketServiceIntent == null && mIsWebSocketServiceBound == false) {
            mWebsocketServiceIntent = new Intent(activity, WebSocketService.class);
            mIsWebSocketServiceBound = activity.bindService(mWebsocketServiceIntent, mWebSocketServiceConnection, Context.BIND_AUTO_CREATE);
        }

        // Registered while the thread shows (onPause unregisters it). Not exported, so only
        // broadcasts from this app are delivered.
        activity.registerReceiver(mWebSocketChatMessageReceivedBroadcastReceiver, new IntentFilter("za.co.immedia.fabrik.immedia.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);
        // A media sheet left open when the fragment paused is dismissed on return.
        if (bottomSheetLayout != null &&
                (bottomSheetLayout.isSheetShowing() || bottomSheetLayout.isShown()) ) {
            bottomSheetLayout.dismissSheet();
        }

        // Repeated here so that a share delivered while the chat is already open is picked up on
        // resume.
        handleShareIntent();

        activity.registerReceiver(mPlaybackProgressBroadcastReceiver, new IntentFilter("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress"), Context.RECEIVER_NOT_EXPORTED);
        // Restores the draft saved in onPause for this group id, enabling the field and moving the
        // cursor to its end.
        String messageEditTextValue = mSettingsHelper.getLastTypedText(mGroupId);
        if (!TextUtils.isEmpty(messageEditTextValue)) {
            mChatEditText.setEnabled(true);
            setChatMessageText(messageEditTextValue);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers registered in onResume are removed here. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, which is caught for the chat receiver.
        activity.unregisterReceiver(mPlaybackProgressBroadcastReceiver);
        try {
            activity.unregisterReceiver(mWebSocketChatMessageReceivedBroadcastReceiver);
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        // Audio playback stops, and the current text is saved as this group's draft, which
        // onResume puts back.
        String messageEditTextValue = getChatTextMessage();
        mChatAdapter.stopAudioPlayer();

        mSettingsHelper.setLastTypedText(mGroupId, messageEditTextValue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the progress bar and unbinds the socket service if onResume bound it. The flag is
        // cleared only after a successful unbind.
        stopLoading();

        if (activity != null && mIsWebSocketServiceBound) {
            try {
                activity.unbindService(mWebSocketServiceConnection);
                mIsWebSocketServiceBound = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void onBackPressed() {
        // goHome starts HomeActivity before the default back handling runs.
        goHome();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to menu item selection
        switch (item.getItemId()) {
            // The toolbar up button also goes to HomeActivity and reports the item as handled.
            case android.R.id.home:
                goHome();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void goHome() {
        Intent intent = new Intent(activity, HomeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_chat_button_send)
    public void submitChat() {
        // Example: "  hi  " is checked and sent as "hi". The text is read before clearInput
        // empties the field. An invalid message only shows the empty-message toast.
        if (mChatPresenter.isChatMessageValid(mChatEditText.getText().toString().trim())) {
            mAnalyticsTracker.sendEventChatText();
            String message = mChatEditText.getText().toString().trim();
            clearInput();
            sendChat(new SendChatRequest(message, mGroupId));
        } else {
            Toast.makeText(getActivity(), R.string.empty_message_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends with a null second argument. Reply requests from the popup use the same path.
     */
    private void sendChat(SendChatRequest sendChatRequest){
          mChatPresenter.sendChat(sendChatRequest, null);
    }

    private void clearInput() {
        mChatEditText.getText().clear();
    }

    private void sendAudioAttachment(){

    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Each call returns a new CompositeSubscription rather than the injected
        // mCompositeSubscription.
        return new CompositeSubscription();
    }

    @Override
    public void showRegisterPrompt() {
        // Cancelling the prompt finishes the activity, and the negative button calls cancel, so it
        // finishes too. Touches outside are ignored, which leaves the buttons and the back key.
        AlertDialog alertDialog = new AlertDialog
                .Builder(new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                .setTitle(R.string.prompt_register_title)
                .setMessage(R.string.prompt_register_msg)
                .setPositiveButton(R.string.label_login, (dialogInterface, i) -> {
                    navigateToLoginScreen();
                })
                .setNegativeButton(R.string.may_be_latter_text, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                })
                .setOnCancelListener(dialogInterface -> {
                    dialogInterface.dismiss();
                    activity.finish();
                })
                .create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void navigateToLoginScreen() {
        // The login screen is told to select the messages tab, and this activity is finished.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_messages);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showErrorMessage(Throwable e) {
        // Every branch of getErrorMessage assigns a resource string, so e.getMessage() is used
        // only if that string is empty. When a mapped message exists, the "error" hint is dropped.
        String message = getErrorMessage(e);
        String hint = getString(R.string.error);

        if (message.isEmpty()) {
            message = e.getMessage();
        } else {
            hint = "";
        }

        showMessage(hint, message);
    }

    private String getErrorMessage(Throwable e) {
        // Timeouts and RateLimitException get their own strings; every other throwable gets the
        // general error string.
        String message = "";
        if (e instanceof SocketTimeoutException) {
            message = getString(R.string.error_timeout);
        } else if (e instanceof RateLimitException) {
            message = getString(R.string.error_rate_limit);
        } else {
            message = getString(R.string.error_general);
        }

        return message;
    }

    @Override
    public void showHideChatCampaign(ChatCampaign mChatCampaign) {
        // A null campaign hides the prompt but keeps the stored campaign, whose template the text
        // watcher goes on using.
        if (mChatCampaign == null) {
            mCampaignPromptTextView.setVisibility(View.GONE);
        } else {
            this.mChatCampaign = mChatCampaign;
            mCampaignPromptTextView.setVisibility(View.VISIBLE);
            mCampaignPromptTextView.setText(mChatCampaign.description);
        }
    }

    @Override
    public void startLoading() {
        // isLoading is set before the visibility check, so paging is blocked even when the bar was
        // already showing.
        isLoading = true;
        if (mSmoothProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }

        mSmoothProgressBar.setVisibility(View.VISIBLE);
        // The bar is made visible now, and mRunStartLoading starts its animation 50 ms later.
        mHandlerLoading.postDelayed(mRunStartLoading, 50);
    }

    private Handler mHandlerLoading = new Handler();

    private Runnable mRunStopLoading = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.setVisibility(View.GONE);
            mSmoothProgressBar.progressiveStop();
        }
    };
    /**
     * Local copy of loaded items. setChatItemList appends to it, and updateChatItemsList replaces
     * it with the adapter's list.
     */
    private List<ChatItemResponse> mChatItems =  new ArrayList<>();

    @Override
    public void stopLoading() {
        // isLoading is cleared first so paging can resume. The bar is hidden now, and
        // mRunStopLoading stops its animation 1,000 ms later.
        isLoading = false;
        if (mSmoothProgressBar.getVisibility() == View.GONE) {
            return;
        }

        mSmoothProgressBar.setVisibility(View.GONE);
        mHandlerLoading.postDelayed(mRunStopLoading, 1000);
    }

    @Override
    public void setChatItemList(ChatsResponse chatItemsResponse) {
        if(mChatItems != null) {
            // Each page is appended to the local list and to the adapter. The last read time is
            // handed over before the items, so the adapter has it when they are added.
            mChatItems.addAll(chatItemsResponse.chatItems);
            mChatAdapter.setLastReadDate(chatItemsResponse.lastReadTime);
            mChatAdapter.addAll(chatItemsResponse.chatItems);
        }
    }

    @Override
    public void setPaginationValues(String nextPageNo, String previousPageNo){
        // Stores the presenter's page tokens. shouldFetchNextPage compares them, and the scroll
        // listener later overwrites previousPageNo.
        this.previousPageNo = previousPageNo;
        this.nextPageNo   = nextPageNo;
    }


    @Override
    public void deleteMessage(ChatItemResponse chatItemResponse) {
          // Removal is left to the adapter; the presenter calls this once deleteMessage has run.
          mChatAdapter.deleteItem(chatItemResponse);
    }

    @Override
    public void onSocketMessageReceived(ChatItemResponse chatItemResponse) {
        // Every socket message is added. Only outbound ones scroll to position 0, the bottom row,
        // and refresh the whole list.
        mChatAdapter.addItem(chatItemResponse);
        if (chatItemResponse.getDirection() == ChatDirection.OUTBOUND) {
            mChatRecyclerView.smoothScrollToPosition(0);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateChatItemsList(ChatItemResponse chatItemResponse) {
         // Takes the adapter's list and finds the first item whose id matches, ignoring case. It
         // replaces that item in place and refreshes; an unknown id changes nothing.
         mChatItems = mChatAdapter.getChatItems();
        for(ChatItemResponse response:mChatItems){
            if(response.getId()!=null && response.getId().equalsIgnoreCase(chatItemResponse.getId())){
                int indexOfChatItem = mChatItems.indexOf(response);
                mChatItems.set(indexOfChatItem, chatItemResponse);
                mChatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private BroadcastReceiver mWebSocketChatMessageReceivedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A message is passed on only when it belongs to this thread: both ids null, or equal
            // ids. A message for group "g1" on a screen whose mGroupId is null is dropped.
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("za.co.immedia.fabrik.immedia.service.WebSocketService.action.CHAT_MESSAGE_RECEIVED")) {
                String chatMessageResponse = intent.getStringExtra("za.co.immedia.fabrik.immedia.service.WebSocketService.extra.CHAT_MESSAGE_RESPONSE");
                Log.d("WEB_SOCKET_CHAT", chatMessageResponse);
                ChatItemResponse chatItemResponse = mGson.fromJson(chatMessageResponse, ChatItemResponse.class);
                if (mGroupId == null && chatItemResponse.groupId == null) {
                    mChatPresenter.updateReceivedChatMessages(chatItemResponse);
                } else if (mGroupId != null && mGroupId.equals(chatItemResponse.groupId)) {
                    mChatPresenter.updateReceivedChatMessages(chatItemResponse);
                }
            }
        }
    };

    class MyPlaybackProgressBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            String action = data.getAction();
            if(!TextUtils.isEmpty(action) && action.equals("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress")) {
                // Missing extras read as 0. Example: position 5,000 with duration 5,000 updates
                // the progress, then resets it to 0,0 and refreshes the list. With both extras
                // missing, 0 >= 0 also resets.
                int position = data.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.position", 0);
                int duration = data.getIntExtra("za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.duration", 0);
                if (mChatAdapter != null) {
                    mChatAdapter.updatePlaybackProgress(position, duration);
                }
                if (position >= duration && mChatAdapter != null) {
                    mChatAdapter.updatePlaybackProgress(0, 0);
                    mChatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Registered in onResume and removed in onPause.
     */
    private BroadcastReceiver mPlaybackProgressBroadcastReceiver = new MyPlaybackProgressBroadcastReceiver();

    private void releaseDownMotionEvent(View view) {
        // Sends an ACTION_UP at (0,0) to the button so its listener runs the release path. The
        // button is then disabled for 500 ms, so a stray touch cannot start a new recording at
        // once.
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(motionEvent);
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 500);
    }

    private String startMediaRecording() {
        // The calls follow the order MediaRecorder requires: source, output format, output file,
        // encoder and settings, then prepare and start. The note is mono AAC in an ADTS stream at
        // 48,000 Hz and 64,000 bit/s.
        String recordingFile = getNewVoiceNoteRecordingFile();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setOutputFile(recordingFile);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(48000);
        mRecorder.setAudioEncodingBitRate(64000);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // On a prepare failure the recorder is released and nulled, but the path is still
            // returned; a later stop finds no recorder and does nothing.
            Timber.e("prepare() failed");
            mRecorder.release();
            mRecorder = null;
            return recordingFile;
        }
        mRecorder.start();
        // Logs the names in the app's files directory after recording starts.
        logRecordedFiles();
        return recordingFile;
    }
    private boolean isRecordingCanceled = false;
    /**
     * Stops and releases the recorder. stop() throws a RuntimeException when no valid audio was
     * captured, for example on a very short press; that exception is caught. The finally block
     * always resets, releases and nulls mRecorder, so a second call does nothing.
     */
    private void stopMediaRecording() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                // A stop after slide-to-cancel neither opens the preview nor shows the tooltip.
                // Otherwise a reading of at least 1,000 ms opens the preview and resets the
                // reading to 0, while a shorter note shows the record tooltip.
                if (!isRecordingCanceled) {
                    if (timeInMilliseconds >= MINIMUM_RECORDING_LENGTH_IN_MILLISECONDS) {
                        showAttachmentTextInput(currentFile, AUDIO_CONTENT_TYPE, "");
                        timeInMilliseconds = 0L;
                    } else {
                        mToolTipsManager.show(mTipBuilder.build());
                    }
                }
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            } finally {
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /**
     * The message and the string id are ignored here.
     */
    @Override
    public void showToast(String message, int stringId){

    }

    @Override
    public void showToast(int stringId){
        // Shows the string resource in a short toast.
        Toast.makeText(activity, getString(stringId), Toast.LENGTH_SHORT).show();

    }
    private void showAttachmentTextInput( String uri, String type, String fileName) {
        // The file name is added only when non-empty. The preview's result comes back under
        // REQUEST_ATTACHMENT_PREVIEW_RESULT.
        Intent attachmentPopUpIntent = new Intent(activity, AttachmentPopUp.class);
        attachmentPopUpIntent.putExtra(EXTRA_MEDIA_URI, uri);
        attachmentPopUpIntent.putExtra(EXTRA_MEDIA_CONTENT_TYPE, type);
        if (!TextUtils.isEmpty(fileName)) {
            attachmentPopUpIntent.putExtra(EXTRA_MEDIA_FILENAME, fileName);
        }
        startActivityForResult(attachmentPopUpIntent, REQUEST_ATTACHMENT_PREVIEW_RESULT);
    }


    private void showReplyToTextDialog(ChatItemResponse chatItem) {
        // The popup gets the message under REPLY_MESSAGE_OBJECT along with the reply content type,
        // and it returns its SendChatRequest under SEND_MESSAGE_REPLY.
        Intent attachmentPopUpIntent = new Intent(activity, AttachmentPopUp.class);
        attachmentPopUpIntent.putExtra(REPLY_MESSAGE_OBJECT,chatItem);
        attachmentPopUpIntent.putExtra(EXTRA_MEDIA_CONTENT_TYPE, REPLY_CONTENT_TYPE);
        startActivityForResult(attachmentPopUpIntent, SEND_MESSAGE_REPLY);
    }
    private void cancelMediaRecording(String currentFile) {
        // Stopping first lets the recorder close the file before it is deleted. The toast reports
        // whether the deletion worked.
        stopMediaRecording();
        File recordingFile = new File(currentFile);
        if (recordingFile.delete()) {
            Toast.makeText(getContext(), R.string.toast_recording_deleted, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.toast_recording_not_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    private void logRecordedFiles() {
        if (activity!=null && activity.getFilesDir().list() != null) {
            for (int i = 0; i < activity.getFilesDir().list().length; i++) {
                Timber.i("Recorded files " + activity.getFilesDir().getAbsolutePath() + "/" + activity.getFilesDir().list()[i]);
            }
        }
    }

    private String getNewVoiceNoteRecordingFile() {
        // The name is the current epoch milliseconds plus ".aac", for example 1234567890123.aac,
        // placed at the root of external storage.
        String fileName = String.valueOf(System.currentTimeMillis())
                .concat(".").concat(AUDIO_FORMAT);
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath().concat("/").concat(fileName);
    }

    @Override
    public void setChatMessageText(String chatText) {
        // Enables and focuses the field and puts the cursor after the last character.
        mChatEditText.setText(chatText);
        mChatEditText.setEnabled(true);
        mChatEditText.requestFocus();
        mChatEditText.setSelection(mChatEditText.getText().length());
    }

    @Override
    public String getStringExtra(String key) {
        // Reads from the host activity's intent, not from the bundle chosen in onCreate.
        return activity.getIntent().getStringExtra(key);
    }

    @Override
    public void removeSharedExtra() {
        // Clears the standard shared text and stream extras so they are not read again.
        activity.getIntent().removeExtra(Intent.EXTRA_TEXT);
        activity.getIntent().removeExtra(Intent.EXTRA_STREAM);
    }

    @Override
    public String getChatTextMessage() {
        // Returns the raw, untrimmed text, which onPause saves as the draft.
        return mChatEditText.getText().toString();
    }

    private void animateAudioRecordButton() {
        // Ends any running pulse first, then pulses the button to 1.2 scale for 310 ms with 10
        // reverse repeats, 11 passes or about 3,410 ms. The animator is built once and reused.
        cancelAudioButtonRecordPulseAnimation();
        if (mButtonRecordscaleDownAnimator == null) {
            mButtonRecordscaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(mPodcastAnimatedRecordButton,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        }
        mButtonRecordscaleDownAnimator.setDuration(310);
        mButtonRecordscaleDownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mButtonRecordscaleDownAnimator.setRepeatCount(10);
        mButtonRecordscaleDownAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mButtonRecordscaleDownAnimator.start();
    }

    private void cancelAudioButtonRecordPulseAnimation() {
        // end() jumps the pulse to its final values rather than leaving the button part-scaled.
        if (mButtonRecordscaleDownAnimator != null) {
            mButtonRecordscaleDownAnimator.end();
        }
    }

    private ObjectAnimator mButtonRecordscaleDownAnimator;

    private void SnapButtonToHome(View view) {
        // Cancels the drag animation, scales the button back to 1.0 and slides it home, and hides
        // the cancel hints and the text field at once. 200 ms later the recording strip is swapped
        // back for the text field, which fades in.
        vibrate();
        view.animate().cancel();
        view.animate().scaleX(1.0f).setDuration(250).start();
        view.animate().scaleY(1.0f).setDuration(250).start();
        view.animate().translationX(0).setDuration(150).setInterpolator(new BounceInterpolator()).start();
        cancelRecordingChevron.animate().alpha(0).translationX(0).setDuration(150).start();
        mCancelChevron1.animate().alpha(0.0f).setDuration(0).start();
        mCancelChevron2.animate().alpha(0.0f).setDuration(0).start();
        mCancelTextView.animate().alpha(0.0f).setDuration(0).start();
        mChatEditText.animate().alpha(0.0f).setDuration(0).start();
        mRecordingContainer.postDelayed(() -> {
            mRecordingContainer.setVisibility(View.GONE);
            mChatEditText.setVisibility(View.VISIBLE);

                mCameraChatButton.setVisibility(View.VISIBLE);
                filePickerButton.setVisibility(View.VISIBLE);

            mChatEditText.animate().alpha(1.0f).setDuration(100).start();
        }, 200);
    }

    private void showSheetView() {
        // The sheet shows up to 1,000 recent items loaded through Glide, without the separate
        // picker tile option.
        MediaPickerSheetView sheetView = new MediaPickerSheetView.Builder(activity).setMaxItems(1000).setShowPickerOption(false)
                .setImageProvider((imageView, imageUri, size) -> {
                            Glide.with(activity)
                                    .load(imageUri)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(imageView);
                            }
                )
                .setOnTileSelectedListener(selection -> {
                    bottomSheetLayout.dismissSheet();
                    // A null selection only closes the sheet.
                    if (selection == null ) {
                        return;
                    }
                    if (selection.isPickerTile()) {
                        Intent pickIntent = createPickIntent();
                        if (pickIntent != null) {
                            startActivityForResult(pickIntent, REQUEST_LOAD_IMAGE);
                        }
                    } else if(selection.isImageTile() || selection.isVideoTile()) {
                        if (selection.getMediaUrl() != null) {
                            // Any media URL containing "gif" is treated as a GIF; otherwise image
                            // tiles count as images and video tiles as videos. Example:
                            // ".../anim.gif" gives GIF_CONTENT_TYPE.
                            String attachmentType = selection.getMediaUrl().toString().contains("gif") ? GIF_CONTENT_TYPE : (selection.isImageTile() ? IMAGE_CONTENT_TYPE : VIDEO_CONTENT_TYPE);
                            showAttachmentTextInput(selection.getMediaUrl().getPath(), attachmentType, "");
                        }
                    } else {
                        genericError();
                    }

                })
                .setPhotoCameraOnClickListener(view -> dispatchTakePictureIntent())
                .setVideoCameraOnClickListener(view -> dispatchTakeVideoIntent())
                .create()
                .setFeatureOptions(getResources().getBoolean(R.bool.has_image_attachment), getResources().getBoolean(R.bool.has_video_attachment));
        // setFeatureOptions receives the image and video flags, so only enabled capture options
        // are offered.
        bottomSheetLayout.showWithSheetView(sheetView);
    }

    private File createImageFile() throws IOException {
        // createTempFile adds a unique part between prefix and suffix, so names look like
        // JPEG_<timestamp>_<digits>.jpg in the public pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private File createVideoFile() throws IOException {
        // Same naming scheme in the public movies directory, with an "mpeg_" prefix and a ".mp4"
        // suffix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "mpeg_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES);

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );
    }

    private Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Returns null when no app can pick images, and showSheetView then starts nothing.
        if (activity!=null && picImageIntent.resolveActivity(activity.getPackageManager()) != null) {
            return picImageIntent;
        } else {
            return null;
        }
    }

    private void dispatchTakeVideoIntent() {
        File saveDir = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES);
        // Make sure the directory exists so the recording can be saved there
        boolean result = saveDir.mkdirs() || saveDir.isDirectory();
        // Recording limits: 16:9 preferred aspect, back camera, retry allowed, no auto submit, and
        // files capped at 1024 * 1024 * 20 = 20,971,520 bytes. The result arrives as
        // REQUEST_VIDEO_CAPTURE.
        if (result) {
            new MaterialCamera(this)
                    .forceCamera1()
                    .allowRetry(true)
                    .autoSubmit(false)
                    .saveDir(saveDir)
                    .primaryColorAttr(R.attr.colorPrimary)
                    .showPortraitWarning(false)
                    .defaultToFrontFacing(false)
                    .videoPreferredAspect(16f / 9f)
                    .retryExits(false)
                    .restartTimerOnRetry(false)
                    .continueTimerInPlayback(false)
                    .qualityProfile(5)
                    .maxAllowedFileSize(1024 * 1024 * 20)
                    .iconRecord(R.drawable.mcam_action_capture)
                    .iconStop(R.drawable.mcam_action_stop)
                    .iconFrontCamera(R.drawable.mcam_camera_front)
                    .iconRearCamera(R.drawable.mcam_camera_rear)
                    .iconPlay(R.drawable.evp_action_play)
                    .iconPause(R.drawable.evp_action_pause)
                    .iconRestart(R.drawable.evp_action_restart)
                    .labelRetry(R.string.mcam_retry)
                    .labelConfirm(R.string.mcam_use_video)
                    .audioDisabled(false)
                    .start(REQUEST_VIDEO_CAPTURE);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Up to KitKat the camera is handed a plain file URI. Later versions get a FileProvider
        // URI whose authority is the package name plus ".fileprovider". imageFile is set before
        // launch so onActivityResult can read it.
        String authority = activity.getApplicationContext().getPackageName() + ".fileprovider";
        try {
            imageFile = createImageFile();
            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), authority, imageFile));
            }
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } catch (IOException e) {
            // Creating the file failed, so the camera is not launched and a toast explains why.
            genericError("Could not create imageFile for camera");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case VOICE_PERMISSIONS_ALL: {
                // Only the first result is checked. A voice denial shows a toast, while a grant
                // does nothing here, so the next press records.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Unable to record voice message without permissions", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case CAMERA_PERMISSIONS_ALL: {
                // After a camera grant the media sheet opens directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSheetView();
                } else {
                    Toast.makeText(getContext(), "Unable to open camera without permissions", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case FILE_PERMISSIONS_ALL: {
                // After a file grant the picker opens as a plain ACTION_GET_CONTENT for any type,
                // without the chooser and openable category that the button adds.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    startActivityForResult(intent, FILE_PICKER_SELECTION);
                } else {
                    Toast.makeText(getContext(), "Unable to upload attachments without permissions", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Each request code has its own if, so one result
        // runs one branch.
        if(resultCode == Activity.RESULT_OK) {
            String attachmentType = null;
            // The captured video's path is stored in imageFile and previewed as a video with its
            // file name.
            if (requestCode == REQUEST_VIDEO_CAPTURE && data!=null && data.getData()!=null && data.getData().getPath() != null) {
                imageFile = new File(data.getData().getPath());
                attachmentType = VIDEO_CONTENT_TYPE;
                showAttachmentTextInput(imageFile.getPath(), attachmentType, imageFile.getName());
            }

            // Depends on imageFile from dispatchTakePictureIntent, which onViewCreated restores
            // after recreation.
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                attachmentType = IMAGE_CONTENT_TYPE;
                showAttachmentTextInput(imageFile.getPath(), attachmentType, imageFile.getName());
            }

            if (requestCode == FILE_PICKER_SELECTION && data!=null && data.getData()!=null) {
                processFile(data.getData());
            }

            // The reply popup returns a ready SendChatRequest, which is sent as is.
            if (requestCode == SEND_MESSAGE_REPLY && data!=null && data.getSerializableExtra(REPLY_MESSAGE_OBJECT)!=null) {
                SendChatRequest newItem = (SendChatRequest)data.getSerializableExtra(REPLY_MESSAGE_OBJECT);
                sendChat(newItem);
            }
            if (requestCode == REQUEST_ATTACHMENT_PREVIEW_RESULT || requestCode == REQUEST_MEDIA_PREVIEW) {
                // The MIME type comes from the extension of the returned path, and the content
                // type then picks the upload route. File and audio go straight to the presenter
                // with no thumbnail.
                String mimeType = getFileMimeType(data.getStringExtra(EXTRA_MEDIA_URI));
                if (data.getStringExtra(EXTRA_MEDIA_CONTENT_TYPE)!=null) {
                    switch (data.getStringExtra(EXTRA_MEDIA_CONTENT_TYPE)) {
                        case IMAGE_CONTENT_TYPE:
                            sendImageAttachment(
                                    data.getStringExtra(EXTRA_MEDIA_URI),
                                    mimeType,
                                    data.getStringExtra(EXTRA_CAPTION_TEXT));
                            break;
                        case FILE_CONTENT_TYPE:
                        case AUDIO_CONTENT_TYPE:
                            mChatPresenter.sendChatAttachment(data.getStringExtra(EXTRA_MEDIA_URI), null, mimeType, data.getStringExtra(EXTRA_CAPTION_TEXT), mGroupId);
                            break;
                        case VIDEO_CONTENT_TYPE:
                            sendVideoAttachment(
                                    data.getStringExtra(EXTRA_MEDIA_URI),
                                    mimeType,
                                    data.getStringExtra(EXTRA_CAPTION_TEXT));
                            break;
                        case GIF_CONTENT_TYPE:
                            sendGifAttachment(
                                    data.getStringExtra(EXTRA_MEDIA_URI),
                                    mimeType,
                                    data.getStringExtra(EXTRA_CAPTION_TEXT));
                            break;
                        default:
                            break;
                    }
                }
            }
            if (requestCode == REPORT_CONTENT_REQUEST_CODE) {
                // A report result without data is ignored. Otherwise the presenter files the
                // report, and the loading indicator stays up until a success or error dialog hides
                // it.
                if(data == null) return;
                ReportContentBody reportContentBody = (ReportContentBody)data.getSerializableExtra(ReportContentActivity.Companion.getREPORT_CONTENT_BODY());
                String selectedReportCategories = data.getStringExtra(ReportContentActivity.Companion.getREPORT_CONTENT_CATEGORIES());
                ChatItemResponse chatItem = (ChatItemResponse)data.getSerializableExtra(ReportContentActivity.Companion.getCM_SELECTED_MESSAGE());

                mChatPresenter.reportContent(chatItem, reportContentBody, selectedReportCategories);
                showLoadingIndicator();
            }
        }
    }

    @Override
    public void showLoadingIndicator() {
        // The null checks cover calls made before binding or after the view is gone.
        if(loadingIndicator != null){
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if(loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Uses file extension to return the mime type
     */
    private String getFileMimeType(String fileUri) {
        // Takes everything after the last dot: "/x/photo.jpeg" gives "jpeg" and so "image/jpeg". A
        // path with no dot passes the whole string as the extension, and unknown extensions give
        // null.
        String ext = fileUri.substring(fileUri.lastIndexOf(".") + 1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(ext);
        return type;
    }

    public void processFile(Uri uri) {
        // The name defaults to "attachment". getFileName is used only when the last path segment
        // of the URI string is non-empty.
        if (uri != null && uri.getPath() != null) {
            String filename = "attachment";
            if (!(TextUtils.isEmpty(
                    new File(uri.toString())
                            .getName()))) {
                filename = getFileName(uri);
                Timber.d(filename);
            }

            ContentResolver cR = (activity != null) ? activity.getContentResolver() : null;
            // The MIME type comes from the content resolver, or is "" when there is no activity.
            String mime = (cR != null) ? cR.getType(uri) : "";
            Timber.d(mime);
            PathUtils pu = new PathUtils();
            File copiedFile = null;
            String path = "";

            try {
                copiedFile = new File(pu.getPath(getContext(), uri, filename));
                if (!(getAttachmentType(filename).equalsIgnoreCase("file")
                        || getAttachmentType(filename).equalsIgnoreCase("video/*"))) {
                    path = pu.getCopiedFileName(getContext(), copiedFile, filename, false);
                } else {
                    path = pu.getCopiedFileName(getContext(), copiedFile, filename, true);
                }

            } catch (IOException e) {
                // A failed copy shows the generic error and stops.
                e.printStackTrace();
                genericError();
                return;
            }
            //Check if file size is supported (20 MB);
            long fileSize = (copiedFile.length())/1024/1024;
            // Integer division rounds down: 20,971,520 bytes gives 20 and is refused, while
            // 20,971,519 bytes gives 19 and passes.
            if (fileSize >= 20) {
                showAttachmentErrorDialog(getResources().getString(R.string.upload_error_message));
                return;
            }

            // A null resolver type returns silently after the size check.
            if (mime == null) {
                return;
            }
            // JPEG and PNG preview as images, GIF as a GIF and MP4 as a video. Every other type,
            // including other image or video types, previews as a generic file.
            switch (mime) {
                case "image/jpeg":
                case "image/png":
                    showAttachmentTextInput(path,
                            IMAGE_CONTENT_TYPE,
                            filename);
                    break;
                case "image/gif":
                    showAttachmentTextInput(path,
                            GIF_CONTENT_TYPE,
                            filename);
                    break;
                case "video/mp4":
                    showAttachmentTextInput(path,
                            VIDEO_CONTENT_TYPE,
                            filename);
                    break;
                default:
                    showAttachmentTextInput(path,
                            FILE_CONTENT_TYPE,
                            filename);
                    break;
            }
        }
    }

    private void showAttachmentErrorDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Back and outside touches cannot dismiss the dialog; only its button closes it.
        builder.setMessage(message).setCancelable(false)
                .setTitle(getResources().getString(R.string.upload_error_title))
                .setNegativeButton("Ok", (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    private String getAttachmentType(String filename) {
        // Plain case-sensitive substring checks on the name, so "clip.MP4" is typed "file" while
        // "photo.jpeg" gives "image/jpeg".
        if (filename.contains(".jpg") || filename.contains(".jpeg") || filename.contains(".png")) {
            return "image/jpeg";
        }
        if (filename.contains(".3gp") || filename.contains(".mpg") || filename.contains(".mpeg") || filename.contains(".mpe")
                || filename.contains(".mp4") || filename.contains(".avi")) {
            return "video/*";
        } else {
            return "file";
        }
    }

    public String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String result = null;
        // For content URIs the provider's DISPLAY_NAME is used. If it is empty, column 1 is read
        // as a path and its last segment taken. The cursor is closed in every case.
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            if (activity != null) {
                Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (!TextUtils.isEmpty(cursor.getString(nameIndex))) {
                            result = cursor.getString(nameIndex);
                        } else {
                            try {
                                result = cursor.getString(1);
                                File fileNameFromPath = new File(result);
                                result = fileNameFromPath.getName();
                            } catch (Exception ignored) {

                            }
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        // Otherwise the last path segment is used: "/storage/Download/report.pdf" gives
        // "report.pdf". A null URI returns null.
        if (result == null) {
            result = uri.getPath();
            if(result!=null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
        }
        return result;
    }

    private void sendImageAttachment(String path, String mimeType, String caption) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            Timber.i("image path: %s", path);
            // The image is compressed before upload. Any exception, IllegalStateException
            // included, hands the original path to getProcessedImageUri instead.
            String compressedImagePath = Utils.compressImage(path, getContext());
            mChatPresenter.sendChatAttachment(compressedImagePath, null, mimeType, caption, mGroupId);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Timber.i("Send Image IllegalStateException: %s", ise.getMessage());
            mChatPresenter.getProcessedImageUri(path, caption, mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Send Image Exception: %s", e.getMessage());
            mChatPresenter.getProcessedImageUri(path, caption, mGroupId);
        }
    }

    private void sendGifAttachment(String path, String mimeType, String caption) {
        try {
            Timber.i("gif path: %s", path);
            Timber.i("gif parsed path: %s", Uri.parse(path).getPath());
            Timber.i("gif processed path: %s", fileHelper.getFilePath(Uri.parse(path)));

            // fileHelper's resolved path replaces the original when it is not null. On an
            // exception the GIF goes to getProcessedVideoUri as a parsed URI.
            String processedPath = fileHelper.getFilePath(Uri.parse(path));
            if (processedPath != null) {
                path = processedPath;
            }
            mChatPresenter.sendChatAttachment(path, null, mimeType, caption, mGroupId);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Timber.i("Send Video IllegalStateException: %s", ise.getMessage());
            Uri sourceUri = Uri.parse(path);
            mChatPresenter.getProcessedVideoUri(sourceUri, caption, mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Send Video Exception: %s", e.getMessage());
            Uri sourceUri = Uri.parse(path);
            mChatPresenter.getProcessedVideoUri(sourceUri, caption, mGroupId);
        }
    }

    private void sendVideoAttachment(String path, String mimeType, String caption) {
        try {
            Timber.i("video path: %s", path);
            Timber.i("video parsed path: %s", Uri.parse(path).getPath());
            Timber.i("video processed path: %s", fileHelper.getFilePath(Uri.parse(path)));
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "JPEG_thumb" + timeStamp + "_" + ".jpg";

            // The thumbnail name JPEG_thumb<timestamp>_.jpg is passed to fileHelper.saveBitmap,
            // and the saved file goes with the video. The upload happens only when a thumbnail
            // bitmap was produced, and exceptions fall back to getProcessedVideoUri.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, 2);

            if (bitmap != null) {
                File imageFile = fileHelper.saveBitmap(bitmap, imageFileName);
                mChatPresenter.sendChatAttachment(path, imageFile.getAbsolutePath(), mimeType, caption, mGroupId);
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            Timber.i("Send Video IllegalStateException: %s", ise.getMessage());
            Uri sourceUri = Uri.parse(path);
            mChatPresenter.getProcessedVideoUri(sourceUri, caption, mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Send Video Exception: %s", e.getMessage());
            Uri sourceUri = Uri.parse(path);
            mChatPresenter.getProcessedVideoUri(sourceUri, caption, mGroupId);
        }
    }

    private void genericError() {
        genericError(null);
    }

    private void genericError(String message) {
        // A null message shows the fixed text "Something went wrong.".
        Toast.makeText(getContext(), ((message == null)?"Something went wrong.":message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReactionSelected(String messageGuid, String reactionText, String userReactionText) {
        // Choosing the reaction the user already has removes it; any other choice replaces it
        // through sendReaction.
        bottomSheetDialog.hide();

        if (!reactionText.equals(userReactionText)) {
            mChatPresenter.sendReaction(messageGuid, reactionText);
        } else {
            mChatPresenter.deleteReaction(messageGuid);
        }
    }

    @Override
    public void sendReactionToast(String name, int resourceReactionAdded) {
        String emojiString = "";
        // Example: "U+1F44D" becomes "0x1F44D". The text after the x parses as hex 128,077, and
        // Character.toChars turns it into a two-char surrogate pair appended to the string
        // resource. Names without "U+" add nothing.
        if(name.contains("U+")) {
            String unicodeHexString = name.replace("U+", "0x");
            int i = unicodeHexString.indexOf("x");
            int unicodeInt = Integer.parseInt(unicodeHexString.substring(i + 1), 16);
            char[] emojiChar = Character.toChars(unicodeInt);
            emojiString = new String(emojiChar);
        }
        Toast reactionToast = Toast.makeText(activity, activity.getResources().getString(resourceReactionAdded) + emojiString, Toast.LENGTH_SHORT);
        // Reaction toasts sit at the top of the screen across the full width.
        reactionToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        reactionToast.show();
    }

    @Override
    public void removeReactionToast(int resourceReactionRemoved) {
        Toast reactionToast = Toast.makeText(activity, activity.getResources().getString(resourceReactionRemoved), Toast.LENGTH_SHORT);
        reactionToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        reactionToast.show();
    }

    private Dialog getCmDialog(int resource) {
        // Untitled dialog with a transparent window, so the layout draws its own card. The dismiss
        // button is wired for every layout passed in, so each layout needs cm_dismissButton.
        Dialog cmDialog = new Dialog(activity);
        cmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (cmDialog.getWindow() != null) {
            cmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        cmDialog.setContentView(resource);
        Button dismissButton = cmDialog.findViewById(R.id.cm_dismissButton);
        dismissButton.setOnClickListener(v -> cmDialog.dismiss());
        return cmDialog;
    }

    @Override
    public void showCmError(String errorMessage) {
        // Null or empty text shows nothing and leaves the loading indicator as it was. Otherwise
        // the indicator is hidden and the failure dialog shown.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            Dialog cmDialog = getCmDialog(R.layout.dialog_cm_failed);
            TextView errorTextView = cmDialog.findViewById(R.id.cm_errorMessage);
            errorTextView.setText(errorMessage);

            // Dismiss dialog
            Button dismissButton = cmDialog.findViewById(R.id.cm_dismissButton);
            dismissButton.setOnClickListener(v -> cmDialog.dismiss());

            hideLoadingIndicator();
            cmDialog.show();
        }
    }

    @Override
    public void showCmSuccess(ReportedContent selectedContent, ChatItemResponse chatItem) {
        Dialog cmDialog = getCmDialog(R.layout.dialog_cm_report_success);
        // cmBlock fills the message bubble and wires blocking; the block button is shown only for
        // untrusted senders.
        cmBlock(chatItem, cmDialog);

        // Set categories reported
        TextView successTextView = cmDialog.findViewById(R.id.cm_report_categories);
        if(selectedContent != null) {
            String str = selectedContent.getReportedCategoriesString();
            successTextView.setText(str);
        }

        if(chatItem != null && !chatItem.sender.trustedSender) {
            Button blockUserButton = cmDialog.findViewById(R.id.cm_confirmActionButton);
            blockUserButton.setVisibility(View.VISIBLE);
        }
        cmDialog.show();
    }

    private void showCmBlockDialog(ChatItemResponse chatItem) {
        // Uses the same bubble and block wiring as the report-success dialog, opened here from the
        // options sheet.
        Dialog cmDialog = getCmDialog(R.layout.dialog_cm_block);
        cmBlock(chatItem, cmDialog);
        cmDialog.show();
    }

    private void cmBlock(ChatItemResponse chatItem, Dialog cmDialog) {
            // With a message, the bubble shows its text, attachments, link data, trust state and
            // sender. The block button dismisses the dialog, blocks the sender by id and shows the
            // loading indicator. The indicator is hidden in every case.
            if(chatItem != null) {
                CmMessageBubble messageBubble = cmDialog.findViewById(R.id.cm_report_bubble);
                messageBubble.setMessage(chatItem.message, chatItem.attachments, chatItem.urlData);
                messageBubble.setTrustedStatus(chatItem.sender.trustedSender);
                messageBubble.setUsername(chatItem.sender.username, chatItem.sender.profileImage.thumbnail);

                // Block user button
                Button blockUserButton = cmDialog.findViewById(R.id.cm_confirmActionButton);
                blockUserButton.setOnClickListener(v -> {
                    cmDialog.dismiss();
                    mChatPresenter.blockUser(chatItem.sender.id);
                    showLoadingIndicator();
                });
        }
        hideLoadingIndicator();
    }

    @Override
    public void showImageView(String username, String description, ArrayList<String> urls, String direction, String timestamp) {
        // The overlay starts with the first URL, so the list needs at least one entry.
        CustomImageOverlayView overlayView = new CustomImageOverlayView(getContext(), this, urls.get(0));
        final ImageViewer.Builder builder = new ImageViewer.Builder<>(getContext(), urls);
        builder.hideStatusBar(false)
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .setBackgroundColorRes(R.color.app_dark_background)
                .setOverlayView(overlayView)
                .setImageChangeListener(position -> {
                    // On each image change the header is "You" for outbound messages and the
                    // username otherwise.
                    String headerText = username;
                    String descriptionText = description;
                    if (!TextUtils.isEmpty(direction)) {
                        if(direction.equalsIgnoreCase("outbound")) {
                            headerText = "You";
                        }
                    }
                    // The timestamp is read with four fraction digits in the "CAT" zone and shown
                    // as yyyy-MMM-dd HH:mm in the device zone. A parse failure leaves the
                    // subheader empty.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.getDefault());
                    sdf.setTimeZone(TimeZone.getTimeZone("CAT"));
                    String subHeaderText = "";
                    try {
                        Date d = sdf.parse(timestamp);
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MMM-dd' 'HH:mm", Locale.getDefault());
                        if (d != null) {
                            subHeaderText = sdf2.format(d);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    overlayView.setDescription(descriptionText);
                    overlayView.setHeader(headerText);
                    overlayView.setSubHeader(subHeaderText);

                });

        imageViewer = builder.build();
        imageViewer.show();
    }

    @Override
    public void onClickShare(String url) {
        // Passes the URL to the presenter with the fixed argument 1.
        mChatPresenter.shareAttachmentStaright(url, 1);
    }

    @Override
    public void onClickBack() {
        // Closes the viewer when one has been shown.
        if (imageViewer != null) {
            imageViewer.onDismiss();
        }
    }

    @Override
    public void transitionTo(Class<?> activityClass, Bundle extras, int requestCode, boolean finishCurrent) {
        Intent intent = new Intent(getContext(), activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // -1 means no result is wanted. finishCurrent closes the host activity after starting the
        // target.
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        if (finishCurrent && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void startActionIntent(Intent intent, String chooserTitle) {
        // A title wraps the intent in a chooser; null starts it directly.
        if (chooserTitle != null) {
            startActivity(Intent.createChooser(intent, chooserTitle));
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showVideoView(String url, AttachmentType attachmentType) {
        Intent videoPlaybackIntent = new Intent(getContext(), PlayerActivity.class);
        // The player takes a list of URIs, here just one, and the action string selects its list
        // mode.
        videoPlaybackIntent.putExtra("uri_list", new String[] {url});
        videoPlaybackIntent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
        startActivity(videoPlaybackIntent);
    }

    @Override
    public void showVideoLinkView(String url) {
        // Stream links become VOD items. YouTube URLs get the YouTube player, and all others get
        // the generic one.
        VideoItemDetail videoItemDetail = new VideoItemDetail();
        videoItemDetail.setStreamType("Vod");
        videoItemDetail.setStreamUrl(url);

        Intent videoPlaybackIntent;
        if (new YouTubeHelper().isYoutubeUrl(url)) {
            videoPlaybackIntent = new Intent(getActivity(), YouTubeVideoPlaybackActivity.class);
        } else {
            videoPlaybackIntent = new Intent(getActivity(), VideoPlaybackActivity.class);
        }
        videoPlaybackIntent.putExtra("za.co.immedia.fabrik.immedia.ui.video.intent.argument.video.item", videoItemDetail);
        startActivity(videoPlaybackIntent);
    }

    @Override
    public void showFileView(String url, String fileType) {
        // A chooser opens the URL without keeping it in history; when no app matches, a toast is
        // shown.
        Intent fileViewIntent = new Intent(Intent.ACTION_VIEW);
        fileViewIntent.setData(Uri.parse(url));
        fileViewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        fileViewIntent = Intent.createChooser(fileViewIntent, "Open File");
        try {
            startActivity(fileViewIntent);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "No app to open file", Toast.LENGTH_SHORT).show();
        }
    }
}
