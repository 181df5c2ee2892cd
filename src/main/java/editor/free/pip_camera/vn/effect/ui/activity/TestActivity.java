/*
 * Test screen that loads test_activity_layout through BaseActivity, returns 0 as its container id
 * and, after the base onCreate, looks up the adNativeExpress view into adView.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.os.Bundle;

import com.google.android.gms.ads.NativeExpressAdView;

import landing.camera.picture_in_picture.R;

public class TestActivity extends BaseActivity {
    private final String logTag = TestActivity.class.getSimpleName();

    NativeExpressAdView adView;

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_layout;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adView = (NativeExpressAdView) findViewById(R.id.adNativeExpress);
    }
}
