/*
 * Factories that build CategoryItem subclasses differing only in the type value they set: 1 for
 * the first factory, 2 for the second.
 */
package editor.free.pip_camera.vn.effect.ui.model.entity;

public class CategoryAdItem extends CategoryItem {
    public static CategoryAdItem instanceAdCategoryItemFB(){
        CategoryAdItem item = new CategoryAdItem();
        item.setType(1);
        return item;
    }

    public static CategoryAdItem instanceAdCategoryBigFB() {
        CategoryAdItem item = new CategoryAdItem();
        item.setType(2);
        return item;
    }
}
