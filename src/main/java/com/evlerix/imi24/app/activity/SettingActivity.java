/*
 * Builds the account and settings menu and handles its taps. onCreate binds the views, then
 * loadSettings copies feature flags, branch count, language, balance and currency from secure and
 * default preferences into fields. setupList turns those fields into MenuEntry lists through
 * buildAccountItems and buildGeneralItems, and shows them with a SettingsAdapter in a vertical
 * RecyclerView. Row taps and the notification switch come back through the adapter listener to
 * onItemClicked. That method maps each entry's action to a navigation call, a web page, a language
 * dialog, a messaging topic change or logout. The fields must be loaded before the list is built,
 * because the menu code unboxes them.
 */
package com.evlerix.imi24.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evlerix.imi24.app.model.Attribute2;
import com.evlerix.imi24.app.model.MenuEntry;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.UiHelper;
import com.evlerix.indiv.hardgees.R;

import app.adapter.GatewayOptionAdapter;
import app.adapter.SettingsAdapter;

import java.util.ArrayList;

/**
 * The settings, progressFrame and featureFlag members used here are not declared in this class and
 * are inherited.
 */
public class SettingActivity extends StatusBarBaseActivity {

    /**
     * Latest state of the notification switch; only the adapter's switch callback assigns it, and
     * the Notification branch of onItemClicked reads it.
     */
    private Boolean notificationsEnabled;
    Boolean vipEnabled;
    Boolean pointsEnabled;
    Boolean couponEnabled;
    /**
     * Branch count from setting q42; a value of exactly 1 hides the branch entry for waiters.
     */
    int branchCount;
    Boolean approvalEnabled;
    Boolean challengeEnabled;
    Boolean aboutUsEnabled;
    Boolean privacyEnabled;
    Boolean termsEnabled;
    Boolean blogEnabled;
    /**
     * Address mode string; the address entry is hidden only when it equals the name of
     * AddressScope.NONE.
     */
    String addressMode;
    Boolean galleryEnabled;
    RecyclerView settingsList;
    String languageCode;
    /**
     * Raw update strings, passed through AppUtils.toBoolean only when deciding whether to show the
     * update entry.
     */
    String updateLink,forceUpdateLink;
    Boolean creditEnabled;
    /**
     * Stored credit balance used in the credit entry's label; it stays 0 until loadSettings parses
     * it.
     */
    double balance=0;
    String currency;

