package za.co.immedia.alchemy.utils.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.user.ApplicationUser;

/**
 * Typed access to the app's settings. Everything lives in the default {@link SharedPreferences},
 * the same store {@link za.co.immedia.helperkit.utils.Settings} uses, so screens that read a key
 * through Settings see what is written here.
 */
public class SettingsHelper {

    private static final String PREFERENCES_APPLICATION_USER = "preferences.application.user";
    /**
     * Also read and written through helperkit Settings by OtpPresenterImpl and RegisterFragment.
     */
    private static final String PREFERENCES_HAS_SEEN_ONBOARDING =
            "za.co.immedia.fabrik.immedia.preferences.has.seen.onboarding.3.10.2";
    private static final String PREFERENCES_IS_FIRST_LAUNCH = "preferences.is.first.launch";
    /**
     * Read by ChatGroupsFragment through helperkit Settings.
     */
    private static final String PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR =
            "preferences.have.unread.chat.messages.indicator";
    /**
     * One JSON map of group id to draft text. SplashActivity removes this key to drop all drafts.
     */
    private static final String PREFERENCES_LAST_TYPED_TEXT = "preferences.last.typed.text";
    private static final String PREFERENCES_CHAT_GROUP_LIST = "preferences.chat.group.list";
    private static final String PREFERENCES_HAS_MANY_CHAT_GROUPS = "preferences.has.many.chat.groups";
    private static final String PREFERENCES_SELECTED_STREAM_ID = "preferences.selected.stream.id";
    private static final String PREFERENCES_SHOULD_SHOW_MOBILE_WARNING = "preferences.should.show.mobile.warning";
    private static final String PREFERENCES_PLAY_ON_MOBILE_DATA = "preferences.should.play.on.mobile.data";
    /**
     * Read by PlaybackFragment through helperkit Settings.
     */
    private static final String PREFERENCES_HAS_LIVE_STREAM = "preferences.has.live.stream";

    private final SharedPreferences mSharedPreferences;
    private final Gson mGson;

