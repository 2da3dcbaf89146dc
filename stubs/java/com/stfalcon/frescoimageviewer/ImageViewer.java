// Stand-in for stfalcon's FrescoImageViewer (com.stfalcon.frescoimageviewer.ImageViewer), which no
// package registry here serves. It is NOT the real library (and does not use Fresco): a
// full-screen dialog with a swipeable pager of the given images (each item's String value is the
// image URL, loaded with Glide), pinch / double-tap zoom, vertical swipe to dismiss, and an
// optional overlay view on top. Only the members the app calls are present.
package com.stfalcon.frescoimageviewer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder copies the item list and collects the settings, and build() only wraps it; show() does
 * nothing for an empty list, otherwise builds the dialog once and reuses it on later calls, then
 * reports the current page. The root DismissFrame takes over a one-finger drag once it runs more
 * than the touch slop and over twice as far vertically as horizontally, unless a loaded image is
 * zoomed. Past a quarter of the height the drag closes the dialog. A zoomed or multi-finger
 * ZoomImageView stops its parents from intercepting, so neither paging nor dismissing starts.
 */
public class ImageViewer {

    /** Told the position of the image being shown, when the viewer opens and after each swipe. */
    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    private final Builder<?> mBuilder;
    private Dialog mDialog;
    private ViewPager mPager;

    private ImageViewer(Builder<?> builder) {
        mBuilder = builder;
    }

    /** Opens the viewer at the first image. */
    public void show() {
        if (mBuilder.mItems.isEmpty()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
        if (mBuilder.mImageChangeListener != null) {
            mBuilder.mImageChangeListener.onImageChange(mPager.getCurrentItem());
        }
    }

    /** Closes the viewer. */
    public void onDismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        final Context context = mBuilder.mContext;
        int theme = mBuilder.mHideStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar;
        final Dialog dialog = new Dialog(context, theme);

        final DismissFrame root = new DismissFrame(context, dialog);
        root.setBackgroundColor(mBuilder.mBackgroundColor);

        mPager = new ViewPager(context);
        mPager.setAdapter(new ImagesAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mBuilder.mImageChangeListener != null) {
                    mBuilder.mImageChangeListener.onImageChange(position);
                }
            }
        });
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.mPager = mPager;

        if (mBuilder.mOverlayView != null) {
            View overlay = mBuilder.mOverlayView;
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dialog.setContentView(root);
        return dialog;
    }

    private final class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBuilder.mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomImageView image = new ZoomImageView(container.getContext(), mBuilder.mAllowZooming);
            Object item = mBuilder.mItems.get(position);
            Glide.with(container.getContext()).load(item == null ? null : String.valueOf(item)).into(image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Root view: a vertical drag of an unzoomed image moves it, and a long one closes the viewer. */
    @SuppressLint("ViewConstructor")
    private final class DismissFrame extends FrameLayout {
        private final Dialog mOwner;
        private final int mTouchSlop;
        ViewPager mPager;
        private float mDownX;
        private float mDownY;
        private boolean mDragging;

        DismissFrame(Context context, Dialog owner) {
            super(context);
            mOwner = owner;
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private boolean currentImageZoomed() {
            for (int i = 0; i < mPager.getChildCount(); i++) {
                View child = mPager.getChildAt(i);
                if (child instanceof ZoomImageView && ((ZoomImageView) child).isZoomed()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!mBuilder.mAllowSwipeToDismiss || mPager == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - mDownX);
                    float dy = Math.abs(event.getY() - mDownY);
                    if (event.getPointerCount() == 1 && dy > mTouchSlop && dy > dx * 2 && !currentImageZoomed()) {
                        mDragging = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mDragging) {
                return super.onTouchEvent(event);
            }
            float offset = event.getY() - mDownY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mPager.setTranslationY(offset);
                    getBackground().setAlpha((int) (255 * Math.max(0.2f, 1f - Math.abs(offset) / Math.max(1, getHeight()))));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    if (Math.abs(offset) > getHeight() / 4f) {
                        mOwner.dismiss();
                    }
                    mPager.animate().translationY(0f).setDuration(150).start();
                    getBackground().setAlpha(255);
                    return true;
                default:
                    return true;
            }
        }
    }

    /** An ImageView that can be pinch-zoomed, panned while zoomed, and reset by a double tap. */
    @SuppressLint("ViewConstructor")
    private static final class ZoomImageView extends ImageView {
        private static final float MAX_SCALE = 4f;
        private final boolean mZoomable;
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;
        private float mScale = 1f;

        ZoomImageView(Context context, boolean zoomable) {
            super(context);
            mZoomable = zoomable;
            setScaleType(ScaleType.FIT_CENTER);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    setZoom(mScale * detector.getScaleFactor());
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    setZoom(isZoomed() ? 1f : 2f);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (!isZoomed()) {
                        return false;
                    }
                    float maxX = getWidth() * (mScale - 1) / 2f;
                    float maxY = getHeight() * (mScale - 1) / 2f;
                    setTranslationX(clamp(getTranslationX() - distanceX, -maxX, maxX));
                    setTranslationY(clamp(getTranslationY() - distanceY, -maxY, maxY));
                    return true;
                }
            });
        }

        boolean isZoomed() {
            return mScale > 1.01f;
        }

        private void setZoom(float scale) {
            mScale = clamp(scale, 1f, MAX_SCALE);
            setScaleX(mScale);
            setScaleY(mScale);
            if (!isZoomed()) {
                setTranslationX(0f);
                setTranslationY(0f);
            }
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mZoomable) {
                return super.onTouchEvent(event);
            }
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            // While zoomed, keep the pager from turning the page.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
            }
            return true;
        }
    }

    public static class Builder<T> {
        private final Context mContext;
        private final List<T> mItems;
        private boolean mHideStatusBar = true;
        private boolean mAllowZooming = true;
        private boolean mAllowSwipeToDismiss = true;
        private int mBackgroundColor = Color.BLACK;
        private View mOverlayView;
        private OnImageChangeListener mImageChangeListener;

        public Builder(Context context, List<T> items) {
            mContext = context;
            mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        }

        public Builder<T> hideStatusBar(boolean hide) {
            mHideStatusBar = hide;
            return this;
        }

        public Builder<T> allowZooming(boolean allow) {
            mAllowZooming = allow;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            mAllowSwipeToDismiss = allow;
            return this;
        }

        public Builder<T> setBackgroundColorRes(int colorRes) {
            mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder<T> setOverlayView(View overlayView) {
            mOverlayView = overlayView;
            return this;
        }

        public Builder<T> setImageChangeListener(OnImageChangeListener listener) {
            mImageChangeListener = listener;
            return this;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }
    }
}
