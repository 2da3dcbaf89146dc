/*
 * Supplies the rows of a business listing list and turns row taps into calls on the screen's
 * listener. setServiceDirectoryBusinesses stores the full list, and the filter from getFilter
 * replaces the visible list with a name-filtered subset of it. Binding, counting and every click
 * handler read only the visible list, so a position reported by a row always refers to that list.
 * Like and unlike taps are passed on with the business id and the row position, and
 * updateLikeCount writes the result back into the same list and redraws it.
 */
package za.co.immedia.alchemy.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusiness;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsAdapterListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.viewholder.servicedirectory.BusinessListingViewHolder;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Each row's view holder reports its button taps back to this adapter by row position, through the
 * ButtonClickListener methods below.
 */
public class SDListingsAdapter extends RecyclerView.Adapter<BusinessListingViewHolder> implements BusinessListingViewHolder.ButtonClickListener, Filterable {

    /**
     * Full, unfiltered list from the last setServiceDirectoryBusinesses call; every filter pass
     * searches this list.
     */
    private List<ServiceDirectoryBusiness> serviceDirectoryBusinesses;
    /**
     * Visible rows. It is the same list object as the full list until a filter result replaces it,
     * and the business objects stay shared either way.
     */
    private List<ServiceDirectoryBusiness> filteredServiceDirectoryBusinesses;
    private SDListingsAdapterListener sdListingsAdapterListener;
    private ResourceHelper resourceHelper;
    private SettingsHelper settingsHelper;
    private Gson gson;
    private AnalyticsTracker AnalyticsTracker;

    public SDListingsAdapter(AnalyticsTracker AnalyticsTracker, SDListingsAdapterListener sdListingsAdapterListener, ResourceHelper resourceHelper, SettingsHelper settingsHelper, Gson gson) {
        this.AnalyticsTracker = AnalyticsTracker;
        this.sdListingsAdapterListener = sdListingsAdapterListener;
        this.resourceHelper = resourceHelper;
        this.settingsHelper = settingsHelper;
        this.gson = gson;
    }