    public SettingsHelper(Context context, Gson gson) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mGson = gson;
    }

    //region user

    /**
     * Returns the signed-in user, or null when there is none or the stored JSON can't be read.
     * The user is read from the store on every call, so a token saved elsewhere is seen at once.
     */
    public ApplicationUser getApplicationUser() {
        String json = mSharedPreferences.getString(PREFERENCES_APPLICATION_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, ApplicationUser.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Stores the user as JSON. Null removes the stored user (sign out).
     */
    public void setApplicationUser(ApplicationUser applicationUser) {
        if (applicationUser == null) {
            mSharedPreferences.edit().remove(PREFERENCES_APPLICATION_USER).apply();
        } else {
            mSharedPreferences.edit().putString(PREFERENCES_APPLICATION_USER, mGson.toJson(applicationUser)).apply();
        }
    }

    //endregion

    //region onboarding and launch

    public boolean getHasBeenOnboarded() {
        return mSharedPreferences.getBoolean(PREFERENCES_HAS_SEEN_ONBOARDING, false);
    }

    public void setUserHasSeenOnboarding(boolean hasSeenOnboarding) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_HAS_SEEN_ONBOARDING, hasSeenOnboarding).apply();
    }

    /**
     * True until {@link #setIsFirstLaunch(boolean)} stores false.
     */
    public boolean getIsFirstLaunch() {
        return mSharedPreferences.getBoolean(PREFERENCES_IS_FIRST_LAUNCH, true);
    }

    public void setIsFirstLaunch(boolean isFirstLaunch) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_IS_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    //endregion

    //region chat

    /**
     * Updates the unread count of the stored joined group with this id (matched without regard to
     * case): clear resets it to 0, otherwise it goes up by one. Groups not in the stored list are
     * left alone.
     */
    public void updateUnreadCount(String groupId, boolean clear) {
        List<ChatGroup> chatGroups = getChatGroupListResponse();
        if (chatGroups == null || groupId == null) {
            return;
        }
        for (ChatGroup chatGroup : chatGroups) {
            if (groupId.equalsIgnoreCase(chatGroup.getId())) {
                if (clear) {
                    chatGroup.setUnreadCount(0);
                } else {
                    chatGroup.setUnreadCount(chatGroup.getUnreadCount() + 1);
                }
            }
        }
        setChatGroupListResponse(chatGroups);
    }

    /**
     * Sets the flag that shows there are unread chat messages somewhere.
     */
    public void addUnreadIndicator(boolean hasUnreadMessages) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR, hasUnreadMessages).apply();
    }

    /**
     * Returns the draft saved for this group, or null when there is none.
     */
    public String getLastTypedText(String groupId) {
        return getLastTypedTexts().get(groupId);
    }

    /**
     * Saves the draft for this group. All drafts share one key, so removing that key clears them
     * all.
     */
    public void setLastTypedText(String groupId, String text) {
        Map<String, String> lastTypedTexts = getLastTypedTexts();
        lastTypedTexts.put(groupId, text);
        mSharedPreferences.edit().putString(PREFERENCES_LAST_TYPED_TEXT, mGson.toJson(lastTypedTexts)).apply();
    }

    private Map<String, String> getLastTypedTexts() {
        String json = mSharedPreferences.getString(PREFERENCES_LAST_TYPED_TEXT, null);
        Map<String, String> lastTypedTexts = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                lastTypedTexts = mGson.fromJson(json, type);
            } catch (JsonParseException e) {
                lastTypedTexts = null;
            }
        }
        return lastTypedTexts != null ? lastTypedTexts : new HashMap<>();
    }

    /**
     * Stores the joined chat groups as JSON.
     */
    public void setChatGroupListResponse(List<ChatGroup> chatGroups) {
        mSharedPreferences.edit().putString(PREFERENCES_CHAT_GROUP_LIST, mGson.toJson(chatGroups)).apply();
    }

    private List<ChatGroup> getChatGroupListResponse() {
        String json = mSharedPreferences.getString(PREFERENCES_CHAT_GROUP_LIST, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Type type = new TypeToken<List<ChatGroup>>() {
            }.getType();
            return mGson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void setManyGroups(boolean hasManyGroups) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_HAS_MANY_CHAT_GROUPS, hasManyGroups).apply();
    }

    //endregion

    //region live stream

    /**
     * Returns the id of the stream the listener picked, or null when none was picked.
     */
    public String getSavedStreamId() {
        return mSharedPreferences.getString(PREFERENCES_SELECTED_STREAM_ID, null);
    }

    public void setSelectedStream(String streamId) {
        mSharedPreferences.edit().putString(PREFERENCES_SELECTED_STREAM_ID, streamId).apply();
    }

    /**
     * Records whether the tenant has a live stream.
     */
    public void setHasLiveStream(boolean hasLiveStream) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_HAS_LIVE_STREAM, hasLiveStream).apply();
    }

    //endregion

    //region mobile data

    /**
     * False until the user agrees to play video on mobile data.
     */
    public boolean getShouldPlayOnMobileData() {
        return mSharedPreferences.getBoolean(PREFERENCES_PLAY_ON_MOBILE_DATA, false);
    }

    public void setShouldPlayOnMobileData(boolean shouldPlayOnMobileData) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_PLAY_ON_MOBILE_DATA, shouldPlayOnMobileData).apply();
    }

    /**
     * True until the user asks not to be warned about mobile data again.
     */
    public boolean getShouldShowMobileWarning() {
        return mSharedPreferences.getBoolean(PREFERENCES_SHOULD_SHOW_MOBILE_WARNING, true);
    }

    public void setShouldShowMobileWarning(boolean shouldShowMobileWarning) {
        mSharedPreferences.edit().putBoolean(PREFERENCES_SHOULD_SHOW_MOBILE_WARNING, shouldShowMobileWarning).apply();
    }

    //endregion
}
