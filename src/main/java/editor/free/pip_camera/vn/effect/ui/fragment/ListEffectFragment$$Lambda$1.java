/*
 * Adapts ListEffectFragment's success callback to RxJava's Action1 interface: create binds one
 * fragment, and call casts each emitted value to EffectData and passes it on to
 * onEffectDataLoaded.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;

import rx.functions.Action1;

final class ListEffectFragment$$Lambda$1 implements Action1 {
    private final ListEffectFragment fragment;

    private ListEffectFragment$$Lambda$1(ListEffectFragment listEffectFragment) {
        this.fragment = listEffectFragment;
    }

    public static Action1 create(ListEffectFragment listEffectFragment) {
        return new ListEffectFragment$$Lambda$1(listEffectFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onEffectDataLoaded((EffectData) obj);
    }
}
