/*
 * Looks up the four views the fragment binds by id under the given root, writes them into its
 * fields, and clears them again on unbind. findRequiredView and findRequiredViewAsType throw when
 * an id is absent or the view has another type, naming the field in the message. unbind works
 * once: it nulls target first, so a second call throws IllegalStateException.
 */
package za.co.immedia.alchemy.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_videos_empty_view, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_videos_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_videos_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSmoothProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_videos_smooth_progress_bar, "field 'mSmoothProgressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    VideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeat call is caught by the check above.
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSmoothProgressBar = null;
  }
}
