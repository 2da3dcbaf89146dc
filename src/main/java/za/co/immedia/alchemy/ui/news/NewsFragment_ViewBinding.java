/*
 * Binds NewsFragment's four view fields to views found by id in the inflated layout, and nulls
 * them again on unbind. The constructor throws at once if an id is missing or the view has the
 * wrong type. unbind may run only once per binding.
 */
package za.co.immedia.alchemy.ui.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_news_empty_view, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_news_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_news_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_news_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws. NewsFragment sets mUnbinder to null after unbinding, so its
    // onDestroyView never calls this twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; NewsFragment's loader runnables check for these nulls
    // before they touch a view.
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSmoothProgressBar = null;
  }
}
