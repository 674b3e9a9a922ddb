/*
 * Invite screen that shows a description and a personal link, which the user can copy or share.
 * init binds the views and lets only logged-in users through. populate then needs a non-blank
 * stored user token and a non-null link from AppUtils.buildRequestToken; if either is missing, it
 * shows an error toast and closes the screen. The copy and share handlers are attached only after
 * the link exists.
 */
package com.evlerix.imi24.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.indiv.hardgees.R;

public class InviteAFriend extends StatusBarBaseActivity {

    TextView descriptionText, linkText, sendToFriendsButton;
    View copyButton;
    String userName, userToken, userCode;
    /**
     * Optional HTML for the description; when it is blank, the default string resource is rendered
     * instead.
     */
    public String descriptionHtml;

    private void populate(final Context context) {
        settings = AppUtils.getOrCreateSettings(context, settings);
        userCode = settings.getSecureString(SecurePreferences.PrefScope.USER, "q1", "");
        userName = settings.getSecureString(SecurePreferences.PrefScope.USER, "q2", "");
        userToken = settings.getSecureString(SecurePreferences.PrefScope.USER, "q3", "");

        settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q12", "");
        settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q13", "");

        if (AppUtils.isNotBlank(userToken)) {
            // The fromHtml overload with a mode flag exists only from API 24 (N); older versions
            // use the single-argument form, with the same fallback text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (AppUtils.isNotBlank(descriptionHtml))
                    descriptionText.setText(Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_COMPACT));
                else
                    descriptionText.setText(Html.fromHtml(getString(R.string.present_and_take_a_gift_title), Html.FROM_HTML_MODE_COMPACT));
            } else {
                if (AppUtils.isNotBlank(descriptionHtml))
                    descriptionText.setText(Html.fromHtml(descriptionHtml));
                else
                    descriptionText.setText(Html.fromHtml(getString(R.string.present_and_take_a_gift_title)));
            }
            // A null link is treated as a failure that ends in an error toast and finish, so the
            // buttons never get handlers without a link.
            final String link = AppUtils.buildRequestToken(InviteAFriend.this);
            if (link != null) {
                linkText.setText(link);
                copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) InviteAFriend.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is the displayed link trimmed and lowercased, so it can
                        // differ from the link the share button sends if that link has capitals.
                        android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.app_name), linkText.getText().toString().trim().toLowerCase());
                        // getSystemService can return null; in that case nothing is copied and no
                        // confirmation toast appears.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, getString(R.string.the_link_has_been_copy), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                sendToFriendsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");

                        String uc = userCode, un = userName;

                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_link_title));
                        // The message comes from a format resource filled with the app name and
                        // the link; the chooser offers any app that accepts plain text.
                        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_this_link, getString(R.string.app_name), link));

                        startActivity(Intent.createChooser(share, getString(R.string.select_one_app_to_share)));
                    }
                });
            } else {
                AppUtils.showErrorToast(context);
                finish();
            }
        } else {
            AppUtils.showErrorToast(context);
            finish();
        }
    }

    private void init() {
        settings = AppUtils.getOrCreateSettings(this, settings);
        descriptionText = (TextView) findViewById(R.id.pagata_tv_description);
        linkText = (TextView) findViewById(R.id.pagata_tv_text_link);
        sendToFriendsButton = (TextView) findViewById(R.id.pagata_btn_sent_to_friends);
        copyButton = findViewById(R.id.pagata_btn_copy_to_clip_board);
        // A user who is not logged in gets a toast and the screen finishes, so populate and its
        // token check never run.
        if (!AppUtils.isLoggedIn(settings)) {
            Toast.makeText(this, getString(R.string.for_see_this_page_need_to_login_or_register), Toast.LENGTH_SHORT).show();
            finish();
        } else
            populate(InviteAFriend.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_and_take_a_gift);
        init();
    }
}
