package com.telnetec.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnetec.components.R;
import com.telnetec.customviews.EmptyStateView;

/**
 * View helpers: sizes, colours and small animations.
 */
public class ViewUtil {

    /**
     * Colours for the circles behind a person's initials; an id always picks the same one.
     */
    private static final int[] ID_COLORS = {
            R.color.primary,
            R.color.cyan,
            R.color.greenAccent,
            R.color.cautionB,
            R.color.blue,
            R.color.red,
    };

    /**
     * A colour picked by id from a fixed set, so that the same person always gets the same colour.
     * A null id gets the first colour.
     */
    public static int getColor(String id) {
        int index = id == null ? 0 : ((id.hashCode() % ID_COLORS.length) + ID_COLORS.length) % ID_COLORS.length;
        return ResUtil.getColor(ID_COLORS[index]);
    }

    /**
     * Pixels for a size in density-independent pixels on this screen, rounded.
     */
    public static int getPxSizeFromDpSize(int dpSize) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize,
                ResUtil.getResources().getDisplayMetrics()));
    }

    /**
     * Fills an empty state view from its model with the retry link hidden, for content that a
     * retry would not change.
     */
    public static void setUpEmptyStateViewNoRetry(EmptyStateView emptyStateView,
                                                  com.telnetec.models.EmptyStateView.EmptyStateViewModel emptyStateViewModel) {
        TextView emptyTextView = ViewFinder.byId(emptyStateView, R.id.empty_view_text);
        TextView emptyViewRetryTextView = ViewFinder.byId(emptyStateView, R.id.empty_view_retry);
        emptyTextView.setText(emptyStateViewModel == null ? null : emptyStateViewModel.message);
        emptyViewRetryTextView.setVisibility(View.GONE);
    }

    /**
     * Sets the flipper's animations for its next change of child: moving forward, the new child
     * slides in from the right while the old one leaves to the left; moving back, the other way
     * round.
     */
    public static void setSlideInAnimations(ViewFlipper viewFlipper, Context context, boolean forward) {
        long duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        float direction = forward ? 1f : -1f;
        viewFlipper.setInAnimation(slide(direction, 0f, duration));
        viewFlipper.setOutAnimation(slide(0f, -direction, duration));
    }

    private static Animation slide(float fromXParentWidths, float toXParentWidths, long duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromXParentWidths, Animation.RELATIVE_TO_PARENT, toXParentWidths,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Fades the view out and then removes it from the layout (hidden), or puts it back and fades it
     * in (not hidden). A view already in the asked state is left alone.
     */
    public static void setViewHiddenAnimated(final View view, boolean hidden) {
        long duration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        view.animate().cancel();
        if (hidden) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(duration);
        }
    }

    /**
     * Changes the button's background colour smoothly from its current colour (transparent when
     * its background is not a plain colour) to the given one.
     */
    public static void animateButtonColor(final Button button, int toColor, int durationMillis) {
        Drawable background = button.getBackground();
        int fromColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Enlarges a thumbnail: the expanded image, a child of the container that already holds the
     * picture, grows from the thumbnail's place to fill the container while the thumbnail is hidden.
     * A tap on the expanded image shrinks it back onto the thumbnail.
     */
    public static void zoomImageFromThumb(final View thumbView, final ImageView expandedImageView, View container,
                                          final int animationDuration) {
        expandedImageView.animate().cancel();

        // Both rectangles in the container's coordinates.
        Rect thumbBounds = new Rect();
        Rect containerBounds = new Rect();
        Point containerOffset = new Point();
        thumbView.getGlobalVisibleRect(thumbBounds);
        container.getGlobalVisibleRect(containerBounds, containerOffset);
        thumbBounds.offset(-containerOffset.x, -containerOffset.y);
        containerBounds.offset(-containerOffset.x, -containerOffset.y);
        if (containerBounds.isEmpty()) {
            return;
        }

        // One scale for both axes keeps the picture's proportions; the small image is centred on
        // the thumbnail.
        final float startScale = Math.min((float) thumbBounds.width() / containerBounds.width(),
                (float) thumbBounds.height() / containerBounds.height());
        final float startX = thumbBounds.centerX() - containerBounds.width() * startScale / 2f;
        final float startY = thumbBounds.centerY() - containerBounds.height() * startScale / 2f;
        final float endX = containerBounds.left;
        final float endY = containerBounds.top;

        thumbView.setAlpha(0f);
        expandedImageView.setVisibility(View.VISIBLE);
        expandedImageView.setPivotX(0f);
        expandedImageView.setPivotY(0f);
        expandedImageView.setX(startX);
        expandedImageView.setY(startY);
        expandedImageView.setScaleX(startScale);
        expandedImageView.setScaleY(startScale);
        expandedImageView.animate()
                .x(endX).y(endY).scaleX(1f).scaleY(1f)
                .setDuration(animationDuration)
                .setInterpolator(new DecelerateInterpolator());

        expandedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandedImageView.setOnClickListener(null);
                expandedImageView.animate().cancel();
                expandedImageView.animate()
                        .x(startX).y(startY).scaleX(startScale).scaleY(startScale)
                        .setDuration(animationDuration)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                thumbView.setAlpha(1f);
                                expandedImageView.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }
}
