/*
 * A RelativeLayout whose constructors all call an empty init, so it adds no children or behavior
 * when built. Its one other method builds a JSON object of icon settings for subclasses or callers
 * in the same package.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import landing.camera.picture_in_picture.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFBNativeMenuBar extends RelativeLayout {

    public AdFBNativeMenuBar(Context context) {
        super(context);
        init();
    }

    public AdFBNativeMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeMenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This is empty, so constructing the bar in code or from XML leaves only the RelativeLayout
     * defaults.
     */
    private void init() {
    }




    /**
     * Every put stores a boolean or an int under a non-null key, so the catch is not expected to
     * run and the returned object holds all five keys. stock_resource is an int drawable id from
     * this app's R class.
     */
    protected JSONObject getCustomizedAttributes() {

        JSONObject customizedAttributes = new JSONObject();
        try {
            customizedAttributes.put("stock_image", true);
            customizedAttributes.put("stock_resource", R.drawable.ic_app_of_the_day);
            customizedAttributes.put("icon_width", 30);
            customizedAttributes.put("icon_height", 22);
            customizedAttributes.put("icon_x_offset", 10);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customizedAttributes;
    }


}
