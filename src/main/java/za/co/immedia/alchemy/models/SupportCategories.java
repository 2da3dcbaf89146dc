/*
 * One support category; its id is what SupportRequest.categoryId holds.
 */
package za.co.immedia.alchemy.models;

import java.io.Serializable;

public class SupportCategories implements Serializable {

    public String id;

    public String name;
}
