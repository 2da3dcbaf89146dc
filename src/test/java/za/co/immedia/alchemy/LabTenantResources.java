package za.co.immedia.alchemy;

import android.content.res.Resources;
import android.util.TypedValue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;

/**
 * Runs the app as a lab tenant's build: R.bool.is_global_labs_tenant reads true, every other
 * resource as this build gives it.
 */
@Implements(Resources.class)
public class LabTenantResources extends ShadowResources {

    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        if (id == R.bool.is_global_labs_tenant) {
            return true;
        }
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        return value.data != 0;
    }
}
