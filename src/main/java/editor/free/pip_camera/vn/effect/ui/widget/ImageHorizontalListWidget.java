/*
 * Builds the input form for one effect: a horizontal row of picture slots, one ImageItemView per
 * picture input, and up to four text fields, one per text input. bindEffect fills both from an
 * EffectDetail. An image clicked in the recent or sample lists is sent to the first empty slot to
 * be cropped. Crop results come back through handleActivityResult, which either forwards them to
 * the active slot or, when there is one picture and no text, goes straight to upload. submit
 * copies the field text into the text inputs, writes back the picture inputs, checks the required
 * items and launches the upload screen. The widget listens on the default EventBus only while it
 * is attached to a window.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;

import editor.free.pip_camera.vn.effect.ui.activity.ImageUploadingProcessingActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectInfo;
import editor.free.pip_camera.vn.effect.ui.model.entity.PictureItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.TextInputItem;
import editor.free.pip_camera.vn.effect.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.pip_camera.vn.effect.ui.model.event.NotificationWhenSampleImageClicked;
import editor.free.pip_camera.vn.effect.ui.model.event.PickPictureEvent;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import landing.camera.picture_in_picture.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageHorizontalListWidget extends FrameLayout {
    private final String tag = ImageHorizontalListWidget.class.getSimpleName();
    /**
     * Set only by the first bindEffect call with a non-null input, and ignored by later calls.
     * submit and uploadPicture read it without a null check, so bindEffect must run first.
     */
    private EffectDetail effectDetail;
    /**
     * Slot views in row order; the index of each slot equals its tag and its position.
     */
    private ArrayList<ImageItemView> imageItemViews;
    /**
     * The same PictureItem objects are handed to the slots, which write the chosen image uri into
     * them. That is how submit and applyPictureUrl see which slots are filled.
     */
    private ArrayList<PictureItem> pictureItems;
    /**
     * Only its size is read, in handleActivityResult, to pick the direct-upload shortcut.
     */
    private ArrayList<TextInputItem> textInputItems;

    @Bind(R.id.rootView)
    LinearLayout mLayoutRoot;
    @Bind(R.id.editText1)
    EditText mEditText1;
    @Bind(R.id.editText2)
    EditText mEditText2;
    @Bind(R.id.editText3)
    EditText mEditText3;
    @Bind(R.id.editText4)
    EditText mEditText4;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    private EventBus eventBus = EventBus.getDefault();


    public ImageHorizontalListWidget(Context context) {
        super(context);
        initView();
    }

    public ImageHorizontalListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageHorizontalListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this; it inflates the layout into this view and binds the fields
     * before the slot list exists.
     */
    private void initView() {
        inflate(getContext(), R.layout.image_horizontal_list, this);
        ButterKnife.bind(this);

        imageItemViews = new ArrayList<>();
    }

    /**
     * A null picture or text array is treated as empty. Each text field k gets texts[k] when that
     * index exists; otherwise the exception is caught and the field is hidden. Example: with two
     * text inputs, fields 1 and 2 are shown, texts[2] throws, and fields 3 and 4 are hidden.
     */
    public void bindEffect(EffectDetail input) {
        if (input != null && effectDetail == null) {
            effectDetail = input;
            // The effect info is read here without a null check, so it must be set on the input.
            PictureItem[] pictures = effectDetail.getEffect_info().getPicture_input();
            TextInputItem[] texts = effectDetail.getEffect_info().getText_input();
            if (texts == null) {
                texts = new TextInputItem[0];
            }
            textInputItems = new ArrayList<>(Arrays.asList(texts));
            if (pictures == null) {
                pictures = new PictureItem[0];
            }

            addPictureItems(new ArrayList<>(Arrays.asList(pictures)));
            try {
                // The catch also covers any exception thrown inside the bind call itself, and in
                // that case the field is hidden as well.
                bindTextInput1(texts[0]);
            } catch (Exception e) {
                bindTextInput1(null);
            }

            try {
                bindTextInput2(texts[1]);
            } catch (Exception e) {
                bindTextInput2(null);
            }

            try {
                bindTextInput3(texts[2]);
            } catch (Exception e) {
                bindTextInput3(null);
            }

            try {
                bindTextInput4(texts[3]);
            } catch (Exception e) {
                bindTextInput4(null);
            }
        }
    }

    /**
     * A null item hides the field. Otherwise the hint is the default text, with "(*)" added for
     * required items; for example, a required "Name" shows "Name(*)".
     */
    private void bindTextInput1(TextInputItem item) {
        if (item == null) {
            mEditText1.setVisibility(GONE);
        } else {
            if (item.isRequire()) {
                mEditText1.setHint(item.getDefault_text() + "(*)");
            } else {
                mEditText1.setHint(item.getDefault_text());
            }
            configureTextInput(item, mEditText1);
        }
    }

    /**
     * Same as bindTextInput1, for the second field.
     */
    private void bindTextInput2(TextInputItem item) {
        if (item == null) {
            mEditText2.setVisibility(GONE);
        } else {
            if (item.isRequire()) {
                mEditText2.setHint(item.getDefault_text() + "(*)");
            } else {
                mEditText2.setHint(item.getDefault_text());
            }
            configureTextInput(item, mEditText2);
        }
    }

    /**
     * Same as bindTextInput1, for the third field.
     */
    private void bindTextInput3(TextInputItem item) {
        if (item == null) {
            mEditText3.setVisibility(GONE);
        } else {
            if (item.isRequire()) {
                mEditText3.setHint(item.getDefault_text() + "(*)");
            } else {
                mEditText3.setHint(item.getDefault_text());
            }
            configureTextInput(item, mEditText3);
        }
    }

    /**
     * Same as bindTextInput1, for the fourth field.
     */
    private void bindTextInput4(TextInputItem item) {
        if (item == null) {
            mEditText4.setVisibility(GONE);
        } else {
            if (item.isRequire()) {
                mEditText4.setHint(item.getDefault_text() + "(*)");
            } else {
                mEditText4.setHint(item.getDefault_text());
            }
            configureTextInput(item, mEditText4);
        }
    }

    /**
     * An input type of 0 gives a single-line field whose keyboard shows a Done action. Any other
     * value gives a field 4 lines tall that can grow to 10.
     */
    private void configureTextInput(TextInputItem item, EditText et) {
        if (item.getInput_type() == 0) {
            et.setLines(1);
            et.setMaxLines(1);
            et.setSingleLine(true);
            et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            et.setLines(4);
            et.setMaxLines(10);
        }
    }

    /**
     * A null list is ignored. Otherwise the list is kept by reference and one slot view is added
     * to the row for each item, in order.
     */
    public void addPictureItems(ArrayList<PictureItem> items) {
        if (items != null) {
            this.pictureItems = items;
            int size = pictureItems.size();
            LinearLayout.LayoutParams lp;
            ImageItemView imageItemView;
            for (int i = 0; i < size; i++) {
                imageItemView = new ImageItemView(getContext());
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 4 dp right margin separates neighbouring slots.
                lp.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4.0), 0);
                // applyPictureUrl finds each slot again through findViewWithTag(i), so the tag
                // must be the index.
                imageItemView.setTag(i);
                imageItemView.setPosition(i);
                imageItemView.setPictureItem(pictureItems.get(i));
                imageItemView.setLayoutParams(lp);
                mLayoutRoot.addView(imageItemView);
                imageItemViews.add(imageItemView);
            }
        }
    }

    /**
     * Starts a crop of the url for the first picture item that has no image uri and stops after
     * one slot. An empty slot whose view is not found is skipped, and the search goes on. Example:
     * with three items where slots 0 and 1 are filled, slot 2 crops. With all three filled, the
     * loop ends with i = 3.
     */
    public void applyPictureUrl(String pictureUrl) {
        if (pictureItems != null) {
            int size = pictureItems.size();
            int i;
            ImageItemView imageItemView;
            PictureItem pictureItem;
            for (i = 0; i < size; i++) {
                pictureItem = pictureItems.get(i);
                if (pictureItem.getImageUri() == null) {
                    LogUtils.log(tag, "item " + i + " imageUri null");
                    imageItemView = (ImageItemView) mLayoutRoot.findViewWithTag(i);
                    if (imageItemView != null) {
                        imageItemView.cropImage(pictureUrl);
                        break;
                    }
                } else {
                    LogUtils.log(tag, "item " + i + " imageUri not null : " + pictureItem.getImageUri().toString());
                }
            }

            // i reaches size only when the loop finishes without a break, which means no empty
            // slot took the image.
            if (i == size) {
                Toast.makeText(getContext(), getResources().getString(R.string.notify_enough_image), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Forwards a crop result. A widget that was never bound gets an empty text list here, so the
     * size check below works.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        int size = imageItemViews.size();

        if (textInputItems == null) {
            textInputItems = new ArrayList<>();
        }
        int textInputSize = textInputItems.size();

        // One picture and no text fields: the crop output goes straight to upload, and the slot
        // never shows it. In every other case only the active slots receive the result.
        if (size == 1 && textInputSize == 0) {
            uploadPicture(UCrop.getOutput(data));
        } else {
            for (int i = 0; i < size; i++) {
                if (imageItemViews.get(i).isActive()) {
                    imageItemViews.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * A slot that activates posts its position. Every other slot is then deactivated, so only that
     * slot handles the next crop result.
     */
    @Subscribe
    public void onEvent(PickPictureEvent event) {
        int number = event.getNumber();
        int size = imageItemViews.size();
        for (int i = 0; i < size; i++) {
            if (i != number) {
                imageItemViews.get(i).setActive(false);
            }
        }
    }


    /**
     * An image clicked in the recent list goes to the first empty slot.
     */
    @Subscribe
    public void onEvent(NotificationWhenRecentImageClicked event) {
        if (event.getImageUrl() != null) {
            applyPictureUrl(event.getImageUrl());
        }
    }


    /**
     * An image clicked in the sample list is handled the same way.
     */
    @Subscribe
    public void onEventForSample(NotificationWhenSampleImageClicked event) {
        if (event.getImageUrl() != null) {
            applyPictureUrl(event.getImageUrl());
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a widget that is off screen.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Chuyen thang sang man hinh upload
     */
    private void uploadPicture(Uri uri) {
        // Builds a new EffectDetail with the same id and code, and with the description, image and
        // name of the bound effect. Its only picture input holds the crop uri and the width of the
        // first original picture input. Text inputs and height are not carried over.
        EffectDetail effectDetail = new EffectDetail();
        effectDetail.setId(this.effectDetail.getId());
        effectDetail.setCode(this.effectDetail.getCode());
        EffectInfo effectInfo = new EffectInfo();
        EffectInfo oldEffectInfo = this.effectDetail.getEffect_info();
        effectInfo.setDescription(oldEffectInfo.getDescription());
        effectInfo.setImage(oldEffectInfo.getImage());
        effectInfo.setName(oldEffectInfo.getName());
        PictureItem pictureItem = new PictureItem();
        pictureItem.setImageUri(uri);
        pictureItem.setWidth(oldEffectInfo.getPicture_input()[0].getWidth());
        effectInfo.setPicture_input(new PictureItem[]{pictureItem});
        effectDetail.setEffect_info(effectInfo);

        ImageUploadingProcessingActivity.launch(getContext(), effectDetail);
    }

    /**
     * Copies the text of fields 1 to N into the first N text inputs, where N is at most 4, and
     * stores only those N items. Example: with five text inputs, the stored array holds four; a
     * null or empty array becomes an empty one.
     */
    public void submit() {
        TextInputItem[] arrTextInput = effectDetail.getEffect_info().getText_input(); // mang input text
        ArrayList<TextInputItem> list = new ArrayList<>(); // mang output
        TextInputItem input;
        if (arrTextInput != null) {
            int length = arrTextInput.length;
            if (length == 2) {
                input = arrTextInput[0];
                input.setValue(mEditText1.getText().toString());
                list.add(input);
                input = arrTextInput[1];
                input.setValue(mEditText2.getText().toString());
                list.add(input);
            } else if (length == 1) {
                input = arrTextInput[0];
                input.setValue(mEditText1.getText().toString());
                list.add(input);
            } else if (length == 3) {
                input = arrTextInput[0];
                input.setValue(mEditText1.getText().toString());
                list.add(input);
                input = arrTextInput[1];
                input.setValue(mEditText2.getText().toString());
                list.add(input);
                input = arrTextInput[2];
                input.setValue(mEditText3.getText().toString());
                list.add(input);
            } else if (length >= 4) {
                input = arrTextInput[0];
                input.setValue(mEditText1.getText().toString());
                list.add(input);
                input = arrTextInput[1];
                input.setValue(mEditText2.getText().toString());
                list.add(input);
                input = arrTextInput[2];
                input.setValue(mEditText3.getText().toString());
                list.add(input);
                input = arrTextInput[3];
                input.setValue(mEditText4.getText().toString());
                list.add(input);
            }
        }
        // The stored text array is always non-null after this, which validateInputs depends on
        // when it loops over it.
        effectDetail.getEffect_info().setText_input(list.toArray(new TextInputItem[list.size()]));

        // pictureItems is set by bindEffect through addPictureItems, so the widget must be bound
        // before submit.
        PictureItem[] arrPictureInput = new PictureItem[pictureItems.size()];
        effectDetail.getEffect_info().setPicture_input(pictureItems.toArray(arrPictureInput));

        if (validateInputs()) {
            ImageUploadingProcessingActivity.launch(getContext(), effectDetail);
        }
    }

    /**
     * Pictures are checked before text, and checking stops at the first failure. Only one toast is
     * shown, the one from the failing item.
     */
    private boolean validateInputs() {
        PictureItem[] arrPictureInput = effectDetail.getEffect_info().getPicture_input();

        if (arrPictureInput != null) {
            for (PictureItem item : arrPictureInput) {
                if (!isPictureValid(item)) {
                    return false;
                }
            }
        }

        TextInputItem[] arrTextInput = effectDetail.getEffect_info().getText_input();

        if (arrPictureInput != null) {
            for (TextInputItem item : arrTextInput) {
                if (!isTextValid(item)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null item fails, and a required item with no uri fails. An optional item with no uri
     * passes.
     */
    private boolean isPictureValid(PictureItem pictureItem) {
        if (pictureItem == null) {
            showPictureRequiredToast();
        } else if (pictureItem.isRequire() && (pictureItem.getImageUri() == null)) {
            showPictureRequiredToast();
        } else {
            return true;
        }
        return false;
    }

    /**
     * A required item fails only when its value is null or exactly empty; a value of "   " passes.
     */
    private boolean isTextValid(TextInputItem textItem) {
        if (textItem == null) {
            showTextRequiredToast();
        } else if (textItem.isRequire() && (textItem.getValue() == null || textItem.getValue().equals(""))) {
            showTextRequiredToast();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Uses the long toast length, like the text message below.
     */
    private void showPictureRequiredToast() {
        Toast.makeText(getContext(), getResources().getString(R.string.please_input_image), Toast.LENGTH_LONG).show();
    }

    private void showTextRequiredToast() {
        Toast.makeText(getContext(), getResources().getString(R.string.please_input_text), Toast.LENGTH_LONG).show();
    }
}
