/*
 * Shows the effects of one category. A caller passes the category as the "data" extra,
 * onInitialize reads it back, and onCreate either shows an error toast and finishes when it is
 * null, or sets the title and pushes a list fragment built from the category id. The fragment is
 * pushed only while fragmentStack.peek() returns null, so a stack that already holds one is left
 * alone.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import editor.free.pip_camera.vn.effect.ui.fragment.ListEffectFragment;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;

import landing.camera.picture_in_picture.R;

public class EffectListActivity extends BaseActivity {
    private CategoryItem category;
    @Bind(R.id.titleBar)
    TextView mTitleBar;

    public static void start(Context context, CategoryItem categoryItem) {
        Intent starter = new Intent(context, EffectListActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a running instance of this screen in the task
        // instead of stacking another.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("data", categoryItem);
        context.startActivity(starter);
        // The transition is set only when the context is an Activity; any other context starts the
        // screen with its default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_left,
                    R.anim.activity_hide);
        }
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // Any exception while reading the extra is swallowed and leaves category null, which
        // onCreate then handles as the error case.
        try {
            category = getIntent().getParcelableExtra("data");
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_effect_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (category == null) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            // Finishing here skips the title and fragment setup, which would otherwise dereference
            // the null category.
            finish();
        } else {
            mTitleBar.setText(category.getName());
            if (fragmentStack.peek() == null) {
                fragmentStack.push(ListEffectFragment.newInstance(category.getId()));
            }

        }
    }
}
