package editor.free.pip_camera.vn.effect.utils;

import android.content.Context;

/**
 * Spacing of the two-column favourites grid of effect items, as in the other effect grids.
 */
public class MarginDecorationForFavorite extends MarginDecorationForNonCard {
    public MarginDecorationForFavorite(Context context) {
        // This uses item_margin through MarginDecorationForNonCard, not the card gap.
        super(context);
    }
}
