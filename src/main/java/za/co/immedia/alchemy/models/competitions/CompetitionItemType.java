/*
 * Plain holder of one competition entry: seven public String fields, any of which may be null, and
 * no logic.
 */
package za.co.immedia.alchemy.models.competitions;

import java.io.Serializable;

/**
 * One competition entry of a competitions page.
 */
public class CompetitionItemType implements Serializable {

    public String id;

    public String type;

    public String title;

    public String description;

    public String imageUrl;

    public String url;

    public String createdAt;
}
