/*
 * Adapts ListEffectFragment's error callback to RxJava's Action1: create binds a fragment, and
 * call casts the received object to Throwable and hands it to onLoadError.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import rx.functions.Action1;

final class ListEffectFragment$$Lambda$2 implements Action1 {
    private final ListEffectFragment fragment;

    private ListEffectFragment$$Lambda$2(ListEffectFragment listEffectFragment) {
        this.fragment = listEffectFragment;
    }

    public static Action1 create(ListEffectFragment listEffectFragment) {
        return new ListEffectFragment$$Lambda$2(listEffectFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onLoadError((Throwable) obj);
    }
}
