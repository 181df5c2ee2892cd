/*
 * Three factories each create an EffectAdItem whose only distinguishing state is the type set on
 * it: 0, 2 or 3. No factory here produces type 1.
 */
package editor.free.pip_camera.vn.effect.ui.model.entity;

public class EffectAdItem extends EffectItem {
    public static EffectAdItem instanceAdMediumFB() {
        EffectAdItem item = new EffectAdItem();
        item.setType(0);
        return item;
    }

    public static EffectAdItem instanceAdSmallFB() {
        EffectAdItem item = new EffectAdItem();
        item.setType(2);
        return item;
    }

    public static EffectAdItem instanceAdHorizontalFB() {
        EffectAdItem item = new EffectAdItem();
        item.setType(3);
        return item;
    }
}
