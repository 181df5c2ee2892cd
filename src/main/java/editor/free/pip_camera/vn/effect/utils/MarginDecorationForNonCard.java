package editor.free.pip_camera.vn.effect.utils;

import android.content.Context;

import landing.camera.picture_in_picture.R;

/**
 * Spacing of the two-column effect grids, whose items have no card around them; the gap is
 * item_margin, which AdFBNativeEffectItemWidget also sizes itself by.
 */
public class MarginDecorationForNonCard extends MarginDecorationForCategory {
    public MarginDecorationForNonCard(Context context) {
        // Only the gap dimension differs; the offsets are computed exactly as in
        // MarginDecorationForCategory.
        super(context, R.dimen.item_margin);
    }
}
