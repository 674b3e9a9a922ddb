package com.evlerix.imi24.app.utils;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evlerix.imi24.app.activity.BlogActivity;
import com.evlerix.imi24.app.activity.BranchSelectActivity;
import com.evlerix.imi24.app.activity.ChallengesActivity;
import com.evlerix.imi24.app.activity.CouponsPointsEducationActivity;
import com.evlerix.imi24.app.activity.CreditActivity;
import com.evlerix.imi24.app.activity.EditProfileActivity;
import com.evlerix.imi24.app.activity.FeedBackActivity;
import com.evlerix.imi24.app.activity.GalleryActivity;
import com.evlerix.imi24.app.activity.HistoryOrderActivity;
import com.evlerix.imi24.app.activity.InviteAFriend;
import com.evlerix.imi24.app.activity.LoginOrRegisterActivity;
import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.activity.MessageActivity;
import com.evlerix.imi24.app.activity.MultiCategoryActivity;
import com.evlerix.imi24.app.activity.OrderListApprovalActivity;
import com.evlerix.imi24.app.activity.PlayVideoEmbed;
import com.evlerix.imi24.app.activity.PlayVideoExoplayer;
import com.evlerix.imi24.app.activity.PlayVoiceActivity;
import com.evlerix.imi24.app.activity.ProductInfoActivity2;
import com.evlerix.imi24.app.activity.SelectAddressActivity;
import com.evlerix.imi24.app.activity.UpdateActivity;
import com.evlerix.imi24.app.activity.WelcomeActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.imi24.app.model.Attribute2;
import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.IntQuad;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.model.NotificationRequest;
import com.evlerix.imi24.app.model.FirebaseTokenRequest;
import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.model.Product;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.UserInfo;
import com.evlerix.indiv.hardgees.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import api.ApiClient;
import app.adapter.GatewayOptionAdapter;
import crypto.AesCipher;
import crypto.CipherSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.widgets.CircleMorphAnimator;

/**
 * Shared helpers of the app: settings readers, formatting, list and flag helpers, and the
 * enums whose names the server and the stored settings use.
 */
public class AppUtils {

    /** Base address of the shop server: a setting that points at this machine. */
    public static final String API_URL_PROPERTY = "imi24.api.url";

    /**
     * Mutable and shared by the whole app; PlayStore until it is set.
     */
    public static StoreType appStore = StoreType.PlayStore;

    public enum AccessType {FREE, LOCK, SIGNUP}

    public enum AddressScope {AREA, LOCATION, NONE, NOT_AREA, NOT_LOCATION}

    public enum AppType {waiter}

    public enum AvailabilityState {
        UnAvailable(0);

        private final int value;

