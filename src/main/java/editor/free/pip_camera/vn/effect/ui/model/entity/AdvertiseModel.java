/*
 * Holds the advertisement array parsed from the advertising-list response; the getter returns the
 * same array the setter stored.
 */
package editor.free.pip_camera.vn.effect.ui.model.entity;

public class AdvertiseModel {
    private AdvertiseItem[] advertising_list;

    public AdvertiseItem[] getAdvertising_list() {
        return advertising_list;
    }

    public void setAdvertising_list(AdvertiseItem[] advertising_list) {
        this.advertising_list = advertising_list;
    }
}
