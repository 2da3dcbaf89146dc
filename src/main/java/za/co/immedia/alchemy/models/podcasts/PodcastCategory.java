package za.co.immedia.alchemy.models.podcasts;

/**
 * A podcast category; podcasts are fetched by its id.
 */
public class PodcastCategory {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
