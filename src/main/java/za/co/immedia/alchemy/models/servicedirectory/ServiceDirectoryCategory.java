/*
 * A category with an id, name, icon and a list of child categories of the same type, so categories
 * can nest to any depth.
 */
package za.co.immedia.alchemy.models.servicedirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * A business category; its sub-categories hold the businesses.
 */
public class ServiceDirectoryCategory {

    private String id;

    private String name;

    private String iconUrl;

    /**
     * Starts empty, so a category without children returns an empty list, not null.
     */
    private List<ServiceDirectoryCategory> subCategories = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ServiceDirectoryCategory> getSubCategories() {
        return subCategories;
    }
}
