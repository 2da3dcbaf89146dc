package za.co.immedia.alchemy.models.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of chat messages, newest first.
 */
public class ChatsResponse {

    public List<ChatItemResponse> chatItems = new ArrayList<>();

    /**
     * When the user last read this group.
     */
    public String lastReadTime;
}
