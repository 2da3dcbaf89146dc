/*
 * Runs the chat screens under Robolectric against the server object from the base test class and
 * checks each step on the screen and in the server's recorded state. Each test signs in, reaches
 * the group list through groups() and opens a thread through thread(). The row, bubble and newest
 * helpers look views up again by their visible text on every call, because list rows are recycled
 * and bound only while on screen. The option helper acts on a message through its long-press
 * sheet. The serverMessage and startedForResult helpers read the server's stored messages and the
 * chat's queue of activities started for a result.
 */
package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import za.co.immedia.alchemy.ui.chat.bottomsheet.MessageOption;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends StandInServerTest {

    /** Signs in, opens the Messages tab, accepts the chat terms and shows the Groups page. */
    static RecyclerView groups(Activity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_messages);
        // The terms check box exists only after the Messages tab has loaded its fragment, so
        // without this wait the cast and lookup below would meet null.
        AppDriver.await(() -> home.findViewById(R.id.fragment_chat_terms_check_box) != null);
        ((CheckBox) home.findViewById(R.id.fragment_chat_terms_check_box)).setChecked(true);
        home.findViewById(R.id.fragment_chat_terms_accept_button).performClick();
        AppDriver.await(() -> home.findViewById(R.id.chat_groups_view_pager) != null);
        ((ViewPager) home.findViewById(R.id.chat_groups_view_pager)).setCurrentItem(1);
        AppDriver.await(() -> row(home, "Morning Show") != null);
        // The list is taken as the found row's parent rather than by id, because each pager page
        // holds a list with the same id.
        return (RecyclerView) row(home, "Morning Show").getParent();
    }

    /** The group list row showing this name, on the visible page. */
    static View row(Activity home, String name) {
        // Returns null instead of throwing when the pager or the name is absent, so callers can
        // poll it inside wait conditions.
        ViewPager pager = home.findViewById(R.id.chat_groups_view_pager);
        if (pager == null) {
            return null;
        }
        // The pager can hold several pages as children, each with a list of the same id; the
        // isShown() check below keeps only the visible one.
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView list = pager.getChildAt(p).findViewById(R.id.activity_chat_group_recyclerview);
            // Only attached children are searched, so a row scrolled off screen gives null until
            // the list is scrolled to it and rebinds.
            for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.chat_group_title);
                // contentEquals compares characters with the CharSequence the TextView holds,
                // whatever its class.
                if (title != null && name.contentEquals(title.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void messagesTabListsJoinedAndOtherGroupsAfterTheTerms() {
        Activity home = SignInTest.signIn(server);
        RecyclerView list = groups(home);
        assertTrue(row(home, "Station News") != null);
        // The other group sits past the first screenful, so the list scrolls to its last adapter
        // position and the wait lets that row bind before it is used.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.await(() -> row(home, "Sports Desk") != null);
    }

    @Test
    public void joinLeaveAndMuteReachTheServer() {
        Activity home = SignInTest.signIn(server);
        RecyclerView list = groups(home);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.await(() -> row(home, "Sports Desk") != null);
        row(home, "Sports Desk").findViewById(R.id.join_leave_group).performClick();
        // The joined flag is read back from the server per phone and group id, so this checks the
        // request arrived and not only the button's look.
        AppDriver.await(() -> server.chatGroup(SignInTest.PHONE, "sports-desk").get("joined").getAsBoolean());

        // Scrolling back to position 0 brings the first group's row into the attached children
        // again.
        list.scrollToPosition(0);
        AppDriver.await(() -> row(home, "Morning Show") != null);
        row(home, "Morning Show").findViewById(R.id.mute_unmute_group).performClick();
        // Muting turns notificationsEnabled off, so the wait is on the negated flag.
        AppDriver.await(() -> !server.chatGroup(SignInTest.PHONE, "morning-show").get("notificationsEnabled").getAsBoolean());
    }

    @Test
    public void unreadMessagesAreCountedOnTheirGroup() {
        Activity home = SignInTest.signIn(server);
        // The post goes in before the list loads, so the group already has an unread message when
        // groups() fetches the list.
        server.postAsPresenter("morning-show", "Who wants tickets?");
        groups(home);
        // The expected count is taken from the server, and the badge must show its decimal string,
        // for example 1 as "1".
        int unread = server.chatGroup(SignInTest.PHONE, "morning-show").get("unreadCount").getAsInt();
        assertTrue(unread > 0);
        AppDriver.await(() -> String.valueOf(unread).contentEquals(((TextView) row(home, "Morning Show").findViewById(R.id.chat_group_unread_count)).getText()));
    }

    /** Opens the thread of a group from its row, as the list does. */
    static Activity thread(Activity home, String name) {
        row(home, name).performClick();
        // AppDriver.next is handed the home screen to give the screen that opens from it; the
        // class check fails at once if the row opened something else.
        Activity chat = AppDriver.next(home);
        assertEquals(ChatActivity.class, chat.getClass());
        return chat;
    }

    private static boolean shows(Activity chat, String text) {
        // List.contains compares with equals, so only a whole text matches, not part of a longer
        // one.
        return AppDriver.texts(chat).contains(text);
    }

    @Test
    public void threadShowsTheMessagesSendsAndReceivesLiveOnes() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        // The seeded message from the server shows that the thread has loaded.
        AppDriver.await(() -> shows(chat, "Requests are open until 9."));
        // The bar's picture buttons show their words, and a word hides with its button.
        AppDriver.await(() -> shows(chat, "File") && shows(chat, "Photo") && shows(chat, "Record") && !shows(chat, "Send"));

        ((EditText) chat.findViewById(R.id.activity_chat_message_edit_text)).setText("Play some jazz please");
        // Typing text swaps the Record and File buttons for Send; the check is on their visible
        // words.
        AppDriver.await(() -> shows(chat, "Send") && !shows(chat, "Record") && !shows(chat, "File"));
        chat.findViewById(R.id.activity_chat_button_send).performClick();
        AppDriver.await(() -> shows(chat, "Play some jazz please"));
        // The server's first listed message for the group must be the one just sent.
        assertEquals("Play some jazz please", server.messages("morning-show").get(0).getAsJsonObject().get("message").getAsString());

        server.postAsPresenter("morning-show", "Jazz coming up next!");
        AppDriver.await(() -> shows(chat, "Jazz coming up next!"));
        // Each message that arrives over the socket, one's own echo too, shows once.
        List<String> texts = AppDriver.texts(chat);
        assertEquals(1, Collections.frequency(texts, "Jazz coming up next!"));
        assertEquals(1, Collections.frequency(texts, "Play some jazz please"));
    }

    /** The bubble of the message with this text, in the thread. */
    private static View bubble(Activity chat, String text) {
        // Searches attached rows only and returns the bubble view inside the matching row, which
        // is the view that takes clicks and long-presses; returns null for a message that is off
        // screen.
        RecyclerView list = chat.findViewById(R.id.activity_chat_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.messageTextView);
            if (message != null && text.contentEquals(message.getText())) {
                return list.getChildAt(i).findViewById(R.id.chat_item_bubble);
            }
        }
        return null;
    }

    /** The bubble of the message with this text, once the thread is scrolled down to its newest message. */
    private static View newest(Activity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.activity_chat_recycler_view);
        // Adapter position 0 is treated as the newest message, so scrolling there brings fresh
        // arrivals into the attached rows; idle lets layout run before the search.
        list.scrollToPosition(0);
        AppDriver.idle();
        return bubble(chat, text);
    }

    /** Long-presses the message and picks the option with this title in the sheet that opens. */
    private static void option(Activity chat, String text, String title) {
        // The bubble may not be bound yet right after a send, so it is waited for before the long
        // press.
        AppDriver.await(() -> bubble(chat, text) != null);
        bubble(chat, text).performLongClick();
        AppDriver.idle();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.message_options_list);
        // Options are matched by their MessageOption title, not by position; performItemClick gets
        // a null view and passes the index as both position and id.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (title.equals(((MessageOption) options.getAdapter().getItem(i)).getTitle())) {
                options.performItemClick(null, i, i);
                AppDriver.idle();
                return;
            }
        }
        // Throws with the missing title here rather than letting a later wait time out without
        // saying why.
        throw new AssertionError("No option " + title);
    }

    /**
     * Returns the first stored message with exactly this text, or null, so the same call can wait
     * for a message to appear or to vanish.
     */
    private static JsonObject serverMessage(String groupId, String text) {
        for (JsonElement e : server.messages(groupId)) {
            if (text.equals(e.getAsJsonObject().get("message").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void ownMessageIsDeletedAndAnotherReactedTo() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        ((EditText) chat.findViewById(R.id.activity_chat_message_edit_text)).setText("Oops, wrong group");
        chat.findViewById(R.id.activity_chat_button_send).performClick();
        option(chat, "Oops, wrong group", "Delete");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server must drop the message and the thread must stop showing it; the two are waited
        // for separately.
        AppDriver.await(() -> serverMessage("morning-show", "Oops, wrong group") == null);
        AppDriver.await(() -> !shows(chat, "Oops, wrong group"));

        bubble(chat, "Requests are open until 9.").performLongClick();
        AppDriver.idle();
        RecyclerView reactions = ShadowDialog.getLatestDialog().findViewById(R.id.reactions_list);
        // The reaction list is measured and laid out by hand at 480 by 100 pixels so it creates
        // its child views; a RecyclerView with no layout has no children for getChildAt(0).
        reactions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        reactions.layout(0, 0, 480, 100);
        reactions.getChildAt(0).performClick();
        // The server keeps reactions as a JSON object on the message; one tap should leave exactly
        // one entry.
        AppDriver.await(() -> serverMessage("morning-show", "Requests are open until 9.").getAsJsonObject("reactions").size() == 1);
    }

    @Test
    public void aMessageIsForwardedToAnotherGroup() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        option(chat, "Requests are open until 9.", "Forward");
        // Forward opens a new screen from the chat, picked up with next(chat).
        Activity forward = AppDriver.next(chat);
        RecyclerView targets = forward.findViewById(R.id.forward_groups_list);
        AppDriver.await(() -> targets.getChildCount() > 0);
        // Every row with the matching name is clicked; the loop does not stop at the first.
        for (int i = 0; i < targets.getChildCount(); i++) {
            if ("Studio line".contentEquals(((TextView) targets.getChildAt(i).findViewById(R.id.forward_group_row_name)).getText())) {
                targets.getChildAt(i).performClick();
            }
        }
        // The forwarded message view appears once a target is chosen, and only then is the send
        // menu item pressed.
        AppDriver.await(() -> forward.findViewById(R.id.forwarded_message) != null);
        shadowOf(forward).clickMenuItem(R.id.menu_forward_item);
        AppDriver.await(() -> serverMessage("studio-line", "Requests are open until 9.") != null);
    }

    @Test
    public void aMessageIsReportedAndItsSenderBlocked() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        option(chat, "Requests are open until 9.", "Report");
        // Report is started for a result. The test runs that intent as its own screen and later
        // hands the screen's result code and data back to the chat with receiveResult.
        Intent report = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity reportScreen = AppDriver.follow(report);
        ViewGroup categories = reportScreen.findViewById(R.id.report_categories_container);
        AppDriver.await(() -> categories.getChildCount() > 0);
        ((CheckBox) categories.getChildAt(0)).setChecked(true);
        reportScreen.findViewById(R.id.report_submit_button).performClick();
        AppDriver.idle();
        shadowOf(chat).receiveResult(report, shadowOf(reportScreen).getResultCode(), shadowOf(reportScreen).getResultIntent());
        AppDriver.await(() -> server.reports().size() == 1);

        // A second user is added so the next message comes from someone other than the signed-in
        // user; Block is then offered on that message.
        server.addUser("27825550199", "Loud Listener", "loud@example.org");
        server.postAs("27825550199", "morning-show", "BUY CHEAP STUFF");
        option(chat, "BUY CHEAP STUFF", "Block");
        // Blocking asks for confirmation in a custom dialog, whose confirm button sends the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.cm_confirmActionButton).performClick();
        AppDriver.await(() -> server.blocked(SignInTest.PHONE).size() == 1);

        // Settings lists one's reports, and the blocked users with their Unblock buttons.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // The settings screen opens inside home, so its rows are found on home and the lists they
        // open come from next(home).
        home.findViewById(R.id.fragment_settings_my_reports_text_view).performClick();
        Activity reports = AppDriver.next(home);
        RecyclerView reported = reports.findViewById(R.id.safety_list);
        AppDriver.await(() -> reported.getChildCount() == 1);

        home.findViewById(R.id.fragment_settings_blocked_users_text_view).performClick();
        Activity blocked = AppDriver.next(home);
        RecyclerView users = blocked.findViewById(R.id.safety_list);
        AppDriver.await(() -> users.getChildCount() == 1);
        assertEquals("Loud Listener", ((TextView) users.getChildAt(0).findViewById(R.id.safety_item_title)).getText().toString());
        users.getChildAt(0).findViewById(R.id.safety_item_unblock).performClick();
        // Unblock must clear the server's list and also remove the row from the screen.
        AppDriver.await(() -> server.blocked(SignInTest.PHONE).isEmpty() && users.getChildCount() == 0);
    }

    /** The screen's latest start for a result with this action, or of the attachment preview. */
    private static Intent startedForResult(Activity screen, String action) {
        // Takes starts off the chat's queue one by one and skips any that do not match. A start
        // with no action qualifies when its component class name ends in AttachmentPopUp. With no
        // match left, the queue gives null and reading its intent throws.
        while (true) {
            Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
            if (action != null ? action.equals(intent.getAction())
                    : intent.getComponent() != null && intent.getComponent().getClassName().endsWith("AttachmentPopUp")) {
                return intent;
            }
        }
    }

    @Test
    public void theDraftOfAGroupIsKeptAndRestored() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        AppDriver.await(() -> shows(chat, "Requests are open until 9."));
        ((EditText) chat.findViewById(R.id.activity_chat_message_edit_text)).setText("Half a thought");
        // A real back press closes the thread. The reopened thread is a new activity, so the text
        // can only come back if the draft was saved and restored.
        chat.onBackPressed();
        AppDriver.leave(chat);
        Activity again = thread(home, "Morning Show");
        AppDriver.await(() -> "Half a thought".contentEquals(((EditText) again.findViewById(R.id.activity_chat_message_edit_text)).getText()));
    }

    @Test
    public void aPickedFileIsPreviewedUploadedAndSent() throws Exception {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        // Storage access is granted up front so the attach flow goes on without a permission
        // prompt.
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fixture image is copied into the app's cache directory, where the app's file provider
        // can give it a content URI.
        File picture = new File(chat.getCacheDir(), "concert.png");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/thumb.png"), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        chat.findViewById(R.id.attach_button).performClick();
        // Attach starts a chooser for a result, and that intent is found by its ACTION_CHOOSER
        // action.
        Intent picker = startedForResult(chat, Intent.ACTION_CHOOSER);
        // A picker answers with a content URI, here the app's own file provider's.
        Uri picked = androidx.core.content.FileProvider.getUriForFile(chat, "za.co.immedia.alchemy.fileprovider", picture);
        // RESULT_OK with the picked URI as data is the reply a picker gives.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        AppDriver.idle();
        // Handling the picked file starts the attachment preview for a result, matched by its
        // AttachmentPopUp class.
        Intent previewIntent = startedForResult(chat, null);
        Activity preview = AppDriver.follow(previewIntent);
        ((EditText) preview.findViewById(R.id.attachment_caption)).setText("Tonight!");
        preview.findViewById(R.id.attachment_send).performClick();
        // The preview's result is passed back by hand; the chat uploads and sends only after it
        // receives this.
        shadowOf(chat).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The message must exist with its caption and carry exactly one attachment.
        AppDriver.await(() -> serverMessage("morning-show", "Tonight!") != null
                && serverMessage("morning-show", "Tonight!").getAsJsonArray("attachments").size() == 1);
    }

    @Test
    public void aHeldRecordButtonRecordsAVoiceNoteThatIsSent() throws Exception {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        View record = chat.findViewById(R.id.id_android_button_record);
        // ACTION_DOWN with no ACTION_UP holds the button down; the event's times and coordinates
        // are all zero.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Over a second passes on the app's clock; the recording timer ticks on its own thread.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        TextView timer = chat.findViewById(R.id.id_timer_text_view);
        // The timer leaving 00:00 shows that recording started and at least one tick ran.
        AppDriver.await(() -> !"00:00".contentEquals(timer.getText()));
        // Releasing the button ends the recording and opens the preview with the recording's path.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        Intent previewIntent = startedForResult(chat, null);
        // The media extra holds a path to a file ending in .aac, which the test then overwrites
        // below.
        String recording = previewIntent.getStringExtra(ChatMessageFragment.EXTRA_MEDIA_URI);
        assertTrue(recording.endsWith(".aac"));
        // The machine's recorder writes no sound, so the test puts a recording in its file.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/silence.mp3"), java.nio.file.Paths.get(recording),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Activity preview = AppDriver.follow(previewIntent);
        ((EditText) preview.findViewById(R.id.attachment_caption)).setText("Listen");
        preview.findViewById(R.id.attachment_send).performClick();
        shadowOf(chat).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        AppDriver.await(() -> serverMessage("morning-show", "Listen") != null
                && serverMessage("morning-show", "Listen").getAsJsonArray("attachments").size() == 1);
        // The sent attachment is typed AUDIO, not a generic file.
        assertEquals("AUDIO", serverMessage("morning-show", "Listen").getAsJsonArray("attachments").get(0)
                .getAsJsonObject().get("attachmentType").getAsString());
    }

    @Test
    public void attachmentBubblesOpenTheImageViewerThePlayerAndAFileViewer() {
        // Attachment URLs point at files the server hosts under its own base URL.
        String files = server.baseUrl() + "/standin/files/";
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        AppDriver.await(() -> shows(chat, "Requests are open until 9."));
        // Each arrives live and is shown at the bottom of the thread.
        server.postAsPresenter("morning-show", "Tonight's poster", "IMAGE", files + "thumb.png");
        AppDriver.await(() -> newest(chat, "Tonight's poster") != null);
        // The dialog from before the click is kept, so the check can tell that a new dialog opened
        // and not that an old one is still showing.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        bubble(chat, "Tonight's poster").performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        server.postAsPresenter("morning-show", "The interview", "VIDEO", files + "interview.mp4");
        AppDriver.await(() -> newest(chat, "The interview") != null);
        bubble(chat, "The interview").performClick();
        // A video bubble starts the player activity with the video's URL first in its uri_list
        // array.
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals("za.co.immedia.alchemy.utils.PlayerActivity", player.getComponent().getClassName());
        assertEquals(files + "interview.mp4", player.getStringArrayExtra("uri_list")[0]);

        server.postAsPresenter("morning-show", "The rota", "FILE", files + "rota.pdf");
        AppDriver.await(() -> newest(chat, "The rota") != null);
        bubble(chat, "The rota").performClick();
        // getNextStartedActivity takes the oldest unread start, the player's already taken. A file
        // bubble starts a chooser whose wrapped EXTRA_INTENT is an ACTION_VIEW on the file URL.
        Intent viewer = shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(files + "rota.pdf", viewer.getDataString());
    }

    @Test
    public void aReplyQuotesTheMessageAndIsSentInReplyToIt() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        option(chat, "Requests are open until 9.", "Reply");
        // Reply opens the same AttachmentPopUp screen used for attachments, so the caption field
        // holds the reply text.
        Intent replyIntent = startedForResult(chat, null);
        Activity reply = AppDriver.follow(replyIntent);
        ((EditText) reply.findViewById(R.id.attachment_caption)).setText("Can you play Brenda?");
        reply.findViewById(R.id.attachment_send).performClick();
        shadowOf(chat).receiveResult(replyIntent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        AppDriver.await(() -> serverMessage("morning-show", "Can you play Brenda?") != null);
        String quoted = serverMessage("morning-show", "Requests are open until 9.").get("id").getAsString();
        // The reply's inReplyToId must equal the server id of the quoted message.
        assertEquals(quoted, serverMessage("morning-show", "Can you play Brenda?").get("inReplyToId").getAsString());
    }

    @Test
    public void anotherUsersProfileOpensInTheSheet() {
        Activity home = SignInTest.signIn(server);
        groups(home);
        Activity chat = thread(home, "Morning Show");
        AppDriver.await(() -> bubble(chat, "Requests are open until 9.") != null);
        View row = (View) bubble(chat, "Requests are open until 9.").getParent();
        // Climbs from the bubble to the nearest ancestor that contains the header, because the
        // header sits beside the bubble, not inside it.
        while (row.findViewById(R.id.chat_item_header) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.chat_item_header).performLongClick();
        AppDriver.idle();
        RecyclerView fields = ShadowDialog.getLatestDialog().findViewById(R.id.profile_fields_recycler_view);
        // The profile sheet is filled after it opens, so the wait is for its adapter and two field
        // rows.
        AppDriver.await(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 2);
        assertEquals("DJ Lerato", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.profile_username_text_view)).getText().toString());
    }
}
