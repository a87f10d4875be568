/*
 * Spins the child RotatePan with an ObjectAnimator on its rotation. The animation runs from the
 * current angle modulo 360 to five full turns plus the angle that brings segment index under the
 * top pointer, decelerating over 3 seconds. It then passes index to the AnimationEndListener. A
 * listener must be set before a spin ends, because onAnimationEnd calls it without a null check.
 */
package com.ixterex.gyong.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixterex.gyong.R;

/**
 * The turntable's frame around its RotatePan (id rotatePan): rotateTo(index) spins the wheel a few
 * turns until segment index stops under the pointer at the top, then calls the
 * AnimationEndListener.
 */
public class LuckPanLayout extends FrameLayout {

    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void rotateTo(int index) {
        RotatePan pan = findViewById(R.id.rotatePan);
        // With 8 segments and index 2: 1800 + 360 - 90 = 2070, i.e. 270 degrees clockwise past
        // whole turns. This brings segment 2, centred 90 degrees clockwise of the top, back to the
        // top.
        float stop = 360f * 5 + 360f - index * 360f / Math.max(1, pan.getCount());
        // Starting from rotation modulo 360 keeps each spin at about five turns instead of adding
        // to the previous angle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, View.ROTATION, pan.getRotation() % 360, stop);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationEndListener.onAnimationEnd(index);
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void onAnimationEnd(int index);
    }
}
