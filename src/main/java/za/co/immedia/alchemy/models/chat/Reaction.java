package za.co.immedia.alchemy.models.chat;

/**
 * Body of a react call.
 */
public class Reaction {

    /**
     * Reaction code, e.g. "U+1F44D".
     */
    public String reactionType;

    public Reaction(String reactionType) {
        this.reactionType = reactionType;
    }
}
