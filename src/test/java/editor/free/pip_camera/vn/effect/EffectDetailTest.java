/*
 * Exercises the effect detail screen with effects fetched from the server's catalogue. Picture
 * slots are filled from the recent-photo strip, the bottom picker or a bundled sample, and each
 * pick goes through a uCrop start that crop() answers. The go action then either starts the upload
 * screen with the cropped URIs and texts or shows a toast. Other tests cover the like button and
 * favourites, recreation keeping the fragment, and EventBus registration across pause, resume and
 * destroy. open() fills the shared screen, activity and rows fields that every helper reads, so it
 * must run first in each test.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.yalantis.ucrop.UCrop;

import editor.free.pip_camera.vn.effect.ui.activity.EffectDetailActivity;
import editor.free.pip_camera.vn.effect.ui.activity.ImageUploadingProcessingActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.PictureItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetListEffect;
import editor.free.pip_camera.vn.effect.ui.widget.RecentUsedPhotoItemView;
import editor.free.pip_camera.vn.effect.ui.widget.SampleImageLayout;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import gun0912.tedbottompicker.TedBottomPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import landing.camera.picture_in_picture.R;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effect detail screen: filling picture slots (picker, recent photo, sample) through uCrop,
 * texts, the go action's checks and the like button. Effects come from the stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class EffectDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The effect last opened; the like test compares the favourites list against it.
     */
    private EffectItem item;
    /**
     * Kept so tests can pause, recreate or destroy the screen; shown() re-reads activity from it,
     * because recreate gives a new instance.
     */
    private ActivityController<EffectDetailActivity> screen;
    private EffectDetailActivity activity;
    /**
     * The screen's list. Child 0 holds the picture slots and text fields. Child 1 holds the
     * recent-photo strip in tests that add a recent photo, and the sample strip in tests that do
     * not.
     */
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    @Test
    public void slotsFilledFromPickerAndRecentPhotoWithTextGoToUpload() throws Exception {
        // The picked photo goes in the public DCIM folder, where the bottom picker's grid offers
        // it as item 0. The recent photo sits in app files and reaches the screen only through the
        // prefs entry added next.
        File picked = photo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picked.jpg");
        String recent = Uri.fromFile(photo(app.getFilesDir(), "recent.jpg")).toString();
        RecentPhotoEntity entity = new RecentPhotoEntity();
        entity.setImageUrl(recent);
        PrefUtils.getInstance(app).addRecentPhoto(entity);
        // Couple Hearts has two picture slots and a text, so both slots and editText1 are filled
        // before go.
        open("Couple Hearts");

        RecentUsedPhotoItemView recents = (RecentUsedPhotoItemView) rows.getChildAt(1);
        ((ViewGroup) recents.findViewById(R.id.rootView)).getChildAt(0).performClick();
        Uri first = crop(Uri.parse(recent));

        // Tapping slot 1 opens the TedBottomPicker fragment; the looper is idled so the fragment
        // transaction runs before the fragment is looked up by its tag.
        slots().getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        TedBottomPicker picker = (TedBottomPicker) activity.getSupportFragmentManager().findFragmentByTag("TedBottomPicker");
        ((GridView) picker.getView()).performItemClick(null, 0, 0);
        // 500 ms of looper time pass after the pick before crop() looks for the uCrop start.
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        Uri second = crop(Uri.fromFile(picked));
        // A pick from the bottom picker is also stored as the newest recent photo, at the end of
        // the list.
        assertEquals(Uri.fromFile(picked).toString(), last(PrefUtils.getInstance(app)).getImageUrl());

        ((EditText) rows.getChildAt(0).findViewById(R.id.editText1)).setText("Ann & Bob");
        activity.findViewById(R.id.actionGo).performClick();

        Intent upload = TestSupport.delivered(shadowOf(activity).getNextStartedActivity());
        assertEquals(ImageUploadingProcessingActivity.class.getName(), upload.getComponent().getClassName());
        EffectDetail detail = upload.getParcelableExtra("data");
        assertEquals("202", detail.getId());
        PictureItem[] pictures = detail.getEffect_info().getPicture_input();
        // Each picture input holds the uCrop output URI, not the source, in slot order: first for
        // slot 0 and second for slot 1.
        assertEquals(first, pictures[0].getImageUri());
        assertEquals(second, pictures[1].getImageUri());
        assertEquals("Ann & Bob", detail.getEffect_info().getText_input()[0].getValue());
    }

    @Test
    public void aCancelledCropLeavesItsSlotEmptyWhenARecentPhotoFillsAnotherAndClosingReleasesTheStrip() throws Exception {
        File picked = photo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picked.jpg");
        RecentPhotoEntity entity = new RecentPhotoEntity();
        entity.setImageUrl(Uri.fromFile(picked).toString());
        PrefUtils.getInstance(app).addRecentPhoto(entity);
        open("Couple Hearts");

        slots().getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        TedBottomPicker picker = (TedBottomPicker) activity.getSupportFragmentManager().findFragmentByTag("TedBottomPicker");
        ((GridView) picker.getView()).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // Here the crop from the picker is answered with RESULT_CANCELED and no data, so slot 1
        // must stay empty; the plain copy of the start is dropped, as in crop().
        ShadowActivity.IntentForResult cancelled = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);

        // The recent photo is the same file as the picked one, yet it goes to slot 0, the first
        // empty slot, not to slot 1 whose crop was cancelled.
        RecentUsedPhotoItemView recents = (RecentUsedPhotoItemView) rows.getChildAt(1);
        ((ViewGroup) recents.findViewById(R.id.rootView)).getChildAt(0).performClick();
        crop(Uri.fromFile(picked));
        // A shown deleteView marks a filled slot, so slot 0 is filled and slot 1 is still empty.
        assertEquals(View.VISIBLE, slots().getChildAt(0).findViewById(R.id.deleteView).getVisibility());
        assertEquals(View.GONE, slots().getChildAt(1).findViewById(R.id.deleteView).getVisibility());

        // Destroying the screen must unregister the recents strip from EventBus, which would
        // otherwise keep a reference to a view of a dead screen.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(recents));
    }

    @Test
    public void sampleFillsTheSlotAFullSlotTakesNoMoreAndARequiredTextStopsGo() throws Exception {
        // sample() runs before open(), so the sample path is already in prefs when the screen is
        // built.
        String sample = sample();
        // Christmas Card takes one picture and has a required text.
        open("Christmas Card");

        firstSample().performClick();
        crop(Uri.parse(sample));
        assertEquals(View.VISIBLE, slots().getChildAt(0).findViewById(R.id.deleteView).getVisibility());

        // A second tap on the sample, with the only slot full, must show notify_enough_image and
        // start no crop.
        firstSample().performClick();
        assertEquals(app.getString(R.string.notify_enough_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Go with the text left empty stops at please_input_text and starts nothing.
        activity.findViewById(R.id.actionGo).performClick();
        assertEquals(app.getString(R.string.please_input_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRotatedScreenKeepsItsRestoredFragmentAndLogsTheEffectOnce() throws Exception {
        open("Christmas Card");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The flag goes into the live fragment's arguments. Finding it after recreate shows that
        // the activity kept the restored fragment; a newly added one would have fresh arguments.
        fragment.getArguments().putBoolean("restored", true);

        // recreate swaps the activity instance, so shown() reads the new instance and its list.
        screen.recreate();
        shown();
        fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(fragment.getArguments().getBoolean("restored"));
        // Exactly one Tracker line naming the effect across both creations means the restored
        // screen does not log the effect again.
        long hits = ShadowLog.getLogsForTag("Tracker").stream().filter(l -> l.msg.contains("action=Christmas Card")).count();
        assertEquals(1, hits);
    }

    @Test
    public void anEmptyRequiredPictureStopsGo() throws Exception {
        // Neon Sign needs a picture. With only its text filled, go must stop at
        // please_input_image.
        open("Neon Sign");
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText1)).setText("OPEN");
        activity.findViewById(R.id.actionGo).performClick();
        assertEquals(app.getString(R.string.please_input_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSinglePictureWithoutTextsGoesToUploadOnceCropped() throws Exception {
        String sample = sample();
        // Wooden Frame, id 101, has one picture and no texts, so the crop result alone starts the
        // upload screen without go being pressed.
        open("Wooden Frame");
        firstSample().performClick();
        Uri cropped = crop(Uri.parse(sample));

        EffectDetail detail = shadowOf(activity).getNextStartedActivity().getParcelableExtra("data");
        assertEquals("101", detail.getId());
        assertEquals(cropped, detail.getEffect_info().getPicture_input()[0].getImageUri());
    }

    @Test
    public void likeAddsTheEffectToFavouritesAndUnlikeFromAFreshListItemRemovesIt() throws Exception {
        open("Rose Petals");
        ImageView like = (ImageView) activity.findViewById(R.id.actionLike);

        like.performClick();
        ShadowLooper.idleMainLooper();
        // contains compares by value, so the stored favourite must equal item, the object sent to
        // the screen.
        assertTrue(PrefUtils.getInstance(app).getFavoriteItems().contains(item));
        assertEquals(R.drawable.ic_action_liked, shadowOf(like.getDrawable()).getCreatedFromResId());

        open("Rose Petals"); // as another list sends it: favorite false
        like = (ImageView) activity.findViewById(R.id.actionLike);
        // The icon still shows liked although the fresh item's own flag is false, so the screen
        // must take the liked state from the favourites list.
        assertEquals(R.drawable.ic_action_liked, shadowOf(like.getDrawable()).getCreatedFromResId());

        // Unliking must remove the effect from favourites, leaving the list empty, and switch back
        // to the plain icon.
        like.performClick();
        assertTrue(PrefUtils.getInstance(app).getFavoriteItems().isEmpty());
        assertEquals(R.drawable.ic_action_like, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPausedDetailLeavesTheEventBusTillItResumes() throws Exception {
        open("Rose Petals");
        // The first fragment in the manager is the detail fragment whose EventBus registration is
        // checked.
        Object detail = activity.getSupportFragmentManager().getFragments().get(0);
        screen.pause();
        assertFalse(EventBus.getDefault().isRegistered(detail));
        screen.resume();
        assertTrue(EventBus.getDefault().isRegistered(detail));
    }

    /** Opens the detail of the catalogue effect of that name, as the effect lists do. */
    private void open(String name) throws Exception {
        // Searches the catalogue synchronously through the app's own Retrofit client and takes the
        // first match; the name check catches a search that returns another effect first.
        item = AppClient.getClient(app).create(GetListEffect.class).searchEffect("1", name).execute().body()
                .getEffect_list()[0];
        assertEquals(name, item.getName());
        // The effect is passed under "data", the extra the effect lists use.
        screen = Robolectric.buildActivity(EffectDetailActivity.class,
                new Intent(app, EffectDetailActivity.class).putExtra("data", item)).setup();
        shown();
    }

    private void shown() {
        // Reads the current instance and list, then runs 100 ms of looper time so work posted
        // during setup runs before tests touch the rows.
        activity = screen.get();
        rows = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    /** A bundled sample photo as BaseActivity.loadDefaultPhotos saves it, with no recent photos. */
    private String sample() throws Exception {
        String sample = Uri.fromFile(photo(app.getFilesDir(), "sample.jpg")).toString();
        // setPathMenFace stores the sample's URI in prefs, and firstSample() then finds it in the
        // sample strip.
        PrefUtils.getInstance(app).setPathMenFace(sample);
        return sample;
    }

    private View firstSample() {
        SampleImageLayout samples = (SampleImageLayout) rows.getChildAt(1);
        // Strip, then its first child group, then that group's first child group, then its first
        // child: the first sample thumbnail. This depends on that exact view nesting.
        return ((ViewGroup) ((ViewGroup) samples.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private ViewGroup slots() {
        // Child 0's rootView holds one child per picture slot, each with its own deleteView.
        return (ViewGroup) rows.getChildAt(0).findViewById(R.id.rootView);
    }

    /** Checks uCrop was started on the source and hands back its output as UCropActivity does. */
    private Uri crop(Uri source) {
        // Takes the for-result start first and then drops its plain copy, so later
        // getNextStartedActivity calls see only starts made after the crop.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity(); // the same start, also listed among plain ones
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        assertEquals(source, started.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = started.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Answers RESULT_OK with the output URI the screen itself chose, then idles the looper so
        // the slot is filled before the method returns.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        ShadowLooper.idleMainLooper();
        return output;
    }

    private static RecentPhotoEntity last(PrefUtils prefs) {
        // The newest recent photo is the last entry in the list; throws on an empty list.
        return prefs.getRecentPhotos().get(prefs.getRecentPhotos().size() - 1);
    }

    private static File photo(File dir, String name) throws Exception {
        // Creates the folder first, since the public folders may not exist yet. The three bytes
        // are not an image, so these tests check only the URIs that are passed along.
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), new byte[]{1, 2, 3}).toFile();
    }
}
