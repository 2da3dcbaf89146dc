package za.co.immedia.alchemy.viewholder.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

/**
 * A single-line profile field. ProfileAdapter also builds one over the other row types to reach
 * their TextInputLayout, so each view is looked up leniently and is null when the row lacks it.
 */
public class ListItemProfileField extends RecyclerView.ViewHolder {

    public EditText mEditText;

    public TextInputLayout mTextInputLayout;

    public ListItemProfileField(@NonNull View itemView) {
        super(itemView);
        View editText = itemView.findViewById(R.id.list_item_profile_field_edit_text);
        mEditText = editText instanceof EditText ? (EditText) editText : null;
        View inputLayout = itemView.findViewById(R.id.list_item_profile_field_text_input_layout);
        mTextInputLayout = inputLayout instanceof TextInputLayout ? (TextInputLayout) inputLayout : null;
    }
}
