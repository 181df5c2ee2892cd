// Stand-in for progress_ring's AnimationUpdateListener, made a public one-method interface so a lambda fits; see README.
package flepsik.github.com.progress_ring;

public interface AnimationUpdateListener {
    /** Called with each shown progress value, 0..1. */
    void onAnimationProgress(float progress);
}
