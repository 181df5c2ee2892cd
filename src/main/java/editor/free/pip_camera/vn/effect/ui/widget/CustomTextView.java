/*
 * Text view whose typeface comes from the fontName attribute of the MyTextView styleable and is
 * loaded through TypefaceProvider. When XML attributes exist but fontName is missing, it uses
 * OpenSans-Regular instead.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import editor.free.pip_camera.vn.effect.R;
import editor.free.pip_camera.vn.effect.utils.TypefaceProvider;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        // With a null attribute set, applyTypeface does nothing, so a view built in code keeps the
        // platform default typeface and not the OpenSans-Regular fallback.
        applyTypeface(null);

    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(attrs);
    }

    protected void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String customFont = a.getString(R.styleable.MyTextView_fontName);
            if(customFont != null) {
                Typeface myTypeface = TypefaceProvider.getTypeface(getContext(), customFont);
                setTypeface(myTypeface);
            }else{
                Typeface myTypeface = TypefaceProvider.getTypeface(getContext(), "OpenSans-Regular");
                setTypeface(myTypeface);
            }


            // Only the non-null branch obtains a TypedArray, so only that branch recycles one.
            a.recycle();
        }
    }
}
