/*
 * Connects the fragment's four view fields to views found by id in its inflated layout, and
 * releases them on unbind. The constructor looks up each view, requiring it to be present and,
 * where a type is given, of that type. unbind nulls the fields and works only once.
 */
package za.co.immedia.alchemy.ui.services.categories;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class SDCategoriesFragment_ViewBinding implements Unbinder {
    private SDCategoriesFragment target;

    /**
     * Each lookup throws if the id is missing or the type does not match; the quoted text names
     * the field in that error.
     */
    public SDCategoriesFragment_ViewBinding(SDCategoriesFragment target, View source) {
        this.target = target;

        target.v_service_categories = Utils.findRequiredView(source, R.id.v_service_categories, "field 'v_service_categories'");
        target.srl_service_categories = Utils.findRequiredViewAsType(source, R.id.srl_service_categories, "field 'srl_service_categories'", SwipeRefreshLayout.class);
        target.rc_service_categories = Utils.findRequiredViewAsType(source, R.id.rc_service_categories, "field 'rc_service_categories'", RecyclerView.class);
        target.sv_service_categories = Utils.findRequiredViewAsType(source, R.id.sv_service_categories, "field 'sv_service_categories'", SearchView.class);
    }

    @Override
    public void unbind() {
        SDCategoriesFragment target = this.target;
        // The target is nulled right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_service_categories = null;
        target.srl_service_categories = null;
        target.rc_service_categories = null;
        target.sv_service_categories = null;
    }
}
