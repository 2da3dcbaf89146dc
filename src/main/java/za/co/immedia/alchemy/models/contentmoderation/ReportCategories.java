/*
 * One report category, holding a plain string id and name.
 */
package za.co.immedia.alchemy.models.contentmoderation;

import java.io.Serializable;

public class ReportCategories implements Serializable {

    public String id;

    public String name;
}
