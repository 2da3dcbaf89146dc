/*
 * Holds the label and multi-line input of one paragraph row; it only looks the views up, leaving
 * text, hints and listeners to whoever binds it.
 */
package za.co.immedia.alchemy.viewholder.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import za.co.immedia.alchemy.R;

/**
 * A paragraph profile field: a label above a multi-line input.
 */
public class ListItemMultiLineText extends RecyclerView.ViewHolder {

    public EditText input;

    public TextView label;

    public ListItemMultiLineText(@NonNull View itemView) {
        super(itemView);
        input = itemView.findViewById(R.id.list_item_multiline_input_edit_text);
        label = itemView.findViewById(R.id.list_item_multiline_input_label);
    }
}
