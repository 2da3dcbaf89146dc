package za.co.immedia.alchemy.service.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Receives Firebase Cloud Messaging events and turns chat pushes into notifications that open the
 * app; a new token is handed on to the server.
 */
public class AlchemyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Read by ChatMessageFragment: the raw PushMessageData JSON of the tapped push.
     */
    public static final String EXTRA_PUSH_MESSAGE_DATA = "extra_push_message_data";

    /**
     * Top-level key of the chat payload, {"Data":{...}}.
     */
    private static final String KEY_DATA = "Data";

    @Inject
    SettingsHelper mSettingsHelper;

    @Inject
    Gson mGson;

    @Override
    public void onCreate() {
        super.onCreate();
        App.get(this).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        onMessageReceived(remoteMessage.getData());
    }

    /**
     * A new token must reach the server, which the token service does in the background.
     */
    @Override
    public void onNewToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        AlchemyUpdatePushTokenService.start(this, token);
    }

    /**
     * Handles one data message. Anything that is not a chat message (no "Data" object) is ignored.
     */
    public void onMessageReceived(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        JsonObject payload = toJsonObject(data);
        PushMessageData pushMessageData;
        try {
            pushMessageData = mGson.fromJson(payload, PushMessageData.class);
        } catch (JsonParseException e) {
            Timber.e(e, "Unreadable push payload");
            return;
        }

        if (pushMessageData == null || pushMessageData.data == null) {
            return;
        }

        PushMessageData.MessageData messageData = pushMessageData.data;
        // The same bookkeeping as a chat message arriving over the web socket.
        if (!TextUtils.isEmpty(messageData.groupId)) {
            mSettingsHelper.updateUnreadCount(messageData.groupId, false);
        }
        mSettingsHelper.addUnreadIndicator(true);

        showNotification(messageData, payload.toString());
    }

    private void showNotification(PushMessageData.MessageData messageData, String pushMessageJson) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_PUSH_MESSAGE_DATA, pushMessageJson);
        // The thread's screen takes its title from the group's name.
        intent.putExtra(ChatMessageFragment.EXTRA_CHAT_GROUP_NAME, messageData.groupName);

        // One notification per chat group. The id differs from Constants.NOTIFICATION_ID, which
        // the media player's foreground notification uses on the same channel.
        int notificationId = TextUtils.isEmpty(messageData.groupId)
                ? Constants.NOTIFICATION_ID + 1
                : messageData.groupId.hashCode();

        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags);

        String title = TextUtils.isEmpty(messageData.groupName) ? getString(R.string.app_name) : messageData.groupName;
        String text = messageData.message == null ? "" : messageData.message;
        if (!TextUtils.isEmpty(messageData.username)) {
            text = TextUtils.isEmpty(text) ? messageData.username : messageData.username + ": " + text;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Constants.ALCHEMY_NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Data values are strings. A value holding a JSON object or array (such as "Data") is embedded
     * as JSON, so {"Data": "{\"Id\":..}"} becomes {"Data": {"Id":..}}.
     */
    private JsonObject toJsonObject(Map<String, String> data) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            jsonObject.add(entry.getKey(), toJsonElement(entry.getValue()));
        }
        // A payload sent as a single JSON string under another key still ends up under "Data".
        if (!jsonObject.has(KEY_DATA) && data.size() == 1) {
            JsonElement only = jsonObject.entrySet().iterator().next().getValue();
            if (only.isJsonObject() && only.getAsJsonObject().has(KEY_DATA)) {
                return only.getAsJsonObject();
            }
        }
        return jsonObject;
    }

    private JsonElement toJsonElement(String value) {
        if (value != null) {
            String trimmed = value.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    return JsonParser.parseString(trimmed);
                } catch (JsonParseException e) {
                    // Not JSON after all: kept as a string below.
                }
            }
        }
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }
}
