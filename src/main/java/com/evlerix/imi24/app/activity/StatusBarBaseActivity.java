/*
 * Base activity that the app's screens extend to share a toolbar, a schedule-driven status bar,
 * in-app notification banners and broadcast handling. onCreate applies the theme and reads stored
 * settings into public fields. attachBaseContext and applyOverrideConfiguration make the
 * activity's configuration come from the wrapped base context. onResume registers eventReceiver
 * and refreshes the status bar through updateStatusBar, applyScheduleStatus and applyStatusView,
 * and onPause unregisters the receiver. The receiver routes each broadcast action to a banner, an
 * APK install flow, a message dialog or another status refresh, and the pending push message is
 * passed between methods through the static ApplicationIndividual.pushMessage.
 */
package com.evlerix.imi24.app.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.MyService;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.player.ThemeHelper;

import config.AppConfig;

import p8.b_2;
import p8.c_2;
import p8.d_2;

import locale.LocaleContextHelper;

/*
status bar --------------- menu button
*/
public class StatusBarBaseActivity extends AppCompatActivity {
    /**
     * Loaded in onCreate and reloaded by several methods through AppUtils.getOrCreateSettings;
     * showNotificationDialog reads it without reloading, so it relies on onCreate having run
     * first.
     */
    public SecurePreferences settings;
    /**
     * Read from the q69 setting in onCreate with default "false"; applyScheduleStatus marks the
     * bar closed for being outside the schedule only when this is true.
     */
    public Boolean closeAllowed;

    /**
     * Found in setupHomeToolbar, so it stays null on screens that never call that method.
     */
    public ProgressBar progressBar;
    /**
     * Also set only by setupHomeToolbar; it is handed to AppUtils.handleNavigation when a
     * notification is opened, so it is null there on screens without that setup.
     */
    public FrameLayout progressFrame;

    /**
     * Raw color strings read in onCreate from q60 to q63, empty when the setting is absent.
     */
    public String barColorHex, titleColorHex, iconColorHex, counterColorHex;
    /**
     * Parsed from iconColorHex and counterColorHex in onCreate; each stays 0 when its string is
     * blank.
     */
    public int iconColor, counterColor;

    /**
     * Read from q67 in onCreate, defaulting to false.
     */
    public boolean featureFlag;

