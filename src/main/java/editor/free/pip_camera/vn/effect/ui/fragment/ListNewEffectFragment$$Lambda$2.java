/*
 * Adapts ListNewEffectFragment's error callback to RxJava's Action1: create binds a fragment, and
 * call casts the incoming object to Throwable and passes it to onLoadError.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import rx.functions.Action1;

final class ListNewEffectFragment$$Lambda$2 implements Action1 {
    private final ListNewEffectFragment fragment;

    private ListNewEffectFragment$$Lambda$2(ListNewEffectFragment listNewEffectFragment) {
        this.fragment = listNewEffectFragment;
    }

    public static Action1 create(ListNewEffectFragment listNewEffectFragment) {
        return new ListNewEffectFragment$$Lambda$2(listNewEffectFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onLoadError((Throwable) obj);
    }
}
