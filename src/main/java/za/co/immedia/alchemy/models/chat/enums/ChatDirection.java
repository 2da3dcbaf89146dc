package za.co.immedia.alchemy.models.chat.enums;

/**
 * Direction of a chat message as seen by the current user: OUTBOUND for own messages. Gson reads
 * it from the constant name.
 */
public enum ChatDirection {
    INBOUND,
    OUTBOUND
}
