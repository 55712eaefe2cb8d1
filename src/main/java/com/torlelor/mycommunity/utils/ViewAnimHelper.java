/*
 * Plays a two-stage effect on a view: it becomes visible and shrinks from double size to normal
 * with a bouncing interpolator over one second, and when that ends it fades to transparent over
 * 1.5 seconds. After the fade the view is set to GONE and its alpha goes back to 1, so a later
 * call starts from an opaque view.
 */
package com.torlelor.mycommunity.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class ViewAnimHelper {
    /**
     * 弹出后淡出消失的效果
     */
    public static void animateBounceAndHide(final View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f).setDuration(1000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f).setDuration(1000);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        // The interpolator set on the AnimatorSet applies to both scale animators, so X and Y
        // bounce in step.
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With a single value, ofFloat animates from the view's current alpha down to 0.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f).setDuration(1500);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The scale needs no reset because the first stage already ends at 1; only
                        // alpha is restored.
                        view.setAlpha(1);
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
                objectAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
