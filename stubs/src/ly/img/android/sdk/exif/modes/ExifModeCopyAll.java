// Stand-in for the img.ly SDK's ExifModeCopyAll: a marker; the stand-in editor copies the file whole, Exif included; see README.
package ly.img.android.sdk.exif.modes;

public class ExifModeCopyAll {
    public ExifModeCopyAll() {
    }
}
