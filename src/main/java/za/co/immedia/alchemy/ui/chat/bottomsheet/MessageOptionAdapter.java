/*
 * Adapts a list of MessageOption values to rows of list_item_message_option, each showing the
 * option's icon and title.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import za.co.immedia.alchemy.R;

public class MessageOptionAdapter extends ArrayAdapter<MessageOption> {

    public MessageOptionAdapter(Context context, List<MessageOption> options) {
        super(context, R.layout.list_item_message_option, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row passed in as convertView is reused and only refilled with the new item's
        // icon and title; a row is inflated only when none is offered.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item_message_option, parent, false);
        MessageOption option = getItem(position);
        ((ImageView) view.findViewById(R.id.message_option_icon)).setImageDrawable(option.getIcon());
        ((TextView) view.findViewById(R.id.message_option_title)).setText(option.getTitle());
        return view;
    }
}
