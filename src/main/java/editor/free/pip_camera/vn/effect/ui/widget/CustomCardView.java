/*
 * Card with rounded corners and compat padding that animates its own scale in response to touches.
 * The touch listener records in pressed whether a press is active and in zoomed whether the
 * zoom-in has played. On down it schedules zoomInIfPressed for 300 ms later, and up, cancel or
 * move each clear pressed and call animateRelease. A hold of at least 300 ms therefore zooms in
 * and the release zooms back out, while a quick tap only gets a short pulse. The listener returns
 * false, so each event still goes on to the card's own onTouchEvent.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import editor.free.pip_camera.vn.effect.utils.LogUtils;

import landing.camera.picture_in_picture.R;

/**
 * A CardView that plays zoom animations when pressed and released.
 */
public class CustomCardView extends CardView {
    private final String tag = CustomCardView.class.getSimpleName();

    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private Animation zoomInHalfAnimation;
    private Animation zoomOutHalfAnimation;


    /**
     * pressed is true from a down until the next up, cancel or move; zoomed is true only while the
     * full zoom-in is the last animation played.
     */
    private boolean pressed = false;
    private boolean zoomed = false;

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomCardView(Context context) {
        // Both short constructors go through the three-argument one, so init runs exactly once per
        // instance.
        this(context, null, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void init() {
        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        zoomInHalfAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_half);
        zoomOutHalfAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_half);


        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.log(tag, "action down");
                    pressed = true;
                    zoomed = false;
                    // The zoom is delayed so that a short tap never triggers it; the Runnable
                    // checks pressed when it runs, not at the time of the down.
                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    zoomInIfPressed();
                                }
                            }, 300);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pressed = false;
                    animateRelease(true);
                    LogUtils.log(tag, "action up");
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    pressed = false;
                    animateRelease(false);
                    LogUtils.log(tag, "action cancel");
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    LogUtils.log(tag, "action move");
                    pressed = false;
                    animateRelease(false);
                }

                return false;
            }
        });

        setRadius(getResources().getDimension(R.dimen.rounded_corner));
        setUseCompatPadding(true);

        // Empty hook called last, after the animations, touch handling and card styling are set
        // up, for subclasses to extend.
        onInitialized();
    }

    void onInitialized() {

    }

    /**
     * Runs 300 ms after a down; if an up, cancel or move came in between, pressed is already false
     * and no zoom plays.
     */
    private void zoomInIfPressed() {
        if (pressed) {
            zoomed = true;
            startAnimation(zoomInAnimation);
        } else {
            zoomed = false;
        }
    }

    /**
     * A zoomed card zooms back out once; an unzoomed card pulses briefly only on a real release,
     * never on cancel or move.
     */
    private void animateRelease(final boolean pulse) {

        if (zoomed) { // no need to run the animation if we're not zoomed in
            zoomed = false;
            startAnimation(zoomOutAnimation);
            return;
        }

        if (!zoomed) {
            if (pulse) {
                startAnimation(zoomInHalfAnimation);
                // After 100 ms, startAnimation replaces the running half zoom-in with the half
                // zoom-out, so the pulse lasts about that long before the card scales back.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startAnimation(zoomOutHalfAnimation);
                            }
                        }, 100);
            }
        }
    }
}