    @Override
    public BusinessListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The adapter passes itself as the click listener, so each holder's taps come back to the
        // onClick methods here.
        return new BusinessListingViewHolder(layoutInflater.inflate(R.layout.item_service_dir_business, parent, false), this, resourceHelper);
    }

    @Override
    public void onBindViewHolder(BusinessListingViewHolder holder, int position) {

        // The position indexes the filtered list, matching getItemCount.
        ServiceDirectoryBusiness serviceDirectoryBusiness = filteredServiceDirectoryBusinesses.get(position);

        // The holder keeps the position so it can report it when one of its buttons is tapped.
        holder.setPosition(position);
        holder.setTitle(serviceDirectoryBusiness.getName());
        holder.setStreetAddress(serviceDirectoryBusiness.getAddress());
        holder.setLikes(serviceDirectoryBusiness.getLikeCount(), serviceDirectoryBusiness.isLiked());
        // The icon and the like count both follow isLiked, so a liked business shows the red icon
        // with its count.
        holder.setLikesIcon(serviceDirectoryBusiness.isLiked() ? (R.drawable.ic_like_red) : (R.drawable.ic_like_gray));

        // Dims the website action when the business has no URL; a recycled row gets it back.
        holder.serviceDirBusinessActionWebsite.setAlpha(TextUtils.isEmpty(serviceDirectoryBusiness.getBusinessUrl()) ? .5f : 1f);
    }

    public void setServiceDirectoryBusinesses(List<ServiceDirectoryBusiness> serviceDirectoryBusinesses) {
        this.serviceDirectoryBusinesses = serviceDirectoryBusinesses;
        // Both fields point at the same list, which clears any earlier filter until the filter is
        // run again.
        this.filteredServiceDirectoryBusinesses = serviceDirectoryBusinesses;
        // The whole list may have changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, so click positions from view holders index that
        // same list. Before the first load there is none.
        return filteredServiceDirectoryBusinesses == null ? 0 : filteredServiceDirectoryBusinesses.size();
    }

    @Override
    public void onClickEmail(int position) {
        AnalyticsTracker.sendEventBusinessEmail(filteredServiceDirectoryBusinesses.get(position).getName());
        sdListingsAdapterListener.onClickEmail(filteredServiceDirectoryBusinesses.get(position).getEmail());
    }

    @Override
    public void onClickCall(int position) {
        AnalyticsTracker.sendEventBusinessCall(filteredServiceDirectoryBusinesses.get(position).getName());
        sdListingsAdapterListener.onClickCall(filteredServiceDirectoryBusinesses.get(position).getPhoneNumber());
    }

    @Override
    public void onClickShare(int position) {
        AnalyticsTracker.sendEventBusinessShare(filteredServiceDirectoryBusinesses.get(position).getName());
        // The share handler gets the URL, name, phone, address and email of the same business in a
        // single call.
        sdListingsAdapterListener.onClickShare(filteredServiceDirectoryBusinesses.get(position).getBusinessUrl(), filteredServiceDirectoryBusinesses.get(position).getName(), filteredServiceDirectoryBusinesses.get(position).getPhoneNumber(), filteredServiceDirectoryBusinesses.get(position).getAddress(), filteredServiceDirectoryBusinesses.get(position).getEmail());
    }

    @Override
    public void onClickWebsite(int position) {
        sdListingsAdapterListener.onClickWebsite(filteredServiceDirectoryBusinesses.get(position).getBusinessUrl());
    }

    @Override
    public void onClickBusiness(int position) {
        // The whole business object goes to the listener as a JSON string produced by the injected
        // Gson.
        sdListingsAdapterListener.onClickBusiness(gson.toJson(filteredServiceDirectoryBusinesses.get(position)));
    }

    @Override
    public void onClickLike(int position) {
        // Liking needs a signed-in user. Without one, the listener only shows a warning dialog and
        // no like request is made.
        if (settingsHelper.getApplicationUser() != null) {
            if (filteredServiceDirectoryBusinesses.get(position).isLiked()) {
                sdListingsAdapterListener.onClickUnlike(filteredServiceDirectoryBusinesses.get(position).getId(), position);
            } else {
                sdListingsAdapterListener.onClickLike(filteredServiceDirectoryBusinesses.get(position).getId(), position);
            }
        } else {
            sdListingsAdapterListener.showAlertDialog(resourceHelper.getString(R.string.text_warning), resourceHelper.getString(R.string.sentence_business_like_login_error));
        }
    }

    @Override
    public Filter getFilter() {

        // Android's Filter runs performFiltering on a worker thread and publishResults on the UI
        // thread, so only publishResults changes the visible list.
        return new Filter() {
            @Override protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ServiceDirectoryBusiness> filteredList = new ArrayList<>();

                // An empty query gives back the full list itself, not a copy of it.
                if (charString.isEmpty()) {
                    filteredList = serviceDirectoryBusinesses;
                } else {
                    for (ServiceDirectoryBusiness serviceDirectoryBusiness : serviceDirectoryBusinesses) {
                        // The match is a case-insensitive substring test, and businesses without a
                        // name are skipped. For example, the query "Pha" lowercases to "pha" and
                        // matches "Pharmacy One".
                        if (serviceDirectoryBusiness.getName() != null && serviceDirectoryBusiness.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(serviceDirectoryBusiness);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;

                return filterResults;
            }

            @Override protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The visible list is replaced and redrawn; the row count follows on the next
                // getItemCount call.
                filteredServiceDirectoryBusinesses = (ArrayList<ServiceDirectoryBusiness>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * pos indexes the filtered list. Its elements are the same objects as in the full list, so the
     * new count and liked flag stay in place after the filter changes.
     */
    public void updateLikeCount(int pos, int newLikeCount, boolean isLiked){

        filteredServiceDirectoryBusinesses.get(pos).setLikeCount(newLikeCount);
        filteredServiceDirectoryBusinesses.get(pos).setLiked(isLiked);

        notifyDataSetChanged();
    }
}
