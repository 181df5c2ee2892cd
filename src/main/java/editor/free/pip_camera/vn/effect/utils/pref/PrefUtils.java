/*
 * Stores app settings and small data sets in one private SharedPreferences file, reached through a
 * lazily created shared instance. Lists such as recent photos and favourite effects are kept as
 * Gson JSON strings, so each change reads the whole list, edits it in memory and writes all of it
 * back. Image paths and the advert model are also cached in static fields, so once a value is
 * loaded or set, later reads on any instance skip the preferences. Every write goes through apply,
 * which updates the in-memory preferences at once and persists them in the background. Counters
 * and flags are plain int and boolean entries, and a fixed default is returned when a key was
 * never written.
 */
package editor.free.pip_camera.vn.effect.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseModel;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.MessageEntity;
import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.ui.model.entity.ThemeEntity;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrefUtils {
    private static final String PREFS_NAME = "SamplePrefs"; // file name
    private static final String TAG_PATH_MEN_FACE_V2 = "TAG_PATH_MEN_FACE_V2";
    private static final String TAG_PATH_WOMEN_FACE_V2 = "TAG_PATH_WOMEN_FACE_V2";
    private static final String TAG_PATH_WOMEN_FACE_2_V2 = "TAG_PATH_WOMEN_FACE_2_V2";
    private static final String TAG_PATH_MEN_BACK = "TAG_PATH_MEN_BACK";
    private static final String TAG_PATH_BABY_FACE = "TAG_PATH_BABY_FACE";
    private static final String TAG_ADVER = "TAG_ADVER";
    private static final String TAG_NUMBER_OPEN_EDITOR = "TAG_NUMBER_OPEN_EDITOR";
    private static final String TAG_NUMBER_OPEN_CHOOSE_IMAGE = "TAG_NUMBER_OPEN_CHOOSE_IMAGE";
    private static final String TAG_NUMBER_TIME_NEED_TO_SHOW_RATE = "TAG_NUMBER_TIME_NEED_TO_SHOW_RATE";
    private static final String TAG_NUMBER_TIME_FINISH_CREATE_IMAGE = "TAG_NUMBER_TIME_FINISH_CREATE_IMAGE";
    private static final String TAG_THEME = "TAG_THEME";
    private static final String TAG_MESSAGE = "TAG_MESSAGE";
    private static final String TAG_COUNTRY_CODE = "TAG_COUNTRY_CODE";
    static ArrayList<EffectItem> effectItems = new ArrayList<>();
    public static String emptyString = "";
    private static String pathMenFace = "";
    private static String pathWomenFace = "";
    private static String pathMenBack = "";
    private static String pathWomenFace2 = "";
    private static String pathBabyFace = "";
    /**
     * Parsed advert model shared by all five ad getters. It stays null until a parse yields an
     * object or saveAdvertise sets it, so an empty or failed parse is tried again on the next
     * call.
     */
    private static AdvertiseModel advertiseModel;
    private static PrefUtils instance;
    private final SharedPreferences prefs;
    private static final String TAG_NEWEST_EFFECT_ID = "TAG_NEWEST_EFFECT_ID";

    private static final String RECENT_PHOTO_ENTITY = "RECENT_PHOTO_ENTITY";

    private static final String FAVORITE_EFFECT_ITEM = "FAVORITE_EFFECT_ITEM";

    /**
     * Only the SharedPreferences handle is kept, and this class holds no reference to the Context
     * passed in.
     */
    private PrefUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on the first call and otherwise returns the existing one. The context
     * argument of later calls is ignored.
     */
    public static PrefUtils getInstance(Context context) {
        if (instance == null || instance.prefs == null) {
            instance = new PrefUtils(context);
        }
        return instance;
    }

    public void setCountryCode(String countryCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(TAG_COUNTRY_CODE, countryCode);
        editor.apply();
    }

    public String getCountryCode() {
        // Returns "unknow" when nothing was saved. Android treats putString with a null value as
        // removing the key, so storing null gives the same result.
        return prefs.getString(TAG_COUNTRY_CODE, "unknow");
    }

    public void setRecentPhotoJson(String json) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(RECENT_PHOTO_ENTITY, json);
        editor.apply();
    }

    public String getRecentPhotoJson() {
        return prefs.getString(RECENT_PHOTO_ENTITY, "");
    }

    /**
     * Any exception during parsing yields an empty list, but a parse that produces null is
     * returned as null. Callers must handle both, as addRecentPhoto does.
     */
    public ArrayList<RecentPhotoEntity> getRecentPhotos() {
        String json = getRecentPhotoJson();
        ArrayList<RecentPhotoEntity> recentPhotoEntities;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<RecentPhotoEntity>>() {
            }.getType();
            recentPhotoEntities = gson.fromJson(json, type);
        } catch (Exception e) {
            recentPhotoEntities = new ArrayList<>();
        }
        return recentPhotoEntities;
    }

    public void addRecentPhoto(RecentPhotoEntity addedRecentPhoto) {
        ArrayList<RecentPhotoEntity> recentPhotoEntities = getRecentPhotos();
        if (recentPhotoEntities == null) {
            recentPhotoEntities = new ArrayList<>();
        }

        final int maxSize = 20;

        // Trimming runs before the add and counts a photo not yet listed, so the add ends at 20.
        int currentSize = recentPhotoEntities.size() + (recentPhotoEntities.contains(addedRecentPhoto) ? 0 : 1);
        // Example: with 20 stored and a new photo, currentSize is 21, so the oldest entry at index
        // 0 is dropped and the add brings the list back to 20. If the photo is already among the
        // 20, currentSize is 20, nothing is purged and the photo is only moved. A stored list of
        // 22 plus a new photo purges 3.
        if (currentSize > maxSize) {
            int toPurged = currentSize - maxSize;
            for (int i = 0; i < toPurged; i++) {
                recentPhotoEntities.remove(0);
            }
        }
        // an already listed photo is moved to the end
        if (recentPhotoEntities.contains(addedRecentPhoto)) {
            // contains and indexOf use RecentPhotoEntity equality. A different object that is
            // equal to a listed one counts as the same photo, and only its first match is removed.
            int exsitIndex = recentPhotoEntities.indexOf(addedRecentPhoto);
            recentPhotoEntities.remove(exsitIndex);
        }

        recentPhotoEntities.add(addedRecentPhoto);
        // The explicit list type gives Gson the element type, so the written JSON has the shape
        // that getRecentPhotos parses.
        Gson gson = new Gson();
        String json = gson.toJson(recentPhotoEntities, new TypeToken<List<RecentPhotoEntity>>() {
        }.getType());

        setRecentPhotoJson(json);
    }


    public String getFavoriteJson() {

        return prefs.getString(FAVORITE_EFFECT_ITEM, "");
    }

    public void setFavoriteJson(String json) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FAVORITE_EFFECT_ITEM, json);
        editor.apply();
    }

    /**
     * Unlike getRecentPhotos, this never returns null: both a null parse and a parse exception
     * fall back to an empty list. That lets addFavorite and removeFavorite edit the result
     * directly.
     */
    public ArrayList<EffectItem> getFavoriteItems() {
        String json = getFavoriteJson();
        ArrayList<EffectItem> effectItems = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<EffectItem>>() {
            }.getType();
            effectItems = gson.fromJson(json, type);
            if(effectItems == null){
                effectItems = new ArrayList<>();
            }
        } catch (Exception e) {
            effectItems = new ArrayList<>();
        }

        return effectItems;
    }

    /**
     * A null item is ignored. The item is appended without checking for an equal one, so adding
     * the same effect twice stores it twice.
     */
    public  void addFavorite(EffectItem effectItem){

        if(effectItem == null){
            return;
        }

        ArrayList<EffectItem> oldFavorites = getFavoriteItems();

        oldFavorites.add(effectItem);

        Gson gson = new Gson();
        String json = gson.toJson(oldFavorites, new TypeToken<List<EffectItem>>() {
        }.getType());

        setFavoriteJson(json);
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry. One call therefore undoes one
     * addFavorite, and if duplicates were stored an equal copy remains.
     */
    public  void removeFavorite(EffectItem effectItem){

        if(effectItem == null){
            return;
        }

        ArrayList<EffectItem> oldFavorites = getFavoriteItems();

        oldFavorites.remove(effectItem);

        Gson gson = new Gson();
        String json = gson.toJson(oldFavorites, new TypeToken<List<EffectItem>>() {
        }.getType());

        setFavoriteJson(json);
    }

    /**
     * Sets the flag on the passed object from its membership in the stored list, using EffectItem
     * equality. Nothing is written back to the preferences.
     */
    public void updateFavoriteState(EffectItem effectItem){
        if(effectItem == null){
            return;
        }

        ArrayList<EffectItem> currentFavorites = getFavoriteItems();

        boolean isFavorite = currentFavorites.contains(effectItem);

        effectItem.setFavorite(isFavorite);
    }



    /**
     * Reads the preferences only while the static cache is null or empty, so a non-empty cached
     * value is returned without touching them. Because the field is static, all instances share
     * it.
     */
    public String getPathMenFace() {
        if (pathMenFace == null || pathMenFace.equals("")) {
            pathMenFace = prefs.getString(TAG_PATH_MEN_FACE_V2, "");
        }
        return pathMenFace;
    }

    /**
     * A null path is ignored and leaves both the cache and the stored value unchanged. An empty
     * string is stored, and it makes the getter read the preferences again on each call.
     */
    public void setPathMenFace(String pathMenFace) {
        if (pathMenFace != null) {
            PrefUtils.pathMenFace = pathMenFace;
            LogUtils.info(PREFS_NAME, "men: " + pathMenFace);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TAG_PATH_MEN_FACE_V2, PrefUtils.pathMenFace);
            editor.apply();
        }
    }

    /**
     * Same lazy static caching as getPathMenFace, applied to the women face entry.
     */
    public String getPathWomenFace() {
        if (pathWomenFace == null || pathWomenFace.equals("")) {
            pathWomenFace = prefs.getString(TAG_PATH_WOMEN_FACE_V2, "");
        }
        return pathWomenFace;
    }

    public void setPathWomenFace(String pathWomenFace) {
        if (pathWomenFace != null) {
            PrefUtils.pathWomenFace = pathWomenFace;
            LogUtils.info(PREFS_NAME, "women: " + pathWomenFace);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TAG_PATH_WOMEN_FACE_V2, PrefUtils.pathWomenFace);
            editor.apply();
        }
    }

    /**
     * Same caching rule: the stored value is read only while the static field is null or empty.
     */
    public String getPathWomenFace2() {
        if (pathWomenFace2 == null || pathWomenFace2.equals("")) {
            pathWomenFace2 = prefs.getString(TAG_PATH_WOMEN_FACE_2_V2, "");
        }
        return pathWomenFace2;
    }

    /**
     * Null is ignored. Any other value updates the static cache first and then the stored entry,
     * so the getter sees it at once, before apply finishes.
     */
    public void setPathBabyFace(String pathBabyFace) {
        if (pathBabyFace != null) {
            PrefUtils.pathBabyFace = pathBabyFace;
            LogUtils.info(PREFS_NAME, "baby: " + pathBabyFace);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TAG_PATH_BABY_FACE, PrefUtils.pathBabyFace);
            editor.apply();
        }
    }

    /**
     * Returns the cached path, or the stored one when the cache is null or empty, with an empty
     * string as the default.
     */
    public String getPathBabyFace() {
        if (pathBabyFace == null || pathBabyFace.equals("")) {
            pathBabyFace = prefs.getString(TAG_PATH_BABY_FACE, "");
        }
        return pathBabyFace;
    }

    /**
     * Writes the static field, the same shared cache the getter reads.
     */
    public void setPathMenBack(String pathMenBack) {
        if (pathMenBack != null) {
            PrefUtils.pathMenBack = pathMenBack;
            LogUtils.info(PREFS_NAME, "baby: " + pathMenBack);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TAG_PATH_MEN_BACK, PrefUtils.pathMenBack);
            editor.apply();
        }
    }

    /**
     * Same caching as the other path getters; setPathMenBack fills the cache this reads.
     */
    public String getPathMenBack() {
        if (pathMenBack == null || pathMenBack.equals("")) {
            pathMenBack = prefs.getString(TAG_PATH_MEN_BACK, "");
        }
        return pathMenBack;
    }

    /**
     * Null is ignored, and any other value replaces both the cache and the stored entry.
     */
    public void setPathWomenFace2(String pathWomenFace2) {
        if (pathWomenFace2 != null) {
            PrefUtils.pathWomenFace2 = pathWomenFace2;
            LogUtils.info(PREFS_NAME, "women: " + pathWomenFace2);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TAG_PATH_WOMEN_FACE_2_V2, PrefUtils.pathWomenFace2);
            editor.apply();
        }
    }

    /**
     * The advert model is parsed once and then kept in a static field, which saveAdvertise
     * replaces along with the stored JSON.
     */
    public AdvertiseItem getBannerFooterAd() {
        try {
            if (advertiseModel == null) {
                advertiseModel = new Gson().fromJson(prefs.getString(TAG_ADVER, ""), AdvertiseModel.class);
            }
            // Returns the first item whose name matches. A null model, a null list or a null item
            // name throws inside the try and ends in the null return, the same as finding no
            // match.
            for (AdvertiseItem advertiseItem : advertiseModel.getAdvertising_list()) {
                LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                if (advertiseItem.getName().equals("banner_footer_320_50")) {
                    LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                    return advertiseItem;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * Same lookup as getBannerFooterAd with a different fixed name. Because the model is cached, a
     * later saveAdvertise changes what every following lookup finds.
     */
    public AdvertiseItem getNativeBigAd() {
        try {
            if (advertiseModel == null) {
                advertiseModel = new Gson().fromJson(prefs.getString(TAG_ADVER, ""), AdvertiseModel.class);
            }
            for (AdvertiseItem advertiseItem : advertiseModel.getAdvertising_list()) {
                LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                if (advertiseItem.getName().equals("native-ephoto360-android-big")) {
                    LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                    return advertiseItem;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public AdvertiseItem getNativeMediumAd() {
        try {
            if (advertiseModel == null) {
                advertiseModel = new Gson().fromJson(prefs.getString(TAG_ADVER, ""), AdvertiseModel.class);
            }
            for (AdvertiseItem advertiseItem : advertiseModel.getAdvertising_list()) {
                LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                if (advertiseItem.getName().equals("native_medium_android")) {
                    LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                    return advertiseItem;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public AdvertiseItem getNativeSmallAd() {
        try {
            if (advertiseModel == null) {
                advertiseModel = new Gson().fromJson(prefs.getString(TAG_ADVER, ""), AdvertiseModel.class);
            }
            for (AdvertiseItem advertiseItem : advertiseModel.getAdvertising_list()) {
                LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                if (advertiseItem.getName().equals("native_small_android")) {
                    LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                    return advertiseItem;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same cached lookup as the other ad getters. When several items share the name, the first in
     * list order wins.
     */
    public AdvertiseItem getBannerMediumAd(){
        try {
            if (advertiseModel == null) {
                advertiseModel = new Gson().fromJson(prefs.getString(TAG_ADVER, ""), AdvertiseModel.class);
            }
            for (AdvertiseItem advertiseItem : advertiseModel.getAdvertising_list()) {
                LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                if (advertiseItem.getName().equals("Banner_medium_trungian")) {
                    LogUtils.debug(PREFS_NAME, "code: " + advertiseItem.getCode());
                    return advertiseItem;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes the JSON first and then replaces the static model. If serialisation throws, neither
     * is changed and the exception is swallowed.
     */
    public void saveAdvertise(AdvertiseModel advertiseModel) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            String dataAver = new Gson().toJson(advertiseModel);
            LogUtils.debug(PREFS_NAME, "dataAver: " + dataAver);
            editor.putString(TAG_ADVER, dataAver);
            editor.apply();
            PrefUtils.advertiseModel = advertiseModel;
        } catch (Exception e) {
        }
    }

    public int getOpenEditorCount() {
        return prefs.getInt(TAG_NUMBER_OPEN_EDITOR, 0);
    }

    /**
     * Stores the current count plus one; for example, 4 becomes 5. The analytics event is sent in
     * a separate try, so a tracker failure cannot stop the count and a count failure cannot stop
     * the event.
     */
    public void onEditorOpened() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(TAG_NUMBER_OPEN_EDITOR, getOpenEditorCount() + 1);
            editor.apply();
        } catch (Exception e) {
        }
        try {
            MainApplication.getTracker().send(new HitBuilders.EventBuilder("action", "open editor").build());
        } catch (Exception e) {
        }

    }

    /**
     * One-way flag: setChooseImageOpened only ever writes true, and nothing here clears it.
     */
    public boolean isChooseImageOpened() {
        return prefs.getBoolean(TAG_NUMBER_OPEN_CHOOSE_IMAGE, false);
    }

    public void setChooseImageOpened() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(TAG_NUMBER_OPEN_CHOOSE_IMAGE, true);
        editor.apply();
    }

    /**
     * Returns null when the stored JSON cannot be parsed into a theme, and Gson also yields null
     * for the empty default. Callers must check before use.
     */
    public ThemeEntity getTheme() {
        String entityString = prefs.getString(TAG_THEME, "");
        ThemeEntity themeEntity = null;
        try {
            themeEntity = new Gson().fromJson(entityString, ThemeEntity.class);
        } catch (Exception e) {
        }
        return themeEntity;
    }

    public void setTheme(ThemeEntity themeEntity) {
        try {
            String themeString = new Gson().toJson(themeEntity, ThemeEntity.class);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TAG_THEME, themeString);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Each message gets its own boolean key, made of the prefix plus the message id; for example,
     * id "7" gives "TAG_MESSAGE7". A null id becomes the text "null", so every such message shares
     * one key.
     */
    public void markMessageRead(final MessageEntity messageEntity) {
        if (messageEntity != null) {
            String messageID = messageEntity.getId();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(TAG_MESSAGE + messageID, true);
            editor.apply();

        }
    }
    /**
     * Uses the same key scheme as markMessageRead. A null entity or an unmarked id reads as
     * unread.
     */
    public boolean isMessageRead(final MessageEntity messageEntity) {
        if (messageEntity != null) {
            String messageID = messageEntity.getId();
            return prefs.getBoolean(TAG_MESSAGE + messageID, false);
        }
        return false;
    }

    public int getFinishCreateImageCount() {
        return prefs.getInt(TAG_NUMBER_TIME_FINISH_CREATE_IMAGE, 0);
    }

    /**
     * Read then write: the stored count plus one, starting from 0 when unset, so the first call
     * stores 1.
     */
    public void incrementFinishCreateImageCount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TAG_NUMBER_TIME_FINISH_CREATE_IMAGE, getFinishCreateImageCount() + 1);
        editor.apply();
    }

    /**
     * Sets the count back to 0 instead of removing the key; reads return 0 either way.
     */
    public void resetFinishCreateImageCount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TAG_NUMBER_TIME_FINISH_CREATE_IMAGE, 0);
        editor.apply();
    }

    /**
     * Defaults to 1 when never set, unlike the other counters here, which default to 0.
     */
    public int getRateShowTimes() {
        return prefs.getInt(TAG_NUMBER_TIME_NEED_TO_SHOW_RATE, 1);
    }

    public void setRateShowTimes(int times) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TAG_NUMBER_TIME_NEED_TO_SHOW_RATE, times);
        editor.apply();
    }

    public void setNewestEffectId(String id){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(TAG_NEWEST_EFFECT_ID, id);
        editor.apply();
    }

    /**
     * Returns an empty string when no id was saved.
     */
    public String getNewestEffectId(){
        return  prefs.getString(TAG_NEWEST_EFFECT_ID, "");
    }

}
