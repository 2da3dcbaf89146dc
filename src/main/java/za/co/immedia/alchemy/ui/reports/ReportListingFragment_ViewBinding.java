/*
 * Binds ReportListingFragment's eight view fields to the views with the matching ids under the
 * given root, and clears them again on unbind. Each lookup uses ButterKnife's required-view
 * helpers, which throw when an id is missing or the view has the wrong type; the string names the
 * field for that message. unbind can run once: it drops the target and nulls every field, and a
 * second call throws.
 */
package za.co.immedia.alchemy.ui.reports;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

public class ReportListingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private ReportListingFragment target;

  public ReportListingFragment_ViewBinding(ReportListingFragment target, View source) {
    this.target = target;

    target.mEmptyViewText = Utils.findRequiredViewAsType(source, R.id.fragment_emptyView_textView, "field 'mEmptyViewText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_reports_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Untyped lookup, so this field receives a plain View.
    target.mEmptyViewLayout = Utils.findRequiredView(source, R.id.include_empty_view_container, "field 'mEmptyViewLayout'");
    target.mLoginViewLayout = Utils.findRequiredView(source, R.id.include_user_login_view_container, "field 'mLoginViewLayout'");
    target.mGoToLoginButton = Utils.findRequiredViewAsType(source, R.id.login_prompt_button, "field 'mGoToLoginButton'", Button.class);
    target.mReportsRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_reports_list_view, "field 'mReportsRecyclerView'", RecyclerView.class);
    target.mRecentReportsViewContainer = Utils.findRequiredViewAsType(source, R.id.recent_reports_recycler_view_container, "field 'mRecentReportsViewContainer'", RelativeLayout.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_reports_listing_smooth_progress, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    ReportListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.mEmptyViewText = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyViewLayout = null;
    target.mLoginViewLayout = null;
    target.mGoToLoginButton = null;
    target.mReportsRecyclerView = null;
    target.mRecentReportsViewContainer = null;
    target.mSmoothProgressBar = null;
  }
}
