// Stand-in for Flipboard bottomsheet's MediaPickerSheetView
// (com.flipboard.bottomsheet.commons.MediaPickerSheetView), which no package registry here serves.
// It is NOT the real library: a grid, meant to be shown in a BottomSheetLayout, of tiles for
// taking a photo, recording a video, opening a picker, and the device's most recent images and
// videos (read from MediaStore, newest first). Only the members the app calls are present.
package com.flipboard.bottomsheet.commons;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a three-column grid of tiles: a photo-camera tile when images are shown and a photo
 * listener is set, a video-camera tile under the same rule for videos, a picker tile when that
 * option is on, and then up to the maximum number of images and videos from MediaStore, newest
 * added first. Building the sheet or calling setFeatureOptions shows the fixed tiles at once, then
 * queries MediaStore on a daemon thread and posts the results back to the main thread. Each load
 * takes a new generation number, and a result whose number is no longer current is dropped, so
 * only the last reload fills the grid. Tapping a camera tile calls its click listener, and tapping
 * any other tile goes to the tile-selected listener. The sheet's height is capped at two thirds of
 * the screen, and the grid scrolls beyond that.
 */
public class MediaPickerSheetView extends FrameLayout {

    private static final String TAG = "MediaPickerSheetView";
    private static final int COLUMNS = 3;

    /** Supplies the image of a media tile, e.g. with an image-loading library. */
    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    /** Told which tile (picker, image or video) the user picked. */
    public interface OnTileSelectedListener {
        void onTileSelected(MediaPickerTile tile);
    }

    /** One tile of the grid. */
    public static class MediaPickerTile {
        static final int PHOTO_CAMERA = 1;
        static final int VIDEO_CAMERA = 2;
        static final int PICKER = 3;
        static final int IMAGE = 4;
        static final int VIDEO = 5;

        final int mType;
        final Uri mUri;

        MediaPickerTile(int type, Uri uri) {
            mType = type;
            mUri = uri;
        }

        public boolean isPickerTile() {
            return mType == PICKER;
        }

        public boolean isImageTile() {
            return mType == IMAGE;
        }

        public boolean isVideoTile() {
            return mType == VIDEO;
        }

        /** The media's URI: a file URI when MediaStore knows the file's path. Null for other tiles. */
        public Uri getMediaUrl() {
            return mUri;
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mMaxItems = 25;
        private boolean mShowPickerOption = true;
        private ImageProvider mImageProvider;
        private OnTileSelectedListener mOnTileSelectedListener;
        private View.OnClickListener mPhotoCameraListener;
        private View.OnClickListener mVideoCameraListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** The most media tiles shown. */
        public Builder setMaxItems(int maxItems) {
            mMaxItems = maxItems;
            return this;
        }

        public Builder setShowPickerOption(boolean showPickerOption) {
            mShowPickerOption = showPickerOption;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            mImageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener listener) {
            mOnTileSelectedListener = listener;
            return this;
        }

        /** Listener of the photo-camera tile; without one the tile is not shown. */
        public Builder setPhotoCameraOnClickListener(View.OnClickListener listener) {
            mPhotoCameraListener = listener;
            return this;
        }

        /** Listener of the video-camera tile; without one the tile is not shown. */
        public Builder setVideoCameraOnClickListener(View.OnClickListener listener) {
            mVideoCameraListener = listener;
            return this;
        }

        public MediaPickerSheetView create() {
            return new MediaPickerSheetView(this);
        }
    }

    private final Builder mOptions;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final GridView mGrid;
    private final TileAdapter mAdapter = new TileAdapter();
    private boolean mShowImages = true;
    private boolean mShowVideos = true;
    private int mLoadGeneration;

