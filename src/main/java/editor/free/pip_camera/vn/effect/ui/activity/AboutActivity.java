/*
 * Shows the about page in the shared web view screen, passing the device's location and language
 * as query parameters, and offers a static launch helper that opens it with a slide-in transition.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import landing.camera.picture_in_picture.R;

public class AboutActivity extends BaseWebViewActivity{
    private final String tag = AboutActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location and language come from AndroidUtils and are appended as the location and
        // language query values.
        String url = "https://app-info.example/about.html"+"?location="+ AndroidUtils.getLocation(this)+"&language="+ AndroidUtils.getLanguage(this);
        LogUtils.log(tag, "url: " + url);
        // This runs after super.onCreate, so the web view and title view are already bound.
        loadUrl(url);
        setTitleText(getString(R.string.about));
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        // Enter and exit animations can only be applied through an Activity, so a non-Activity
        // context starts the screen with the default transition.
        if(context instanceof  Activity){
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right,R.anim.activity_hide);
        }
    }
}
