/*
 * Binds a list of stream groups to rows, each showing the group id and the first item's title and
 * artist, and keeps one selected id that tints its row. setSelectedStreamBackground stores that id
 * and rebinds every row, so the highlight moves without the list changing. The click listener is
 * read at tap time, so it may be set before or after rows are bound.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;

/**
 * The player's stream picker: one row per stream group, the selected one highlighted. A tap hands
 * the group's items and id to the listener.
 */
public class MultiStreamAdapter extends RecyclerView.Adapter<MultiStreamAdapter.StreamViewHolder> {

    /**
     * Held by reference and not copied here; a null list gives zero rows through getItemCount.
     */
    private final List<MultiStreamResponse> mMultiStreamResponses;
    private final Context mContext;
    /**
     * Compared case-insensitively with each group id; a null value matches no row, so nothing is
     * highlighted.
     */
    private String mSelectedStreamId;
    private OnStreamClickedListener mStreamClickedListener;

    public MultiStreamAdapter(List<MultiStreamResponse> multiStreamResponses, Context context) {
        mMultiStreamResponses = multiStreamResponses;
        mContext = context;
    }

    public void setSelectedStreamBackground(String streamId) {
        mSelectedStreamId = streamId;
        // A full refresh, because both the previously selected row and the new one must be redrawn
        // and their positions are not tracked.
        notifyDataSetChanged();
    }

    public void setStreamClickedListener(OnStreamClickedListener streamClickedListener) {
        mStreamClickedListener = streamClickedListener;
    }

    @Override
    public StreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StreamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(StreamViewHolder holder, int position) {
        final MultiStreamResponse stream = mMultiStreamResponses.get(position);
        holder.mNameTextView.setText(stream.getId());
        List<LiveStreamResponse> items = stream.getLiveStreamResponseList();
        // Only the first item's metadata is shown; a null or empty item list, or a first item
        // without metadata, leaves the on-air line empty.
        LiveStreamResponse.Metadata metadata = items == null || items.isEmpty() ? null : items.get(0).getMetadata();
        holder.mOnAirTextView.setText(metadata == null ? "" : metadata.getTitle() + " - " + metadata.getArtist());
        // A group with a null id is never selected.
        boolean selected = stream.getId() != null && stream.getId().equalsIgnoreCase(mSelectedStreamId);
        // Unselected rows are set back to transparent because holders are recycled and may still
        // carry an earlier highlight.
        holder.itemView.setBackgroundColor(selected ? ContextCompat.getColor(mContext, R.color.colorMultiStreamSelected) : Color.TRANSPARENT);
        // The selected state is set on every bind for the same reason as the colour, so a recycled
        // row never keeps a stale selection.
        holder.itemView.setSelected(selected);
        // The tap passes the group's whole item list, which may be null, together with its id;
        // with no listener set the tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (mStreamClickedListener != null) {
                mStreamClickedListener.onStreamClicked(stream.getLiveStreamResponseList(), stream.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMultiStreamResponses == null ? 0 : mMultiStreamResponses.size();
    }

    public interface OnStreamClickedListener {
        void onStreamClicked(List<LiveStreamResponse> liveStreamResponseList, String streamId);
    }

    static class StreamViewHolder extends RecyclerView.ViewHolder {

        final TextView mNameTextView;
        final TextView mOnAirTextView;

        StreamViewHolder(View itemView) {
            super(itemView);
            mNameTextView = itemView.findViewById(R.id.list_item_multi_stream_name);
            mOnAirTextView = itemView.findViewById(R.id.list_item_multi_stream_on_air);
        }
    }
}
