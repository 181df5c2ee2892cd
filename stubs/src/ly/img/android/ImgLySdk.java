// Stand-in for the img.ly PhotoEditor SDK entry point: init() only keeps the Application, no licence or network; see README.
package ly.img.android;

import android.app.Application;

public final class ImgLySdk {
    private static Application application;

    private ImgLySdk() {
    }

    public static void init(Application app) {
        application = app;
    }
}
