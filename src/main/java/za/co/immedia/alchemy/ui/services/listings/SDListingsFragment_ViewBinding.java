/*
 * Binds SDListingsFragment's four view fields by id from the inflated layout using ButterKnife,
 * and clears them again in unbind.
 */
package za.co.immedia.alchemy.ui.services.listings;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class SDListingsFragment_ViewBinding implements Unbinder {
  private SDListingsFragment target;

  public SDListingsFragment_ViewBinding(SDListingsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, makes it fail with the
    // quoted field name in its message.
    target.sv_service_listings = Utils.findRequiredViewAsType(source, R.id.sv_service_listings, "field 'sv_service_listings'", SearchView.class);
    target.v_service_listings = Utils.findRequiredView(source, R.id.v_service_listings, "field 'v_service_listings'");
    target.srl_service_listings = Utils.findRequiredViewAsType(source, R.id.srl_service_listings, "field 'srl_service_listings'", SwipeRefreshLayout.class);
    target.rc_service_listings = Utils.findRequiredViewAsType(source, R.id.rc_service_listings, "field 'rc_service_listings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SDListingsFragment target = this.target;
    // A second unbind throws, because the first one nulls target. The four view fields are then
    // set to null so the fragment keeps no old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_service_listings = null;
    target.v_service_listings = null;
    target.srl_service_listings = null;
    target.rc_service_listings = null;
  }
}
