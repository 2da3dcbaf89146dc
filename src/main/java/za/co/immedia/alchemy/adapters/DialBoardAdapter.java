/*
 * Lists dial board entries, each with an icon, a name and a phone number, and replaces the whole
 * list on each setDialBoardItems call. A tap passes the row's item to the listener given at
 * construction; the adapter itself only displays the entries.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.utils.ImageLoader;

/**
 * The dial board's rows: icon, name and number. A tap hands the item to the listener.
 */
public class DialBoardAdapter extends RecyclerView.Adapter<DialBoardAdapter.DialBoardViewHolder> {

    public interface OnDialBoardItemClickListener {
        void onDialBoardItemClicked(DialBoardItem dialBoardItem);
    }

    /**
     * The adapter's own list; setDialBoardItems copies the given items into it, so the caller may
     * reuse or change its list afterwards.
     */
    private final List<DialBoardItem> mDialBoardItems = new ArrayList<>();
    private final ImageLoader mImageLoader;
    /**
     * Called on every tap without a null check, so a listener is required.
     */
    private final OnDialBoardItemClickListener mListener;

    public DialBoardAdapter(ImageLoader imageLoader, OnDialBoardItemClickListener listener) {
        this.mImageLoader = imageLoader;
        this.mListener = listener;
    }

    /**
     * Replaces the rows shown.
     */
    public void setDialBoardItems(List<DialBoardItem> dialBoardItems) {
        mDialBoardItems.clear();
        mDialBoardItems.addAll(dialBoardItems);
        // A full refresh, because any number of rows may differ between the old list and the new
        // one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DialBoardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialBoardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dial_board, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DialBoardViewHolder holder, int position) {
        DialBoardItem item = mDialBoardItems.get(position);
        holder.name.setText(item.name);
        holder.phoneNumber.setText(item.phoneNumber);
        // The default icon is set first because the row may be recycled from another entry; when
        // iconUrl is null, the default icon stays.
        holder.icon.setImageResource(R.drawable.ic_dial_board);
        if (item.iconUrl != null) {
            mImageLoader.loadImageCenterCrop(holder.itemView.getContext(), item.iconUrl, holder.icon);
        }
        holder.itemView.setOnClickListener(v -> mListener.onDialBoardItemClicked(item));
    }

    @Override
    public int getItemCount() {
        return mDialBoardItems.size();
    }

    /**
     * Looks up its three views once per inflated row, so each bind reuses them.
     */
    static class DialBoardViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView phoneNumber;

        DialBoardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.list_item_dial_board_icon);
            name = itemView.findViewById(R.id.list_item_dial_board_name);
            phoneNumber = itemView.findViewById(R.id.list_item_dial_board_phone_number);
        }
    }
}
