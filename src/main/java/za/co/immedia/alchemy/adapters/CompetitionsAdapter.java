/*
 * Shows competition entries in the news row layout, appending pages through addCompetitionItems
 * and emptying the list through clearCompetitionItems. A tap on a row opens the entry's url in a
 * Custom Tab that the caller builds; until setCustomTabIntent supplies one, or when an entry has
 * no url, the tap does nothing.
 */
package za.co.immedia.alchemy.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.competitions.CompetitionItemType;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.viewholder.news.ListItemNews;

/**
 * The competitions list, in the news rows. A tap on a row opens its link in a Custom Tab.
 */
public class CompetitionsAdapter extends RecyclerView.Adapter<ListItemNews> {

    /**
     * Owned by the adapter; addCompetitionItems copies the references out of the given list, so
     * later changes to that list do not reach the rows.
     */
    private final List<CompetitionItemType> mCompetitionItems = new ArrayList<>();
    private final ImageLoader mImageLoader;
    /**
     * Read when a row is tapped rather than when it is bound, so setting it after rows are shown
     * still takes effect.
     */
    private CustomTabsIntent mCustomTabsIntent;

    public CompetitionsAdapter(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public void setCustomTabIntent(CustomTabsIntent customTabsIntent) {
        this.mCustomTabsIntent = customTabsIntent;
    }

    public void clearCompetitionItems() {
        mCompetitionItems.clear();
        notifyDataSetChanged();
    }

    public void addCompetitionItems(List<CompetitionItemType> competitionItems) {
        // Notifies only the appended range: 5 existing rows plus 3 new ones inserts positions 5 to
        // 7.
        int start = mCompetitionItems.size();
        mCompetitionItems.addAll(competitionItems);
        notifyItemRangeInserted(start, competitionItems.size());
    }

    @Override
    public ListItemNews onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItemNews holder, int position) {
        CompetitionItemType item = mCompetitionItems.get(position);
        holder.bind(item.title, item.description, item.imageUrl, mImageLoader);
        // The row's context is the activity the list was inflated in.
        holder.itemView.setOnClickListener(v -> {
            if (mCustomTabsIntent != null && !TextUtils.isEmpty(item.url)) {
                mCustomTabsIntent.launchUrl(v.getContext(), Uri.parse(item.url));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCompetitionItems.size();
    }
}
