/*
 * Fills the sixteen view fields of an AdmobNativeWidget from its inflated layout, and clears them
 * again. bind looks up each id under source through the finder, which throws with the quoted field
 * description if the id is missing, then casts the view to the field's declared type. unbind nulls
 * the same fields so the widget stops holding those views. bind must run after the layout has been
 * inflated into source, which AdmobNativeWidget's init does before it calls ButterKnife.bind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class AdmobNativeWidget$$ViewBinder<T extends AdmobNativeWidget> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The first seven lookups fill the content-ad group: its container and the headline,
        // image, call-to-action, body, advertiser and logo children. A cast error names both the
        // field and the id, so a layout whose view type changes fails here at bind time rather
        // than later.
        target.mAdmobAdContent = finder.castView(finder.findRequiredView(source, R.id.admobAppContent, "field 'mAdmobAdContent'"), R.id.admobAppContent, "field 'mAdmobAdContent'");
        target.mContentAdHeadLine = finder.castView(finder.findRequiredView(source, R.id.contentad_headline, "field 'mContentAdHeadLine'"), R.id.contentad_headline, "field 'mContentAdHeadLine'");
        target.mContentAdImage = finder.castView(finder.findRequiredView(source, R.id.contentad_image, "field 'mContentAdImage'"), R.id.contentad_image, "field 'mContentAdImage'");
        target.mContentAdCallToAction = finder.castView(finder.findRequiredView(source, R.id.contentad_call_to_action, "field 'mContentAdCallToAction'"), R.id.contentad_call_to_action, "field 'mContentAdCallToAction'");
        target.mContentAdBody = finder.castView(finder.findRequiredView(source, R.id.contentad_body, "field 'mContentAdBody'"), R.id.contentad_body, "field 'mContentAdBody'");
        target.mContentAdAdver = finder.castView(finder.findRequiredView(source, R.id.contentad_advertiser, "field 'mContentAdAdver'"), R.id.contentad_advertiser, "field 'mContentAdAdver'");
        target.mContentAdLogo = finder.castView(finder.findRequiredView(source, R.id.contentad_logo, "field 'mContentAdLogo'"), R.id.contentad_logo, "field 'mContentAdLogo'");
        // From here on, the lookups fill the app-install group: its container and the icon,
        // headline, rating, body, media, price and store children.
        target.mAdmobAppInstall = finder.castView(finder.findRequiredView(source, R.id.admobAppInstall, "field 'mAdmobAppInstall'"), R.id.admobAppInstall, "field 'mAdmobAppInstall'");
        target.mAppInstallIcon = finder.castView(finder.findRequiredView(source, R.id.appinstall_app_icon, "field 'mAppInstallIcon'"), R.id.appinstall_app_icon, "field 'mAppInstallIcon'");
        target.mAppInstallHeadline = finder.castView(finder.findRequiredView(source, R.id.appinstall_headline, "field 'mAppInstallHeadline'"), R.id.appinstall_headline, "field 'mAppInstallHeadline'");
        target.mAppInstallStar = finder.castView(finder.findRequiredView(source, R.id.appinstall_stars, "field 'mAppInstallStar'"), R.id.appinstall_stars, "field 'mAppInstallStar'");
        target.mAppInstallBody = finder.castView(finder.findRequiredView(source, R.id.appinstall_body, "field 'mAppInstallBody'"), R.id.appinstall_body, "field 'mAppInstallBody'");
        target.mAppInstallMedia = finder.castView(finder.findRequiredView(source, R.id.appinstall_media, "field 'mAppInstallMedia'"), R.id.appinstall_media, "field 'mAppInstallMedia'");
        target.mAppInstallPrice = finder.castView(finder.findRequiredView(source, R.id.appinstall_price, "field 'mAppInstallPrice'"), R.id.appinstall_price, "field 'mAppInstallPrice'");
        target.mAppInstallStore = finder.castView(finder.findRequiredView(source, R.id.appinstall_store, "field 'mAppInstallStore'"), R.id.appinstall_store, "field 'mAppInstallStore'");
        // No castView is needed here because the field is declared as a plain View, so the found
        // view is assigned as it is.
        target.mAppInstallCallToAction = finder.findRequiredView(source, R.id.appinstall_call_to_action, "field 'mAppInstallCallToAction'");
    }

    /**
     * Sets every field bound above back to null; the widget's view fields can't be used again
     * until bind runs once more.
     */
    public void unbind(T target) {
        target.mAdmobAdContent = null;
        target.mContentAdHeadLine = null;
        target.mContentAdImage = null;
        target.mContentAdCallToAction = null;
        target.mContentAdBody = null;
        target.mContentAdAdver = null;
        target.mContentAdLogo = null;
        target.mAdmobAppInstall = null;
        target.mAppInstallIcon = null;
        target.mAppInstallHeadline = null;
        target.mAppInstallStar = null;
        target.mAppInstallBody = null;
        target.mAppInstallMedia = null;
        target.mAppInstallPrice = null;
        target.mAppInstallStore = null;
        target.mAppInstallCallToAction = null;
    }
}
