/*
 * EditText that sets its font through TypefaceProvider, using the fontName attribute of the
 * MyTextView styleable. Only the constructors given an AttributeSet apply a font; the code-only
 * constructor passes null, which leaves the default typeface in place.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import editor.free.pip_camera.vn.effect.R;
import editor.free.pip_camera.vn.effect.utils.TypefaceProvider;

public class CustomEditTextView extends EditText {

    public CustomEditTextView(Context context) {
        super(context);
        applyTypeface(null);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(attrs);
    }

    /**
     * When attributes are present but fontName is not set, OpenSans-Regular is used; the typed
     * array is recycled in both cases.
     */
    protected void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String typefaceFileName = typedArray.getString(R.styleable.MyTextView_fontName);
            if (typefaceFileName != null) {
                setTypeface(TypefaceProvider.getTypeface(getContext(), typefaceFileName));
            } else {
                setTypeface(TypefaceProvider.getTypeface(getContext(), "OpenSans-Regular"));
            }
            typedArray.recycle();
        }
    }
}
