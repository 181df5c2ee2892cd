// Stand-in for FiftyShadesOf: a loading placeholder that pulses the views' alpha until stopped; see README.
package com.github.florent37.fiftyshadesof;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiftyShadesOf {
    private static final long PULSE_MS = 700;
    private static final float DIM_ALPHA = 0.4f;

    private final Context context;
    private final List<View> views = new ArrayList<>();

    private FiftyShadesOf(Context context) {
        this.context = context;
    }

    public static FiftyShadesOf with(Context context) {
        return new FiftyShadesOf(context);
    }

    public FiftyShadesOf on(View... targets) {
        views.addAll(Arrays.asList(targets));
        return this;
    }

    public FiftyShadesOf start() {
        for (View view : views) {
            cancel(view);
            // Only the alpha pulses, so the view's own content stays visible; the library instead
            // covers views with grey placeholder shades.
            ObjectAnimator pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, DIM_ALPHA);
            pulse.setDuration(PULSE_MS);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            // The animator is kept on the view, so stop() on any instance can find it.
            view.setTag(pulse);
            pulse.start();
        }
        return this;
    }

    public FiftyShadesOf stop() {
        for (View view : views) {
            cancel(view);
            view.setAlpha(1f);
        }
        return this;
    }

    private static void cancel(View view) {
        Object pulse = view.getTag();
        if (pulse instanceof Animator) {
            ((Animator) pulse).cancel();
            view.setTag(null);
        }
    }
}
