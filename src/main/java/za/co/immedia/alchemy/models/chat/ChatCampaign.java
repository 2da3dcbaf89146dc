package za.co.immedia.alchemy.models.chat;

/**
 * Prompt shown above the chat input; messageTemplate is the suggested text.
 */
public class ChatCampaign {

    public String description;

    public String messageTemplate;
}
