/*
 * Shows one EffectDetail, passed through the fragment arguments, as a vertical list whose first
 * row holds an ImageHorizontalListWidget. The data travels from newInstance's arguments through
 * initData into the adapter built in onActivityCreated. The host activity's actionGo button and
 * successful UCrop results are both routed to that widget through the view holder at adapter
 * position 0. While resumed, the fragment is registered on the default EventBus and refreshes or
 * clears the adapter's recent photos when the matching events arrive.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import editor.free.pip_camera.vn.effect.ui.adapter.EffectDetailAdapter;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.event.NoRecentFileExist;
import editor.free.pip_camera.vn.effect.ui.model.event.NotificationRecentImageAdded;
import editor.free.pip_camera.vn.effect.ui.widget.ImageHorizontalListWidget;

import landing.camera.picture_in_picture.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * effect detail fragment
 */
public class EffectDetailFragment extends BaseRecyclerFragment {
    private final String tag = EffectDetailFragment.class.getSimpleName();
    private EffectDetail detail;
    private EffectDetailAdapter adapter;
    private boolean initialized = false;

    public static final EffectDetailFragment newInstance(EffectDetail effect) {
        Bundle args = new Bundle();
        // The "data" key must match the one initData reads back.
        args.putParcelable("data", effect);
        EffectDetailFragment fragment = new EffectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.effect_detail_layout;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        try{
            // Exceptions are swallowed and detail stays null; for example, without arguments
            // getArguments returns null and the call throws inside the try.
            detail = args.getParcelable("data");
        } catch(Exception ex){

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base call, so initViews has already found mRecyclerView and wired refresh
        // and retry.
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new EffectDetailAdapter(getContext(), detail);
        mRecyclerView.setAdapter(adapter);
        // Besides showing the list, this registers the shared scroll listener from
        // BaseRecyclerFragment.
        setContentVisible(true);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Looked up in the activity rather than the fragment's view, so the button belongs to the
        // host layout; if it is absent, nothing is wired.
        View btnGo = getActivity().findViewById(R.id.actionGo);
        if (btnGo != null) {
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyImage();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards crop results to the widget in the first row; if that row is not laid out,
        // the result is dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            EffectDetailAdapter.CategoryHolder holder = (EffectDetailAdapter.CategoryHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                ImageHorizontalListWidget widget = (ImageHorizontalListWidget) holder.getView();
                widget.handleActivityResult(requestCode, resultCode, data);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // RESULT_ERROR is handled for any request code; any exception while building the toast
            // is ignored.
            try {
                final Throwable cropError = UCrop.getError(data);
                Toast.makeText(getContext(), getString(R.string.something_wrong) + ", ex: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
            }
            catch (Exception ex){

            }
        }
    }

    public void applyImage() {
        // If row 0 is off screen or not yet bound, the holder is null and no submit happens.
        EffectDetailAdapter.CategoryHolder holder = (EffectDetailAdapter.CategoryHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            ImageHorizontalListWidget widget = (ImageHorizontalListWidget) holder.getView();
            widget.submit();
        }
    }

    @Subscribe
    public void onEvent(NotificationRecentImageAdded event) {
        if(adapter != null) {
            adapter.refreshRecentPhotos();
        }
    }

    @Subscribe
    public void onEvent(NoRecentFileExist event) {
        if(adapter != null) {
            // Posted to the list so that the clear runs on the main thread, whichever thread
            // posted the event.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.clearRecentPhotos();
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard avoids EventBus throwing when the same subscriber is registered
        // twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so events posted while paused are not delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
