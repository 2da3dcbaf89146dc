/*
 * Shared keys and codes for the app: intent extra keys, request codes, chat menu item ids,
 * preference keys, media-player broadcast actions and extras, media type codes, notification
 * settings, and a map from support category keys to display labels. Because they are interface
 * fields, every value is implicitly public static final, so any class can read them through the
 * interface or by implementing it.
 */
package za.co.immedia.helperkit.constant;

import java.util.HashMap;
import java.util.Map;

public interface Constants {

    String SCREEN_TITLE = "screen_title";
    String TAB_SCREEN_TITLE = "tab_screen_title";

    /**
     * Constants to be used for SharedPreferences
     */
    String PREFS_ECHOCAST_CATEGORIES = "echocast_categories";

    String INTENT_CODE_BUSINESS_NAME = "INTENT_CODE_BUSINESS_NAME";
    String INTENT_CODE_BUSINESS_ADDRESS = "INTENT_CODE_BUSINESS_ADDRESS";
    String INTENT_CODE_BUSINESS_EMAIL = "INTENT_CODE_BUSINESS_EMAIL";
    /**
     * Request codes 1 to 4 tell apart the business detail screens whose results come back, and
     * each of them is distinct.
     */
    int REQUEST_CODE_BUSINESS_EMAIL = 1;
    String INTENT_CODE_BUSINESS_PHONE_NUMBER = "INTENT_CODE_BUSINESS_PHONE_NUMBER";
    int REQUEST_CODE_BUSINESS_PHONE_NUMBER = 2;
    String INTENT_CODE_BUSINESS_URL = "INTENT_CODE_BUSINESS_URL";
    int REQUEST_CODE_BUSINESS_URL = 3;
    int REQUEST_CODE_BUSINESS_WEBSITE = 4;
    /**
     * Ids for chat message menu items, in the range 1 to 9.
     */
    int CHAT_MENU_ITEM_SHARE_IMAGE = 1;
    int CHAT_MENU_ITEM_SHARE_AUDIO = 3;
    int CHAT_MENU_ITEM_COPY = 4;
    int CHAT_MENU_ITEM_SHARE_VIDEO = 2;
    int CHAT_MENU_ITEM_SHARE_VIDEO_YOUTUBE = 2;
    int CHAT_MENU_ITEM_SHARE_VIDEO_LINK = 2;
    int CHAT_MENU_ITEM_SHARE_FILE = 5;
    int CHAT_MENU_ITEM_REPLY = 6;
    int CHAT_MENU_ITEM_SHARE_GIF = 7;
    int CHAT_MENU_ITEM_SHARE_URL = 8;
    int CHAT_MENU_ITEM_SHARE_TEXT = 9;
    String PREFERENCES_HAS_LIVE_STREAM = "preferences.has.live.stream";
    String PREFERENCES_HAS_MULTI_STREAM = "preferences.has.multi.stream";
    String INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";
    /**
     * 16384 is 16 × 1024.
     */
    int MAX_CHAT_MESSAGE_SIZE = 16384;

    /**
     * 1 × 60 × 1000 = 60000 ms, so song information is polled once a minute.
     */
    int LIVE_SONG_INFORMATION_POLLING_FREQUENCY_IN_MILLISECONDS = 1 * 60 * 1000;

    String ACTION_PLAY = "action_play";
    String ACTION_PAUSE = "action_pause";
    String ACTION_STOP = "action_stop";
    String ACTION_RESUMED = "action_resume";

    String APPLICATION_ID = "za.co.immedia.alchemy";

    /**
     * Each action and extra key in this group is APPLICATION_ID followed by a suffix. All parts
     * are constants, so the joined string is a compile-time constant.
     */
    String ACTION_PLAYBACK_STARTED =  APPLICATION_ID + ".service.MediaPlayerService.action.playback.started";

    String ACTION_PLAYBACK_PROGRESS = APPLICATION_ID + ".service.MediaPlayerService.action.playback.progress";
    /**
     * These three extras go with the progress action and carry the position, duration and url of
     * what is playing.
     */
    String EXTRA_PLAYBACK_PROGRESS_POSITION = APPLICATION_ID + ".service.MediaPlayerService.extra.playback.progress.position";
    String EXTRA_PLAYBACK_PROGRESS_DURATION = APPLICATION_ID + ".service.MediaPlayerService.extra.playback.progress.duration";
    String EXTRA_PLAYBACK_PROGRESS_URL = APPLICATION_ID + ".service.MediaPlayerService.extra.playback.progress.url";

    String ACTION_PLAYBACK_STOPPED = APPLICATION_ID + ".service.MediaPlayerService.action.playback.stopped";

    String ACTION_PLAYBACK_ENDED = APPLICATION_ID + ".service.MediaPlayerService.action.playback.ended";
    String EXTRA_PLAYBACK_ENDED_URL = APPLICATION_ID + ".service.MediaPlayerService.extra.playback.ended.url";
    String EXTRA_MEDIA_TYPE = APPLICATION_ID + ".service.MediaPlayerService.extra.media.type";
    String EXTRA_PLAYBACK_PODCAST_ID = APPLICATION_ID + ".service.MediaPlayerService.extra.playback.podcast.id";
    String EXTRA_PLAYBACK_PODCAST_TITLE = APPLICATION_ID + ".service.MediaPlayerService.extra.playback.podcast.title";

    String EXTRA_PLAYBACK_STREAM_TYPE = ".service.MediaPlayerService.extra.playback.podcast.streamtype";
    // media types
    int MEDIA_TYPE_VIDEO = 1;
    int MEDIA_TYPE_AUDIO = 2;
    int MEDIA_TYPE_IMAGE = 3;

    //Samsung Playback monitoring
    String SERVICE_CMD = "com.sec.android.app.music.musicservicecommand";
    /**
     * CMD_NAME is the extra key and CMD_STOP its value, sent with the SERVICE_CMD action. The
     * value is the word "pause".
     */
    String CMD_NAME = "command";
    String CMD_STOP = "pause";

    /**
     * Unlike the literals above, this value comes from a runtime call, which gives "Constants". It
     * is set when the interface is initialized.
     */
    String TAG = Constants.class.getSimpleName();


    // notification
    String ALCHEMY_NOTIFICATION_CHANNEL = "DEFAULT_CHANNEL";
    String ALCHEMY_NOTIFICATION_CHANNEL_NAME = "Fabrik-Push-Notifications";
    int NOTIFICATION_ID = 233;

    String START_TIME = "start_time";
    String END_TIME = "end_time";

    String REWIND_BROAD_CAST_ACTION = "rewind_broad_cast_action";
    String REWIND_STATE_OBJECT = "Rewind_state_object";

    /**
     * Built with double-brace initialization: an anonymous HashMap subclass whose instance
     * initializer calls put for each entry. HashMap keeps no order, so iterating it does not
     * follow the order written here.
     */
    Map<String, String> SUPPORT_CATEGORIES = new HashMap<String, String>(){
        {
            put("Howto", "How to");
            put("IncidentPlatform", "Report an issue");
            put("ProblemUserOrDevice", "Account Issue");
            put("FeatureRequest", "App Feature Request");
            put("LoginOrRegistratiom", "Trouble signing in");
            put("Blank", "Other");
        }
    };
}
