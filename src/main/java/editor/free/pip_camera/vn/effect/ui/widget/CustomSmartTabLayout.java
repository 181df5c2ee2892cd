/*
 * SmartTabLayout whose default tab titles use the OpenSans-Semibold font from TypefaceProvider;
 * the constructors only pass through to the parent.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.pip_camera.vn.effect.utils.TypefaceProvider;

public class CustomSmartTabLayout extends SmartTabLayout {

    public CustomSmartTabLayout(Context context) {
        super(context);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the parent's default tab view and changes only its typeface, so everything else the
     * parent sets on it is kept.
     */
    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        TextView textView = super.createDefaultTabView(title);
        textView.setTypeface(TypefaceProvider.getTypeface(getContext(), "OpenSans-Semibold"));
        return textView;
    }
}
