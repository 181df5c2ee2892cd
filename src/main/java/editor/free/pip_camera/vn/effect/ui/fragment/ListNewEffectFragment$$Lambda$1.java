/*
 * Adapts ListNewEffectFragment's success callback to RxJava's Action1: create binds a single
 * fragment, and call casts each emitted object to EffectData and passes it to that fragment's
 * onEffectDataLoaded.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;

import rx.functions.Action1;

final class ListNewEffectFragment$$Lambda$1 implements Action1 {
    private final ListNewEffectFragment fragment;

    private ListNewEffectFragment$$Lambda$1(ListNewEffectFragment listNewEffectFragment) {
        this.fragment = listNewEffectFragment;
    }

    public static Action1 create(ListNewEffectFragment listNewEffectFragment) {
        return new ListNewEffectFragment$$Lambda$1(listNewEffectFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onEffectDataLoaded((EffectData) obj);
    }
}
