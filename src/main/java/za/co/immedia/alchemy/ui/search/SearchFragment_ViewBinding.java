/*
 * Binds the search fragment's toolbar, playback container, two progress loaders, category spinner
 * and results list from a root view into its fields, and clears them again. The constructor looks
 * up each view by id and casts it. unbind nulls the same six fields and forgets the target, so a
 * binding can be released only once.
 */
package za.co.immedia.alchemy.ui.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import za.co.immedia.alchemy.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source view or the view is not of the
    // named class, and the quoted field name goes into that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_search_toolbar, "field 'mToolbar'", Toolbar.class);
    target.playbackBar = Utils.findRequiredViewAsType(source, R.id.activity_search_playback_container, "field 'playbackBar'", CoordinatorLayout.class);
    target.mRefreshLoader = Utils.findRequiredViewAsType(source, R.id.activity_search_refresh_loader, "field 'mRefreshLoader'", CircularProgressBar.class);
    target.mPagingLoader = Utils.findRequiredViewAsType(source, R.id.activity_search_paging_loader, "field 'mPagingLoader'", SmoothProgressBar.class);
    target.mSpinnerCategories = Utils.findRequiredViewAsType(source, R.id.activity_search_categories_spinner, "field 'mSpinnerCategories'", AppCompatSpinner.class);
    target.mRecyclerViewPodcasts = Utils.findRequiredViewAsType(source, R.id.activity_search_podcasts_recycler_view, "field 'mRecyclerViewPodcasts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second call to unbind lands here and throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what marks the binding as spent for the check above.
    this.target = null;

    target.mToolbar = null;
    target.playbackBar = null;
    target.mRefreshLoader = null;
    target.mPagingLoader = null;
    target.mSpinnerCategories = null;
    target.mRecyclerViewPodcasts = null;
  }
}
