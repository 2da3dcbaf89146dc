package za.co.immedia.alchemy.models.dialboard;

import java.io.Serializable;

/**
 * One entry of the dial board: a labelled number to call.
 */
public class DialBoardItem implements Serializable {

    public String id;

    public String name;

    public String phoneNumber;

    public String iconUrl;
}
