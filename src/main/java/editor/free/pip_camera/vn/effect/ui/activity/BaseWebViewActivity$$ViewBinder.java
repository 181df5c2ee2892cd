/*
 * ButterKnife view binder for BaseWebViewActivity: bind finds the title text, web view and
 * progress bar by id and assigns them to its fields, and unbind sets all three to null.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.titleName, "field 'mTitleName'"), R.id.titleName, "field 'mTitleName'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    // The progress bar's id comes from the ly.img.android library's R class, not the app's, so the
    // layout must use that id.
    target.mProgressBar = finder.castView(finder.findRequiredView(source, ly.img.android.R.id.progressBar, "field 'mProgressBar'"), ly.img.android.R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleName = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