    private MediaPickerSheetView(Builder builder) {
        super(builder.mContext);
        mOptions = builder;
        setBackgroundColor(Color.WHITE);
        mGrid = new GridView(builder.mContext);
        mGrid.setNumColumns(COLUMNS);
        int spacing = dp(2);
        mGrid.setHorizontalSpacing(spacing);
        mGrid.setVerticalSpacing(spacing);
        mGrid.setPadding(spacing, spacing, spacing, spacing);
        mGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener((parent, view, position, id) -> onTileClicked(mAdapter.getItem(position), view));
        addView(mGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reload();
    }

    /** Which kinds of media (and camera tiles) the sheet offers. Returns this sheet. */
    public MediaPickerSheetView setFeatureOptions(boolean showImages, boolean showVideos) {
        mShowImages = showImages;
        mShowVideos = showVideos;
        reload();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At most about two thirds of the screen tall; the grid scrolls beyond that.
        int max = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }

    private void onTileClicked(MediaPickerTile tile, View view) {
        if (tile.mType == MediaPickerTile.PHOTO_CAMERA) {
            if (mOptions.mPhotoCameraListener != null) {
                mOptions.mPhotoCameraListener.onClick(view);
            }
        } else if (tile.mType == MediaPickerTile.VIDEO_CAMERA) {
            if (mOptions.mVideoCameraListener != null) {
                mOptions.mVideoCameraListener.onClick(view);
            }
        } else if (mOptions.mOnTileSelectedListener != null) {
            mOptions.mOnTileSelectedListener.onTileSelected(tile);
        }
    }

    /** Rebuilds the fixed tiles now and the media tiles from MediaStore on a background thread. */
    private void reload() {
        final int generation = ++mLoadGeneration;
        final List<MediaPickerTile> fixed = new ArrayList<>();
        if (mShowImages && mOptions.mPhotoCameraListener != null) {
            fixed.add(new MediaPickerTile(MediaPickerTile.PHOTO_CAMERA, null));
        }
        if (mShowVideos && mOptions.mVideoCameraListener != null) {
            fixed.add(new MediaPickerTile(MediaPickerTile.VIDEO_CAMERA, null));
        }
        if (mOptions.mShowPickerOption) {
            fixed.add(new MediaPickerTile(MediaPickerTile.PICKER, null));
        }
        mAdapter.set(fixed);
        if (!mShowImages && !mShowVideos) {
            return;
        }
        final boolean images = mShowImages;
        final boolean videos = mShowVideos;
        final ContentResolver resolver = getContext().getContentResolver();
        final int max = mOptions.mMaxItems;
        Thread loader = new Thread(() -> {
            final List<MediaPickerTile> media = queryMedia(resolver, images, videos, max);
            mMainHandler.post(() -> {
                if (generation == mLoadGeneration) {
                    List<MediaPickerTile> all = new ArrayList<>(fixed);
                    all.addAll(media);
                    mAdapter.set(all);
                }
            });
        }, TAG);
        loader.setDaemon(true);
        loader.start();
    }

    @SuppressWarnings("deprecation") // MediaColumns.DATA: the file path, which callers use
    private static List<MediaPickerTile> queryMedia(ContentResolver resolver, boolean images, boolean videos, int max) {
        List<MediaPickerTile> tiles = new ArrayList<>();
        if (max <= 0) {
            return tiles;
        }
        String type = MediaStore.Files.FileColumns.MEDIA_TYPE;
        String selection;
        if (images && videos) {
            selection = type + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + type + "="
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else if (images) {
            selection = type + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else {
            selection = type + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        Uri files = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, type};
        try (Cursor cursor = resolver.query(files, projection, selection, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return tiles;
            }
            while (cursor.moveToNext() && tiles.size() < max) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                boolean isVideo = cursor.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                Uri uri = path != null ? Uri.fromFile(new File(path))
                        : Uri.withAppendedPath(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                tiles.add(new MediaPickerTile(isVideo ? MediaPickerTile.VIDEO : MediaPickerTile.IMAGE, uri));
            }
        } catch (RuntimeException e) {
            // e.g. SecurityException without storage permission: only the fixed tiles are shown.
            Log.w(TAG, "Could not read media", e);
        }
        return tiles;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class TileAdapter extends BaseAdapter {
        private final List<MediaPickerTile> mTiles = new ArrayList<>();

        void set(List<MediaPickerTile> tiles) {
            mTiles.clear();
            mTiles.addAll(tiles);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTiles.size();
        }

        @Override
        public MediaPickerTile getItem(int position) {
            return mTiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = Math.max(1, (mGrid.getWidth() - mGrid.getPaddingLeft() - mGrid.getPaddingRight()
                    - (COLUMNS - 1) * mGrid.getHorizontalSpacing()) / COLUMNS);
            if (mGrid.getWidth() == 0) {
                size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            }
            FrameLayout tileView = convertView instanceof FrameLayout ? (FrameLayout) convertView
                    : new FrameLayout(getContext());
            tileView.removeAllViews();
            tileView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            tileView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            MediaPickerTile tile = getItem(position);
            ImageView image = new ImageView(getContext());
            switch (tile.mType) {
                case MediaPickerTile.PHOTO_CAMERA:
                    centeredIcon(tileView, android.R.drawable.ic_menu_camera);
                    break;
                case MediaPickerTile.VIDEO_CAMERA:
                    centeredIcon(tileView, android.R.drawable.presence_video_online);
                    break;
                case MediaPickerTile.PICKER:
                    centeredIcon(tileView, android.R.drawable.ic_menu_gallery);
                    break;
                default:
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tileView.addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    if (mOptions.mImageProvider != null) {
                        mOptions.mImageProvider.onProvideImage(image, tile.mUri, size);
                    } else if (tile.mType == MediaPickerTile.IMAGE) {
                        image.setImageURI(tile.mUri);
                    }
                    if (tile.mType == MediaPickerTile.VIDEO) {
                        centeredIcon(tileView, android.R.drawable.ic_media_play);
                    }
                    break;
            }
            return tileView;
        }

        private void centeredIcon(FrameLayout tileView, int iconRes) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes);
            tileView.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
