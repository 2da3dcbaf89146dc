/*
 * Binds the four competition-list views from an inflated layout into the fragment's fields, and
 * unbind clears them again.
 */
package za.co.immedia.alchemy.ui.competition;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

public class CompetitionFragment_ViewBinding implements Unbinder {
  private CompetitionFragment target;

  public CompetitionFragment_ViewBinding(CompetitionFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView fails with an exception naming the field if the layout lacks
    // the id, so a missing view shows up at bind time rather than as a later null.
    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_competitions_empty_view, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_competitions_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_competitions_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_competitions_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompetitionFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that later code, such as the fragment's null-checked loader
    // runnables, sees the views as gone.
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSmoothProgressBar = null;
    target.mSwipeRefreshLayout = null;
  }
}