    /**
     * Shows an in-app banner for the message, then flags that a new message exists and hides
     * MainActivity's cart badge if one exists. Title and body are concatenated onto an empty
     * string, so a null field becomes the text "null" rather than a null argument.
     */
    public void showNotification(Banner message) {
        b_2.b(this)
                .r("" + message.getTitle())
                .p("" + message.getBody())
                .l(7000L)
                .c()
                .s(Typeface.createFromAsset(getAssets(), "fonts/english_bold.ttf"))
                .q(Typeface.createFromAsset(getAssets(), "fonts/english_light.ttf"))
                .k(R.color.internal_notification_bg)

                .m(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message must be stored before showNotificationDialog runs, because
                        // that method dereferences ApplicationIndividual.pushMessage without a
                        // null check.
                        ApplicationIndividual.pushMessage = message;
                        showNotificationDialog();
                        b_2.h();
                    }
                })

                .o(new d_2() {
                    @Override
                    public void a() {
                    }
                })

                .n(new c_2() {
                    @Override
                    public void a() {
                    }
                })
                .t();

        // Set whenever a banner is shown, whether or not the user taps it.
        ApplicationIndividual.hasNewMessage = true;
        if (MainActivity.cartBadgeItem != null)
            MainActivity.cartBadgeItem.hide(true);
    }

    /**
     * Refreshes the status bar and is called from onResume and when the eseu broadcast arrives.
     * BranchSelectActivity is skipped entirely. Layouts lacking any of the three status views are
     * left untouched, so a null from findViewById never reaches applyScheduleStatus.
     */
    public void updateStatusBar() {
        if (this instanceof BranchSelectActivity)
            return;
        TextView tvSatusApp = this.findViewById(R.id.action_bar_tv_status_app);
        View linearStatusApp = this.findViewById(R.id.action_bar_all_status_app);
        AppCompatImageView imgStatusLeft = this.findViewById(R.id.action_bar_status_img_left);
        if (tvSatusApp != null && linearStatusApp != null && imgStatusLeft != null)
            applyScheduleStatus(tvSatusApp, linearStatusApp, imgStatusLeft);
    }

    /**
     * Decides whether the bar shows the closed state and builds the tap action that explains the
     * hours. The four stored times q17 to q20 are attached to today's date, parsed in UTC in
     * "yyyy-MM-dd HH:mm" form, and formatted back to "HH:mm" strings for the dialog text. A blank
     * q17 ends the method early and leaves the status views as they were.
     */
    public void applyScheduleStatus(TextView tvSatusApp, View linearStatusApp, AppCompatImageView imgStatusLeft) {

        settings = AppUtils.getOrCreateSettings(StatusBarBaseActivity.this, null);
        String q17 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q17", "");
        String q18 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q18", "");
        String q19 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q19", "");
        String q20 = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q20", "");


        if (!AppUtils.isNotBlank(q17)) {
            return;
        }

        // The date part only makes the stored "HH:mm" values parseable as full dates; a stored q17
        // of "09:30" becomes today's date followed by " 09:30".
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        TimeZone utc = TimeZone.getTimeZone("UTC");

        // Disable is the default, and applyStatusView hides the bar for every status other than
        // CloseRestaurant, so only the two conditions below make the bar visible.
        AppUtils.RestaurantStatus restaurantStatus = AppUtils.RestaurantStatus.Disable;
        Date e_date = AppUtils.parseDateInZone(todayDate + " " + q17, utc, "yyyy-MM-dd HH:mm");
        Date es_date = AppUtils.parseDateInZone(todayDate + " " + q18, utc, "yyyy-MM-dd HH:mm");
        Date oma_date = AppUtils.parseDateInZone(todayDate + " " + q19, utc, "yyyy-MM-dd HH:mm");
        Date oma_edate = AppUtils.parseDateInZone(todayDate + " " + q20, utc, "yyyy-MM-dd HH:mm");

        String e_dateStr = AppUtils.formatDate(e_date, "HH:mm");
        String es_dateStr = AppUtils.formatDate(es_date, "HH:mm");
        String oma_dateStr = AppUtils.formatDate(oma_date, "HH:mm");
        String oma_edateStr = AppUtils.formatDate(oma_edate, "HH:mm");

        // qi01 defaults to "1" when the key is absent. The bar is marked closed when that value is
        // false, or when AppUtils.isWithinSchedule returns false, closeAllowed is true and the
        // first time formatted to a non-empty string.
        boolean isOpen = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qi01", "1"));
        if (!isOpen)
            restaurantStatus = AppUtils.RestaurantStatus.CloseRestaurant;
        else if (!AppUtils.isWithinSchedule(this, settings) && closeAllowed && !e_dateStr.equals(""))
            restaurantStatus = AppUtils.RestaurantStatus.CloseRestaurant;

        // Equal second and third times mean a single working period, shown in the dialog as the
        // first time to the fourth. Otherwise the dialog lists two periods: the first time to the
        // second, and the third to the fourth. For example, 09:00, 14:00, 14:00, 22:00 gives one
        // period from 09:00 to 22:00, while 09:00, 13:00, 15:00, 22:00 gives 09:00 to 13:00 and
        // 15:00 to 22:00.
        if (es_dateStr.equals(oma_dateStr)) // has not lunch
        {
            if (restaurantStatus == AppUtils.RestaurantStatus.CloseRestaurant) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isOpen is captured when the listener is built, so the tap reflects the
                        // qi01 value read during this refresh. The inactive-branch message uses
                        // q23 as its format argument, defaulting to a single space.
                        if (!isOpen) {
                            AppUtils.TextDialog dialog = new AppUtils.TextDialog(StatusBarBaseActivity.this, R.layout.dialog_vert_title_text_btn,
                                    StatusBarBaseActivity.this.getString(R.string.branch_is_not_active, settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q23", " ")), "", getString(R.string.ok), false);
                            dialog.setConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dialog.dismiss();
                                }
                            });
                            dialog.closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dialog.dismiss();
                                }
                            });
                        } else {
                            // Built at tap time from the strings formatted during this refresh.
                            String content = getString(R.string.from) + " " + e_dateStr + " " + getString(R.string.to) + " " + oma_edateStr;
                            AppUtils.TextDialog dialog = new AppUtils.TextDialog(StatusBarBaseActivity.this, R.layout.dialog_vert_title_text_btn, content, StatusBarBaseActivity.this.getString(R.string.time_work_rest, StatusBarBaseActivity.this.getString(R.string.app_name)), getString(R.string.ok), true);
                            dialog.setConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dialog.dismiss();
                                }
                            });
                        }
                    }
                };
                // Both closed cases show the same bar text; only the tap action differs.
                applyStatusView(getString(R.string.rest_now_is_closed, StatusBarBaseActivity.this.getString(R.string.app_name)), restaurantStatus, onClickListener, tvSatusApp, linearStatusApp, imgStatusLeft);
            } else {
                // The null text and listener clear any earlier closed-state text and tap action
                // before applyStatusView hides the bar.
                applyStatusView(null, restaurantStatus, null, tvSatusApp, linearStatusApp, imgStatusLeft);
            }
        } else    // has lunch
        {

            if (restaurantStatus == AppUtils.RestaurantStatus.CloseRestaurant) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two periods are joined by the "and" string on its own line.
                        String content = getString(R.string.from) + " " + e_dateStr + " " + getString(R.string.to) + " " + es_dateStr
                                + " \n" + getString(R.string.and) + "\n" + getString(R.string.from) + " " + oma_dateStr + " " + getString(R.string.to) + " " + oma_edateStr;
                        AppUtils.TextDialog dialog = new AppUtils.TextDialog(StatusBarBaseActivity.this, R.layout.dialog_vert_title_text_btn, content, StatusBarBaseActivity.this.getString(R.string.time_work_rest, StatusBarBaseActivity.this.getString(R.string.app_name)), getString(R.string.ok), true);
                        dialog.setConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dialog.dismiss();
                            }
                        });

                    }
                };
                applyStatusView(getString(R.string.rest_now_is_closed, StatusBarBaseActivity.this.getString(R.string.app_name)), restaurantStatus, onClickListener, tvSatusApp, linearStatusApp, imgStatusLeft);
            } else {
                applyStatusView(null, restaurantStatus, null, tvSatusApp, linearStatusApp, imgStatusLeft);
            }

        }
    }

    /**
     * Shows a dialog for ApplicationIndividual.pushMessage, which must be non-null on entry. A
     * message whose target page is blank or equals the ClickAction.NONE name gets a single confirm
     * button that only clears the message. Otherwise view and close buttons are offered, and the
     * view button is hidden for users that AppUtils.isLoggedIn rejects.
     */
    protected void showNotificationDialog() {
        AppUtils.NotificationDialog notificationDialog;
        if (!AppUtils.isNotBlank(ApplicationIndividual.pushMessage.getGoToPage()) || ApplicationIndividual.pushMessage.getGoToPage().equals(AppUtils.ClickAction.NONE.name())) {
            notificationDialog = new AppUtils.NotificationDialog(StatusBarBaseActivity.this, ApplicationIndividual.pushMessage.getTitle(), ApplicationIndividual.pushMessage.getBody());
            notificationDialog.secondaryButton.setVisibility(View.GONE);
            notificationDialog.confirmButton.setText(getString(R.string.ok_notification));
            notificationDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationIndividual.pushMessage = null;
                    notificationDialog.dialog.dismiss();
                }
            });
        } else {
            notificationDialog = new AppUtils.NotificationDialog(StatusBarBaseActivity.this, ApplicationIndividual.pushMessage.getTitle(), ApplicationIndividual.pushMessage.getBody());
            notificationDialog.confirmButton.setText(getString(R.string.view_notification));
            notificationDialog.secondaryButton.setText(getString(R.string.close));
            if (!AppUtils.isLoggedIn(settings))
                notificationDialog.confirmButton.setVisibility(View.GONE);
            else {
                notificationDialog.confirmButton.setVisibility(View.VISIBLE);
                // The action is derived from the message's target page text when the dialog is
                // built, not when the button is pressed.
                AppUtils.ClickAction clickAction = AppUtils.ClickAction.Message.setStrType(ApplicationIndividual.pushMessage.getGoToPage());

                notificationDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation reads pushMessage before the next line clears it; reversing
                        // the two would dereference a null message. progressFrame is null unless
                        // setupHomeToolbar ran.
                        AppUtils.handleNavigation(StatusBarBaseActivity.this, ApplicationIndividual.pushMessage.getValue(),
                                clickAction, ApplicationIndividual.pushMessage, StatusBarBaseActivity.this, progressFrame);
                        ApplicationIndividual.pushMessage = null;
                        notificationDialog.dialog.dismiss();
                    }
                });
            }
        }
        // Every branch above builds the dialog, so it is shown exactly once here.
        notificationDialog.dialog.show();
    }

    /**
     * True between onResume and onPause; the spr broadcast opens its dialog only while this is
     * true.
     */
    private boolean isResumed = false;

    /**
     * Sets the text and tap action, hides the right status image, then either styles the bar with
     * the closed colors and icons or hides it. The bar is made visible first and hidden again in
     * the non-closed branch, so it ends up visible only for CloseRestaurant. The right image is
     * looked up by id rather than passed in, so the current layout must contain it.
     */
    public void applyStatusView(String desEn, AppUtils.RestaurantStatus restaurantStatus, View.OnClickListener onClickListener, TextView tvSatusApp, View linearStatusApp, AppCompatImageView imgStatusLeft) {
        tvSatusApp.setText(desEn);

        linearStatusApp.setVisibility(View.VISIBLE);
        linearStatusApp.setOnClickListener(onClickListener);
        AppCompatImageView iv_status_right = this.findViewById(R.id.action_bar_status_img_right);
        iv_status_right.setVisibility(View.GONE);

        if (restaurantStatus == AppUtils.RestaurantStatus.CloseRestaurant) {
            linearStatusApp.setBackgroundColor(getResources().getColor(R.color.status_app_bg_all_close_rest));
            imgStatusLeft.setBackgroundResource(R.drawable.oval_action_bar_touch_me_close_rest);
            imgStatusLeft.setImageResource(R.drawable.ic_touch_app_action_bar_close_rest_24dp);
            tvSatusApp.setTextColor(getResources().getColor(R.color.status_app_tv_color_close_rest));
        } else {
            linearStatusApp.setVisibility(View.GONE);
        }
    }

    //----------------------------------------default menu button base------------------------------------
    public void setupBackButton(boolean isLogin) {
        // Makes the left toolbar control open SettingActivity, and shows the control only when
        // isLogin is true; for a logged-out user it is GONE, so its click cannot fire.
        this.findViewById(R.id.action_bar_click_on_left).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(StatusBarBaseActivity.this, SettingActivity.class);
                        startActivity(i);
                    }
                });
        if (isLogin)
            this.findViewById(R.id.action_bar_click_on_left).setVisibility(View.VISIBLE);
        else
            this.findViewById(R.id.action_bar_click_on_left).setVisibility(View.GONE);
    }

    /**
     * Makes the right toolbar image act as the back key by calling onBackPressed; the callback is
     * handed on unchanged.
     */
    public void setupToolbarWithBack(String title, AppUtils.SimpleCallback callback, Boolean isLogin) {
        setupToolbar(title, callback, isLogin, new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The MMC flavor shows the image title and hides the text title; other flavors show the text
     * title set to title. The given listener goes on the right image, and setupBackButton handles
     * the left control. The left counter badge appears with the text "1" when either q16 or q15 is
     * true, both defaulting to "false". Each id used here must exist in the layout, because the
     * lookups are cast and used directly.
     */
    public void setupToolbar(String title, AppUtils.SimpleCallback callback, Boolean isLogined, View.OnClickListener onClickListener) {

        if (AppConfig.flavor == AppConfig.AppFlavorType.MMC) {
            ((ImageView) findViewById(R.id.toolbar_title)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.toolbar_txt_title)).setVisibility(View.GONE);
        } else {
            ((ImageView) findViewById(R.id.toolbar_title)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.toolbar_txt_title)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.toolbar_txt_title)).setText(title);
        }

        findViewById(R.id.action_bar_img_right).setOnClickListener(onClickListener);

        setupBackButton(isLogined);

        settings = AppUtils.getOrCreateSettings(StatusBarBaseActivity.this, settings);
        String isRateActive = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q16", "false");
        String isCommentActive = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q15", "false");
        if (!AppUtils.toBoolean(isRateActive) && !AppUtils.toBoolean(isCommentActive))
            findViewById(R.id.action_bar_bg_left_counter).setVisibility(View.GONE);
        else {
            findViewById(R.id.action_bar_bg_left_counter).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.action_bar_tv_left_counter)).setText("1");
        }
    }

    /**
     * Sets up the toolbar for screens with a progress overlay: it stores progressBar and
     * progressFrame, then configures the toolbar with a back action. Call it after the layout is
     * set, because it finds views by id. The callback built here starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which returns to an existing MainActivity in the task and finishes
     * the activities above it.
     */
    public void setupHomeToolbar(String title, Boolean isLogin) {
        progressBar = findViewById(R.id.progress);
        progressFrame = findViewById(R.id.frame_progress);
        AppUtils.setEmptyClickListener(progressFrame);
        //----------------------------------------default menu button home------------------------------------
        setupToolbarWithBack(title, new AppUtils.SimpleCallback() {
            @Override
            public void onDone() {
                Intent intent = new Intent(StatusBarBaseActivity.this.getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, isLogin);
    }

    //--------------------------------------------------------Theme base------------------------------------------------
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only uiMode from the requested override and copies every other value from the base
        // context's configuration. The override therefore carries the wrapped base context's
        // settings and changes only the ui mode. A null override is passed through unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    //----------------------------------------------------------------language base------------------------------------
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LocaleContextHelper before attaching it, so this
        // activity's resources come from the wrapped context.
        super.attachBaseContext(LocaleContextHelper.wrap(newBase));
    }

    /**
     * Request code 1008 belongs to the install-permission settings screen, which is started here
     * and by the download receiver. On RESULT_OK, Android O and later check
     * canRequestPackageInstalls again and reopen the settings screen if permission is still
     * missing. The request therefore repeats until permission is granted or the screen returns
     * another result. With permission, or below O where this check does not apply,
     * AppUtils.installApk runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean isAllowed = getPackageManager().canRequestPackageInstalls();
                    if (!isAllowed) {
                        Intent intentInstall = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName())));
                        startActivityForResult(intentInstall, 1008);
                    } else {
                        AppUtils.installApk(this);
                    }
                } else {
                    AppUtils.installApk(this);
                }
            }
        }

    }

    /**
     * The theme is applied before super.onCreate so it is in place when the views are created.
     * Settings are then loaded and cached into the public fields that the toolbar and status
     * methods read. Color.parseColor throws IllegalArgumentException on a malformed non-blank
     * string, so a bad stored color fails onCreate; blank values are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);


        settings = AppUtils.getOrCreateSettings(StatusBarBaseActivity.this, settings);
        closeAllowed = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q69", "false"));

        barColorHex = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q60", "");
        titleColorHex = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q61", "");
        iconColorHex = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q62", "");
        counterColorHex = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q63", "");

        featureFlag = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q67", "false"));
        if (AppUtils.isNotBlank(barColorHex))
            Color.parseColor(barColorHex);
        if (AppUtils.isNotBlank(titleColorHex))
            Color.parseColor(titleColorHex);
        if (AppUtils.isNotBlank(iconColorHex))
            iconColor = Color.parseColor(iconColorHex);
        if (AppUtils.isNotBlank(counterColorHex))
            counterColor = Color.parseColor(counterColorHex);
    }

    /**
     * When ApplicationIndividual.enabled is set, destroying any screen closes the playback
     * controls held statically by MyService, if they exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ApplicationIndividual.enabled) {
            MyService.PlaybackControls playbackControls = MyService.playbackControls;
            if (playbackControls != null) {
                playbackControls.close();
            }
        }
    }

    /**
     * Pairs with the registration in onResume, so the receiver runs only while the screen is in
     * the foreground. A subclass that sets eventReceiver to null skips both registration and
     * unregistration.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (eventReceiver != null) {
            unregisterReceiver(eventReceiver);
        }
        isResumed = false;
    }

    /**
     * Registers eventReceiver for the custom actions and for download completion, then refreshes
     * the status bar so it reflects the schedule each time the screen returns. The custom actions
     * use RECEIVER_NOT_EXPORTED, which limits them to broadcasts from this app. The completion
     * broadcast is sent by the system download service and is registered as exported.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (eventReceiver != null) {
            IntentFilter filter = new IntentFilter("com.evlerix.imi24.rest.s.i.hargiz.q");
            filter.addAction("com.evlerix.imi24.rest.s.i.hargiz.MNRB");
            filter.addAction("com.evlerix.imi24.rest.s.i.hargiz.se");
            filter.addAction("com.evlerix.imi24.rest.s.i.hargiz.e1");
            filter.addAction("com.evlerix.imi24.rest.s.i.hargiz.spr");
            filter.addAction("com.evlerix.imi24.rest.s.i.hargiz.eseu");
            filter.addAction("com.evlerix.imi24.rest.s.i.hargiz.oino");
            registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(eventReceiver, downloadFilter, Context.RECEIVER_EXPORTED);
        }
        updateStatusBar();
    }

    //---------------------------------------event and message----------------------------------------------------------
    public BroadcastReceiver eventReceiver = new ActionEventReceiver();

    /**
     * Dispatches on the intent action; a registered action without a branch below is received and
     * ignored. Dialogs built here finish the screen on confirm only when it is a
     * StepperOrderActivity.
     */
    public class ActionEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with a null action is ignored.
            if (intent.getAction() != null) {

                Bundle bundle = intent.getExtras();
                // Uses the m3 banner from the extras, falling back to the stored pushMessage, and
                // shows a short error toast when neither exists. An intent without extras does
                // nothing.
                if (intent.getAction().equals("com.evlerix.imi24.rest.s.i.hargiz.MNRB")) {
                    if (bundle != null) {
                        Banner m3Item = bundle.getParcelable("m3");
                        if (m3Item != null)
                            showNotification(m3Item);
                        else if (ApplicationIndividual.pushMessage != null) {
                            showNotification(ApplicationIndividual.pushMessage);
                        } else
                            Toast.makeText(context, "error load notif", Toast.LENGTH_SHORT).show();

                    }
                } else if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // The download id is -1 when the extra is missing, and it is compared with the
                    // id stored under dd0, parsed as a long with default "0"; Long.parseLong
                    // throws NumberFormatException for a non-numeric stored value. Only a matching
                    // download goes on to the permission check and install used in
                    // onActivityResult, with request code 1008 so the result returns there.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    settings = AppUtils.getOrCreateSettings(context, settings);
                    long key = Long.parseLong(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "dd0", "0"));
                    if (downloadId == key) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean isAllowed = getPackageManager().canRequestPackageInstalls();
                            if (!isAllowed) {
                                Intent intentInstall = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName())));
                                startActivityForResult(intentInstall, 1008);
                            } else {
                                AppUtils.installApk(context);
                            }
                        } else {
                            AppUtils.installApk(context);
                        }
                    }
                } else if (intent.getAction().equals("com.evlerix.imi24.rest.s.i.hargiz.se")) {
                    if (bundle != null) {
                        // A missing sts defaults to the No string, so only an explicit Ok opens a
                        // dialog; a blank comsg shows nothing.
                        if (bundle.getString("sts", AppUtils.YesNoAnswer.No.getString()).equals(AppUtils.YesNoAnswer.Ok.getString())) {
                            String ensha_message = bundle.getString("comsg", "");
                            if (AppUtils.isNotBlank(ensha_message)) {
                                AppUtils.TextDialog dialog = new AppUtils.TextDialog(context, R.layout.dialog_vert_title_text_btn, ensha_message, "", context.getString(R.string.ok), true);
                                dialog.setConfirmClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dialog.dismiss();
                                        if (StatusBarBaseActivity.this instanceof StepperOrderActivity)
                                            StatusBarBaseActivity.this.finish();
                                    }
                                });
                            }
                        }
                    }

                } else if (intent.getAction().equals("com.evlerix.imi24.rest.s.i.hargiz.oino")) {
                    // Same flow as the se action, except that a missing comsg falls back to the
                    // order_is_not_ok string, so the dialog always has text.
                    if (bundle != null) {
                        if (bundle.getString("sts", AppUtils.YesNoAnswer.No.getString()).equals(AppUtils.YesNoAnswer.Ok.getString())) {
                            String comsg = bundle.getString("comsg", context.getString(R.string.order_is_not_ok));
                            AppUtils.TextDialog dialog = new AppUtils.TextDialog(context, R.layout.dialog_vert_title_text_btn, comsg, "", context.getString(R.string.ok), true);
                            dialog.setConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dialog.dismiss();
                                    if (StatusBarBaseActivity.this instanceof StepperOrderActivity)
                                        StatusBarBaseActivity.this.finish();
                                }
                            });
                        }
                    }
                } else if (intent.getAction().equals("com.evlerix.imi24.rest.s.i.hargiz.spr")) {
                    // Same Ok check, with comsg defaulting to problem_for_order. The dialog is
                    // built only while isResumed is true, and it uses the activity rather than the
                    // receiver's context.
                    if (bundle != null) {
                        if (bundle.getString("sts", AppUtils.YesNoAnswer.No.getString()).equals(AppUtils.YesNoAnswer.Ok.getString())) {
                            String comsg = bundle.getString("comsg", context.getString(R.string.problem_for_order));
                            if (isResumed) {
                                AppUtils.TextDialog dialog = new AppUtils.TextDialog(StatusBarBaseActivity.this, R.layout.dialog_vert_title_text_btn, comsg, "", context.getString(R.string.ok), true);

                                dialog.setConfirmClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.dialog.dismiss();
                                        if (StatusBarBaseActivity.this instanceof StepperOrderActivity)
                                            StatusBarBaseActivity.this.finish();
                                    }
                                });
                            }
                        }
                    }

                } else if (intent.getAction().equals("com.evlerix.imi24.rest.s.i.hargiz.eseu")) {
                    // Recomputes the status bar the same way onResume does.
                    updateStatusBar();
                }
            }

        }
    }

}
