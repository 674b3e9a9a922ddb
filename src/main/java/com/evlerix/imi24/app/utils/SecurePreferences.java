/*
 * Persists app, branch and user data in three private SharedPreferences files chosen by PrefScope,
 * storing most values as AesCipher-encrypted strings. Encrypted reads and writes build and
 * initialise a fresh AesCipher on each call. The save methods gather puts and removes on one
 * editor and apply it after the last field, so an exception partway through drops the pending
 * edits and the method returns false. saveProfile, saveCart, saveContact and saveAccount fill the
 * settings file from server models, and saveUserInfo fills the user file. saveCart also rewrites
 * the cart and bonus rows in ShoppingCartDatabaseHelper.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlerix.imi24.app.model.AppConfig;
import com.evlerix.imi24.app.model.BranchSettings;
import com.evlerix.imi24.app.model.FlagSettings;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.UpdateInfo;
import com.evlerix.imi24.app.model.UserProfile4;

import crypto.AesCipher;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class SecurePreferences {

    /**
     * Selects the preference file. clearScope treats All as all three files, but removeValue,
     * getSecureString, getPlainString and putSecureString map All, like a null scope, to the user
     * file.
     */
    public enum PrefScope {
        All, USER, SETTING
        ,test
    }

    /**
     * Kept so that saveCart can open ShoppingCartDatabaseHelper.
     */
    private Context context;
    private SharedPreferences userPrefs;
    private SharedPreferences settingsPrefs;
    private SharedPreferences testPrefs;

    /**
     * The file names are fixed, so two instances see the same stored data. The same key in two
     * scopes names two separate entries; for example, q18 in the user file and q18 in settings are
     * unrelated.
     */
    public SecurePreferences(Context context) {
        this.context = context;
        settingsPrefs = this.context.getSharedPreferences("s", Context.MODE_PRIVATE);
        userPrefs = this.context.getSharedPreferences("q", Context.MODE_PRIVATE);
        testPrefs = this.context.getSharedPreferences("a", Context.MODE_PRIVATE);

    }

    /**
     * apply() writes to disk asynchronously, but the in-memory view is empty at once. A null scope
     * matches no branch and clears nothing.
     */
    public void clearScope(PrefScope scope) {
        if (scope == PrefScope.SETTING)
            settingsPrefs.edit().clear().apply();
        else if (scope == PrefScope.USER)
            userPrefs.edit().clear().apply();
        else if (scope == PrefScope.test)
            testPrefs.edit().clear().apply();
        else if (scope == PrefScope.All){
            userPrefs.edit().clear().apply();
            settingsPrefs.edit().clear().apply();
            testPrefs.edit().clear().apply();
        }
    }

    /**
     * The editor is chosen by scope, with All and null falling to the user file. The remove and
     * apply at the end run for every scope. The method returns false on every path, so the result
     * does not tell whether the key existed.
     */
    public Boolean removeValue(PrefScope scope, String key){
        SharedPreferences.Editor editor = null ;
        if (scope == PrefScope.SETTING)
            editor = settingsPrefs.edit();
        else if (scope == PrefScope.USER)
            editor =  userPrefs.edit()  ;
        else if (scope == PrefScope.test)
            editor = testPrefs.edit() ;
        else
            editor =  userPrefs.edit();
            editor.remove(key);
            editor.apply();
        return false;
    }
    /**
     * Returns defaultvalue when the key is missing or holds an empty string. Otherwise it decrypts
     * the stored text with a fresh AesCipher, so a value written by putSecureString comes back as
     * the original plain text.
     */
    public String getSecureString(PrefScope scope, String key, String defaultvalue) {
        String finalResult = null;

        if (scope == PrefScope.SETTING)
            finalResult = settingsPrefs.getString(key, "");
        else if (scope == PrefScope.USER)
            finalResult = userPrefs.getString(key, "");
        else if (scope == PrefScope.test)
            finalResult = testPrefs.getString(key, "");
        else
            finalResult = userPrefs.getString(key, "");

        // A stored empty string and a missing key both read as "", so they cannot be told apart
        // here.
        if (!finalResult.equals("")) {

            AesCipher cipher = null;
            try {
                cipher = new AesCipher();
                cipher.init();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            if (cipher != null) {
                try {
                    // If decrypt throws, the empty catch leaves finalResult as the stored text.
                    // For example, the unencrypted user q18 comes back exactly as written. The
                    // same holds if the cipher could not be built.
                    finalResult = cipher.decrypt(finalResult);
                } catch (Exception e) {
                }
            }
        }
        else
            finalResult=defaultvalue;


        return finalResult;
    }

    /**
     * Reads without decrypting, for values stored as plain text such as the user q18 that
     * saveUserInfo writes. Reading an encrypted key here yields its ciphertext. A missing or empty
     * value gives defaultvalue.
     */
    public String getPlainString(PrefScope scope, String key, String defaultvalue) {
        String finalResult = null;

        if (scope == PrefScope.SETTING)
            finalResult = settingsPrefs.getString(key, "");
        else if (scope == PrefScope.USER)
            finalResult = userPrefs.getString(key, "");
        else if (scope == PrefScope.test)
            finalResult = testPrefs.getString(key, "");
        else
            finalResult = userPrefs.getString(key, "");


        if (finalResult.equals("")){
            finalResult = defaultvalue;
        }


        return finalResult;
    }

    /**
     * Writes an AppConfig into the settings file. A blank string field removes its key. Flag
     * fields are always written as the encrypted text of AppUtils.toBoolean(...). Returns true
     * after applying, or false if no cipher exists or any step throws.
     */
    public Boolean saveProfile(AppConfig response) {

        SharedPreferences.Editor editor = settingsPrefs.edit();

        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {

            try {

                // q27 is applied here on its own, before the other fields, so it persists even
                // when a later encrypt throws and the method returns false. A shop id of 0 leaves
                // any earlier q27 in place rather than removing it.
                if(response.getShopId() != 0){
                    editor.putString("q27", cipher.encrypt(response.getShopId()+""));
                    editor.apply();
                }


                if (AppUtils.isNotBlank(response.getBgClr())) {
                    editor.putString("q60", cipher.encrypt(response.getBgClr()));
                }else {
                    editor.remove("q60");
                }

                if (AppUtils.isNotBlank(response.getTextClr())) {
                    editor.putString("q61", cipher.encrypt(response.getTextClr()));
                }else {
                    editor.remove("q61");
                }

                if (AppUtils.isNotBlank(response.getBtnClr())) {
                    editor.putString("q62", cipher.encrypt(response.getBtnClr()));
                }else {
                    editor.remove("q62");
                }

                if (AppUtils.isNotBlank(response.getBtnTxtClr())) {
                    editor.putString("q63", cipher.encrypt(response.getBtnTxtClr()));
                }else {
                    editor.remove("q63");
                }

                if (AppUtils.isNotBlank(response.getLeaderLocation())) {
                    editor.putString("i0", cipher.encrypt(response.getLeaderLocation()));
                }else {
                    editor.remove("i0");
                }

                // These flags have no remove branch. Each successful save overwrites them, so
                // their keys always exist afterwards.
                editor.putString("q26", cipher.encrypt(AppUtils.toBoolean(response.getActive())+""));

                editor.putString("q73", cipher.encrypt(AppUtils.toBoolean(response.getBlog())+""));
                editor.putString("qp5", cipher.encrypt(AppUtils.toBoolean(response.getGallery())+""));

                editor.putString("q68", cipher.encrypt(AppUtils.toBoolean(response.getUseFloat())+""));
                editor.putString("q57", cipher.encrypt(AppUtils.toBoolean(response.getSmsPanel())+""));

                editor.putString("q59", cipher.encrypt(AppUtils.toBoolean(response.getChallenge())+""));

                editor.putString("q41", cipher.encrypt(AppUtils.toBoolean(response.getVipMembership())+""));
                editor.putString("q67", cipher.encrypt(AppUtils.toBoolean(response.getWelcome())+""));
                editor.putString("q43", cipher.encrypt(AppUtils.toBoolean(response.getPointClub())+""));
                editor.putString("q44", cipher.encrypt(AppUtils.toBoolean(response.getCouponClub())+""));
                editor.putString("qp6", cipher.encrypt(AppUtils.toBoolean(response.getSearch())+""));
                editor.putString("qp7", cipher.encrypt(AppUtils.toBoolean(response.getAndroidRepair())+""));
                editor.putString("qp11", cipher.encrypt(AppUtils.toBoolean(response.getInvitation())+""));
                editor.putString("qi02", cipher.encrypt(AppUtils.toBoolean(response.getCredit())+""));
                editor.putString("qp29", cipher.encrypt(AppUtils.toBoolean(response.getDescInv())+""));

                if (AppUtils.isNotBlank(response.getRepairText())) {
                    editor.putString("qp8", cipher.encrypt(response.getRepairText()));
                }else {
                    editor.remove("qp8");
                }

                if (AppUtils.isNotBlank(response.getRepairTitle())) {
                    editor.putString("qp9", cipher.encrypt(response.getRepairTitle()));
                }else {
                    editor.remove("qp9");
                }

                if (AppUtils.isNotBlank(response.getRepairCode())) {
                    editor.putString("qp10", cipher.encrypt(response.getRepairCode()));
                }else {
                    editor.remove("qp10");
                }

                // Commits the colour, text, flag and repair edits together. An exception before
                // this line discards all of them except q27.
                editor.apply();

                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return false;
    }

    /**
     * Stores a HomeResponse2 in three places: a cart snapshot in ShoppingCartDatabaseHelper, a 0
     * entry for the branch id in ApplicationIndividual.resourceIdMap, and the encrypted branch
     * settings in the settings file. The database and map writes come first and are not undone if
     * the preference part fails, so a false result can still leave the snapshot and bonus rows
     * changed.
     */
    public Boolean saveCart(HomeResponse2 response) {
        ShoppingCartDatabaseHelper db = new ShoppingCartDatabaseHelper(context);
        db.openWritable();
        db.insertCartSnapshot(response, 0);
        db.close();

        // getBranchSetting() is used here outside the try. A null branch setting therefore throws
        // to the caller after the snapshot has already been inserted.
        ApplicationIndividual.resourceIdMap.put(response.getBranchSetting().getId(),0);

        SharedPreferences.Editor editor = settingsPrefs.edit();

        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {

            try {
                BranchSettings branchSettings = response.getBranchSetting();

                db.openWritable();
                // Deleting before inserting replaces the bonus rows instead of adding to them. If
                // insertBonusEntries throws, the old rows are already gone and the method returns
                // false.
                db.deleteBonusEntries();
                db.insertBonusEntries(branchSettings);
                db.close();

                editor.putString("q78", cipher.encrypt(AppUtils.toBoolean(branchSettings.getProductPlan())+""));
                editor.putString("q79", cipher.encrypt(AppUtils.toBoolean(branchSettings.getProperty())+""));
                editor.putString("q80", cipher.encrypt(AppUtils.toBoolean(branchSettings.getLeaderDiscount())+""));
                editor.putString("qp12", cipher.encrypt(AppUtils.toBoolean(branchSettings.getShowRate())+""));

                if (AppUtils.isNotBlank(branchSettings.getName())) {
                    editor.putString("q23", cipher.encrypt(branchSettings.getName()));
                }else {
                    editor.remove("q23");
                }

                if (AppUtils.isNotBlank(branchSettings.getAmEnd())) {
                    editor.putString("q18", cipher.encrypt(branchSettings.getAmEnd()));
                }else {
                    editor.remove("q18");
                }

                if (AppUtils.isNotBlank(branchSettings.getAmStart())) {
                    editor.putString("q17", cipher.encrypt(branchSettings.getAmStart()));
                }else {
                    editor.remove("q17");
                }

                if (AppUtils.isNotBlank(branchSettings.getFloorBuy())) {
                    editor.putString("q14", cipher.encrypt(branchSettings.getFloorBuy()));
                }else {
                    editor.remove("q14");
                }

                // Unlike the strings around them, q53 and qp25 have no blank check or remove
                // branch; the value goes straight to encrypt.
                editor.putString("q53", cipher.encrypt(branchSettings.getProductType()));
                editor.putString("qp25", cipher.encrypt(branchSettings.getAddrMethod()));


                if (AppUtils.isNotBlank(branchSettings.getPmStart())) {
                    editor.putString("q19", cipher.encrypt(branchSettings.getPmStart()));
                }else {
                    editor.remove("q19");
                }

                if (AppUtils.isNotBlank(branchSettings.getPmEnd())) {
                    editor.putString("q20", cipher.encrypt(branchSettings.getPmEnd()));
                }else {
                    editor.remove("q20");
                }

                // A coordinate is kept only when it is present and non-zero. For example, a null
                // or 0.0 longitude removes q11, so readers get their default instead of 0.
                if (branchSettings.getLng() != null && branchSettings.getLng() != 0) {
                    editor.putString("q11", cipher.encrypt(branchSettings.getLng().toString()));
                }else {
                    editor.remove("q11");
                }

                if (branchSettings.getLat() != null && branchSettings.getLat() != 0) {
                    editor.putString("q10", cipher.encrypt(branchSettings.getLat().toString()));
                }else {
                    editor.remove("q10");
                }

                editor.putString("q45", cipher.encrypt(AppUtils.toBoolean(branchSettings.getForm())+""));

                // A null value removes q71; any other value is stored as its encrypted text form.
                if (branchSettings.getFreeDelivery() != null) {
                    editor.putString("q71", cipher.encrypt(branchSettings.getFreeDelivery()+""));
                }else {
                    editor.remove("q71");
                }

                editor.putString("q52", cipher.encrypt(AppUtils.toBoolean(branchSettings.getApprove())+""));

                editor.putString("qi01", cipher.encrypt(AppUtils.toBoolean(branchSettings.getActive())+""));

                if (AppUtils.isNotBlank(branchSettings.getMonetaryUnit())) {
                    editor.putString("q37", cipher.encrypt(branchSettings.getMonetaryUnit()));
                }else {
                    editor.remove("q37");
                }

                // getCardSetting() is not null-checked. A null card setting throws here, the catch
                // returns false, and none of this method's preference edits are applied.
                if (AppUtils.isNotBlank(branchSettings.getCardSetting().getMenuBtnType())) {
                    editor.putString("q46", cipher.encrypt(branchSettings.getCardSetting().getMenuBtnType()));
                }else {
                    editor.remove("q46");
                }

                if (AppUtils.isNotBlank(branchSettings.getCardSetting().getBasketFooter())) {
                    editor.putString("qi03", cipher.encrypt(branchSettings.getCardSetting().getBasketFooter()));
                }else {
                    editor.remove("qi03");
                }

                if (AppUtils.isNotBlank(branchSettings.getCardSetting().getDescBtn())) {
                    editor.putString("q47", cipher.encrypt(branchSettings.getCardSetting().getDescBtn()));
                }else {
                    editor.remove("q47");
                }

                if (AppUtils.isNotBlank(branchSettings.getCardSetting().getBasketBtnType())) {
                    editor.putString("q48", cipher.encrypt(branchSettings.getCardSetting().getBasketBtnType()));
                }else {
                    editor.remove("q48");
                }

                if (AppUtils.isNotBlank(branchSettings.getCardSetting().getTxtBtnMenu())) {
                    editor.putString("q51", cipher.encrypt(branchSettings.getCardSetting().getTxtBtnMenu()));
                }else {
                    editor.remove("q51");
                }

                if (AppUtils.isNotBlank(branchSettings.getCardSetting().getAppStyle())) {
                    editor.putString("q55", cipher.encrypt(branchSettings.getCardSetting().getAppStyle()));
                }else {
                    editor.remove("q55");
                }

                editor.putString("q56", cipher.encrypt(branchSettings.getUserApproval()+""));
                editor.putString("q36", cipher.encrypt(AppUtils.toBoolean(branchSettings.getFixedAddr())+""));

                editor.putString("q33", cipher.encrypt(AppUtils.toBoolean(branchSettings.getBtnLocation())+""));

                editor.putString("qp30", cipher.encrypt(branchSettings.getBasketDesc()+""));
                editor.putString("qp31", cipher.encrypt(branchSettings.getSaleProduct()+""));

                editor.putString("q69", cipher.encrypt(AppUtils.toBoolean(branchSettings.getLimitedTimeOrder())+""));

                // These numeric settings are stored as the encrypted result of string
                // concatenation, with no null or zero check.
                editor.putString("qp15", cipher.encrypt(branchSettings.getTax()+""));
                editor.putString("qp17", cipher.encrypt(branchSettings.getCommissionAmount()+""));
                editor.putString("qp16", cipher.encrypt(branchSettings.getCommissionPercent()+""));
                editor.putString("qp21", cipher.encrypt(branchSettings.getMoneyToCoupon()+""));
                editor.putString("qp22", cipher.encrypt(branchSettings.getCouponValue()+""));
                editor.putString("qp23", cipher.encrypt(branchSettings.getMoneyToPoint()+""));
                editor.putString("qp24", cipher.encrypt(branchSettings.getPointToMoney()+""));

                editor.apply();

                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return false;
    }

    /**
     * Encrypts value and stores it under key in the scoped file, with All and null going to the
     * user file. A null or empty key or value writes nothing and returns false, so this method
     * cannot clear an entry. It also returns false when no cipher exists or encrypt throws.
     */
    public Boolean putSecureString(PrefScope scope, String key, String value) {
        SharedPreferences.Editor editor = null ;

        if (scope == PrefScope.SETTING)
            editor = settingsPrefs.edit();
        else if (scope == PrefScope.USER)
            editor =  userPrefs.edit()  ;
        else if (scope == PrefScope.test)
            editor = testPrefs.edit() ;
        else
            editor =  userPrefs.edit();

        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {

            if (key != null && value != null) {
                if (!key.equals("") && !value.equals("")) {
                    try {
                        editor.putString(key, cipher.encrypt(value));
                        editor.apply();
                        return true;
                    } catch (Exception e) {
                    }
                }
            }

        }
        return false;
    }

    /**
     * Works like putSecureString with the scope fixed to the user file. AuthResponseCallback
     * stores the chosen product id here under q17, separate from the settings q17 that saveCart
     * writes.
     */
    public Boolean putUserString(String key, String value){
        SharedPreferences.Editor editor  = userPrefs.edit()  ;

        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {

            if (key != null && value != null) {
                if (!key.equals("") && !value.equals("")) {
                    try {
                        editor.putString(key, cipher.encrypt(value));
                        editor.apply();
                        return true;
                    } catch (Exception e) {
                    }
                }
            }

        }
        return false;
    }

    /**
     * Stores the four FlagSettings values in settings as encrypted text; a null flag removes its
     * key.
     */
    public Boolean saveContact(FlagSettings response) {

        SharedPreferences.Editor editor = settingsPrefs.edit();

        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {

            try {

                if (response.getFirstFlag() != null ) {
                    editor.putString("q64", cipher.encrypt(response.getFirstFlag()+""));
                }else {
                    editor.remove("q64");
                }

                if (response.getSecondFlag() != null ) {
                    editor.putString("q65", cipher.encrypt(response.getSecondFlag()+""));
                } else {
                    editor.remove("q65");
                }
                if ( response.getThirdFlag() != null) {
                    editor.putString("q66", cipher.encrypt(response.getThirdFlag()+""));
                }else {
                    editor.remove("q66");
                }

                // saveProfile also writes q67 in this same file, so whichever of the two methods
                // runs last decides its value.
                if ( response.getFourthFlag() != null) {
                    editor.putString("q67", cipher.encrypt(response.getFourthFlag()+""));
                }else {
                    editor.remove("q67");
                }
                editor.apply();

                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return false;
    }


    /**
     * Stores update info in settings. A blank value skips its put but never removes the key, so an
     * earlier q15 or m16 survives. A null getNeedUpdate() throws on toString(), and the catch
     * turns that into false with nothing applied.
     */
    public Boolean saveAccount(UpdateInfo response) {

        SharedPreferences.Editor editor = settingsPrefs.edit();

        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {

            try {


                if (AppUtils.isNotBlank(response.getNeedUpdate().toString())) {
                    editor.putString("q15", cipher.encrypt(response.getNeedUpdate().toString()));
                }
                if (AppUtils.isNotBlank(response.getMessageUpdate())) {
                    editor.putString("m16", cipher.encrypt(response.getMessageUpdate()));
                }

                editor.apply();

                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return false;
    }

    /**
     * Writes a UserProfile4 into the user file, applying one editor at the end. q6 is not taken
     * from the profile. Its current value is read first and written back re-encrypted, or removed
     * when empty, so a profile save keeps the existing q6.
     */
    public Boolean saveUserInfo(UserProfile4 userProfile) {

        SharedPreferences.Editor editor = userPrefs.edit();
        String accessToken = getSecureString(PrefScope.USER, "q6", "");
        AesCipher cipher = null;
        try {
            cipher = new AesCipher();
            cipher.init();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();

        }
        if (cipher != null) {
            try {

                if  (AppUtils.isNotBlank(accessToken)) {
                    editor.putString("q6", cipher.encrypt(accessToken));
                } else {
                    editor.remove("q6");
                }

                if  (AppUtils.isNotBlank(userProfile.getFname())) {
                    editor.putString("q1", cipher.encrypt(userProfile.getFname()));
                } else {
                    editor.remove("q1");
                }

                if  (AppUtils.isNotBlank(userProfile.getLname())) {
                    editor.putString("q2", cipher.encrypt(userProfile.getLname()));
                } else {
                    editor.remove("q2");
                }

                if ( AppUtils.isNotBlank(userProfile.getMobile())) {
                    editor.putString("q3", cipher.encrypt(userProfile.getMobile()));
                } else {
                    editor.remove("q3");
                }

                // The profile's access token goes into q18 without encryption, so it reads back as
                // written through getPlainString.
                if (AppUtils.isNotBlank(userProfile.getAccessToken())) {
                    editor.putString("q18", userProfile.getAccessToken());
                } else {
                    editor.remove("q18");
                }

                // Birth date, second phone, email and reagent mobile are put only when non-blank
                // and are never removed, so earlier values remain when the profile leaves them
                // out.
                if ( AppUtils.isNotBlank(userProfile.getBirthDate())) {
                    editor.putString("q8", cipher.encrypt(userProfile.getBirthDate()));
                }

                if (AppUtils.isNotBlank(userProfile.getSecondTel())) {
                    editor.putString("q11", cipher.encrypt(userProfile.getSecondTel()));
                }

                if ( AppUtils.isNotBlank( userProfile.getEmail())) {
                    editor.putString("q9", cipher.encrypt(userProfile.getEmail()));
                }

                if ( AppUtils.isNotBlank(userProfile.getReagentMobile())) {
                    editor.putString("q12", cipher.encrypt(userProfile.getReagentMobile()));
                }

                // Remaining credit is always written, through String.valueOf, even when it is
                // zero.
                editor.putString("q22", cipher.encrypt(String.valueOf(userProfile.getRemainingCredit())));

                // A user id or country code id of 0 removes the stored key instead of storing "0".
                if (userProfile.getUserId() != 0 ) {
                    editor.putString("q5", cipher.encrypt(userProfile.getUserId()+""));
                } else {
                    editor.remove("q5");
                }

                if (userProfile.getCountryCodeId() != 0 ) {
                    editor.putString("q20", cipher.encrypt(userProfile.getCountryCodeId()+""));
                } else {
                    editor.remove("q20");
                }

                if (AppUtils.isNotBlank(userProfile.getCountryCode()) ) {
                    editor.putString("q19", cipher.encrypt(userProfile.getCountryCode()));
                } else {
                    editor.remove("q19");
                }



                editor.apply();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
