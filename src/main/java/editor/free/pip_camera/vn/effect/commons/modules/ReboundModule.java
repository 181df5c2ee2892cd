/*
 * Gives an ImageView a springy press effect through a Rebound spring. Touching down drives the
 * spring toward 1. Lifting or cancelling drives it back to 0. A spring listener maps the value to
 * the view's scale. A lift also calls the delegate's onRelease, which is the hook for acting on a
 * tap. Create the module with create(delegate), then call attachToView for each view.
 */
package editor.free.pip_camera.vn.effect.commons.modules;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public class ReboundModule {

    /* Attributes */

    private SpringSystem springSystem = null;
    /**
     * Created on the first attachToView and reused afterwards, so every view attached to one
     * module listens to the same spring and scales together.
     */
    private Spring spring = null;
    private ReboundModuleDelegate delegate;

    /* Constructor */

    private ReboundModule(ReboundModuleDelegate delegate) {
        this.delegate = delegate;
    }

    public static ReboundModule create(ReboundModuleDelegate delegate) {
        return new ReboundModule(delegate);
    }

    public void attachToView(final ImageView view) {
        if (springSystem == null) {
            springSystem = SpringSystem.create();
            if (spring == null) {
                spring = springSystem.createSpring();
            }
        }

        addScaleSpringListener(view);
        view.setOnTouchListener(createTouchListener());
    }

    private void addScaleSpringListener(final ImageView view) {
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // A value of 0 gives scale 1.0, and 1 gives 0.9 (10% smaller); spring overshoot
                // past 1 briefly shrinks the view a little further.
                float scale = 1f - (value * 0.1f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
    }

    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1.0);
                        break;
                    // No break here on purpose: a lift notifies the delegate and then falls into
                    // the cancel case to spring back, while a cancel only springs back.
                    case MotionEvent.ACTION_UP:
                        delegate.onRelease();
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0.0);
                        break;
                }
                // Returning true consumes the gesture, so this listener keeps getting the later up
                // or cancel events; the view's own click handling does not run.
                return true;
            }
        };
    }
}
