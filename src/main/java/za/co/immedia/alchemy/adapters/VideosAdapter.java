/*
 * Shows a list of videos that addVideoItems replaces as a whole, loading each thumbnail through
 * the adapter's own ImageLoader instance. A tap passes the video's path, rather than an id, to the
 * listener if one is set.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.utils.ImageLoader;

/**
 * The videos list: a thumbnail, title and description per video. A tap passes the video's path,
 * which the detail request takes, to the listener.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {

    public interface VideoSelectedListener {
        void onVideoSelected(String itemId);
    }

    private final List<VideoItem> mVideoItems = new ArrayList<>();
    /**
     * Created here instead of being passed in, as the loaders of NewsAdapter and
     * SDCategoriesAdapter are.
     */
    private final ImageLoader mImageLoader = new ImageLoader();
    private VideoSelectedListener mVideoSelectedListener;

    public void setVideoSelectedListener(VideoSelectedListener videoSelectedListener) {
        mVideoSelectedListener = videoSelectedListener;
    }

    /**
     * The server sends the whole list each time, so it replaces the rows shown.
     */
    public void addVideoItems(List<VideoItem> videoItems) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not shown.
        mVideoItems.clear();
        mVideoItems.addAll(videoItems);
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem videoItem = mVideoItems.get(position);
        holder.mTitleTextView.setText(videoItem.title);
        holder.mDescriptionTextView.setText(videoItem.description);
        // Loaded on every bind because holders are recycled between videos.
        mImageLoader.loadImageCenterCrop(holder.itemView.getContext(), videoItem.imageUrl, holder.mImageView);
        // The listener is read at tap time, so with none set the tap is ignored; its itemId
        // parameter receives videoItem.path.
        holder.itemView.setOnClickListener(v -> {
            if (mVideoSelectedListener != null) {
                mVideoSelectedListener.onVideoSelected(videoItem.path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoItems.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImageView;
        final TextView mTitleTextView;
        final TextView mDescriptionTextView;

        VideoViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.list_item_video_image);
            mTitleTextView = itemView.findViewById(R.id.list_item_video_title);
            mDescriptionTextView = itemView.findViewById(R.id.list_item_video_description);
        }
    }
}
