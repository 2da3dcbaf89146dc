package za.co.immedia.alchemy.models.chat.enums;

/**
 * Kind of a chat attachment. Gson reads it from the constant name, e.g. "IMAGE".
 */
public enum AttachmentType {
    IMAGE,
    VIDEO,
    AUDIO,
    FILE
}
