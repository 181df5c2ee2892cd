package editor.free.pip_camera.vn.effect.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Stack;

/**
 * Shows one fragment at a time in the container and keeps the pushed ones in a stack. A container
 * id of 0 means the screen has no fragments.
 */
public class FragmentStack {
    private final Activity activity;
    private final FragmentManager manager;
    private final int containerId;
    private final Stack<Fragment> stack = new Stack<>();

    public FragmentStack(Activity activity, FragmentManager manager, int containerId) {
        this.activity = activity;
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * Replaces the container's content with the fragment. State loss is allowed, as a push can
     * come from onNewIntent after the state was saved.
     */
    public void push(Fragment fragment) {
        // Nothing is pushed while the activity is finishing, so the stack holds only fragments
        // that were actually shown.
        if (fragment == null || containerId == 0 || activity.isFinishing()) {
            return;
        }
        // The fragment is pushed before the transaction is committed. Because that commit is
        // asynchronous, peek returns the new fragment straight away.
        stack.push(fragment);
        manager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The last pushed fragment, else the one the manager restored into the container after a
     * recreation; null when there is neither.
     */
    public Fragment peek() {
        if (!stack.isEmpty()) {
            return stack.peek();
        }
        // Returns whatever fragment the manager currently has in the container, which may be null.
        return containerId == 0 ? null : manager.findFragmentById(containerId);
    }
}
