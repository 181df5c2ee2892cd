// Stand-in for FiftyShadesOf: a loading placeholder that pulses the views' alpha until stopped; see README.
package com.github.florent37.fiftyshadesof;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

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
            AlphaAnimation pulse = new AlphaAnimation(1f, DIM_ALPHA);
            pulse.setDuration(PULSE_MS);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            view.startAnimation(pulse);
        }
        return this;
    }

    public FiftyShadesOf stop() {
        for (View view : views) {
            view.clearAnimation();
        }
        return this;
    }
}
