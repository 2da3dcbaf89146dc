package za.co.immedia.alchemy.ui.chat.information;

/**
 * The chat thread as the group list shows it in place, for a user with a single conversation.
 */
public class ChatFragment extends ChatMessageFragment {
}
