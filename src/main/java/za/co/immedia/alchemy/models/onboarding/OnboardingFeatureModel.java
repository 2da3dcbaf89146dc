/*
 * Describes one onboarding page: a title and description, three Android resource ids for the icon,
 * the screenshot and the icon background colour, and a screen name for analytics. The single
 * constructor sets every field.
 */
package za.co.immedia.alchemy.models.onboarding;

import java.io.Serializable;

/**
 * One onboarding page, built in the app from resources.
 */
public class OnboardingFeatureModel implements Serializable {

    public String title;

    public String description;

    /**
     * The int fields hold resource ids, not the drawables or colours themselves; the view must
     * resolve them through Resources.
     */
    public int iconResourceId;

    public int screenshotResourceId;

    public int iconBackgroundColorResourceId;

    public String analyticsScreenName;

    public OnboardingFeatureModel(String title, String description, int iconResourceId,
                                  int screenshotResourceId, int iconBackgroundColorResourceId,
                                  String analyticsScreenName) {
        this.title = title;
        this.description = description;
        this.iconResourceId = iconResourceId;
        this.screenshotResourceId = screenshotResourceId;
        this.iconBackgroundColorResourceId = iconBackgroundColorResourceId;
        this.analyticsScreenName = analyticsScreenName;
    }
}
