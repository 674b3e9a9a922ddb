package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evlerix.indiv.hardgees.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers of the app: settings readers, formatting, list and flag helpers, and the
 * enums whose names the server and the stored settings use.
 */
public class AppUtils {

    /** Base address of the shop server: a setting that points at this machine. */
    public static final String API_URL_PROPERTY = "imi24.api.url";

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
        Home, Login, Loyaltyprogram, Message, NONE, OrderListApprove, PlayStore, PlayVideoEmbed,
        PlayVideoExoplayer, ProductInfo2, Update, WebView, WelcomeActivity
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

    public enum MediaType {VIDEO, VOICE}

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

    public enum ProductTab {COMMENT, DESCRIPTIONS, DOWNLOAD, PROPERTIES}

    public enum RatingLevel {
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
            for (SelectionType type : values())
                if (type.value == value) return type;
            return null;
        }
    }

    public enum ServiceMode {COME, None, RESERVE, SITTING_HERE, USER_ADDRESS, WAITER}

    /** Stock of a product: a count, or one of these. */
    public enum StockState {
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
        NO_MESSAGE, NO_ORDER, PROFILE, RELEASE, SAVE_ORDER, WARNING_WP
    }

    public enum UserRole {user, waiter}

    public enum ViewMode {SNAP, ZOODPAZ}

    public enum YesNoAnswer {No, Ok}

    public static String getApiUrl() {
        return System.getProperty(API_URL_PROPERTY, "http://127.0.0.1:8080/");
    }

    /** Address of the server's files (images, media): the same server. */
    public static String getBaseUrl() {
        return getApiUrl();
    }

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static SecurePreferences getOrCreateSettings(Context context, SecurePreferences settings) {
        return settings != null ? settings : new SecurePreferences(context);
    }

    /** A new random key for one request: 32 letters and digits (AES-256). */
    public static String generateKey(Context context) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) key.append(chars.charAt(random.nextInt(chars.length())));
        return key.toString();
    }

    public static String getDomain() {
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
        return settings.getSecureString(SecurePreferences.PrefScope.USER, "q7", "");
    }

    /** The branch's monetary unit. */
    public static String getShopSettingText(SecurePreferences settings) {
        return settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
    }

    /** A price with grouped thousands and at most two decimals; text that is no number stays. */
    public static String formatPriceWithSetting(String price, SecurePreferences settings) {
        try {
            return new DecimalFormat("#,###.##").format(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static void showErrorToast(Context context) {
        Toast.makeText(context, context.getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
    }

    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /** The server sends flags as numbers: 1 is on. */
    public static boolean toBoolean(Integer flag) {
        return flag != null && flag == 1;
    }

    /** Stored flags are the text "true" or "false". */
    public static boolean toBoolean(String flag) {
        return Boolean.parseBoolean(flag);
    }

    /** Puts the language the user chose ("q22", Persian unless chosen) on the app's texts. */
    public static void applyLanguageFonts(Context context) {
        Locale locale = new Locale(PreferenceManager.getDefaultSharedPreferences(context).getString("q22", "fa"));
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static Typeface loadTypeface(String path, Context context) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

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
        for (String id : ids.split(","))
            if (isNotBlank(id)) list.add(Integer.parseInt(id.trim()));
        return list;
    }
}
