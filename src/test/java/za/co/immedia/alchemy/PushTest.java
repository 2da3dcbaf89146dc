/*
 * Checks the two paths of the Firebase messaging service. A chat push becomes a notification whose
 * tap opens that chat thread, and a new push token is handed to the token update service and
 * reaches the server. Both tests first sign in through SignInTest.signIn. They then call the
 * service callbacks directly instead of going through Firebase.
 */
package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInServerTest {

    @Test
    public void aChatPushPostsANotificationThatOpensItsThread() {
        SignInTest.signIn(server);
        AlchemyFirebaseMessagingService messaging = Robolectric.setupService(AlchemyFirebaseMessagingService.class);
        // The payload is a JSON string under the Data key. Its GroupName is what the test expects
        // as the notification title and, later, as the chat screen's action bar title.
        messaging.onMessageReceived(new RemoteMessage.Builder("station@fcm").addData("Data",
                "{\"Id\":\"m-1\",\"Username\":\"DJ Lerato\",\"Message\":\"Tickets are up for grabs!\","
                        + "\"GroupId\":\"morning-show\",\"GroupName\":\"Morning Show\"}").build());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Morning Show", shadowOf(notification).getContentTitle().toString());

        // The saved intent is the one behind the notification's PendingIntent, so following it
        // opens the screen a tap would open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        Activity chat = AppDriver.follow(tap);
        // The awaited text is not part of the push, so this checks that the chat screen loads the
        // thread's messages from the server.
        AppDriver.await(() -> AppDriver.texts(chat).contains("Requests are open until 9."));
        assertEquals("Morning Show", String.valueOf(((AppCompatActivity) chat).getSupportActionBar().getTitle()));
    }

    @Test
    public void aNewPushTokenReachesTheServer() {
        SignInTest.signIn(server);
        Robolectric.setupService(AlchemyFirebaseMessagingService.class).onNewToken("token-after-reinstall");
        Intent update;
        // Services started before the token update one are taken off the queue and skipped until
        // the token update service's intent is found.
        do {
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!AlchemyUpdatePushTokenService.class.getName().equals(update.getComponent().getClassName()));
        // Robolectric does not run started services by itself, so the test builds the service from
        // the captured intent and runs its start command.
        Robolectric.buildService(AlchemyUpdatePushTokenService.class, update).create().startCommand(0, 1);
        AppDriver.await(() -> server.devices().values().stream().anyMatch(d -> "token-after-reinstall".equals(d.get("token").getAsString())));
    }
}
