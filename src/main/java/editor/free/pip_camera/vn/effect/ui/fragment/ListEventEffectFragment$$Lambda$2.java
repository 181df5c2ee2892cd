/*
 * Adapts ListEventEffectFragment's error callback to RxJava's Action1: create holds a fragment,
 * and call casts the received object to Throwable and forwards it to onLoadError.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import rx.functions.Action1;

final class ListEventEffectFragment$$Lambda$2 implements Action1 {
    private final ListEventEffectFragment fragment;

    private ListEventEffectFragment$$Lambda$2(ListEventEffectFragment listEventEffectFragment) {
        this.fragment = listEventEffectFragment;
    }

    public static Action1 create(ListEventEffectFragment listEventEffectFragment) {
        return new ListEventEffectFragment$$Lambda$2(listEventEffectFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onLoadError((Throwable) obj);
    }
}
