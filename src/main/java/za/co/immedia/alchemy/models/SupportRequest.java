package za.co.immedia.alchemy.models;

import java.io.Serializable;

/**
 * Support request. It is posted without a tenant path segment, so the tenant travels in the body.
 */
public class SupportRequest implements Serializable {

    public String tenantId;

    public String categoryId;

    public String fullName;

    public String email;

    public String phoneNumber;

    public String message;
}
