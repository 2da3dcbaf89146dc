/*
 * Flattens service directory categories into the rows shown, then narrows them with an Android
 * Filter. categories holds the full flattened list and filteredCategories the rows being bound;
 * both are the same list until a filter publishes results. Filtering reads categories and builds a
 * new list, so the full list stays intact and a blank query brings every row back. Taps pass the
 * category's id and name to the listener.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategory;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesAdapterListener;
import za.co.immedia.alchemy.utils.ImageLoader;

/**
 * The grid of categories that hold businesses: a category with sub-categories is shown as its
 * sub-categories. Filtering matches a case-insensitive part of the name.
 */
public class SDCategoriesAdapter extends RecyclerView.Adapter<SDCategoriesAdapter.CategoryViewHolder> implements Filterable {

    private final SDCategoriesAdapterListener listener;
    private final ImageLoader imageLoader;
    private List<ServiceDirectoryCategory> categories = new ArrayList<>();
    /**
     * Starts as the same list object as categories, so an unfiltered adapter binds the full list.
     */
    private List<ServiceDirectoryCategory> filteredCategories = categories;

    public SDCategoriesAdapter(SDCategoriesAdapterListener listener, ImageLoader imageLoader) {
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces the shown categories; the filter is cleared.
     */
    public void addServiceDirectoryCategories(List<ServiceDirectoryCategory> serviceDirectoryCategories) {
        // A new list is built rather than clearing the old one, which leaves the earlier list
        // untouched.
        categories = new ArrayList<>();
        for (ServiceDirectoryCategory category : serviceDirectoryCategories) {
            // Only one level is flattened: a category with sub-categories A and B adds A and B but
            // not itself, and any sub-categories of A are not expanded.
            if (category.getSubCategories() == null || category.getSubCategories().isEmpty()) {
                categories.add(category);
            } else {
                categories.addAll(category.getSubCategories());
            }
        }
        // Drops any earlier filter result; the last query is not applied again to the new rows.
        filteredCategories = categories;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_dir_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        ServiceDirectoryCategory category = filteredCategories.get(position);
        holder.name.setText(category.getName());
        // Loaded on every bind because holders are recycled between categories.
        imageLoader.loadImageCenterCrop(holder.itemView.getContext(), category.getIconUrl(), holder.icon);
        holder.itemView.setOnClickListener(v -> listener.onClickCategory(category.getId(), category.getName()));
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // A null query becomes empty, and every name contains the empty string, so all
                // named categories match; a category with a null name never matches.
                String text = query == null ? "" : query.toString().toLowerCase();
                List<ServiceDirectoryCategory> matches = new ArrayList<>();
                // performFiltering runs on a Filter worker thread, while publishResults runs on
                // the UI thread.
                for (ServiceDirectoryCategory category : categories) {
                    if (category.getName() != null && category.getName().toLowerCase().contains(text)) {
                        matches.add(category);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Replaces only the bound rows; categories keeps the full list for the next query.
                filteredCategories = (List<ServiceDirectoryCategory>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_service_category_icon);
            name = itemView.findViewById(R.id.tv_service_category_name);
        }
    }
}
