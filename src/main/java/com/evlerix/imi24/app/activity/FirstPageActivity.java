/*
 * Builds the start screen: it marks the current user role as a plain user, wires the
 * register/login and online-order buttons to their screens, and shows a language switcher only
 * when the local cart database lists several languages. Language codes are read from the database
 * once during onCreate, and one radio button is added per code; tapping a button passes that code
 * to AppUtils.changeLanguage. A pending push message is shown in a dialog at the end of setup, but
 * only when hasNewMessage is false.
 */
package com.evlerix.imi24.app.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class FirstPageActivity extends StatusBarBaseActivity {
    SegmentedGroup segmentedLanguage;
    private ShoppingCartDatabaseHelper database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);

        // Set on every creation of this screen, so any role set elsewhere is replaced with the
        // plain user role once the app returns here.
        ApplicationIndividual.userType= AppUtils.UserRole.user;

        if(database==null){
            database=new ShoppingCartDatabaseHelper(FirstPageActivity.this);
        }
        TextView registerOrLoginTV =findViewById(R.id.afp_tv_register_or_login);
        TextView onlineOrderTV =findViewById(R.id.afp_tv_online_order);
        TextView appName =findViewById(R.id.afp_tv_app_name);
        TextView getProductID = findViewById(R.id.button);

        segmentedLanguage=findViewById(R.id.afp_segmented_lang);
        segmentedLanguage.setVisibility(View.GONE);
        appName.setText(R.string.app_name);



        // The shared background drawable is tinted with iconColor using SRC_ATOP, and the label
        // text gets counterColor, so the button follows the configured colours instead of the
        // colours baked into the resource.
        Drawable coloredDrawable = getResources().getDrawable(R.drawable.bg_afg_online_order);
        coloredDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        onlineOrderTV.setBackground(coloredDrawable);

        onlineOrderTV.setTextColor(counterColor);


        segmentedLanguage.setTintColor(iconColor, counterColor);


        // This button is hidden, so its click handler below only runs if something makes it
        // visible again; it opens product info with a fixed "g4" extra.
        getProductID.setVisibility(View.GONE);

        getProductID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(FirstPageActivity.this, ProductInfoActivity2.class);
                i.putExtra("g4",186);
                startActivity(i);
            }
        });
        registerOrLoginTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FirstPageActivity.this, LoginOrRegisterActivity.class);
                // The "q44" flag is passed as true to the login/register screen, which reads it
                // under that key.
                i.putExtra("q44", true);
                startActivity(i);
            }
        });

        onlineOrderTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FirstPageActivity.this, BranchSelectActivity.class);
                startActivity(i);
            }
        });

        // The database is opened, read and closed before any buttons are built; the returned list
        // is kept in memory, so the click listeners below can still read it after close().
        database.openWritable();
        ArrayList<String> languages = database.getLanguages();
        database.close();

        // The switcher appears only for two or more languages: an empty or null list, or a single
        // language, takes the else branch and stays hidden.
        if(AppUtils.isNotEmpty(languages) && languages.size()!=1){
            String currentLanguage= AppUtils.getAppLanguage(FirstPageActivity.this);
            segmentedLanguage.setVisibility(View.VISIBLE);
            for (int i = 0; i < languages.size(); i++) {
                final RadioButton radioButton= (RadioButton) getLayoutInflater().inflate(R.layout.radio_button_item, null);
                // Every button starts unchecked, so at most the one matching the current app
                // language ends up checked.
                radioButton.setChecked(false);
                if(languages.get(i).equals("en")){
                    radioButton.setText(getString(R.string.lang_english));
                    if(currentLanguage.equals("en"))
                        radioButton.setChecked(true);
                }else if(languages.get(i).equals("ar")){
                    radioButton.setText(getString(R.string.lang_arabic));
                    if(currentLanguage.equals("ar"))
                        radioButton.setChecked(true);
                }else{
                    radioButton.setText(getString(R.string.lang_persian));
                    if(currentLanguage.equals("fa"))
                        radioButton.setChecked(true);
                }
                // Copied into a final local so each anonymous listener keeps its own index rather
                // than the loop variable.
                final int position=i;
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.changeLanguage(FirstPageActivity.this, languages.get(position));
                    }
                });
                segmentedLanguage.addView(radioButton);
                // Called after each addView so the group recomputes the segment backgrounds for
                // the buttons it now holds.
                segmentedLanguage.updateBackground();
            }

        }else {
            segmentedLanguage.setVisibility(View.GONE);
        }
        // Runs last so the dialog opens over a fully built screen.
        if(ApplicationIndividual.pushMessage!=null&& !ApplicationIndividual.hasNewMessage)
            showNotificationDialog();

    }


}
