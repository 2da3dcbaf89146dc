package za.co.immedia.alchemy.viewholder.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileFieldOptions;

/**
 * A profile field chosen from the field's options. The spinner shows the options' display names;
 * the field's value is the chosen option's id.
 */
public class ListItemDropdown extends RecyclerView.ViewHolder {

    public Spinner mSpinner;

    public TextView mLabel;

    public ListItemDropdown(@NonNull View itemView) {
        super(itemView);
        mSpinner = itemView.findViewById(R.id.list_item_profile_dropdown_spinner);
        mLabel = itemView.findViewById(R.id.list_item_profile_dropdown_label);
    }

    /**
     * Fills the spinner and selects the option whose id is the field's value. A field without a
     * value gets an empty first entry, so nothing is chosen for the user.
     */
    public void initDropDown(List<ProfileFieldOptions> options, ProfileFieldItem profileFieldItem) {
        if (mLabel != null) {
            mLabel.setText(profileFieldItem.name);
        }

        List<String> names = new ArrayList<>();
        boolean hasValue = !TextUtils.isEmpty(profileFieldItem.value);
        if (!hasValue) {
            names.add("");
        }

        int selection = 0;
        if (options != null) {
            for (ProfileFieldOptions option : options) {
                if (hasValue && profileFieldItem.value.equals(option.id)) {
                    selection = names.size();
                }
                names.add(option.getDisplayname() != null ? option.getDisplayname() : "");
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mSpinner.getContext(),
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setSelection(selection, false);
    }
}