        AvailabilityState(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    public enum CartStep {BASKET}

    public enum ClickAction {
        AddNewAddress, Bazaar, Blog, Branch, Challenge, ContactUs, Credit, CustomTabChrome, Delivery,
        DirectWebView, DownloadNewVersion, EditProfile, FeedBack, Gallery, HISTORY, HistoryCouponsPoints,
        Home, InviteAFriend, Login, Loyaltyprogram, Message, NONE, OrderListApprove, PlayStore, PlayVideoEmbed,
        PlayVideoExoplayer, ProductInfo2, Update, WebView, WelcomeActivity;

        /** The action the server's name stands for (any case); this one when it names none. */
        public ClickAction setStrType(String name) {
            // Case does not matter, and a null or unknown name matches nothing, leaving the
            // receiver as the default. NONE.setStrType("blog") gives Blog.
            for (ClickAction action : values())
                if (action.name().equalsIgnoreCase(name)) return action;
            return this;
        }
    }

    public enum ClickTarget {
        DESCRIPTIONS, MESSAGE, ORDERS_HISTORY, PLAY_VIDEO, PLAY_VOICE, PRODUCT_LIST, VIDEO_EMBED, WEBVIEW,
        WELCOME_PAGE
    }

    public enum EditAction {
        New(0), Edit(1), Delete(2);

        private final int value;

        EditAction(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    public enum FieldType {DATE_PICKER, MULTI_SELECT, SELECT, SWITCH, TEXT, TIME_PICKER}

    public enum GatewayType {ASANPARDAKHT, BEHPARDAKHT, PARSIAN, TELR}

    public enum ImageSize {MEDIUM, NO_PICTURE, SMALL}

    public enum ItemKind {PRODUCT}

    public enum LayoutStyle {CARD}

    public enum ListLayout {FULL_CELL, FULL_PIC, LARGE_PIC, SMALL_PIC, SNAP}

    public enum MediaKind {IMAGE}

    public enum MediaType {
        VIDEO, VOICE;

        /** The server's name of the type ("video"), also the folder its downloads go to. */
        public String getString() {
            // Locale.US keeps the lower-casing the same on every device: VIDEO gives "video".
            return name().toLowerCase(Locale.US);
        }
    }

    public enum OptionType {BTN_MULTI, BTN_SEL, BTN_TXT, CHECKBOX, NONE, NUMERIC, REQEST}

    public enum OrderStatus {
        ACCEPTED, ACCEPTING, APPROVED, CONTROL, DONE, FAILED, PACKAGING, PREPARING, REJECTED, SENDING,
        UNVERIFIED, VERIFIED
    }

    public enum PaymentAction {BUY, CANCEL, MANUAL, PAYMENT}

    public enum PaymentMethod {CASH, CREDIT, INSTALLMENT, ONLINE, POINT, WALLET}

    public enum PlaybackSource {File, Stream}

    public enum PriceCheckMode {CheckJustPrice}

    public enum ProductMode {CATEGORISE, MULTI_PRO, SINGLE_PRO}

    /** The product page's tabs, numbered in the order they are added. */
    public enum ProductTab {
        /**
         * The numbers are tab positions, so they must follow the order the tabs are added in.
         */
        DOWNLOAD(0), DESCRIPTIONS(1), PROPERTIES(2), COMMENT(3);

        private final int value;

        ProductTab(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    public enum RatingLevel {
        /**
         * 0 means not rated; 1 to 5 are the stars.
         */
        NotSet(0), Awful(1), Bad(2), Normal(3), Good(4), Excellent(5);

        private final int value;

        RatingLevel(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    public enum RestaurantStatus {CloseRestaurant, Disable}

    public enum RewardTab {
        PointTab(0), CopounTab(1);

        private final int value;

        RewardTab(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    /** How a product property is chosen; the cart database keeps the number. */
    public enum SelectionType {
        RADIOBUTTON(1), CHECKBOX(2);

        private final int value;

        SelectionType(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }

        /** The type that the stored number stands for. */
        public SelectionType setInt(int value) {
            // An unknown number, such as 3, gives null. The receiver plays no part.
            for (SelectionType type : values())
                if (type.value == value) return type;
            return null;
        }

        /** The type the server's name stands for (any case). */
        public SelectionType setString(String name) {
            // A null or unknown name gives null.
            for (SelectionType type : values())
                if (type.name().equalsIgnoreCase(name)) return type;
            return null;
        }
    }

    public enum ServiceMode {COME, None, RESERVE, SITTING_HERE, USER_ADDRESS, WAITER}

    /** Stock of a product: a count, or one of these. */
    public enum StockState {
        /**
         * -1 is the unlimited mark that checkCount tests. Any other value is a count.
         */
        UnAvailable(0), Unlimited(-1);

        private final int value;

        StockState(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    public enum StoreType {
        Bazar, DirectLink, Myket, PlayStore, iranApps, rubika;

        public String getStringServer() {
            return name();
        }
    }

    public enum StringKey {
        ADDRESS, BASKET, CAT_WP, COURSE_WP, FOLLOW_WP, INV_TEXT, INV_TITLE, MESSAGE, MY_ADDRESS, MY_ORDER,
        NO_MESSAGE, NO_ORDER, PROFILE, RELEASE, SAVE_ORDER, WARNING_WP;

        /** The key the shop's text for this place is stored under. */
        public String getString() {
            return name();
        }
    }

    public enum UserRole {user, waiter}

    public enum ViewMode {SNAP, ZOODPAZ}

    public enum YesNoAnswer {
        No, Ok;

        public String getString() {
            return name();
        }
    }

    public enum OrderType {RESERVE}

    public static String getApiUrl() {
        // The address is read on every call. Paths are appended right after it ("fa/invite/…"), so
        // it must end with "/".
        return System.getProperty(API_URL_PROPERTY, "http://127.0.0.1:8080/");
    }

    /** Address of the server's files (images, media): the same server. */
    public static String getBaseUrl() {
        return getApiUrl();
    }

    public static Gson createGson() {
        return createDateGson();
    }

    public static SecurePreferences getOrCreateSettings(Context context, SecurePreferences settings) {
        return settings != null ? settings : new SecurePreferences(context);
    }

    /** A new random key for one request: 32 letters and digits (AES-256). */
    public static String generateKey(Context context) {
        // Each character is one of 62 letters and digits, chosen by SecureRandom, and 32 of them
        // make about 190 bits. As ASCII, that is 32 bytes. The context is not used.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) key.append(chars.charAt(random.nextInt(chars.length())));
        return key.toString();
    }

    public static String getDomain() {
        // The package of the R class shown in this file's imports.
        return R.class.getPackage().getName();
    }

    /** The user's access token. */
    public static String getUserCity(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q6", "");
    }

    public static String getUserPhone(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q3", "");
    }

    /** The user's id. */
    public static String getUserIdentifier(SecurePreferences settings) {
        // Id readers default to "0" so they still parse when nothing is stored. Text readers
        // default to "".
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q5", "0");
    }

    /** The shop's id. */
    public static String getDefaultTab(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q27", "0");
    }

    /** The chosen branch's id. */
    public static String getUserId(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q17", "0");
    }

    /** The id of the user's country code. */
    public static String getUserFirstName(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q20", "0");
    }

    /** The user's country code. */
    public static String getUserLastName(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q19", "");
    }

    public static String getFirebaseToken(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q7", "");
    }

    /** The branch's monetary unit. */
    public static String getShopSettingText(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
    }

    /** A price with grouped thousands and at most two decimals; text that is no number stays. */
    public static String formatPriceWithSetting(String price, SecurePreferences settings) {
        try {
            // The format follows the device's default locale, and settings is not read. price must
            // not be null; only NumberFormatException is caught. Under the US locale,
            // "1234567.891" gives "1,234,567.89".
            return new DecimalFormat("#,###.##").format(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static void showErrorToast(Context context) {
        Toast.makeText(context, context.getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
    }

    public static Boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static Boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** The server sends flags as numbers: 1 is on. */
    public static boolean toBoolean(Integer flag) {
        return flag != null && flag == 1;
    }

    /** Stored flags are the text "true" or "false", or the server's "1" for on. */
    public static boolean toBoolean(String flag) {
        // parseBoolean ignores case, so "TRUE" is on. null is off.
        return Boolean.parseBoolean(flag) || "1".equals(flag);
    }

    /** Puts the language the user chose ("q22", Persian unless chosen) on the app's texts. */
    public static void applyLanguageFonts(Context context) {
        Locale locale = new Locale(PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa"));
        // This changes the process-wide default locale as well. Default-locale formatting, such as
        // formatPriceWithSetting, follows the chosen language.
        Locale.setDefault(locale);
        Configuration config = context.getApplicationContext().getResources().getConfiguration();
        config.setLocale(locale);
        context.getApplicationContext().getResources().updateConfiguration(config, context.getApplicationContext().getResources().getDisplayMetrics());
    }

    public static Typeface loadTypeface(String path, Context context) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    /**
     * For example, [1, 2, 3] gives "1,2,3", and an empty list gives "". A null element would be
     * written as "null", which parseIdList can't read back.
     */
    public static String joinIds(List<Integer> ids) {
        StringBuilder text = new StringBuilder();
        for (Integer id : ids) {
            if (text.length() > 0) text.append(',');
            text.append(id);
        }
        return text.toString();
    }

    public static ArrayList<Integer> parseIdList(String ids) {
        ArrayList<Integer> list = new ArrayList<>();
        // Blank pieces are skipped, so "" and "1,,2" both parse. A piece that is not a number
        // throws. ids must not be null.
        for (String id : ids.split(","))
            if (isNotBlank(id)) list.add(Integer.parseInt(id.trim()));
        return list;
    }

    /** Dates in the server's replies and requests: "2026-11-02 19:20:00". */
    public static Gson createDateGson() {
        // Every Gson getter below returns a new instance with this one date format, so requests
        // and replies agree.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static Gson createTimeGson() {
        return createDateGson();
    }

    public static Gson createRequestGson() {
        return createDateGson();
    }

    public static Gson createNullSafeGson() {
        return createDateGson();
    }

    public static Gson getNullSafeGson() {
        return createDateGson();
    }

    public static Gson getGson() {
        return createDateGson();
    }

    public static Gson getJsonConverter() {
        return createDateGson();
    }

    public static Gson getResponseJsonConverter() {
        return createDateGson();
    }

    /** The session key of one request (see generateKey). */
    public static String getRequestKey(Context context) {
        // A fresh random key on every call; nothing is stored. getUserToken and createRandomKey
        // also return new random keys.
        return generateKey(context);
    }

    public static String createRandomKey(Context context) {
        return generateKey(context);
    }

    public static String getUserToken(Context context) {
        return generateKey(context);
    }

    public static SecurePreferences getPreferences(Context context, SecurePreferences settings) {
        return getOrCreateSettings(context, settings);
    }

    /**
     * The branch id is stored as text. The "0" default parses, but stored text that is not a
     * number throws NumberFormatException.
     */
    public static int getBranchId(SecurePreferences settings) {
        return Integer.parseInt(getUserId(settings));
    }

    public static String getCurrencyUnit(SecurePreferences settings) {
        return getShopSettingText(settings);
    }

    public static String getMonetaryUnit(SecurePreferences settings) {
        return getShopSettingText(settings);
    }

    /** Signed in when an access token is stored. */
    public static boolean isLoggedIn(SecurePreferences settings) {
        // Signed in depends only on "q6" being set and not blank.
        return isNotBlank(getUserCity(settings));
    }

    public static void clearUserData(SecurePreferences settings) {
        settings.clearScope(SecurePreferences.PrefScope.USER);
    }

    /** The server does not know the user (404): the stored user is dropped. */
    public static void handleNotFound(SecurePreferences settings) {
        clearUserData(settings);
    }

    /** The branch list is the first screen when the shop has no welcome page ("q67"). */
    public static boolean isEntryScreen(SecurePreferences settings) {
        // With nothing stored the flag is off, so the branch list comes first.
        return !toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", "false"));
    }

    /** The discount-code box of the cart shows when the shop runs its coupon club ("q44"). */
    public static boolean isPromoVisible(SecurePreferences settings) {
        return toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q44", "false"));
    }

    /**
     * Whether now falls in the branch's working hours: morning "q17"-"q18", afternoon "q19"-"q20"
     * (HH:mm in the shop's zone "q28"); no hours stored means always open.
     */
    public static boolean isWithinSchedule(Context context, SecurePreferences settings) {
        // Hours are compared as HH:mm text. With Latin digits (Locale.US) and zero padding, text
        // order is time order: "09:30" comes before "13:00". Both ends are included. A pair whose
        // end is before its start matches no time.
        TimeZone zone = TimeZone.getTimeZone(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q28", "UTC"));
        String now = formatDateInZone(new Date(), zone, "HH:mm");
        String[] keys = {"q17", "q18", "q19", "q20"};
        boolean anyHours = false;
        for (int i = 0; i < keys.length; i += 2) {
            String start = settings.getSecureString(SecurePreferences.PrefScope.SETTING, keys[i], "");
            String end = settings.getSecureString(SecurePreferences.PrefScope.SETTING, keys[i + 1], "");
            // A pair counts only when both its ends are stored. If some pair counts and now is in
            // none, the branch is closed.
            if (!isNotBlank(start) || !isNotBlank(end)) continue;
            anyHours = true;
            if (now.compareTo(start) >= 0 && now.compareTo(end) <= 0) return true;
        }
        return !anyHours;
    }

    /** The language the user chose ("q22"), Persian unless chosen. */
    public static String getAppLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa");
    }

    /** Stores the chosen language, puts it on the app's texts and shows the screen again in it. */
    public static void changeLanguage(Context context, String language) {
        // apply() writes in the background but updates the in-memory value at once, so
        // applyLanguageFonts already reads the new language.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("q22", language).apply();
        ApplicationIndividual.language = language;
        applyLanguageFonts(context);
        // Only an Activity can be recreated. Any other context gets the new texts on the next
        // screen it opens.
        if (context instanceof Activity) ((Activity) context).recreate();
    }

    /** The languages the shop offers, named in the app's language. */
    public static ArrayList<Attribute2> getLanguageOptions(Context context) {
        ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(context);
        // The database is opened and closed on every call.
        database.openReadable();
        ArrayList<String> languages = database.getLanguages();
        database.close();
        ArrayList<Attribute2> options = new ArrayList<>();
        for (String language : languages) {
            Attribute2 option = new Attribute2();
            option.setValue(language);
            // Any language code other than "en" or "ar" is labelled Persian.
            option.setName(context.getString(language.equals("en") ? R.string.lang_english
                    : language.equals("ar") ? R.string.lang_arabic : R.string.lang_persian));
            options.add(option);
        }
        return options;
    }

    /** A text the shop set for a place in the app (sentences kept in the cart database). */
    public static String getStoredValue(String key, Context context) {
        ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(context);
        database.openReadable();
        String text = database.getSentenceText(key);
        database.close();
        return text;
    }

    public static String getDescription(String key, Context context) {
        return getStoredValue(key, context);
    }

    public static String getLocalizedString(String key, Context context) {
        return getStoredValue(key, context);
    }

    public static String getImageBaseUrl() {
        return getBaseUrl();
    }

    /** The shop's web pages ("<lang>/page/..."): the same server. */
    public static String getWebBaseUrl() {
        return getBaseUrl();
    }

    /** Nothing in the app stores campaign parameters, so the order carries none. */
    public static HashMap<String, String> getSavedQueryParams(Context context) {
        // A new empty map on every call.
        return new HashMap<>();
    }

    /** The user's invitation link, or null for a guest. */
    public static String buildRequestToken(Context context) {
        SecurePreferences settings = new SecurePreferences(context);
        if (!isLoggedIn(settings)) return null;
        return getWebBaseUrl() + getAppLanguage(context) + "/invite/" + getUserPhone(settings);
    }

    /** A push notice or a start intent's extras, by the notice's field names. */
    public static Banner bannerFromMap(Map<String, String> data) {
        // The map goes through a JSON tree, so its keys must match Banner's JSON names.
        return createDateGson().fromJson(createDateGson().toJsonTree(data), Banner.class);
    }

    public static Banner mapToBanner(Map<String, String> data) {
        return bannerFromMap(data);
    }

    public static String serializeList(List<?> items) {
        return createDateGson().toJson(items);
    }

    public static String joinTitles(List<OrderResponse2.PlanOption> options) {
        StringBuilder text = new StringBuilder();
        for (OrderResponse2.PlanOption option : options) {
            if (text.length() > 0) text.append(", ");
            text.append(option.name);
        }
        return text.toString();
    }

    public static boolean hasText(String text) {
        return isNotBlank(text);
    }

    public static boolean isValidEmail(String email) {
        // A null address is not valid.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A photo as base64 JPEG text, for uploads. */
    public static String bitmapToBase64(Bitmap bitmap) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // JPEG at quality 90. NO_WRAP keeps line breaks out of the JSON it goes into.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static String extractFileName(String path) {
        // A path without '/' comes back whole. "a/b/c.mp3" gives "c.mp3".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String htmlToPlainText(String html) {
        // Block tags leave trailing newlines in the result, which trim removes.
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    public static String toShareText(String html) {
        return htmlToPlainText(html);
    }

    public static float clampFloat(float value, float min, float max) {
        // If min is above max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    /** Persian and Arabic digits to Latin ones, for parsing and sending what the user typed. */
    public static String normalizeDigits(String text) {
        if (text == null) return null;
        StringBuilder result = new StringBuilder(text);
        for (int i = 0; i < result.length(); i++) {
            // A character is in at most one of the two digit strings, and the other search gives
            // -1. The max is therefore the digit, or -1 for a non-digit: '۵' becomes '5'.
            int digit = Math.max(PERSIAN_DIGITS.indexOf(result.charAt(i)), ARABIC_DIGITS.indexOf(result.charAt(i)));
            if (digit >= 0) result.setCharAt(i, (char) ('0' + digit));
        }
        return result.toString();
    }

    /** The value's text with the digits of the language: Persian for "fa", Arabic for "ar". */
    public static String normalizeDigitsWithFormat(Object value, String language) {
        if (value == null) return "";
        // Digits are first made Latin, so input that mixes digit sets comes out in one set.
        String text = normalizeDigits(String.valueOf(value));
        String digits = "fa".equals(language) ? PERSIAN_DIGITS : "ar".equals(language) ? ARABIC_DIGITS : null;
        if (digits == null) return text;
        StringBuilder result = new StringBuilder(text);
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c >= '0' && c <= '9') result.setCharAt(i, digits.charAt(c - '0'));
        }
        return result.toString();
    }

    public static String normalizeDigitsWithContext(Object value, Context context) {
        return normalizeDigitsWithFormat(value, getAppLanguage(context));
    }

    public static String localizeNumber(Object value, Context context) {
        return normalizeDigitsWithContext(value, context);
    }

    /** Text of an address or a range: its digits in the app's language. */
    public static String formatPriceRange(String text, Context context) {
        return normalizeDigitsWithContext(text, context);
    }

    /**
     * A price or amount with grouped thousands and at most two decimals, in the digits of the
     * app's language; text that is no number stays as it is.
     */
    public static String formatPrice(Object value, Context context) {
        String text = normalizeDigits(String.valueOf(value));
        try {
            // US symbols give ',' grouping and a '.' decimal before the digits are swapped.
            // "#,##0.##" keeps a leading zero: 0.5 gives "0.5", and 1234.5 gives "1,234.5", shown
            // in Persian digits under "fa".
            text = new DecimalFormat("#,##0.##", new java.text.DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            // Text that is not a number comes back exactly as given, with no digit swap. A null
            // value comes back as "null".
            return String.valueOf(value);
        }
        return normalizeDigitsWithContext(text, context);
    }

    public static String formatPriceString(String price, Context context) {
        return formatPrice(price, context);
    }

    /** An amount rounded to the cent, as prices are shown. */
    public static double formatRoundedPrice(double price, Context context) {
        // BigDecimal.valueOf reads the double's shortest decimal text, so 2.675 rounds to 2.68.
        // The context is not used.
        return BigDecimal.valueOf(price).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** The price less a discount given in percent. */
    public static double applyDiscount(double percent, double price) {
        // Not rounded: 10 % off 99.99 is 89.991.
        return subtractPrecise(price, percentOf(percent, price));
    }

    public static double calculateDiscountedPrice(double percent, double price) {
        return applyDiscount(percent, price);
    }

    /** percent % of the amount. */
    public static double percentOf(double percent, double amount) {
        // Dividing by 100 always ends, so divide() without a scale never throws. For example, 15 %
        // of 200 is 30.
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(percent))
                .divide(BigDecimal.valueOf(100)).doubleValue();
    }

    /** Sums and differences of prices without binary rounding errors (0.1 + 0.2 = 0.3). */
    public static double add(double a, double b) {
        // Through decimal text, 0.1 + 0.2 gives exactly 0.3.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double addPrecise(double a, double b) {
        return add(a, b);
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtractPrecise(double a, double b) {
        return subtract(a, b);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String formatDateInZone(Date date, TimeZone zone, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /** The date the text gives by the pattern, read as a time of the zone; null if it gives none. */
    public static Date parseDateInZone(String text, TimeZone zone, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        try {
            return format.parse(normalizeDigits(text));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date parseDateInTimeZone(String text, TimeZone zone, String pattern) {
        return parseDateInZone(text, zone, pattern);
    }

    public static Date parseDate(String text, String pattern) {
        return parseDateInZone(text, TimeZone.getDefault(), pattern);
    }

    public static Date parseDateTime(String text) {
        return parseDate(text, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatCalendarDate(Calendar calendar) {
        return formatDate(calendar.getTime(), "yyyy/MM/dd");
    }

    public static String formatTimeUtc(Date date) throws ParseException {
        return formatDateInZone(date, TimeZone.getTimeZone("UTC"), "HH:mm");
    }

    /** Seconds as minutes:seconds, e.g. 125 as "02:05". */
    public static String formatSeconds(int seconds) {
        // Minutes are not capped: 3600 gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A number of minutes as hours:minutes:seconds, in the digits of the app's language. */
    public static String formatDuration(Context context, int minutes) {
        // formatElapsedTime gives MM:SS under an hour and H:MM:SS above. So 30 gives "30:00" and
        // 90 gives "1:30:00".
        return normalizeDigitsWithContext(DateUtils.formatElapsedTime(minutes * 60L), context);
    }

    public static int absoluteDuration(int minutes) {
        return Math.abs(minutes);
    }

    /** Minutes left of a window that opened at start and lasts the given minutes (now if no time). */
    public static long minutesUntil(Date start, int windowMinutes, Date now) {
        // 60000L keeps the product a long. The division cuts toward zero, so 90 s left gives 1,
        // and a window already over gives a negative number.
        long end = start.getTime() + windowMinutes * 60000L;
        return (end - (now == null ? System.currentTimeMillis() : now.getTime())) / 60000L;
    }

    public static long secondsBetween(Date end, Date start) {
        return (end.getTime() - start.getTime()) / 1000L;
    }

    /** The time from start to end: days in first, minutes in second, hours in third, seconds in fourth. */
    public static IntQuad durationBetween(Date end, Date start) {
        // A span that ends before it starts counts as 0. Watch the field order: 90061 s gives
        // first 1 (days), third 1 (hours), second 1 (minutes) and fourth 1 (seconds).
        long seconds = Math.max(0, secondsBetween(end, start));
        IntQuad time = new IntQuad();
        time.first = (int) (seconds / 86400);
        time.third = (int) (seconds % 86400 / 3600);
        time.second = (int) (seconds % 3600 / 60);
        time.fourth = (int) (seconds % 60);
        return time;
    }

    /** A number of up to two digits on two views, one digit each: 7 as "0" and "7". */
    public static void showTwoDigits(int value, TextView firstDigit, TextView secondDigit) {
        // Only the last two digits show: 123 shows as "2" and "3".
        firstDigit.setText(String.valueOf(value / 10 % 10));
        secondDigit.setText(String.valueOf(value % 10));
    }

    /** When "to" is, told from "from" (now if null), e.g. "in 20 minutes". */
    public static String formatRelativeTime(Context context, Date from, Date to) {
        long base = from == null ? System.currentTimeMillis() : from.getTime();
        // Told at minute resolution; to must not be null.
        return DateUtils.getRelativeTimeSpanString(to.getTime(), base, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** How long ago a time the server gave in its zone was, e.g. "5 minutes ago". */
    public static String formatTimeAgo(Context context, Date created, String zone) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The date is written out as wall-clock text and read back as a time in the server's zone,
        // which moves it by the offset between the two zones. The context is not used.
        Date instant = parseDateInZone(formatDate(created, pattern), TimeZone.getTimeZone(zone), pattern);
        return DateUtils.getRelativeTimeSpanString(instant.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** Shows a loading frame over the screen (it takes the touches) with its progress bar. */
    public static void showLoading(Context context, View frame, View progressBar) {
        showViewWithClick(frame);
        progressBar.setVisibility(View.VISIBLE);
    }

    /** Hides a request's progress frame and bar; callers without their own pass null. */
    public static void hideViews(Context context, View frame, View progressBar) {
        if (frame != null) frame.setVisibility(View.GONE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public static void hideLoading(Context context, View frame, View progressBar) {
        hideViews(context, frame, progressBar);
    }

    public static void showProgress(View frame) {
        showViewWithClick(frame);
    }

    public static void hideProgress(View frame) {
        frame.setVisibility(View.GONE);
    }

    /** Shows a frame that takes the touches, so the screen under it can't be used meanwhile (none yet: nothing to show). */
    public static void showViewWithClick(View view) {
        // The empty click listener makes the frame clickable, so taps stop at it instead of
        // reaching the views below.
        if (view == null) return;
        setEmptyClickListener(view);
        view.setVisibility(View.VISIBLE);
    }

    public static void hideViewWithClick(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideViewDelayed(final View view) {
        // The view disappears after 300 ms, from the view's own message queue.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 300);
    }

    public static void setEmptyClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static void initLoadingFrame(View frame) {
        setEmptyClickListener(frame);
    }

    /**
     * Hides a loading frame; false when the frame is not in a window (after a reply: its screen
     * is gone and the reply is dropped).
     */
    public static boolean hideAndCheckShown(View frame) {
        // No frame counts as shown, so callers without one still handle the reply.
        if (frame == null) return true;
        frame.setVisibility(View.GONE);
        // The frame is hidden either way, and only then checked for a window.
        return ViewCompat.isAttachedToWindow(frame);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view.getContext(), view);
    }

    public static void hideKeyboardFromView(View view) {
        hideKeyboard(view.getContext(), view);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLayout(Context context) {
        return isRtl(context);
    }

    /** Height of the theme's action bar, in pixels. */
    public static int getHeaderHeight(Context context) {
        TypedValue value = new TypedValue();
        // A theme with no action bar size gives 0.
        if (!context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0;
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimension is looked up by name, and 0 comes back if it is absent.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint off other drawables made from the same resource.
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return tinted;
    }

    /** Shows the text with the clickable part in it (added at its end when not there). */
    public static void setClickableText(TextView view, String text, String clickable, ClickableSpan span) {
        int start = text.indexOf(clickable);
        // Only the first occurrence becomes clickable. If the clickable text is not found, it is
        // appended and the span covers the appended copy.
        if (start < 0) {
            start = text.length();
            text = text + clickable;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, start, start + clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        // Without LinkMovementMethod the span would show but not react to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void highlightClickable(TextView view, String text, String clickable, ClickableSpan span) {
        setClickableText(view, text, clickable, span);
    }

    /** Shows the html text, or hides the view when there is none. */
    public static void setHtmlOrHide(String html, TextView view) {
        if (isNotBlank(html)) {
            view.setVisibility(View.VISIBLE);
            view.setText(Html.fromHtml(html));
        } else view.setVisibility(View.GONE);
    }

    public static void applyText(String html, TextView view) {
        setHtmlOrHide(html, view);
    }

    public static void setHtmlText(TextView view, String html) {
        // A null text shows as empty.
        view.setText(Html.fromHtml(html == null ? "" : html));
    }

    public static void loadEmbedVideo(WebView webView, String url) {
        // JavaScript is turned on before the load, because the setting applies to pages loaded
        // after it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    public static void showSnackbarOnView(View view, String text, int duration) {
        Snackbar.make(view, text, duration).show();
    }

    public static void showSnackbar(View view, String text, int duration) {
        showSnackbarOnView(view, text, duration);
    }

    public static void showSnackbar(Activity activity, String text, int duration) {
        showSnackbarOnView(activity.findViewById(android.R.id.content), text, duration);
    }

    public static void showToast(Context context, String text, int duration) {
        // Any duration other than LENGTH_LONG shows short.
        Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Tells the user a request failed: answered means the server replied but refused without a
     * message; otherwise the reply was an HTTP error, whose code is shown.
     */
    public static void handleApiError(Context context, int code, Boolean answered) {
        String text = context.getString(R.string.problem_in_load);
        // answered must not be null, since it is unboxed. For false the code is added: "… (500)".
        Toast.makeText(context, answered ? text : text + " (" + code + ")", Toast.LENGTH_SHORT).show();
    }

    public static void handleErrorCode(Context context, int code, Boolean answered) {
        handleApiError(context, code, answered);
    }

    public static void showErrorCode(Context context, int code, Boolean answered) {
        handleApiError(context, code, answered);
    }

    public static void showServerError(Context context, int code, Boolean answered) {
        handleApiError(context, code, answered);
    }

    public static void showServerError(Context context) {
        showErrorToast(context);
    }

    /**
     * Flies a round copy of the view to the cart (the bottom bar) and tells the callback when it
     * starts and ends; with no cart or an unmeasured view both come at once.
     */
    public static void animateToCart(final Activity activity, View view, float scale, int duration, int moveDuration, final AnimationCallback callback) {
        View cart = activity.findViewById(R.id.bottom_navigation_bar_container);
        // With no cart view, or a source view not yet measured, both callbacks run at once so the
        // caller's flow goes on. A cancelled animation calls neither further.
        if (cart == null || view.getWidth() == 0 || view.getHeight() == 0) {
            callback.onStartAnimation(activity);
            callback.onEndAnimation(activity);
            return;
        }
        new CircleMorphAnimator().setActivity(activity).setSourceView(view).setTargetView(cart).setScale(scale)
                .setDuration(duration).setMoveDuration(moveDuration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        callback.onStartAnimation(activity);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callback.onEndAnimation(activity);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start2();
    }

    /** Posts a request the way the server takes it: data = [AES(json, key), AES(key, transport key)]. */
    public static Call<String> postRequest(Context context, CipherSession session, String key, Object request) {
        // The order matters. The body is encrypted with the request's own key first, then the
        // session switches to the transport key to encrypt that request key. The session is left
        // holding the transport key, so readReply must set the request key again.
        session.setKey(key);
        String data = Base64.encodeToString(session.encrypt(createDateGson().toJson(request)), Base64.NO_WRAP);
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        ArrayList<String> parts = new ArrayList<>();
        parts.add(data);
        parts.add(Base64.encodeToString(session.encrypt(key), Base64.NO_WRAP));
        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.setData(parts);
        // A new client is made for every call, and the post goes to the base address itself.
        return new ApiClient(getApiUrl()).getService().post("", apiRequest);
    }

    /**
     * A reply to {@link #postRequest}, opened with its key (a reply that isn't sealed is read as it is) and read as the type;
     * an empty reply throws, as an unreadable one does.
     */
    public static <T> T readReply(CipherSession session, String key, String body, Class<T> type) {
        session.setKey(key);
        try {
            // If decryption fails, the body is left as it came and read as plain JSON.
            body = new String(session.decrypt(body), "utf-8");
        } catch (Exception ignored) {
        }
        // Gson gives null for an empty body. That case is turned into the same exception an
        // unreadable reply raises.
        T reply = createGson().fromJson(body, type);
        if (reply == null) throw new JsonParseException("empty reply");
        return reply;
    }

    public static CipherSession newSession() {
        try {
            return new CipherSession(new AesCipher());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads a branch's home data (settings, menu) from the server, stores it and makes it the
     * chosen branch, then hands it to the callback; the frame shows meanwhile.
     */
    public static void addProductToCart(Context context, int branchId, View progressFrame, ProductCallback callback) {
        if (progressFrame != null) showViewWithClick(progressFrame);
        SecurePreferences settings = new SecurePreferences(context);
        UserInfo request = new UserInfo(settings);
        request.setBranchId(branchId);
        CipherSession session = newSession();
        String key = generateKey(context);
        // The same session and key go to the callback, because the reply can only be opened with
        // the key its request used.
        postRequest(context, session, key, request)
                .enqueue(new AuthResponseCallback(progressFrame, session, key, context, settings, branchId, callback));
    }

    public static void loadBranchProducts(Activity activity, int branchId, View progressFrame, ProductCallback callback) {
        addProductToCart(activity, branchId, progressFrame, callback);
    }

    /** Turns the user's push notices on or off on the server. */
    public static void syncUserStatus(Context context, SecurePreferences settings, Boolean subscribe) {
        // The dialog shows as it is built and goes to the callback, which closes it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        NotificationRequest request = new NotificationRequest(settings);
        request.setNotificationActive(subscribe);
        CipherSession session = newSession();
        String key = generateKey(context);
        postRequest(context, session, key, request)
                .enqueue(new TopicSubscribeCallback(progressDialog, session, key, context, settings, subscribe));
    }

    /** Hands the kept push token to the server for the signed-in user; nothing waits on the reply. */
    public static void sendFirebaseToken(Context context, SecurePreferences settings) {
        // Skipped for guests and when no push token is kept. The reply is ignored.
        if (!isLoggedIn(settings) || !isNotBlank(getFirebaseToken(settings))) return;
        postRequest(context, newSession(), generateKey(context), new FirebaseTokenRequest(settings)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    public static void logoutUser(Context context, SecurePreferences settings, SimpleCallback callback) {
        clearUserData(settings);
        callback.onDone();
    }

    /** Empties the chosen branch's cart (items and plans), as after an order is placed. */
    public static void resetCartCounts(Context context) {
        int branchId = getBranchId(new SecurePreferences(context));
        ShoppingCartDatabaseHelper database = new ShoppingCartDatabaseHelper(context);
        database.openWritable();
        database.deleteCartItemsByGroup(branchId);
        database.deleteProductPlansByGroup(branchId);
        database.close();
        if (isNotEmpty(MainActivity.orders))
            for (com.evlerix.imi24.app.model.PagedResponse page : MainActivity.orders)
                if (isNotEmpty(page.getProducts()))
                    for (Product4 product : page.getProducts()) product.setSortOrder(0);
        if (app.cart.address.SingleProductFragment.cartListener != null) app.cart.address.SingleProductFragment.cartListener.onCleared();
        if (app.cart.address.ProductPagerFragment.observer != null) app.cart.address.ProductPagerFragment.observer.onCleared();
        MainActivity.refreshBadge(database, new SecurePreferences(context));
    }

    /** Shows the menu of a branch whose home data was loaded; a table from a scanned code goes along. */
    public static void openBranchHome(SecurePreferences settings, Activity activity, HomeResponse2 home, boolean autoSelected, int tableId) {
        Intent intent = menuIntent(settings, activity, home, -1);
        // The table id is always sent, even when not chosen. finish() on auto-selection keeps back
        // from returning to this screen.
        intent.putExtra("q40", tableId);
        activity.startActivity(intent);
        if (autoSelected) activity.finish();
    }

    /** Shows the menu of the loaded branch at one category (-1: the first). */
    public static void openCategory(SecurePreferences settings, Activity activity, HomeResponse2 home, boolean singleBranch, int categoryId) {
        activity.startActivity(menuIntent(settings, activity, home, categoryId));
    }

    /** The menu with the branch's image ads: its category tree in the categorised mode ("q53"), else its products. */
    private static Intent menuIntent(SecurePreferences settings, Activity activity, HomeResponse2 home, int categoryId) {
        // The categories are handed over in MainActivity.orders, not in the intent, so they must
        // be set before the screen starts.
        MainActivity.orders = home.getCategories();
        // The tree is used only when the stored mode is exactly "CATEGORISE", matched with its
        // case.
        boolean tree = ProductMode.CATEGORISE.name().equals(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q53", ""));
        Intent intent = new Intent(activity, tree ? MultiCategoryActivity.class : MainActivity.class);
        if (tree) intent.putParcelableArrayListExtra("q23", home.getChild());
        intent.putExtra("m1", categoryId);
        intent.putExtra("imads", home.getImageAds());
        return intent;
    }

    public static void openProductDetail(Context context, int position, int productId, Bundle options) {
        Intent intent = new Intent(context, ProductInfoActivity2.class);
        intent.putExtra("q0", position);
        intent.putExtra("g4", productId);
        context.startActivity(intent, options);
    }

    public static void openVoicePlayer(Activity activity, MediaItem item, int branchId, PlaybackSource source, String url) {
        Intent intent = new Intent(activity, PlayVoiceActivity.class);
        intent.putExtra("q37", (java.io.Serializable) item);
        intent.putExtra("q35", url);
        // The source goes as its name, "File" or "Stream".
        intent.putExtra("q36", source.toString());
        activity.startActivity(intent);
    }

    /**
     * Plays a video or voice item: from the app's files folder of that name when it was
     * downloaded there, else from the server.
     */
    public static void openMediaFile(MediaItem item, String folder, Activity activity, int position, FileCallback callback) {
        File file = new File(activity.getExternalFilesDir(folder), extractFileName(item.getFile()));
        String url = getBaseUrl() + item.getFile();
        // The type is matched ignoring case, and anything other than video goes to the voice
        // player.
        boolean video = MediaType.VIDEO.name().equalsIgnoreCase(item.getType());
        Intent intent = new Intent(activity, video ? PlayVideoExoplayer.class : PlayVoiceActivity.class);
        intent.putExtra("q37", (java.io.Serializable) item);
        // "q42" always holds the server address. "q35" holds the local file when one exists.
        intent.putExtra("q42", url);
        intent.putExtra("q35", file.exists() ? file.getPath() : url);
        intent.putExtra("q36", (file.exists() ? PlaybackSource.File : PlaybackSource.Stream).toString());
        intent.putExtra("p03", position);
        activity.startActivity(intent);
    }

    public static void openVipMembership(Context context) {
        handleNavigation(context, getWebBaseUrl() + getAppLanguage(context) + "/page/vip_membership", ClickAction.DirectWebView, null, null, null);
    }

    public static void openVipRules(Context context) {
        handleNavigation(context, getWebBaseUrl() + getAppLanguage(context) + "/page/vip_rules", ClickAction.DirectWebView, null, null, null);
    }

    /** Installs the app update downloaded earlier (its download id is "dd0"). */
    public static void installApk(Context context) {
        // The default "0" is no download. An unknown or unfinished download gives no Uri, and
        // nothing happens.
        long id = Long.parseLong(new SecurePreferences(context).getSecureString(SecurePreferences.PrefScope.SETTING, "dd0", "0"));
        Uri apk = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
        if (apk == null) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Downloads the app update from its address; the download's id is kept as "dd0" to install it once complete. */
    public static void downloadApk(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Only the latest download's id is kept; a new download replaces it.
        new SecurePreferences(context).putSecureString(SecurePreferences.PrefScope.SETTING, "dd0", String.valueOf(id));
    }

    /**
     * Opens what a click stands for (a menu entry, a banner, a notice): a screen of the app, or a
     * web address (value) for store and web actions.
     */
    public static void handleNavigation(Context context, String value, ClickAction action, Banner item, Activity activity, View progressFrame) {
        Class<?> screen;
        Intent intent = new Intent();
        switch (action) {
            case AddNewAddress: screen = SelectAddressActivity.class; break;
            case Blog: screen = BlogActivity.class; break;
            case Branch: screen = BranchSelectActivity.class; break;
            case Challenge: screen = ChallengesActivity.class; break;
            case ContactUs: case FeedBack: screen = FeedBackActivity.class; break;
            case Credit: screen = CreditActivity.class; break;
            case Delivery: case HISTORY: screen = HistoryOrderActivity.class; break;
            case EditProfile: screen = EditProfileActivity.class; break;
            case Gallery: screen = GalleryActivity.class; break;
            case HistoryCouponsPoints: screen = CouponsPointsEducationActivity.class; intent.putExtra("history", true); break;
            case Loyaltyprogram: screen = CouponsPointsEducationActivity.class; break;
            // CLEAR_TOP brings back the running MainActivity and closes the screens above it.
            case Home: screen = MainActivity.class; intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); break;
            case InviteAFriend: screen = InviteAFriend.class; break;
            case Login: screen = LoginOrRegisterActivity.class; break;
            case Message: screen = MessageActivity.class; break;
            case OrderListApprove: screen = OrderListApprovalActivity.class; break;
            // The value wins when given. The banner's value is used only when the value is null
            // and a banner exists.
            case PlayVideoEmbed: screen = PlayVideoEmbed.class; intent.putExtra("p02", value != null || item == null ? value : item.getValue()); break;
            case PlayVideoExoplayer: screen = PlayVideoExoplayer.class; intent.putExtra("q42", value); intent.putExtra("q35", value); break;
            // The value must be a product id in digits, or parseInt throws.
            case ProductInfo2: openProductDetail(context, 0, Integer.parseInt(value), null); return;
            case DownloadNewVersion: downloadApk(context, value); return;
            case Update: screen = UpdateActivity.class; break;
            case WelcomeActivity: screen = WelcomeActivity.class; break;
            case NONE: return;
            default:
                // The remaining store and web actions open the address in whatever app takes it. A
                // blank address does nothing.
                if (isNotBlank(value)) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
                return;
        }
        intent.setClass(context, screen);
        // Every screen started here also gets the banner as "q22".
        if (item != null) intent.putExtra("q22", (java.io.Serializable) item);
        context.startActivity(intent);
    }

    public static void handleClickAction(Context context, String value, ClickAction action, Banner item, Activity activity, View progressFrame) {
        handleNavigation(context, value, action, item, activity, progressFrame);
    }

    /** Whether a count goes past the product's limit (0: none) or its stock (-1: unlimited). */
    public static class CountCheck {
        public final boolean hasError;
        public final String message;

        CountCheck(String message) {
            this.hasError = message != null;
            this.message = message;
        }
    }

    public static CountCheck checkCount(Context context, int maxCount, int stock, int count) {
        // The limit is checked before the stock, so its message wins. With limit 5, stock 3 and
        // count 6, the limit message is given.
        if (maxCount != 0 && count > maxCount)
            return new CountCheck(context.getString(R.string.unfortunately_we_are_not_able_to_provide_more, String.valueOf(maxCount)));
        if (stock != StockState.Unlimited.getInt() && count > stock)
            return new CountCheck(context.getString(R.string.unfortunately_no_more_numbers_are_available));
        return new CountCheck(null);
    }

    /** Whether one more of the item would pass its limit or stock; the user is told so. */
    public static boolean showItemStockError(Product4 item, int count, Context context) {
        // count + 1 checks the count the cart would have after one more.
        CountCheck check = checkCount(context, item.getMaxCount(), item.getStock(), count + 1);
        if (check.hasError) Toast.makeText(context, check.message, Toast.LENGTH_SHORT).show();
        return check.hasError;
    }

    public static boolean isMaxCountReached(Product product, int count, Context context) {
        CountCheck check = checkCount(context, product.getMaxCount(), product.getStock(), count + 1);
        if (check.hasError) Toast.makeText(context, check.message, Toast.LENGTH_SHORT).show();
        return check.hasError;
    }

    /**
     * Refreshes a product row's price texts in the views its adapter shows (each adapter shows a
     * price without discount in one of the two, with its unit beside it): the price, and with a
     * discount the price to pay.
     */
    public static void updatePriceView(Context context, Product4 item, TextView priceView, TextView discountedView, PriceCheckMode mode) {
        if (priceView == null || discountedView == null) return;
        priceView.setText(formatPrice(item.getPrice(), context));
        // With no discount, both views show the same price.
        discountedView.setText(formatPrice(item.getDiscount() > 0 ? applyDiscount(item.getDiscount(), item.getPrice()) : item.getPrice(), context));
    }

    /** A cart row's price of one, with its chosen properties' prices, less its discount. */
    public static void bindPrice(Context context, Product4 item, TextView priceView, TextView unitView) {
        double price = item.getPrice();
        if (isNotEmpty(item.getFilteredProps()))
            for (com.evlerix.imi24.app.model.CartItem property : item.getFilteredProps()) price = add(price, property.getPrice());
        priceView.setText(formatPrice(applyDiscount(item.getDiscount(), price), context));
        unitView.setText(item.getMonetaryUnit());
    }

    /** Told when the fly-to-cart animation starts and ends (callers name the two in either form). */
    public interface AnimationCallback {
        /**
         * Each default forwards to the other name, so an implementer may override either one.
         * Overriding neither does nothing.
         */
        default void onStartAnimation(Context context) {
            onAnimationStart(context);
        }

        default void onEndAnimation(Context context) {
            onAnimationEnd(context);
        }

        default void onAnimationStart(Context context) {
        }

        default void onAnimationEnd(Context context) {
        }
    }

    /** Told when a branch's home data is loaded and stored. */
    public interface ProductCallback {
        void onProductReady(HomeResponse2 home);

        void onProductSkip();
    }

    public interface SimpleCallback {
        void onDone();
    }

    /** Handed to openMediaFile; no caller needs to be told anything yet. */
    public interface FileCallback {
    }

    /**
     * What the dialogs share: a Dialog on a layout with the ids dtb_dialog_tv_title, _tv_text,
     * _close_btn (closes it), _btn_confirm (closes it until given a listener) and
     * _btn_secondary (hidden until set).
     */
    public static class BaseDialog {
        public final Dialog dialog;
        public final TextView titleText;
        public final TextView messageText;
        public final View closeButton;
        public final TextView confirmButton;
        public final TextView secondaryButton;

        BaseDialog(Context context, int layout, boolean cancelable, String title, String text) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            titleText = dialog.findViewById(R.id.dtb_dialog_tv_title);
            messageText = dialog.findViewById(R.id.dtb_dialog_tv_text);
            closeButton = dialog.findViewById(R.id.dtb_dialog_close_btn);
            confirmButton = dialog.findViewById(R.id.dtb_dialog_btn_confirm);
            secondaryButton = dialog.findViewById(R.id.dtb_dialog_btn_secondary);
            showText(titleText, title);
            showText(messageText, text);
            // Confirm closes the dialog only until setConfirmClick replaces this listener. A new
            // listener must dismiss the dialog itself if it should close.
            View.OnClickListener dismiss = v -> dialog.dismiss();
            if (closeButton != null) closeButton.setOnClickListener(dismiss);
            if (confirmButton != null) confirmButton.setOnClickListener(dismiss);
            if (secondaryButton != null) secondaryButton.setVisibility(View.GONE);
        }

        private static void showText(TextView view, String text) {
            if (view == null) return;
            // Null or blank text hides the view.
            view.setVisibility(isNotBlank(text) ? View.VISIBLE : View.GONE);
            view.setText(text);
        }

        public void setConfirmClick(View.OnClickListener listener) {
            // The layout must have the confirm id, or confirmButton is null here.
            confirmButton.setOnClickListener(listener);
        }

        public void setConfirmButton(String text, View.OnClickListener listener) {
            confirmButton.setText(text);
            setConfirmClick(listener);
        }

        public void setSecondaryButton(String text, View.OnClickListener listener) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(text);
            secondaryButton.setOnClickListener(listener);
        }

        public void setConfirmBackground(int drawable) {
            confirmButton.setBackgroundResource(drawable);
        }

        public void setSecondaryBackground(int drawable) {
            secondaryButton.setBackgroundResource(drawable);
        }

        public void setCloseButton(int visibility, View.OnClickListener listener) {
            closeButton.setVisibility(visibility);
            closeButton.setOnClickListener(listener);
        }
    }

    /** A message with a title and one button; shown at once. */
    public static class TextDialog extends BaseDialog {
        public TextDialog(Context context, int layout, String text, String title, String buttonText, Boolean cancelable) {
            super(context, layout, cancelable, title, text);
            confirmButton.setText(buttonText);
            dialog.show();
        }

        public void setButtonListener(View.OnClickListener listener) {
            setConfirmClick(listener);
        }
    }

    /** A message with an icon above it (e.g. a placed order's number); shown at once. */
    public static class MessageDialog extends BaseDialog {
        public MessageDialog(Context context, int layout, boolean cancelable, String title, String text, int icon) {
            super(context, layout, cancelable, title, text);
            // The icon sits above the message text.
            messageText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            dialog.show();
        }
    }

    /** A push notice: title, body, a confirm and a close button; shown by the caller. */
    public static class NotificationDialog extends BaseDialog {
        public NotificationDialog(Context context, String title, String body) {
            super(context, R.layout.dialog_title_text_btn, true, title, body);
            secondaryButton.setVisibility(View.VISIBLE);
            // The secondary button only closes the dialog.
            secondaryButton.setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Says a request could not reach the server, with a retry button (retry shown), closing by
     * back when cancelable, and the looping no-connection animation when animated; shown at once.
     */
    public static class NoConnectionDialog extends BaseDialog {
        public final LottieAnimationView animationView;

        public NoConnectionDialog(Context context, String text, boolean retry, boolean cancelable, Boolean animated) {
            super(context, R.layout.dialog_no_connection, cancelable, null, text);
            animationView = dialog.findViewById(R.id.dnc_dialog_lav_animation);
            confirmButton.setVisibility(retry ? View.VISIBLE : View.GONE);
            animationView.setVisibility(animated ? View.VISIBLE : View.GONE);
            UiHelper.startLoopAnimation(this);
            dialog.show();
        }

        public Dialog getDialog() {
            return dialog;
        }

        public void setRetryClick(View.OnClickListener listener) {
            setConfirmClick(listener);
        }

        public void setOnRetryClickListener(View.OnClickListener listener) {
            setConfirmClick(listener);
        }

        public void setRetryListener(View.OnClickListener listener) {
            setConfirmClick(listener);
        }
    }

    /** A button that shows a request is running: while its progress is not 0 it can't be pressed. */
    public static class ProgressButton {
        public final TextView view;

        ProgressButton(TextView view) {
            this.view = view;
        }

        public void setText(CharSequence text) {
            view.setText(text);
        }

        public void setProgress(int progress) {
            // Only progress 0 makes the button pressable.
            view.setEnabled(progress == 0);
        }
    }

    /** Asks for a text (e.g. a reason) in codeField, under a title and a hint; shown at once. */
    public static class CreditDialog extends BaseDialog {
        public final EditText codeField;
        /**
         * This hides BaseDialog's confirmButton. The inherited methods still use the TextView,
         * which super.confirmButton wraps.
         */
        public final ProgressButton confirmButton;

        public CreditDialog(Context context, int layout, String title, String hint, String text) {
            super(context, layout, true, title, text);
            codeField = dialog.findViewById(R.id.dtb_dialog_met_code);
            codeField.setHint(hint);
            confirmButton = new ProgressButton(super.confirmButton);
            dialog.show();
        }
    }

    /** Asks for a count of the product (its unit shown); shown at once. */
    public static class CountDialog extends BaseDialog {
        public final EditText countField;

        public CountDialog(Context context, String title, String hint, String unit, int maxOrder, int stock) {
            // The unit is shown as the dialog's text.
            super(context, R.layout.dialog_increase_credit, true, title, unit);
            countField = dialog.findViewById(R.id.dtb_dialog_met_code);
            countField.setHint(hint);
            countField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            confirmButton.setText(R.string.ok);
            dialog.show();
        }

        public void setConfirmListener(View.OnClickListener listener) {
            setConfirmClick(listener);
        }
    }

    /** Asks for name, phone (country and code), email and a description; shown at once. */
    public static class ContactDialog extends BaseDialog {
        public final EditText nameField;
        public final TextView countryLabel;
        public final EditText countryCodeField;
        public final EditText phoneField;
        public final EditText emailField;
        public final EditText describeField;

        public ContactDialog(Context context, int layout, String confirmText) {
            super(context, layout, true, null, null);
            nameField = dialog.findViewById(R.id.dtb_dialog_met_name);
            countryLabel = dialog.findViewById(R.id.dtb_dialog_tv_country);
            countryCodeField = dialog.findViewById(R.id.dtb_dialog_met_country_code);
            phoneField = dialog.findViewById(R.id.dtb_dialog_met_phone);
            emailField = dialog.findViewById(R.id.dtb_dialog_met_email);
            describeField = dialog.findViewById(R.id.dtb_dialog_met_describe);
            confirmButton.setText(confirmText);
            dialog.show();
        }

        public void setNegativeButton(String text, View.OnClickListener listener) {
            setSecondaryButton(text, listener);
        }

        public void setCancelButton(String text, View.OnClickListener listener) {
            setSecondaryButton(text, listener);
        }

        public void setPositiveListener(View.OnClickListener listener) {
            setConfirmClick(listener);
        }

        public void setButton1Background(int drawable) {
            setSecondaryBackground(drawable);
        }

        public void setButton3Background(int drawable) {
            setConfirmBackground(drawable);
        }
    }

    /** A list of payment gateways to choose from, with a loading frame; shown by the caller. */
    public static class GatewayDialog extends BaseDialog {
        public final RecyclerView gatewayList;
        public final View progressFrame;
        public final ProgressBar progressBar;

        public GatewayDialog(Context context, String title) {
            super(context, R.layout.dialog_list, true, title, null);
            gatewayList = dialog.findViewById(R.id.dls_dialog_rv_list);
            progressFrame = dialog.findViewById(R.id.dls_dialog_frame_progress);
            progressBar = dialog.findViewById(R.id.dls_dialog_progress);
        }
    }

    /** The app's languages to choose from; choosing one closes it. */
    public static class LanguageDialog extends BaseDialog {
        public LanguageDialog(Context context, String title, String text, boolean cancelable) {
            super(context, R.layout.dialog_list, cancelable, title, text);
            // The languages are already at hand, so no loading frame shows.
            dialog.findViewById(R.id.dls_dialog_frame_progress).setVisibility(View.GONE);
        }

        public void showLanguages(Context context, ArrayList<Attribute2> options, int selected, final GatewayOptionAdapter.OptionListener listener) {
            RecyclerView list = dialog.findViewById(R.id.dls_dialog_rv_list);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(new GatewayOptionAdapter(context, R.layout.adaptor_item_option, options, selected, option -> {
                // The dialog closes before the listener runs.
                dialog.dismiss();
                listener.onOptionSelected(option);
            }));
            dialog.show();
        }
    }

    /** A plan's products, on the plan's colour; shown by the caller. */
    public static class PlanDialog extends BaseDialog {
        public PlanDialog(Activity activity, String name, ArrayList<Attribute> products, String color) {
            super(activity, R.layout.dialog_vert_title_text_btn, true, name, null);
            StringBuilder text = new StringBuilder();
            // One product name per line.
            for (Attribute product : products) text.append(text.length() > 0 ? "\n" : "").append(product.getName());
            BaseDialog.showText(messageText, text.toString());
            confirmButton.setText(R.string.ok);
            // The colour must be one Color.parseColor reads, such as "#RRGGBB", or it throws. A
            // blank colour keeps the layout's background.
            if (isNotBlank(color)) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        }
    }

    /** The parts of the cart's price, each with the shop's unit; shown by the caller. */
    public static class PriceDetailDialog extends BaseDialog {
        public PriceDetailDialog(Context context, double subtotal, double tax, double commission, double delivery,
                                 double discount, double credit, double total, String unit) {
            super(context, R.layout.dialog_price_detail, true, null, null);
            int[] ids = {R.id.dpd_dialog_tv_subtotal, R.id.dpd_dialog_tv_tax, R.id.dpd_dialog_tv_commission,
                    R.id.dpd_dialog_tv_delivery, R.id.dpd_dialog_tv_discount, R.id.dpd_dialog_tv_credit, R.id.dpd_dialog_tv_total};
            double[] values = {subtotal, tax, commission, delivery, discount, credit, total};
            for (int i = 0; i < ids.length; i++)
                ((TextView) dialog.findViewById(ids[i])).setText(formatPrice(values[i], context) + " " + unit);
        }
    }

    /** A spinner shown while a request runs; not cancelable. */
    public static class ProgressDialog {
        public final Dialog dialog;

        public ProgressDialog(Context context) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            // It can't be cancelled, so its owner must dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
