/*
 * Binds four views from a ChatGroupsFragment's layout into the fragment's fields when constructed,
 * and clears them again on unbind. The constructor needs the layout already inflated into source.
 * unbind may be called only once for each binding.
 */
package za.co.immedia.alchemy.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class ChatGroupsFragment_ViewBinding implements Unbinder {
  private ChatGroupsFragment target;

  public ChatGroupsFragment_ViewBinding(ChatGroupsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the typed lookups also throw if the
    // view has another class; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chat_group_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.activity_chat_group_empty_view, "field 'mEmptyView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_chat_group_swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoResults = Utils.findRequiredViewAsType(source, R.id.no_results_view, "field 'mNoResults'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatGroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the check above and throws, instead of
    // running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mNoResults = null;
  }
}
