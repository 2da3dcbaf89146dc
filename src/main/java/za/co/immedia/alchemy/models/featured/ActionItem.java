package za.co.immedia.alchemy.models.featured;

import java.io.Serializable;

/**
 * Action of a featured campaign; url may be a tel: or http(s) link.
 */
public class ActionItem implements Serializable {

    public String id;

    public String url;
}
