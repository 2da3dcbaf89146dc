package za.co.immedia.alchemy.viewholder.profile;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileFieldOptions;

/**
 * A date profile field. The text is set only through the date picker, so the field takes clicks
 * but never the keyboard's focus. Its TextInputLayout has the single-line row's id, which
 * ProfileAdapter uses for the required-field error.
 */
public class ListItemDateField extends RecyclerView.ViewHolder {

    public EditText mDateField;

    public TextInputLayout mTextInputLayout;

    public ListItemDateField(@NonNull View itemView) {
        super(itemView);
        mDateField = itemView.findViewById(R.id.list_item_date_field_edit_text);
        mTextInputLayout = itemView.findViewById(R.id.list_item_profile_field_text_input_layout);
    }

    public void initDate(List<ProfileFieldOptions> options, ProfileFieldItem profileFieldItem) {
        mDateField.setFocusable(false);
        mDateField.setFocusableInTouchMode(false);
        mDateField.setClickable(true);
        mDateField.setCursorVisible(false);
        if (mTextInputLayout != null) {
            mTextInputLayout.setHint(profileFieldItem.name);
        }
    }
}
