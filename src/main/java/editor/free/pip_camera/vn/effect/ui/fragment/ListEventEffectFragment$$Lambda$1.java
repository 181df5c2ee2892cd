/*
 * Adapts ListEventEffectFragment's success callback to RxJava's Action1: create holds one
 * fragment, and call casts every emitted object to EffectData before passing it to
 * onEffectDataLoaded on that fragment.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;

import rx.functions.Action1;

final class ListEventEffectFragment$$Lambda$1 implements Action1 {
    private final ListEventEffectFragment fragment;

    private ListEventEffectFragment$$Lambda$1(ListEventEffectFragment listEventEffectFragment) {
        this.fragment = listEventEffectFragment;
    }

    public static Action1 create(ListEventEffectFragment listEventEffectFragment) {
        return new ListEventEffectFragment$$Lambda$1(listEventEffectFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onEffectDataLoaded((EffectData) obj);
    }
}
