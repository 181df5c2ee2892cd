/*
 * Opens the privacy policy page in the base web view. The device's country and language are
 * appended to the address as query parameters, and the screen title is set from a string resource.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import landing.camera.picture_in_picture.R;

public class PrivacyPolicyActivity extends BaseWebViewActivity {
    private final String tag = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values come from AndroidUtils at each creation, under the query keys location and
        // language.
        String url = "https://app-site.example/policy.html"
            + "?location=" + AndroidUtils.getCountry(this) + "&language=" + AndroidUtils.getLanguage(this);
        LogUtils.log(tag, "url: " + url);
        loadUrl(url);
        setTitleText(getString(R.string.privary));
    }

    /**
     * Unlike the other launchers in this package, this one sets no flags and slides in from the
     * right. The transition is applied only when the context is an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        // The transition is overridden after startActivity, as by the other launchers in this
        // package.
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }
}
