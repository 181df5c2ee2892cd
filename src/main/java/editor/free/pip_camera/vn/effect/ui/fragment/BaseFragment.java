/*
 * Provides a base for fragments that inflate a layout chosen by the subclass, bind annotated views
 * with ButterKnife, and switch between a loading spinner, content and a failure panel. onAttach
 * stores the context and calls initData before any view exists. onCreateView inflates
 * getLayoutId(), and onActivityCreated then passes the inflated root to initViews, so subclass
 * overrides of initViews see a complete hierarchy. onPause sets the paused flag and onResume
 * clears it; while it is set, setContentVisible ignores visibility requests.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import editor.free.pip_camera.vn.effect.utils.LogUtils;

import ly.img.android.R;

/**
 * base fragment class
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Held from onAttach until onDetach; getContext returns this field, so it returns null after
     * detach.
     */
    protected Context context;
    private final String tag = BaseFragment.class.getSimpleName();
    protected boolean paused;
    protected ProgressBar progressBar;
    protected View failedView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // initData runs on every attach, before onCreate and onCreateView, so it can read
        // arguments but not views.
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    /**
     * Looks up progressBar and failedView in each new view, also one created while paused.
     */
    protected void initViews(View view) {
        if (view != null) {
            progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            failedView = view.findViewById(landing.camera.picture_in_picture.R.id.layoutFailed);
            if (failedView != null) {
                failedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both branches hide the progress bar; visible also hides the failure panel, while not visible
     * shows it. While paused nothing changes, so a result arriving after onPause leaves the
     * spinner as it was.
     */
    protected  void setContentVisible(boolean visible){
        if (!paused) {
            if (visible) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if(failedView != null){
                    failedView.setVisibility(View.GONE);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if(failedView != null){
                    failedView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        LogUtils.verbose(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.verbose(tag, "onPause");
        paused = true;
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
}
