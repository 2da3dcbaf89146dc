/*
 * Binds PodcastFragment's list, pull-to-refresh layout, progress bar and empty view from the
 * inflated layout by id, and clears them again in unbind. Each lookup is required, so a missing id
 * or a view of another type fails at bind time with the quoted field name in the message.
 */
package za.co.immedia.alchemy.ui.podcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

public class PodcastFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private PodcastFragment target;

  public PodcastFragment_ViewBinding(PodcastFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_podcasts_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_podcasts_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_podcasts_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
    // The empty view is bound as a plain View, so no type cast is checked for it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_podcasts_empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    PodcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails on the check above instead of clearing
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSmoothProgressBar = null;
    target.mEmptyView = null;
  }
}