    /**
     * Creates every candidate entry first, then adds only those allowed by login state, user role
     * and the loaded flags, in display order. Signed-in non-waiters get profile, the enabled
     * feature entries, history, messages, contact, the general entries and logout. Waiters get
     * profile, maybe branch, the general entries and logout. Guests get login, the enabled
     * optional entries, contact and the general entries.
     */
    private ArrayList<MenuEntry> buildAccountItems() {
        ArrayList<MenuEntry> items = new ArrayList<>();

        MenuEntry profile =
                new MenuEntry(
                        MenuEntry.MenuAction.Profile,
                        R.drawable.profile,
                        getString(R.string.edit_profile),
                        0);
        // The label is formatted from balance and currency at build time, so it shows the values
        // loaded before the list was built.
        MenuEntry credit =
                new MenuEntry(
                        MenuEntry.MenuAction.Credit,
                        R.drawable.credit,
                        getString(
                                R.string.your_credit_,
                                AppUtils.formatPriceString(String.valueOf(balance), this),
                                currency),
                        0);
        MenuEntry address =
                new MenuEntry(
                        MenuEntry.MenuAction.MyAddress,
                        R.drawable.my_addresses,
                        getString(R.string.my_address),
                        0);
        // coupon and rules stay null when neither coupons nor points are enabled; they are only
        // added under the same pointsEnabled || couponEnabled test, so a null entry never reaches
        // the list.
        MenuEntry coupon=null, rules=null;
        // With both features on, the points icon is used with the combined label; coupon only uses
        // coupon icons; points only uses points icons.
        if (couponEnabled && pointsEnabled)
        {
             coupon =
                    new MenuEntry(
                            MenuEntry.MenuAction.CouponPoint,
                            R.drawable.points_history,
                            getString(R.string.copouns_points),
                            0);

             rules =
                    new MenuEntry(
                            MenuEntry.MenuAction.RulesCouponPoint,
                            R.drawable.how_to_get_point,
                            getString(R.string.how_get_copouns_points),
                            0);

        } else if (couponEnabled) {
             coupon =
                    new MenuEntry(
                            MenuEntry.MenuAction.CouponPoint,
                            R.drawable.coupon_history,
                            getString(R.string.coupon),
                            0);
             rules =
                    new MenuEntry(
                            MenuEntry.MenuAction.RulesCouponPoint,
                            R.drawable.how_to_get_copouns,
                            getString(R.string.how_get_copouns_points),
                            0);

        } else if (pointsEnabled) {
             coupon =
                    new MenuEntry(
                            MenuEntry.MenuAction.CouponPoint,
                            R.drawable.points_history,
                            getString(R.string.point),
                            0);
             rules =
                    new MenuEntry(
                            MenuEntry.MenuAction.RulesCouponPoint,
                            R.drawable.how_to_get_point,
                            getString(R.string.how_get_copouns_points),
                            0);

        }
        MenuEntry history =
                new MenuEntry(
                        MenuEntry.MenuAction.History,
                        R.drawable.orders_history,
                        getString(R.string.bottom_nav_more),
                        0);
        MenuEntry message =
                new MenuEntry(
                        MenuEntry.MenuAction.Message,
                        R.drawable.messages,
                        getString(R.string.message),
                        0);
        MenuEntry vip =
                new MenuEntry(
                        MenuEntry.MenuAction.Vip,
                        R.drawable.vip_in_more,
                        getString(R.string.member_ship_vip),
                        0);
        MenuEntry challenge =
                new MenuEntry(
                        MenuEntry.MenuAction.Challenge,
                        R.drawable.challenge,
                        getString(R.string.challenge),
                        0);
        MenuEntry contact =
                new MenuEntry(
                        MenuEntry.MenuAction.ContactUs,
                        R.drawable.contact_us,
                        getString(R.string.contact_us),
                        0);
        MenuEntry update =
                new MenuEntry(
                        MenuEntry.MenuAction.Update,
                        R.drawable.new_update,
                        getString(R.string.need_to_update),
                        0);
        new MenuEntry(
                MenuEntry.MenuAction.Suggestions,
                R.drawable.survey,
                getString(R.string.suggestions_criticisms),
                0);
        MenuEntry logout =
                new MenuEntry(
                        MenuEntry.MenuAction.Logout,
                        R.drawable.signout,
                        getString(R.string.logout),
                        0);
        MenuEntry branch =
                new MenuEntry(
                        MenuEntry.MenuAction.Branch,
                        R.drawable.choose_branch,
                        getString(R.string.select_branch),
                        0);
        MenuEntry approval =
                new MenuEntry(
                        MenuEntry.MenuAction.Approval,
                        R.drawable.approval,
                        getString(R.string.approval),
                        0);
        MenuEntry login =
                new MenuEntry(
                        MenuEntry.MenuAction.Login,
                        R.drawable.login,
                        getString(R.string.register_or_login),
                        0);
        MenuEntry blog =
                new MenuEntry(
                        MenuEntry.MenuAction.Blog,
                        R.drawable.go_to_blog,
                        getString(R.string.blog),
                        0);
        MenuEntry gallery =
                new MenuEntry(
                        MenuEntry.MenuAction.Gallery,
                        R.drawable.gallery,
                        getString(R.string.gallery),
                        0);

        if (AppUtils.isLoggedIn(settings)) {
            // Waiters see only profile and, unless there is exactly one branch, branch selection.
            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                items.add(profile);
                // For example, branchCount 0 (the default) or 3 shows the branch entry, while 1
                // hides it.
                if(branchCount !=1)
                    items.add(branch);
            } else {
                items.add(profile);
                // With the default addressMode "true", the value is not NONE's name, so the
                // address entry appears.
                if(!addressMode.equals(AppUtils.AddressScope.NONE.name()))
                    items.add(address);
                if(vipEnabled)
                    items.add(vip);
                // coupon and rules were assigned above for this same condition, so both are
                // non-null here.
                if(pointsEnabled || couponEnabled)
                {
                    items.add(coupon);
                    items.add(rules);
                }
                if(creditEnabled)
                    items.add(credit);
                if (approvalEnabled)
                    items.add(approval);
                if(challengeEnabled)
                    items.add(challenge);
                if (blogEnabled)
                    items.add(blog);
                if(galleryEnabled)
                    items.add(gallery);
                // Shown when either update string converts to true; both default to "false".
                if(AppUtils.toBoolean(updateLink) || AppUtils.toBoolean(forceUpdateLink))
                    items.add(update);
                items.add(history);
                items.add(message);
                items.add(contact);
            }
            // General entries follow the account entries, and logout is always the last entry for
            // signed-in users.
            items.addAll(buildGeneralItems());
            items.add(logout);
        } else {
            // Guests get only the rules entry from the loyalty pair, never the history entry.
            items.add(login);
            if(pointsEnabled || couponEnabled)
                items.add(rules);
            if (blogEnabled)
                items.add(blog);
            if(galleryEnabled)
                items.add(gallery);
            if(AppUtils.toBoolean(updateLink) || AppUtils.toBoolean(forceUpdateLink))
                items.add(update);
            items.add(contact);
            items.addAll(buildGeneralItems());        }

