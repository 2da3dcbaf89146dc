/*
 * Keeps news items that are appended page by page and binds each one to a ListItemNews holder
 * through a shared image loader. A tap opens the item's url only after setCustomTabIntent has
 * supplied both the intent and an activity, and clearNewsItems empties the list for a fresh load.
 */
package za.co.immedia.alchemy.adapters;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.news.NewsItemType;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.viewholder.news.ListItemNews;

/**
 * The news list. A tap on a row opens its link in a Custom Tab of the given activity.
 */
public class NewsAdapter extends RecyclerView.Adapter<ListItemNews> {

    /**
     * Owned by the adapter; addNewsItems adds the given items to this list rather than keeping the
     * caller's list.
     */
    private final List<NewsItemType> mNewsItems = new ArrayList<>();
    private final ImageLoader mImageLoader;
    private CustomTabsIntent mCustomTabsIntent;
    private Activity mActivity;

    public NewsAdapter(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public void setCustomTabIntent(CustomTabsIntent customTabsIntent, Activity activity) {
        this.mCustomTabsIntent = customTabsIntent;
        this.mActivity = activity;
    }

    public void clearNewsItems() {
        mNewsItems.clear();
        notifyDataSetChanged();
    }

    public void addNewsItems(List<NewsItemType> newsItems) {
        int start = mNewsItems.size();
        mNewsItems.addAll(newsItems);
        // Announces only the new range so existing rows keep their place; for example, 10 rows
        // plus a page of 5 inserts positions 10 to 14.
        notifyItemRangeInserted(start, newsItems.size());
    }

    @Override
    public ListItemNews onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItemNews holder, int position) {
        NewsItemType item = mNewsItems.get(position);
        holder.bind(item.title, item.description, item.imageUrl, mImageLoader);
        // Checked at tap time: without an intent, without an activity or with an empty url the tap
        // does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mCustomTabsIntent != null && mActivity != null && !TextUtils.isEmpty(item.url)) {
                mCustomTabsIntent.launchUrl(mActivity, Uri.parse(item.url));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsItems.size();
    }
}
