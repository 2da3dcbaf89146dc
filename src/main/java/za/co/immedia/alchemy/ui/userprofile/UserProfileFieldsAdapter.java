/*
 * Binds a list of profile keys to RecyclerView rows, one row per key. Each row is inflated from a
 * label-and-value layout, and its two view lookups are cached in ViewHolder.
 */
package za.co.immedia.alchemy.ui.userprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileKey;

/**
 * Read-only rows of another user's profile: each key's name above its value.
 */
public class UserProfileFieldsAdapter extends RecyclerView.Adapter<UserProfileFieldsAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show only after a
     * notify call. It may be null, which getItemCount reports as zero rows.
     */
    private final List<ProfileKey> mProfileKeys;
    private final LayoutInflater mInflater;

    public UserProfileFieldsAdapter(List<ProfileKey> profileKeys, Context context) {
        mProfileKeys = profileKeys;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.list_item_user_profile_field, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProfileKey profileKey = mProfileKeys.get(position);
        holder.mLabel.setText(profileKey.getName());
        // A null value is shown as an empty string, so a recycled row never keeps the previous
        // key's value.
        holder.mValue.setText(profileKey.getValue() != null ? profileKey.getValue() : "");
    }

    @Override
    public int getItemCount() {
        return mProfileKeys != null ? mProfileKeys.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mLabel;
        final TextView mValue;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.list_item_user_profile_field_label);
            mValue = itemView.findViewById(R.id.list_item_user_profile_field_value);
        }
    }
}
