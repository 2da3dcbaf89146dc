// Stand-in for Flipboard bottomsheet's BottomSheetLayout (com.flipboard.bottomsheet.BottomSheetLayout),
// which no package registry here serves. It is NOT the real library: a FrameLayout that wraps the
// screen content and can slide a sheet view up from its bottom edge over a dimmed backdrop;
// tapping the backdrop or calling dismissSheet() slides it away. Only the members the app calls
// are present.
package com.flipboard.bottomsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private static final long ANIMATION_MS = 250;
    private static final int DIM_COLOR = Color.argb(0x80, 0, 0, 0);

    private View mSheetView;
    private View mDimView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return mSheetView != null;
    }

    /** Shows the view as the sheet, replacing any sheet already showing. */
    public void showWithSheetView(final View sheetView) {
        if (mSheetView != null) {
            removeSheetNow();
        }
        mDimView = new View(getContext());
        mDimView.setBackgroundColor(DIM_COLOR);
        mDimView.setAlpha(0f);
        mDimView.setClickable(true);
        mDimView.setOnClickListener(v -> dismissSheet());
        addView(mDimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A sheet still sliding away from an earlier dismissal finishes at once.
        sheetView.animate().cancel();
        mSheetView = sheetView;
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        sheetView.setClickable(true);
        addView(sheetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Start below the bottom edge; slide up once the sheet has been measured.
        sheetView.setTranslationY(getHeight() > 0 ? getHeight() : 10_000f);
        sheetView.post(() -> {
            if (mSheetView != sheetView) {
                return;
            }
            sheetView.setTranslationY(sheetView.getHeight());
            sheetView.animate().translationY(0f).setDuration(ANIMATION_MS)
                    .setInterpolator(new DecelerateInterpolator()).setListener(null).start();
            if (mDimView != null) {
                mDimView.animate().alpha(1f).setDuration(ANIMATION_MS).start();
            }
        });
    }

    /** Slides the sheet away and removes it; does nothing when no sheet is showing. */
    public void dismissSheet() {
        final View sheet = mSheetView;
        final View dim = mDimView;
        if (sheet == null) {
            return;
        }
        mSheetView = null;
        mDimView = null;
        if (dim != null) {
            dim.setOnClickListener(null);
            dim.animate().alpha(0f).setDuration(ANIMATION_MS).start();
        }
        sheet.animate().translationY(Math.max(sheet.getHeight(), 1)).setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sheet.animate().setListener(null);
                        if (sheet != mSheetView) {
                            removeView(sheet);
                        }
                        if (dim != null) {
                            removeView(dim);
                        }
                    }
                }).start();
    }

    private void removeSheetNow() {
        if (mSheetView != null) {
            mSheetView.animate().cancel();
            removeView(mSheetView);
        }
        if (mDimView != null) {
            mDimView.animate().cancel();
            removeView(mDimView);
        }
        mSheetView = null;
        mDimView = null;
    }
}
