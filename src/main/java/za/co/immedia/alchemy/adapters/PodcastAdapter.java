/*
 * Fills a RecyclerView from a mixed list of group-header strings and podcast items, picking a row
 * layout for each entry and wiring each row's share and play buttons. addPodcastItems keeps only
 * "rewind_audio" entries, marks featured ones expanded and, when headers are on, inserts each
 * group name once. Play taps go through togglePodcastPlayingState, which checks the shared rewind
 * playback state and the last started podcast ID to choose resume, pause or start, and passes that
 * choice to the registered listener. Outside callers update the playing flags through
 * setPodcastState and resetPodcastsPlayingState, and each call refreshes every row.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.podcasts.model.PodcastDataItem;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.viewholder.podcast.HeaderItemPodcast;
import za.co.immedia.alchemy.viewholder.podcast.ListItemPodcast;
import za.co.immedia.alchemy.viewholder.podcast.ListItemPodcastCard;
import za.co.immedia.alchemy.viewholder.podcast.ListItemPodcastExpanded;
import za.co.immedia.android.analytics.AnalyticsTracker;
import za.co.immedia.helperkit.utils.NetworkUtils;

public class PodcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Holds String header entries and PodcastDataItem entries side by side; getItemViewType treats
	 * every non-PodcastDataItem as a header, and onBindViewHolder then casts it to String.
	 */
	private List<Object> mPodcastItems = new ArrayList<>();
	private Context mContext;
	private AnalyticsTracker mAnalyticsTracker;
	/**
	 * Read only inside addPodcastItems, so changing it has no effect on entries that are already
	 * in the list.
	 */
	private boolean mHeadersEnabled = false;
	private OnPodcastPlayPauseClickListener mPodcastPlayPauseClickListener;
	private CustomTabsIntent customTabsIntent;
	/**
	 * ID of the podcast most recently started from this adapter; togglePodcastPlayingState
	 * compares it case-insensitively with the tapped item's ID to tell a resume or pause from a
	 * new start.
	 */
	private String podcastID;

	@Inject
	Gson mGson;

	public PodcastAdapter(final Context context, final AnalyticsTracker analyticsTracker) {
		this.mContext = context;
		this.mAnalyticsTracker = analyticsTracker;
		if (this.mGson == null) {
			this.mGson = new GsonBuilder().create();
		}
	}

	public void setHeadersEnabled(boolean headersEnabled) {
		this.mHeadersEnabled = headersEnabled;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

		RecyclerView.ViewHolder viewHolder = null;

		// viewType is an ordinal produced by getItemViewType, so indexing values() maps it back to
		// the same constant.
		final PodcastItemType type = PodcastItemType.values()[viewType];
		switch (type) {
			case CARD:
				viewHolder = new ListItemPodcastCard(
						layoutInflater.inflate(R.layout.list_item_podcast_card, parent, false)
				);
				break;
			case EXPANDED:
				viewHolder = new ListItemPodcastExpanded(layoutInflater.inflate(R.layout
						.list_item_podcast_expanded, parent, false));
				break;
			case NORMAL:
				viewHolder = new ListItemPodcast(layoutInflater.inflate(R.layout
						.list_item_podcast, parent, false));
				break;
			case HEADER:
				viewHolder = new HeaderItemPodcast(layoutInflater.inflate(R.layout
						.header_item_podcast, parent, false));
		}

		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: a PodcastDataItem with isExpanded true yields CARD, one with false yields
		// NORMAL, and a group-name string yields HEADER.
		if (this.mPodcastItems.get(position) instanceof PodcastDataItem) {

			if (((PodcastDataItem) this.mPodcastItems.get(position)).isExpanded()) {
				return PodcastItemType.CARD.ordinal();
			} else {
				return PodcastItemType.NORMAL.ordinal();
			}
		}

		return PodcastItemType.HEADER.ordinal();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Recomputes the type from the current entry so that each cast below matches the holder
		// created for that type.
		final int itemViewType = this.getItemViewType(position);
		if (itemViewType == PodcastItemType.HEADER.ordinal()) {
			final String headerText = (String) this.mPodcastItems.get(position);
			final HeaderItemPodcast headerItemPodcast = (HeaderItemPodcast) holder;
			headerItemPodcast.setHeaderText(headerText);
		} else if (itemViewType == PodcastItemType.NORMAL.ordinal()) {
			final PodcastDataItem item = (PodcastDataItem) this.mPodcastItems.get(position);
			final ListItemPodcast viewHolder = (ListItemPodcast) holder;
			viewHolder.setPodcastItem(item);
			// Share visibility comes from a boolean resource, so it can differ per build
			// configuration; the listener is attached only when the button is shown.
			if (holder.itemView.getResources().getBoolean(R.bool.has_podcast_share)) {
				viewHolder.setShareImageButtonClickListener(view -> sharePodcast(item));
				viewHolder.mShareImageButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mShareImageButton.setVisibility(View.GONE);
			}
			// The lambda captures this position's item, so a recycled holder that is bound again
			// gets a listener for its new item.
			viewHolder.setPlayPauseImageButtonClickListener(view -> togglePodcastPlayingState(item, holder
					.itemView.getContext()));
		} else if (itemViewType == PodcastItemType.EXPANDED.ordinal()) {
			final PodcastDataItem item = (PodcastDataItem) this.mPodcastItems.get(position);
			final ListItemPodcastExpanded viewHolder = (ListItemPodcastExpanded) holder;
			viewHolder.setPodcastItem(item);
			if (holder.itemView.getResources().getBoolean(R.bool.has_podcast_share)) {
				viewHolder.setShareImageButtonClickListener(view -> sharePodcast(item));
				viewHolder.mShareImageButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mShareImageButton.setVisibility(View.GONE);
			}

			// Expanded rows set the play or pause icon themselves from item.isPlaying().
			if (item.isPlaying()) {
				viewHolder.setPauseImageButton();
			} else {
				viewHolder.setPlayImageButton();
			}

			viewHolder.setPlayPauseImageButtonClickListener(view -> togglePodcastPlayingState(item, holder
					.itemView.getContext()));
		} else if (itemViewType == PodcastItemType.CARD.ordinal()) {
			PodcastDataItem item = (PodcastDataItem) this.mPodcastItems.get(position);
			ListItemPodcastCard viewHolder = (ListItemPodcastCard) holder;
			viewHolder.setPodcastItem(item);
			if (holder.itemView.getResources().getBoolean(R.bool.has_podcast_share)) {
				viewHolder.setShareImageButtonClickListener(view -> sharePodcast(item));
				viewHolder.mShareImageButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mShareImageButton.setVisibility(View.GONE);
			}

			viewHolder.setShareImageButtonClickListener(view -> sharePodcast(item));
			// Card rows use a play/stop button, which also leads to the same toggle logic.
			viewHolder.setPlayStopImageButtonClickListener(view -> togglePodcastPlayingState(item, holder.itemView
					.getContext()));
		}
	}

	private void togglePodcastPlayingState(final PodcastDataItem item, Context context) {
		if (item == null) {
			return;
		}

		// Needs both a registered listener and a network connection; if either is missing, the
		// connectivity error toast is shown.
		if (this.mPodcastPlayPauseClickListener != null && NetworkUtils.isOnline(this.mContext)) {
			// Example: shared state PAUSED, podcastID "abc", tapped item ID "ABC" resumes; PLAYING
			// with the same ID and a non-livestream type pauses; any other case starts the tapped
			// item.
			if (RewindPlaybackState.getInstance() != null &&
					RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState
							.RewindState.PAUSED &&
					this.podcastID != null &&
					this.podcastID.equalsIgnoreCase(item.id)) {
				this.mPodcastPlayPauseClickListener.onResumePlayback();
			} else if (RewindPlaybackState.getInstance() != null &&
					RewindPlaybackState.getInstance().getStreamState() == RewindPlaybackState
							.RewindState.PLAYING &&
					this.podcastID != null &&
					this.podcastID.equalsIgnoreCase(item.id) &&
					(RewindPlaybackState.getInstance().getStreamType() !=
							RewindPlaybackState.StreamType.LIVESTREAM)) {
				this.mPodcastPlayPauseClickListener.onPausedPlayback();
			} else {
				// Recorded before the start callback, so later taps on this item count as resume
				// or pause once the shared state reports PAUSED or PLAYING.
				this.podcastID = item.id;
				this.mPodcastPlayPauseClickListener.onStartPlayback(item.id, item
						.createdAt, item.getStreams());
			}
		} else {
			Toast.makeText(this.mContext, R.string.network_connectivity_error, Toast.LENGTH_SHORT).show();
		}
		// Refreshes every row whichever branch ran, including the offline one.
		this.notifyDataSetChanged();
	}

	/**
	 * Clears both flags on each podcast item and leaves header strings untouched.
	 */
	public void resetPodcastsPlayingState() {
		if (this.mPodcastItems == null) {
			return;
		}

		for (Object item : this.mPodcastItems) {
			if (item instanceof PodcastDataItem) {
				((PodcastDataItem) item).setPlaying(false);
				((PodcastDataItem) item).setPaused(false);
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Every item whose ID matches case-insensitively gets paused set to isPaused and playing set
	 * to its opposite, so this call never leaves both flags true.
	 */
	public void setPodcastState(String podcastId, boolean isPaused) {
		for (Object item : this.mPodcastItems) {
			if (item instanceof PodcastDataItem) {
				if (((PodcastDataItem) item).getId().equalsIgnoreCase(podcastId)) {
					((PodcastDataItem) item).setPaused(isPaused);
					((PodcastDataItem) item).setPlaying(!isPaused);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
	}

	@Override
	public int getItemCount() {
		// Reports zero when the list reference is null, matching the null guards in the other
		// methods.
		return this.mPodcastItems == null ? 0 : this.mPodcastItems.size();
	}

	public void clearPodcastItems() {
		if (this.mPodcastItems != null) {
			this.mPodcastItems.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Appends to the current list without clearing it. With headers on, a batch featured f1, plain
	 * a1, featured f2 becomes ["Featured", f1, "All", a1, f2], because each header is added only
	 * the first time its group appears.
	 */
	public void addPodcastItems(List<za.co.immedia.alchemy.models.podcasts.PodcastItemType> podcastItems) {
		if (this.mPodcastItems == null) {
			this.mPodcastItems = new ArrayList<>();
		}

		if (podcastItems == null || podcastItems.isEmpty()) {
			return;
		}

		for (int i = 0; i < podcastItems.size(); i++) {

			// Entries of any other type are skipped, and they trigger no refresh.
			if(podcastItems.get(i).type.equalsIgnoreCase("rewind_audio")){
				final PodcastDataItem item = podcastItems.get(i).data;
				boolean isFeaturedPodcast = podcastItems.get(i).getIsFeaturedPodcast();
				// The featured flag decides both the group name and the expanded flag, and that
				// expanded flag later selects the CARD or NORMAL layout.
				if (isFeaturedPodcast) {
					item.setGroupName("Featured");
					item.setExpanded(true);
				} else {
					item.setGroupName("All");
					item.setExpanded(false);
				}
				if (this.mHeadersEnabled) {
					final String groupName = item.getGroupName();
					if (!TextUtils.isEmpty(groupName)) {
						if (!this.mPodcastItems.contains(groupName)) {
							this.mPodcastItems.add(groupName);
						}
					}
				}
				this.mPodcastItems.add(item);
				// Notifies once for each added item rather than once per batch.
				this.notifyDataSetChanged();
			}

		}
	}

	public void setCustomTabIntent(CustomTabsIntent customTabsIntent) {
		this.customTabsIntent = customTabsIntent;
	}

	private void sharePodcast(final PodcastDataItem item) {
		if (item == null) {
			return;
		}
		// Without a short URL nothing is shared and no analytics events are sent.
		if (TextUtils.isEmpty(item.shorturl)) {
			return;
		}

		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, item.description);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getShareText(item.description, item.shorturl));

		// Both analytics events fire when the chooser is built, before the user picks a target.
		if (this.mAnalyticsTracker != null) {
			this.mAnalyticsTracker.sendEventShare(item.shorturl);
			this.mAnalyticsTracker.sendEventShareAudioRewindOut();
		}

		final String title = this.mContext.getResources().getString(R.string.label_share_via);
		final Intent chooserIntent = Intent.createChooser(sendIntent, title);
		// FLAG_ACTIVITY_NEW_TASK lets the chooser start from a Context that may not be an
		// Activity.
		chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(chooserIntent);
	}

	public void setPodcastPlayPauseClickListener(OnPodcastPlayPauseClickListener
																									 podcastPlayPauseClickListener) {
		this.mPodcastPlayPauseClickListener = podcastPlayPauseClickListener;
	}

	public interface OnPodcastPlayPauseClickListener {
		void onStartPlayback(final String id, final String createdAt, List<PodcastStreamItem> streams);

		void onPausedPlayback();

		void onResumePlayback();
	}

	/**
	 * The two format strings take their arguments in different orders: the default one gets (app
	 * name, URL), the other gets (description, URL, app name), so each resource's placeholders
	 * must follow its own order.
	 */
	private String getShareText(final String description, final String shortUrl) {
		final String tenantName = mContext.getString(R.string.app_name);
		if (description == null || description.isEmpty()) {
			return String.format(mContext.getString(R.string.tenant_share_text_default), tenantName, shortUrl);
		}

		return String.format(mContext.getString(R.string.tenant_share_text), description, shortUrl, tenantName);
	}

	/**
	 * The ordinals of these constants are the view-type ints passed between getItemViewType and
	 * onCreateViewHolder.
	 */
	private enum PodcastItemType {
		NORMAL,
		EXPANDED,
		CARD,
		HEADER
	}
}
