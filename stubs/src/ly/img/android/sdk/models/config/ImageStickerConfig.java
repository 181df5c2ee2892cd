// Stand-in for the img.ly SDK's ImageStickerConfig: a sticker's name, preview and image resource ids; see README.
package ly.img.android.sdk.models.config;

public class ImageStickerConfig extends AbstractConfig {
    private final int nameRes;
    private final int previewRes;
    private final int stickerRes;

    public ImageStickerConfig(int nameRes, int previewRes, int stickerRes) {
        this.nameRes = nameRes;
        this.previewRes = previewRes;
        this.stickerRes = stickerRes;
    }
}