        return items;
    }
    /**
     * Builds the entries once and wires the adapter callbacks; it reads the fields, so it must run
     * after loadSettings.
     */
    private void setupList() {
        ArrayList<MenuEntry> items = buildAccountItems();

        // The listener sends row taps straight to onItemClicked, and sends switch changes there
        // after saving the new state.
        SettingsAdapter adapter =
                new SettingsAdapter(
                        this,
                        items,
                        new SettingsAdapter.SettingsActionListener() {
                            @Override
                            public void onItemClick(int position, MenuEntry item) {
                                onItemClicked(item);
                            }

                            @Override
                            public void onSwitchChanged(boolean checked, MenuEntry entry) {
                                // The new state is stored in the field and in user preference q39
                                // before dispatching, so the Notification branch of onItemClicked
                                // reads the value just chosen.
                                notificationsEnabled = checked;
                                settings.putUserString("q39", String.valueOf(checked));
                                onItemClicked(entry);
                            }
                        });
        settingsList.setAdapter(adapter);
        settingsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        settingsList.addItemDecoration(new DividerItemDecoration(settingsList.getContext(), DividerItemDecoration.VERTICAL));
    }
    /**
     * The order matters: views are found before setupList uses settingsList, and loadSettings
     * fills the Boolean fields that buildAccountItems unboxes. Swapping loadSettings and setupList
     * would throw NullPointerException on a null Boolean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settings = AppUtils.getOrCreateSettings(this, settings);
        setupHomeToolbar(getString(R.string.more_setting), false);
        init();
        loadSettings();
        setupList();
    }
    /**
     * Finds the progress frame, which each navigation call receives, and the menu list.
     */
    private void init() {
        getIntent().getExtras();
        progressFrame = findViewById(R.id.frame_progress);
        settingsList = findViewById(R.id.sa_rv_setting);

    }
    /**
     * Returns the entries shared by guests and signed-in users in a fixed order: privacy, about,
     * terms, language if UiHelper reports several, then the notification switch, which is always
     * present.
     */
    public ArrayList<MenuEntry> buildGeneralItems() {
        ArrayList<MenuEntry> items = new ArrayList<>();

        MenuEntry languageEntry =
                new MenuEntry(
                        MenuEntry.MenuAction.ChangeLanguage,
                        R.drawable.change_language,
                        getString(R.string.change_language),
                        0);

        MenuEntry termsEntry =
                new MenuEntry(
                        MenuEntry.MenuAction.TermsConditions,
                        R.drawable.terms,
                        getString(R.string.terms_and_conditions),
                        0);

        MenuEntry aboutEntry =
                new MenuEntry(
                        MenuEntry.MenuAction.AboutUs,
                        R.drawable.about_us,
                        getString(R.string.about_us),
                        0);

        MenuEntry privacyEntry =
                new MenuEntry(
                        MenuEntry.MenuAction.Privacy,
                        R.drawable.privacy,
                        getString(R.string.privacy),
                        0);

        // the notification entry is shown as a switch
        MenuEntry notificationEntry =
                new MenuEntry(
                        MenuEntry.MenuAction.Notification,
                        R.drawable.notification,
                        getString(R.string.notification),
                        1);

        if (privacyEnabled) {
            items.add(privacyEntry);
        }

        if (aboutUsEnabled) {
            items.add(aboutEntry);
        }

        if (termsEnabled) {
            items.add(termsEntry);
        }

        if (UiHelper.hasMultipleEntries(this)) {
            items.add(languageEntry);
        }

        items.add(notificationEntry);

        return items;
    }

    /**
     * Reads the flags from a secure-preferences handle obtained with a null current value, and the
     * language from default preferences. Missing keys fall back to the given defaults: vip, points
     * and coupons on, most other features off, branch count 0, balance 0 and currency empty.
     */
    public void loadSettings()
    {
        SecurePreferences securePreferences = AppUtils.getOrCreateSettings(this, null);
        SharedPreferences defaultPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        // The language code builds the web page URLs and preselects the language dialog; it
        // defaults to "fa".
        languageCode=defaultPreferences.getString("q22","fa");
        addressMode=securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING,"qp25","true");
        vipEnabled = AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q41", "true"));
        pointsEnabled = AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q43", "true"));
        couponEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q44", "true"));
        // A stored value that is not an integer makes parseInt throw NumberFormatException; the
        // default "0" parses.
        branchCount = Integer.parseInt(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q42", "0"));
        approvalEnabled = AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q56", "false"));
        challengeEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q59", "false"));

        aboutUsEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q64", "false"));
        privacyEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q65", "false"));
        termsEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q66", "false"));
        AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", "false"));
        blogEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q73", "false"));
        galleryEnabled= AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "qp5", "false"));
        updateLink=securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING,"q16","false");
        forceUpdateLink=securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING,"q15","false");
        creditEnabled=AppUtils.toBoolean(securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "qi02", "false"));
        // The balance is read from the USER scope, unlike the other values; a non-numeric string
        // makes parseDouble throw.
        balance= Double.parseDouble(securePreferences.getSecureString(SecurePreferences.PrefScope.USER, "q22", "0"));
        currency= securePreferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");

    }
    /**
     * Checks the entry's action against each case with separate if statements; an entry has one
     * action, so only one branch runs. Most cases pass a ClickAction and the progress frame to
     * AppUtils.handleNavigation.
     */
    public void onItemClicked(final MenuEntry item) {
        if (item.action.equals(MenuEntry.MenuAction.Profile)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.EditProfile,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Credit)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Credit,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.ContactUs))
        {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.ContactUs,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Update))
        {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Update,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.MyAddress))
        {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.AddNewAddress,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.History))
        {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.HISTORY,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Message)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Message,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Suggestions)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.FeedBack,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Challenge)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Challenge,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Blog)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Blog,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Gallery))
        {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Gallery,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Login)) {
            // finish() only marks this activity to close, so the navigation below still runs and
            // this screen is not kept behind the login flow.
            finish();
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Login,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Privacy)) {

             // The URL is the web base, then the language code, then the page path; with
             // languageCode "fa" the part after the base is "fa/page/privacy_and_policy".
             AppUtils.handleNavigation(this,AppUtils.getWebBaseUrl() + languageCode + "/page/privacy_and_policy",AppUtils.ClickAction.DirectWebView,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.AboutUs)) {
             AppUtils.handleNavigation(this,AppUtils.getWebBaseUrl() + languageCode + "/page/about_us",AppUtils.ClickAction.DirectWebView,null,null,progressFrame);

        }
        if (item.action.equals(MenuEntry.MenuAction.TermsConditions)) {
             AppUtils.handleNavigation(this,AppUtils.getWebBaseUrl() + languageCode + "/page/terms_conditions",AppUtils.ClickAction.DirectWebView,null,null,progressFrame);
        }
        // VIP opens through its own helper instead of handleNavigation.
        if (item.action.equals(MenuEntry.MenuAction.Vip)) {
             AppUtils.openVipMembership(this);
        }
        if (item.action.equals(MenuEntry.MenuAction.Notification))
        {
            // Signed-in users pass the switch state to AppUtils.syncUserStatus; guests subscribe
            // to or unsubscribe from the app's messaging topic directly.
            if (AppUtils.isLoggedIn(settings)) {
                AppUtils.syncUserStatus(this, settings, notificationsEnabled);
            } else {
                if (notificationsEnabled) {
                    FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic));
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(getString(R.string.topic));
                }
            }
        }
        // All three coupon and points variants share the CouponPoint and RulesCouponPoint actions,
        // so they reach the same pages.
        if (item.action.equals(MenuEntry.MenuAction.CouponPoint)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.HistoryCouponsPoints,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Approval)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.OrderListApprove,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Branch)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Branch,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.RulesCouponPoint)) {
             AppUtils.handleNavigation(this,null,AppUtils.ClickAction.Loyaltyprogram,null,null,progressFrame);
        }
        if (item.action.equals(MenuEntry.MenuAction.Logout)) {

            // Once logout reports done, finishAffinity closes this task's activities and a start
            // screen chosen by featureFlag is opened.
            AppUtils.logoutUser(this, settings, new AppUtils.SimpleCallback() {
                @Override
                public void onDone() {
                    finishAffinity();
                    if (featureFlag) {
                        startActivity(new Intent(SettingActivity.this, WelcomeActivity.class));
                    }else {
                        startActivity(new Intent(SettingActivity.this, FirstPageActivity.class));
                    }
                }
            });
        }
        if (item.action.equals(MenuEntry.MenuAction.ChangeLanguage)) {

            ArrayList<Attribute2> options = AppUtils.getLanguageOptions(this);

            // Stays at the first option when no option value matches languageCode.
            int currentLanguageIndex = 0;
            // Takes the first option whose value equals the current code; for example, values
            // ["fa", "en"] with code "en" give index 1.
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getValue().equals(languageCode)) {
                    currentLanguageIndex = i;
                    break;
                }
            }

            AppUtils.LanguageDialog dialog = new AppUtils.LanguageDialog(this, "", "", false);
            dialog.showLanguages(
                    this,
                    options,
                    currentLanguageIndex,
                    new GatewayOptionAdapter.OptionListener() {

                        @Override
                        public void onOptionSelected(Attribute2 option) {
                            // Applies the chosen option's value as the new language.
                            AppUtils.changeLanguage(SettingActivity.this,
                                    option.getValue());
                        }
                    }
            );
        }

    }

}
