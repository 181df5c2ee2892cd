/*
 * Shows web content in a WebView under a title bar. BaseActivity.onCreate inflates webview_main
 * and binds the views, then this onCreate installs a client that keeps link clicks in the view and
 * shows the progress bar while a page loads. Subclasses call loadUrl and setTitleText after
 * super.onCreate, and the back key steps back through web history before leaving.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import landing.camera.picture_in_picture.R;

public class BaseWebViewActivity extends BaseActivity{

    @Bind(R.id.titleName)
    TextView mTitleName;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(ly.img.android.R.id.progressBar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_main;
    }

    @Override
    protected int getContainerId() {
        // No fragments are hosted here, so the fragment stack gets 0 as its container id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which has already bound mWebView.
        mWebView.setWebViewClient(new MyWebViewClient());
        setStatusBarColor(R.color.colorPrimary);
    }

    protected void loadUrl(String url){
        mWebView.loadUrl(url);
    }
    protected void setTitleText(String title){
        mTitleName.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and leaves the screen only once there is no earlier
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each link itself instead of handing it to
            // another app.
            return  false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown when a page starts and hidden when it finishes, so each new page shows it
            // again.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
