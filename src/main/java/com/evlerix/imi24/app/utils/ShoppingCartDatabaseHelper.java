/*
 * Keeps an app's local SQLite store: cart rows with their property choices, countries with
 * translations, languages, sentences, plan rows, process entries and JSON snapshots.
 * SQLiteOpenHelper builds the schema in onCreate and migrates older files in onUpgrade, while the
 * data methods all run through the shared database field, so openWritable or openReadable must be
 * called first. google_shopping_cart rows link to google_product_per rows through pro_ptid, and
 * findCartItemId and findCartQuantity match selections against those links for the insert, update
 * and delete paths. getCheckboxPropertyIds opens and closes the shared handle itself.
 */
package com.evlerix.imi24.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlerix.imi24.app.model.SelectionRule;
import com.evlerix.imi24.app.model.CodeRef;
import com.evlerix.imi24.app.model.LocalizedItem;
import com.evlerix.imi24.app.model.DynamicText;
import com.evlerix.imi24.app.model.Attribute;
import com.evlerix.imi24.app.model.CartItem;
import com.evlerix.imi24.app.model.CountryName;
import com.evlerix.imi24.app.model.OrderResponse2;
import com.evlerix.imi24.app.model.HomeResponse2;
import com.evlerix.imi24.app.model.BranchSettings;
import com.evlerix.imi24.app.model.PagedResponse;
import com.evlerix.imi24.app.model.ProcessInfo;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SQLiteOpenHelper calls onCreate for a file that does not exist yet and onUpgrade when the stored
 * version is lower than the one passed to super. Only those two callbacks use the db argument they
 * receive; every other method reads and writes through the database field, so the open state of
 * that field is what the rest of the class depends on.
 */
public class ShoppingCartDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Handle shared by every query method. It is null until openWritable or openReadable runs, and
     * after close() it still points at the closed object, so callers keep the order open, then
     * queries, then close, and open again before further use.
     */
    SQLiteDatabase database;
    /**
     * Kept for getContext and for the error toast that getCartSnapshot shows when a stored
     * snapshot cannot be parsed.
     */
    Context context;

    public ShoppingCartDatabaseHelper(Context context) {
        // Version 7 drives migration: a device holding an older file gets onUpgrade with its old
        // version and 7, and every block whose threshold is above the old version runs. A fresh
        // install runs only onCreate, so a schema change has to appear both in onCreate and in a
        // new onUpgrade block guarded by the raised version number.
        super(context, "google_database_shopping_cart.db", null, 7);
        this.context = context;
    }

    /**
     * Collapses google_product_plan into one Attribute per b_id, whose name is that b_id's at_2
     * values joined by GROUP_CONCAT with its default comma separator. Example: rows (b_id 5, at_2
     * 'x') and (b_id 5, at_2 'y') give one Attribute with id 5 and name "x,y" or "y,x", since
     * SQLite does not fix the concatenation order. An empty table yields an empty list.
     */
    public ArrayList<Attribute> getPlanGroupsAt2() {
        ArrayList<Attribute> branchIds = new ArrayList<>();
        Cursor cursor = database.rawQuery(" SELECT  GROUP_CONCAT (at_2) As at_2,b_id FROM google_product_plan GROUP BY b_id", null);
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Attribute selectedPlan = new Attribute();
                cursor.moveToPosition(i);
                selectedPlan.setId(cursor.getInt(cursor.getColumnIndex("b_id")));
                selectedPlan.setName(cursor.getString(cursor.getColumnIndex("at_2")));
                branchIds.add(selectedPlan);
            }
        }
        cursor.close();
        return branchIds;
    }

    /**
     * Same grouping over google_shopping_cart. at_3 is where insertCartItem and
     * insertResponseCartItem write the product name, so each Attribute pairs a b_id with the
     * comma-joined names of its cart rows. GROUP_CONCAT skips NULL values, so rows with no at_3,
     * such as rows copied by the version-5 migration, add nothing, and a b_id whose rows all lack
     * at_3 gets a null name.
     */
    public ArrayList<Attribute> getPlanGroupsAt3() {
        ArrayList<Attribute> branchIds = new ArrayList<>();
        Cursor cursor = database.rawQuery(" SELECT  GROUP_CONCAT (at_3) As at_3,b_id FROM google_shopping_cart GROUP BY b_id", null);
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Attribute selectedPlan = new Attribute();
                cursor.moveToPosition(i);
                selectedPlan.setId(cursor.getInt(cursor.getColumnIndex("b_id")));
                selectedPlan.setName(cursor.getString(cursor.getColumnIndex("at_3")));
                branchIds.add(selectedPlan);
            }
        }
        cursor.close();
        return branchIds;
    }

    /**
     * Stores the helper's writable database in the shared field. The first open of the file is
     * where onCreate or onUpgrade runs, and an exception from opening propagates to the caller
     * instead of leaving a usable handle.
     */
    public void openWritable() throws SQLException {
        database = getWritableDatabase();
    }

    /**
     * Same as openWritable but through getReadableDatabase; the result goes into the same field,
     * so whichever open call ran last decides which handle the query methods use.
     */
    public void openReadable() throws SQLException {
        database = getReadableDatabase();
    }

    /**
     * Closes only the handle held in the database field rather than delegating to
     * SQLiteOpenHelper.close(). The field keeps the closed object, so any query before the next
     * openWritable or openReadable fails on a closed database.
     */
    @Override
    public void close() throws SQLException {
        database.close();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs only for a brand-new file and builds the full version-7 schema of eleven tables in one
     * pass; onUpgrade is not called in that case. Only bptn uses IF NOT EXISTS, so every other
     * CREATE here assumes the name is still free and throws if it is not.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Cart rows: f_id receives the product id, c_id the category id, co the quantity that
        // SUM(co) totals and the co=0 cleanup removes, b_id the user_id argument of the insert
        // methods, and at_3 the product name. id is the key that google_product_per.pro_ptid
        // points back to.
        String a1 = "CREATE TABLE google_shopping_cart" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "f_id INTEGER NOT NULL, " +
                "c_id INTEGER NOT NULL, " +
                "co  INTEGER NOT NULL, " +
                "b_id  INTEGER NOT NULL, " +
                "at_1  INTEGER, " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a1);

        // No method in this class reads or writes google_ads_24. s_id is UNIQUE, so a second row
        // with the same s_id is rejected by the constraint.
        String a2 = "CREATE TABLE google_ads_24" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s_id INTEGER NOT NULL UNIQUE, " +
                "a_id INTEGER NOT NULL, " +
                "c_n  TEXT ," +
                "wt  TEXT " +
                ")";
        db.execSQL(a2);

        // Country list that insertCountries fills with explicit ids 1 to 250; g_co and g_isp are
        // required and the other columns may be NULL. getCountries joins it to active_country
        // through cida and to country_trans through cidt.
        String a3 = "CREATE TABLE google_country" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "g_co TEXT NOT NULL, " +
                "g_isp TEXT NOT NULL, " +
                "g_iso3 TEXT, " +
                "g_full_name TEXT, " +
                "at_1  INTEGER , " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a3);

        // One ln_id string per row, written by insertLanguages and returned by getLanguages. There
        // is no UNIQUE constraint, so the same ln_id can be stored more than once.
        String a4 = "CREATE TABLE google_language" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ln_id TEXT NOT NULL, " +
                "at_1  INTEGER, " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a4);

        // No primary key: rows are (cida, p_id) pairs from insertActiveCountries and are removed
        // in this class only as a whole by deleteActiveCountries. cida is matched against
        // google_country.id, and p_id becomes the priority of the LocalizedItem built in
        // getCountries.
        String a5 = "CREATE TABLE active_country" +
                "(" +
                "cida INTEGER NOT NULL, " +
                "p_id INTEGER NOT NULL, " +
                "at_1  INTEGER , " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a5);

        // Translations keyed by cidt, a google_country id, and g_lo, a locale string such as 'fa',
        // 'ar' or 'en'. The pair is not declared unique, so running insertCountryTranslations a
        // second time adds duplicate rows instead of failing.
        String a6 = "CREATE TABLE country_trans" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cidt INTEGER NOT NULL, " +
                "g_lo TEXT NOT NULL, " +
                "g_name TEXT NOT NULL, " +
                "at_1  INTEGER , " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a6);

        // t_id is the internal key; id is the plan id and is UNIQUE across all b_id values, so
        // insertProductPlan with an id already stored under another b_id adds no row. at_2 is TEXT
        // in this table, where the other tables declare at_2 INTEGER, because it holds the plan
        // string.
        String a7 = "CREATE TABLE google_product_plan" +
                "(" +
                "t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER NOT NULL UNIQUE, " +
                "b_id  INTEGER NOT NULL, " +
                "at_1  INTEGER, " +
                "at_2  TEXT " +
                ")";
        db.execSQL(a7);

        // ts_id receives the text and tys_id the lookup key, in the order insertSentences binds
        // them, and getSentenceText searches by tys_id. id is supplied by the caller rather than
        // left to AUTOINCREMENT.
        String a8 = "CREATE TABLE google_sentences" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ts_id TEXT NOT NULL, " +
                "tys_id TEXT NOT NULL, " +
                "at_1  INTEGER, " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a8);

        // Property rows of cart rows: pro_ptid is the google_shopping_cart.id they belong to,
        // prop_id the property id, pro_t the selection type number compared against RADIOBUTTON
        // and CHECKBOX, pro_pid the product id and pro_b the same b_id value as the owning cart
        // row. Only pro_pid and the at_ columns may be NULL.
        String a10 = "CREATE TABLE google_product_per" +
                "(" +
                "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "prop_id INTEGER NOT NULL, " +
                "pro_pid INTEGER, " +
                "pro_ptid INTEGER NOT NULL, " +
                "pro_t INTEGER NOT NULL, " +
                "pro_b INTEGER NOT NULL, " +
                "at_1  INTEGER, " +
                "at_2  INTEGER, " +
                "at_3  TEXT, " +
                "at_4  TEXT " +
                ")";
        db.execSQL(a10);

        // Process entries: a, d, e, y, w, x, g and f are filled by insertBonusEntries and read by
        // getBonusEntries, while h, i, k and l are declared but untouched by this class. The
        // definition matches the one the version-6 migration recreates, so old and new installs
        // end with the same columns.
        String a11 = "CREATE TABLE IF NOT EXISTS bptn" +
                "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "a INTEGER NOT NULL , " +
                "d TEXT NOT NULL, " +
                "e TEXT NOT NULL, " +
                "w  INTEGER , " +
                "x  INTEGER, " +
                "y  TEXT, " +
                "g  INTEGER, " +
                "f  INTEGER, " +
                "h  TEXT, " +
                "i  INTEGER, " +
                "k  TEXT, " +
                "l  INTEGER " +
                ")";
        db.execSQL(a11);

        // Snapshot table: id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT because
        // insertCartSnapshot supplies it, a holds the JSON text and b the user id. Columns c to f
        // are declared but not written here.
        String a12 = "CREATE TABLE bchstn" +
                "(" +
                "id INTEGER PRIMARY KEY, " +
                "a TEXT, " +
                "b INTEGER, " +
                "c INTEGER, " +
                "d INTEGER, " +
                "e TEXT, " +
                "f TEXT " +
                ")";
        db.execSQL(a12);
    }

    /**
     * Migration is a series of independent if blocks rather than a chain of else branches, so the
     * steps accumulate. Example: a file at version 1 runs all four blocks in order, a file at
     * version 4 runs the version-5, 6 and 7 blocks, and a file at version 6 runs only the
     * version-7 block.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version-2 tables. IF NOT EXISTS lets this block run on a file where one of these tables
        // is already present without throwing.
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS google_country" +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "g_co TEXT NOT NULL, " +
                    "g_isp TEXT NOT NULL, " +
                    "g_iso3 TEXT, " +
                    "g_full_name TEXT, " +
                    "at_1  INTEGER , " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS google_language" +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "ln_id TEXT NOT NULL, " +
                    "at_1  INTEGER, " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS active_country" +
                    "(" +
                    "cida INTEGER NOT NULL, " +
                    "p_id INTEGER NOT NULL, " +
                    "at_1  INTEGER , " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS country_trans" +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "cidt INTEGER NOT NULL, " +
                    "g_lo TEXT NOT NULL, " +
                    "g_name TEXT NOT NULL, " +
                    "at_1  INTEGER , " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
        }
        // Files below version 5 get the cart table rebuild plus the google_sentences and
        // google_product_per tables.
        if (oldVersion < 5) {
            // Rebuild the cart table, keeping its rows
            db.execSQL("CREATE TABLE IF NOT EXISTS temp_shopping_cart " +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "f_id INTEGER NOT NULL , " +
                    "c_id INTEGER NOT NULL, " +
                    "co  INTEGER NOT NULL, " +
                    "b_id  INTEGER NOT NULL, " +
                    "at_1  INTEGER, " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
            // Copies only id, f_id, c_id, co and b_id, so at_1 to at_4 start as NULL in the
            // rebuilt table and any stored names in at_3 are not carried over. Keeping id
            // unchanged keeps any pro_ptid references to cart rows pointing at the same rows.
            db.execSQL("INSERT INTO  temp_shopping_cart ( id , f_id , c_id , co , b_id ) SELECT id , f_id , c_id , co , b_id FROM google_shopping_cart");
            // The drop has to come after the copy and before the rename: until the old table is
            // gone the name google_shopping_cart is still taken and the rename would fail.
            db.execSQL("DROP TABLE IF EXISTS google_shopping_cart");
            db.execSQL("ALTER TABLE temp_shopping_cart RENAME TO google_shopping_cart");
            db.execSQL("CREATE TABLE IF NOT EXISTS google_sentences" +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "ts_id TEXT NOT NULL, " +
                    "tys_id TEXT NOT NULL, " +
                    "at_1  INTEGER, " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS google_product_per" +
                    "(" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "prop_id INTEGER NOT NULL, " +
                    "pro_pid INTEGER, " +
                    "pro_ptid INTEGER NOT NULL, " +
                    "pro_t INTEGER NOT NULL, " +
                    "pro_b INTEGER NOT NULL, " +
                    "at_1  INTEGER, " +
                    "at_2  INTEGER, " +
                    "at_3  TEXT, " +
                    "at_4  TEXT " +
                    ")");
        }
        // Version 6 recreates bptn from scratch: the DROP comes first, so old process entries are
        // discarded rather than migrated, and the CREATE then uses the same column list as
        // onCreate.
        if (oldVersion < 6) {
            db.execSQL("DROP TABLE IF EXISTS bptn");
            db.execSQL("CREATE TABLE IF NOT EXISTS bptn" +
                    "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "a INTEGER NOT NULL, " +
                    "d TEXT NOT NULL, " +
                    "e TEXT NOT NULL, " +
                    "w  INTEGER , " +
                    "x  INTEGER, " +
                    "y  TEXT, " +
                    "g  INTEGER, " +
                    "f  INTEGER, " +
                    "h  TEXT, " +
                    "i  INTEGER, " +
                    "k  TEXT, " +
                    "l  INTEGER )");
        }
        // Version 7 adds bchstn. Unlike the other steps it has no IF NOT EXISTS, so it depends on
        // the table being absent from every file below version 7.
        if (oldVersion < 7) {
            db.execSQL("CREATE TABLE bchstn" +
                    "(" +
                    "id INTEGER PRIMARY KEY, " +
                    "a TEXT, " +
                    "b INTEGER, " +
                    "c INTEGER, " +
                    "d INTEGER, " +
                    "e TEXT, " +
                    "f TEXT " +
                    ")");
        }
    }

    // Active countries with all their translations; rows are ordered so that one country's translations are adjacent
    public ArrayList<LocalizedItem> getCountries() {
        // Each active_country row is joined to its google_country row and to every country_trans
        // row of the same country, so a country with 'fa', 'ar' and 'en' names yields three result
        // rows. A country not listed in active_country, or one with no translation rows, is
        // dropped by the inner joins and never reaches the list.
        Cursor cr = database.rawQuery("SELECT google_country.id as id , google_country.g_co as g_co , google_country.g_isp as g_isp , google_country.g_full_name as g_full_name , country_trans.g_lo as g_lo , country_trans.g_name as g_name , active_country.p_id FROM active_country INNER JOIN google_country  on google_country.id = active_country.cida  INNER JOIN country_trans  on country_trans.cidt = active_country.cida ORDER by country_trans.cidt ", null);
        ArrayList<LocalizedItem> list = new ArrayList<>();
        for (int i = 0; i < cr.getCount(); i++) {
            cr.moveToPosition(i);
            // A row starts a new LocalizedItem when the list is empty or its id differs from the
            // last item's id; otherwise it only adds a translation to that last item. Example:
            // rows (1,'fa'), (1,'ar'), (1,'en'), (2,'fa') produce item 1 with three translations
            // and item 2 with one.
            if (list.size() == 0 || cr.getInt(cr.getColumnIndex("id")) != list.get(list.size() - 1).getId()){
                LocalizedItem cont = new LocalizedItem();
                cont.setLabel(cr.getString(cr.getColumnIndex("g_co")));
                cont.setId(cr.getInt(cr.getColumnIndex("id")));
                cont.setSubtitle(cr.getString(cr.getColumnIndex("g_isp")));
                cont.setCode(cr.getString(cr.getColumnIndex("g_full_name")));
                // Priority comes from the first row of the country. If active_country lists the
                // same cida twice, the extra rows for that country fall into the else branch and
                // only add translations, so the second p_id is not used.
                cont.setPriority(cr.getInt(cr.getColumnIndex("p_id")));
                CountryName countryName = new CountryName();
                countryName.setLocale(cr.getString(cr.getColumnIndex("g_lo")));
                countryName.setName(cr.getString(cr.getColumnIndex("g_name")));
                // Translations are stored under their locale, so a repeated country and locale
                // pair, such as one left by a second insertCountryTranslations run, replaces the
                // earlier entry instead of adding a second one.
                cont.getTranslations().put(countryName.getLocale(), countryName);
                list.add(cont);
            } else {
                CountryName newEntry = new CountryName();
                newEntry.setLocale(cr.getString(cr.getColumnIndex("g_lo")));
                newEntry.setName(cr.getString(cr.getColumnIndex("g_name")));
                list.get(list.size() - 1).getTranslations().put(newEntry.getLocale(), newEntry);
            }
        }
        return list;
    }

    /**
     * A null where clause removes every language row; the Boolean is the comparison of delete's
     * return value with zero.
     */
    public Boolean deleteLanguages() {
        return database.delete("google_language", null, null) > 0;
    }

    /**
     * Seeds google_country in three multi-row INSERTs with explicit ids 1 to 250, filling id,
     * g_co, g_isp, g_iso3 and g_full_name and leaving at_1 to at_4 NULL. Because the ids are
     * given, a second run hits the primary key and execSQL throws, so hasCountries is the check
     * that belongs before this call. Each VALUES list carries at most 100 rows.
     */
    public void insertCountries() {
        database.execSQL("INSERT INTO  google_country('id','g_co','g_isp','g_iso3','g_full_name') VALUES (1, '+98', 'IR', 'IRN', 'IRAN, ISLAMIC REPUBLIC OF' ), (2, '+971', 'AE', 'ARE', 'UNITED ARAB EMIRATES' ), (3, '+213', 'DZ', 'DZA', 'ALGERIA' ), (4, '+1684', 'AS', 'ASM', 'AMERICAN SAMOA' ), (5, '+376', 'AD', 'AND', 'ANDORRA' ), (6, '+244', 'AO', 'AGO', 'ANGOLA' ), (7, '+1264', 'AI', 'AIA', 'ANGUILLA' ), (8, '+672', 'AQ', 'ATA', 'ANTARCTICA' ), (9, '+1268', 'AG', 'ATG', 'ANTIGUA AND BARBUDA' ), (10, '+54', 'AR', 'ARG', 'ARGENTINA' ), (11, '+374', 'AM', 'ARM', 'ARMENIA' ), (12, '+297', 'AW', 'ABW', 'ARUBA' ), (13, '+61', 'AU', 'AUS', 'AUSTRALIA' ), (14, '+43', 'AT', 'AUT', 'AUSTRIA' ), (15, '+994', 'AZ', 'AZE', 'AZERBAIJAN' ), (16, '+1242', 'BS', 'BHS', 'BAHAMAS' ), (17, '+973', 'BH', 'BHR', 'BAHRAIN' ), (18, '+880', 'BD', 'BGD', 'BANGLADESH' ), (19, '+1246', 'BB', 'BRB', 'BARBADOS' ), (20, '+375', 'BY', 'BLR', 'BELARUS' ), (21, '+32', 'BE', 'BEL', 'BELGIUM' ), (22, '+501', 'BZ', 'BLZ', 'BELIZE' ), (23, '+229', 'BJ', 'BEN', 'BENIN' ), (24, '+1441', 'BM', 'BMU', 'BERMUDA' ), (25, '+975', 'BT', 'BTN', 'BHUTAN' ), (26, '+591', 'BO', 'BOL', 'BOLIVIA' ), (27, '+387', 'BA', 'BIH', 'BOSNIA AND HERZEGOVINA' ), (28, '+267', 'BW', 'BWA', 'BOTSWANA' ), (29, '+47', 'BV', 'BVT', 'BOUVET ISLAND' ), (30, '+55', 'BR', 'BRA', 'BRAZIL' ), (31, '+246', 'IO', 'IOT', 'BRITISH INDIAN OCEAN TERRITORY' ), (32, '+673', 'BN', 'BRN', 'BRUNEI DARUSSALAM' ), (33, '+359', 'BG', 'BGR', 'BULGARIA' ), (34, '+226', 'BF', 'BFA', 'BURKINA FASO' ), (35, '+257', 'BI', 'BDI', 'BURUNDI' ), (36, '+855', 'KH', 'KHM', 'CAMBODIA' ), (37, '+237', 'CM', 'CMR', 'CAMEROON' ), (38, '+1', 'CA', 'CAN', 'CANADA' ), (39, '+238', 'CV', 'CPV', 'CAPE VERDE' ), (40, '+1345', 'KY', 'CYM', 'CAYMAN ISLANDS' ), (41, '+236', 'CF', 'CAF', 'CENTRAL AFRICAN REPUBLIC' ), (42, '+235', 'TD', 'TCD', 'CHAD' ), (43, '+56', 'CL', 'CHL', 'CHILE' ), (44, '+86', 'CN', 'CHN', 'CHINA' ), (45, '+61', 'CX', 'CXR', 'CHRISTMAS ISLAND' ), (46, '+672', 'CC', 'CCK', 'COCOS (KEELING) ISLANDS' ), (47, '+57', 'CO', 'COL', 'COLOMBIA' ), (48, '+269', 'KM', 'COM', 'COMOROS' ), (49, '+242', 'CG', 'COG', 'CONGO' ), (50, '+243', 'CD', 'COD', 'CONGO, THE DEMOCRATIC REPUBLIC OF THE' ), (51, '+682', 'CK', 'COK', 'COOK ISLANDS' ), (52, '+506', 'CR', 'CRI', 'COSTA RICA' ), (53, '+225', 'CI', 'CIV', 'COTE D IVOIRE' ), (54, '+385', 'HR', 'HRV', 'CROATIA' ), (55, '+53', 'CU', 'CUB', 'CUBA' ), (56, '+357', 'CY', 'CYP', 'CYPRUS' ), (57, '+420', 'CZ', 'CZE', 'CZECH REPUBLIC' ), (58, '+45', 'DK', 'DNK', 'DENMARK' ), (59, '+253', 'DJ', 'DJI', 'DJIBOUTI' ), (60, '+1767', 'DM', 'DMA', 'DOMINICA' ), (61, '+1809', 'DO', 'DOM', 'DOMINICAN REPUBLIC' ), (62, '+593', 'EC', 'ECU', 'ECUADOR' ), (63, '+20', 'EG', 'EGY', 'EGYPT' ), (64, '+503', 'SV', 'SLV', 'EL SALVADOR' ), (65, '+240', 'GQ', 'GNQ', 'EQUATORIAL GUINEA' ), (66, '+291', 'ER', 'ERI', 'ERITREA' ), (67, '+372', 'EE', 'EST', 'ESTONIA' ), (68, '+251', 'ET', 'ETH', 'ETHIOPIA' ), (69, '+500', 'FK', 'FLK', 'FALKLAND ISLANDS (MALVINAS)' ), (70, '+298', 'FO', 'FRO', 'FAROE ISLANDS' ), (71, '+679', 'FJ', 'FJI', 'FIJI' ), (72, '+358', 'FI', 'FIN', 'FINLAND' ), (73, '+33', 'FR', 'FRA', 'FRANCE' ), (74, '+594', 'GF', 'GUF', 'FRENCH GUIANA' ), (75, '+689', 'PF', 'PYF', 'FRENCH POLYNESIA' ), (76, '+262', 'TF', 'ATF', 'FRENCH SOUTHERN TERRITORIES' ), (77, '+241', 'GA', 'GAB', 'GABON' ), (78, '+220', 'GM', 'GMB', 'GAMBIA' ), (79, '+995', 'GE', 'GEO', 'GEORGIA' ), (80, '+49', 'DE', 'DEU', 'GERMANY' ), (81, '+233', 'GH', 'GHA', 'GHANA' ), (82, '+350', 'GI', 'GIB', 'GIBRALTAR' ), (83, '+30', 'GR', 'GRC', 'GREECE' ), (84, '+299', 'GL', 'GRL', 'GREENLAND' ), (85, '+1473', 'GD', 'GRD', 'GRENADA' ), (86, '+590', 'GP', 'GLP', 'GUADELOUPE' ), (87, '+1671', 'GU', 'GUM', 'GUAM' ), (88, '+502', 'GT', 'GTM', 'GUATEMALA' ), (89, '+224', 'GN', 'GIN', 'GUINEA' ), (90, '+245', 'GW', 'GNB', 'GUINEA-BISSAU' ), (91, '+592', 'GY', 'GUY', 'GUYANA' ), (92, '+509', 'HT', 'HTI', 'HAITI' ), (93, '+39', 'VA', 'VAT', 'HOLY SEE (VATICAN CITY STATE)' ), (94, '+504', 'HN', 'HND', 'HONDURAS' ), (95, '+852', 'HK', 'HKG', 'HONG KONG' ), (96, '+36', 'HU', 'HUN', 'HUNGARY' ), (97, '+354', 'IS', 'ISL', 'ICELAND' ), (98, '+91', 'IN', 'IND', 'INDIA' ), (99, '+62', 'ID', 'IDN', 'INDONESIA' ), (100, '+93', 'AF', 'AFG', 'AFGHANISTAN' ); ");
        database.execSQL("INSERT INTO  google_country('id','g_co','g_isp','g_iso3','g_full_name') VALUES (101, '+964', 'IQ', 'IRQ', 'IRAQ' ), (102, '+353', 'IE', 'IRL', 'IRELAND' ), (103, '+972', 'IL', 'ISR', 'ISRAEL' ), (104, '+39', 'IT', 'ITA', 'ITALY' ), (105, '+1876', 'JM', 'JAM', 'JAMAICA' ), (106, '+81', 'JP', 'JPN', 'JAPAN' ), (107, '+962', 'JO', 'JOR', 'JORDAN' ), (108, '+7', 'KZ', 'KAZ', 'KAZAKHSTAN' ), (109, '+254', 'KE', 'KEN', 'KENYA' ), (110, '+686', 'KI', 'KIR', 'KIRIBATI' ), (111, '+850', 'KP', 'PRK', 'KOREA, DEMOCRATIC PEOPLES REPUBLIC OF' ), (112, '+82', 'KR', 'KOR', 'KOREA, REPUBLIC OF' ), (113, '+965', 'KW', 'KWT', 'KUWAIT' ), (114, '+996', 'KG', 'KGZ', 'KYRGYZSTAN' ), (115, '+856', 'LA', 'LAO', 'LAO PEOPLES DEMOCRATIC REPUBLIC' ), (116, '+371', 'LV', 'LVA', 'LATVIA' ), (117, '+961', 'LB', 'LBN', 'LEBANON' ), (118, '+266', 'LS', 'LSO', 'LESOTHO' ), (119, '+231', 'LR', 'LBR', 'LIBERIA' ), (120, '+218', 'LY', 'LBY', 'LIBYAN ARAB JAMAHIRIYA' ), (121, '+423', 'LI', 'LIE', 'LIECHTENSTEIN' ), (122, '+370', 'LT', 'LTU', 'LITHUANIA' ), (123, '+352', 'LU', 'LUX', 'LUXEMBOURG' ), (124, '+853', 'MO', 'MAC', 'MACAO' ), (125, '+389', 'MK', 'MKD', 'MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF' ), (126, '+261', 'MG', 'MDG', 'MADAGASCAR' ), (127, '+265', 'MW', 'MWI', 'MALAWI' ), (128, '+60', 'MY', 'MYS', 'MALAYSIA' ), (129, '+960', 'MV', 'MDV', 'MALDIVES' ), (130, '+223', 'ML', 'MLI', 'MALI' ), (131, '+356', 'MT', 'MLT', 'MALTA' ), (132, '+692', 'MH', 'MHL', 'MARSHALL ISLANDS' ), (133, '+596', 'MQ', 'MTQ', 'MARTINIQUE' ), (134, '+222', 'MR', 'MRT', 'MAURITANIA' ), (135, '+230', 'MU', 'MUS', 'MAURITIUS' ), (136, '+269', 'YT', 'MYT', 'MAYOTTE' ), (137, '+52', 'MX', 'MEX', 'MEXICO' ), (138, '+691', 'FM', 'FSM', 'MICRONESIA, FEDERATED STATES OF' ), (139, '+373', 'MD', 'MDA', 'MOLDOVA, REPUBLIC OF' ), (140, '+377', 'MC', 'MCO', 'MONACO' ), (141, '+976', 'MN', 'MNG', 'MONGOLIA' ), (142, '+1664', 'MS', 'MSR', 'MONTSERRAT' ), (143, '+212', 'MA', 'MAR', 'MOROCCO' ), (144, '+258', 'MZ', 'MOZ', 'MOZAMBIQUE' ), (145, '+95', 'MM', 'MMR', 'MYANMAR' ), (146, '+264', 'NA', 'NAM', 'NAMIBIA' ), (147, '+674', 'NR', 'NRU', 'NAURU' ), (148, '+977', 'NP', 'NPL', 'NEPAL' ), (149, '+31', 'NL', 'NLD', 'NETHERLANDS' ), (150, '+599', 'AN', 'ANT', 'NETHERLANDS ANTILLES' ), (151, '+687', 'NC', 'NCL', 'NEW CALEDONIA' ), (152, '+64', 'NZ', 'NZL', 'NEW ZEALAND' ), (153, '+505', 'NI', 'NIC', 'NICARAGUA' ), (154, '+227', 'NE', 'NER', 'NIGER' ), (155, '+234', 'NG', 'NGA', 'NIGERIA' ), (156, '+683', 'NU', 'NIU', 'NIUE' ), (157, '+672', 'NF', 'NFK', 'NORFOLK ISLAND' ), (158, '+1670', 'MP', 'MNP', 'NORTHERN MARIANA ISLANDS' ), (159, '+47', 'NO', 'NOR', 'NORWAY' ), (160, '+968', 'OM', 'OMN', 'OMAN' ), (161, '+92', 'PK', 'PAK', 'PAKISTAN' ), (162, '+680', 'PW', 'PLW', 'PALAU' ), (163, '+970', 'PS', 'PSE', 'PALESTINIAN TERRITORY, OCCUPIED' ), (164, '+507', 'PA', 'PAN', 'PANAMA' ), (165, '+675', 'PG', 'PNG', 'PAPUA NEW GUINEA' ), (166, '+595', 'PY', 'PRY', 'PARAGUAY' ), (167, '+51', 'PE', 'PER', 'PERU' ), (168, '+63', 'PH', 'PHL', 'PHILIPPINES' ), (169, '+64', 'PN', 'PCN', 'PITCAIRN' ), (170, '+48', 'PL', 'POL', 'POLAND' ), (171, '+351', 'PT', 'PRT', 'PORTUGAL' ), (172, '+1787', 'PR', 'PRI', 'PUERTO RICO' ), (173, '+974', 'QA', 'QAT', 'QATAR' ), (174, '+262', 'RE', 'REU', 'REUNION' ), (175, '+40', 'RO', 'ROU', 'ROMANIA' ), (176, '+7', 'RU', 'RUS', 'RUSSIAN FEDERATION' ), (177, '+250', 'RW', 'RWA', 'RWANDA' ), (178, '+290', 'SH', 'SHN', 'SAINT HELENA' ), (179, '+1869', 'KN', 'KNA', 'SAINT KITTS AND NEVIS' ), (180, '+1758', 'LC', 'LCA', 'SAINT LUCIA' ), (181, '+508', 'PM', 'SPM', 'SAINT PIERRE AND MIQUELON' ), (182, '+1784', 'VC', 'VCT', 'SAINT VINCENT AND THE GRENADINES' ), (183, '+684', 'WS', 'WSM', 'SAMOA' ), (184, '+378', 'SM', 'SMR', 'SAN MARINO' ), (185, '+239', 'ST', 'STP', 'SAO TOME AND PRINCIPE' ), (186, '+966', 'SA', 'SAU', 'SAUDI ARABIA' ), (187, '+221', 'SN', 'SEN', 'SENEGAL' ), (188, '+248', 'SC', 'SYC', 'SEYCHELLES' ), (189, '+232', 'SL', 'SLE', 'SIERRA LEONE' ), (190, '+65', 'SG', 'SGP', 'SINGAPORE' ), (191, '+421', 'SK', 'SVK', 'SLOVAKIA' ), (192, '+386', 'SI', 'SVN', 'SLOVENIA' ), (193, '+677', 'SB', 'SLB', 'SOLOMON ISLANDS' ), (194, '+252', 'SO', 'SOM', 'SOMALIA' ), (195, '+27', 'ZA', 'ZAF', 'SOUTH AFRICA' ), (196, '+500', 'GS', 'SGS', 'SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS' ), (197, '+34', 'ES', 'ESP', 'SPAIN' ), (198, '+94', 'LK', 'LKA', 'SRI LANKA' ), (199, '+249', 'SD', 'SDN', 'SUDAN' ), (200, '+597', 'SR', 'SUR', 'SURINAME' ); ");
        database.execSQL("INSERT INTO  google_country('id','g_co','g_isp','g_iso3','g_full_name') VALUES (201, '+47', 'SJ', 'SJM', 'SVALBARD AND JAN MAYEN' ), (202, '+268', 'SZ', 'SWZ', 'SWAZILAND' ), (203, '+46', 'SE', 'SWE', 'SWEDEN' ), (204, '+41', 'CH', 'CHE', 'SWITZERLAND' ), (205, '+963', 'SY', 'SYR', 'SYRIAN ARAB REPUBLIC' ), (206, '+886', 'TW', 'TWN', 'TAIWAN, PROVINCE OF CHINA' ), (207, '+992', 'TJ', 'TJK', 'TAJIKISTAN' ), (208, '+255', 'TZ', 'TZA', 'TANZANIA, UNITED REPUBLIC OF' ), (209, '+66', 'TH', 'THA', 'THAILAND' ), (210, '+670', 'TL', 'TLS', 'TIMOR-LESTE' ), (211, '+228', 'TG', 'TGO', 'TOGO' ), (212, '+690', 'TK', 'TKL', 'TOKELAU' ), (213, '+676', 'TO', 'TON', 'TONGA' ), (214, '+1868', 'TT', 'TTO', 'TRINIDAD AND TOBAGO' ), (215, '+216', 'TN', 'TUN', 'TUNISIA' ), (216, '+90', 'TR', 'TUR', 'TURKEY' ), (217, '+7370', 'TM', 'TKM', 'TURKMENISTAN' ), (218, '+1649', 'TC', 'TCA', 'TURKS AND CAICOS ISLANDS' ), (219, '+688', 'TV', 'TUV', 'TUVALU' ), (220, '+256', 'UG', 'UGA', 'UGANDA' ), (221, '+380', 'UA', 'UKR', 'UKRAINE' ), (222, '+355', 'AL', 'ALB', 'ALBANIA' ), (223, '+44', 'GB', 'GBR', 'UNITED KINGDOM' ), (224, '+1', 'US', 'USA', 'UNITED STATES' ), (225, '+1', 'UM', 'UMI', 'UNITED STATES MINOR OUTLYING ISLANDS' ), (226, '+598', 'UY', 'URY', 'URUGUAY' ), (227, '+998', 'UZ', 'UZB', 'UZBEKISTAN' ), (228, '+678', 'VU', 'VUT', 'VANUATU' ), (229, '+58', 'VE', 'VEN', 'VENEZUELA' ), (230, '+84', 'VN', 'VNM', 'VIET NAM' ), (231, '+1284', 'VG', 'VGB', 'VIRGIN ISLANDS, BRITISH' ), (232, '+1340', 'VI', 'VIR', 'VIRGIN ISLANDS, U.S.' ), (233, '+681', 'WF', 'WLF', 'WALLIS AND FUTUNA' ), (234, '+212', 'EH', 'ESH', 'WESTERN SAHARA' ), (235, '+967', 'YE', 'YEM', 'YEMEN' ), (236, '+260', 'ZM', 'ZMB', 'ZAMBIA' ), (237, '+263', 'ZW', 'ZWE', 'ZIMBABWE' ), (238, '+381', 'RS', 'SRB', 'SERBIA' ), (239, '+382', 'ME', 'MNE', 'MONTENEGRO' ), (240, '+358', 'AX', 'ALA', 'ALAND ISLANDS' ), (241, '+599', 'BQ', 'BES', 'BONAIRE, SINT EUSTATIUS AND SABA' ), (242, '+599', 'CW', 'CUW', 'CURACAO' ), (243, '+44', 'GG', 'GGY', 'GUERNSEY' ), (244, '+44', 'IM', 'IMN', 'ISLE OF MAN' ), (245, '+44', 'JE', 'JEY', 'JERSEY' ), (246, '+383', 'XK', 'XKX', 'KOSOVO' ), (247, '+590', 'BL', 'BLM', 'SAINT BARTHELEMY' ), (248, '+590', 'MF', 'MAF', 'SAINT MARTIN' ), (249, '+1', 'SX', 'SXM', 'SINT MAARTEN' ), (250, '+211', 'SS', 'SSD', 'SOUTH SUDAN');");
    }

    /**
     * Seeds country_trans through several multi-row INSERTs with rows for the locales 'fa', 'ar'
     * and 'en', each pointing at a google_country id through cidt; the 'fa' and 'ar' names are
     * written as Java Unicode escapes. No id is given, so rows receive AUTOINCREMENT ids and a
     * repeat run adds duplicates rather than failing; hasCountryTranslations lets a caller check
     * first.
     */
    public void insertCountryTranslations() {
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (100, 'fa', '\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646' ), (222, 'fa', '\u0622\u0644\u0628\u0627\u0646\u06cc' ), (3, 'fa', '\u0627\u0644\u062c\u0632\u0627\u06cc\u0631' ), (4, 'fa', '\u0633\u0627\u0645\u0648\u0622\u06cc \u0627\u0645\u0631\u06cc\u06a9\u0627' ), (5, 'fa', '\u0622\u0646\u062f\u0648\u0631\u0627' ), (6, 'fa', '\u0622\u0646\u06af\u0648\u0644\u0627' ), (7, 'fa', '\u0622\u0646\u06af\u0648\u06cc\u0644\u0627' ), (8, 'fa', '\u062c\u0646\u0648\u0628\u06af\u0627\u0646' ), (9, 'fa', '\u0622\u0646\u062a\u06cc\u06af\u0648\u0627 \u0648 \u0628\u0627\u0631\u0628\u0648\u062f\u0627' ), (10, 'fa', '\u0622\u0631\u0698\u0627\u0646\u062a\u06cc\u0646' ), (11, 'fa', '\u0627\u0631\u0645\u0646\u0633\u062a\u0627\u0646' ), (12, 'fa', '\u0622\u0631\u0648\u0628\u0627' ), (13, 'fa', '\u0627\u0633\u062a\u0631\u0627\u0644\u06cc\u0627' ), (14, 'fa', '\u0627\u062a\u0631\u06cc\u0634' ), (15, 'fa', '\u062c\u0645\u0647\u0648\u0631\u06cc \u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646' ), (16, 'fa', '\u0628\u0627\u0647\u0627\u0645\u0627' ), (17, 'fa', '\u0628\u062d\u0631\u06cc\u0646' ), (18, 'fa', '\u0628\u0646\u06af\u0644\u0627\u062f\u0634' ), (19, 'fa', '\u0628\u0627\u0631\u0628\u0627\u062f\u0648\u0633' ), (20, 'fa', '\u0628\u0644\u0627\u0631\u0648\u0633' ), (21, 'fa', '\u0628\u0644\u0698\u06cc\u06a9' ), (22, 'fa', '\u0628\u0644\u06cc\u0632' ), (23, 'fa', '\u0628\u0646\u06cc\u0646' ), (24, 'fa', '\u0628\u0631\u0645\u0648\u062f\u0627' ), (25, 'fa', '\u0628\u0648\u062a\u0627\u0646' ), (26, 'fa', '\u0628\u0648\u0644\u06cc\u0648\u06cc' ), (27, 'fa', '\u0628\u0648\u0633\u0646\u06cc \u0648 \u0647\u0631\u0632\u06af\u0648\u06cc\u0646' ), (28, 'fa', '\u0628\u0648\u062a\u0633\u0648\u0627\u0646\u0627' ), (29, 'fa', '\u062c\u0632\u06cc\u0631\u0647 \u0628\u0648\u0641\u0647' ), (30, 'fa', '\u0628\u0631\u0632\u06cc\u0644' ), (31, 'fa', '\u0642\u0644\u0645\u0631\u0648 \u0628\u0631\u06cc\u062a\u0627\u0646\u06cc\u0627 \u062f\u0631 \u0627\u0642\u06cc\u0627\u0646\u0648\u0633 \u0647\u0646\u062f' ), (32, 'fa', '\u0628\u0631\u0648\u0646\u0626\u06cc' ), (33, 'fa', '\u0628\u0644\u063a\u0627\u0631\u0633\u062a\u0627\u0646' ), (34, 'fa', '\u0628\u0648\u0631\u06a9\u06cc\u0646\u0627\u0641\u0627\u0633\u0648' ), (35, 'fa', '\u0628\u0648\u0631\u0648\u0646\u062f\u06cc' ), (36, 'fa', '\u06a9\u0627\u0645\u0628\u0648\u062c' ), (37, 'fa', '\u06a9\u0627\u0645\u0631\u0648\u0646' ), (38, 'fa', '\u06a9\u0627\u0646\u0627\u062f\u0627' ), (39, 'fa', '\u06a9\u06cc\u067e\u200c\u0648\u0631\u062f' ), (40, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u06a9\u0650\u06cc\u0645\u0646' ), (41, 'fa', '\u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0641\u0631\u06cc\u0642\u0627\u06cc \u0645\u0631\u06a9\u0632\u06cc' ), (42, 'fa', '\u0686\u0627\u062f' ), (43, 'fa', '\u0634\u06cc\u0644\u06cc' ), (44, 'fa', '\u0686\u06cc\u0646' ), (45, 'fa', '\u062c\u0632\u06cc\u0631\u0647\u0654 \u06a9\u0631\u06cc\u0633\u0645\u0633' ), (46, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u06a9\u0648\u06a9\u0648\u0633' ), (47, 'fa', '\u06a9\u0644\u0645\u0628\u06cc\u0627' ), (48, 'fa', '\u06a9\u0648\u0645\u0648\u0631' ), (49, 'fa', '\u06a9\u0646\u06af\u0648 - \u0628\u0631\u0627\u0632\u0648\u06cc\u0644' ), (50, 'fa', '\u06a9\u0646\u06af\u0648 - \u06a9\u06cc\u0646\u0634\u0627\u0633\u0627' ), (51, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u06a9\u0648\u06a9' ), (52, 'fa', '\u06a9\u0627\u0633\u062a\u0627\u0631\u06cc\u06a9\u0627' ), (53, 'fa', '\u0633\u0627\u062d\u0644 \u0639\u0627\u062c' ), (54, 'fa', '\u06a9\u0631\u0648\u0627\u0633\u06cc' ), (55, 'fa', '\u06a9\u0648\u0628\u0627' ), (56, 'fa', '\u0642\u0628\u0631\u0633' ), (57, 'fa', '\u062c\u0645\u0647\u0648\u0631\u06cc \u0686\u06a9' ), (58, 'fa', '\u062f\u0627\u0646\u0645\u0627\u0631\u06a9' ), (59, 'fa', '\u062c\u06cc\u0628\u0648\u062a\u06cc' ), (60, 'fa', '\u062f\u0648\u0645\u06cc\u0646\u06cc\u06a9\u0627' ), (61, 'fa', '\u062c\u0645\u0647\u0648\u0631\u06cc \u062f\u0648\u0645\u06cc\u0646\u06cc\u06a9\u0646' ), (62, 'fa', '\u0627\u06a9\u0648\u0627\u062f\u0648\u0631' ), (63, 'fa', '\u0645\u0635\u0631' ), (64, 'fa', '\u0627\u0644\u0633\u0627\u0644\u0648\u0627\u062f\u0648\u0631' ), (65, 'fa', '\u06af\u06cc\u0646\u0647\u0654 \u0627\u0633\u062a\u0648\u0627\u06cc\u06cc' ), (66, 'fa', '\u0627\u0631\u06cc\u062a\u0631\u0647' ), (67, 'fa', '\u0627\u0633\u062a\u0648\u0646\u06cc' ), (68, 'fa', '\u0627\u062a\u06cc\u0648\u067e\u06cc' ), (69, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0641\u0627\u0644\u06a9\u0644\u0646\u062f' ), (70, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0641\u0627\u0631\u0648' ), (71, 'fa', '\u0641\u06cc\u062c\u06cc' ), (72, 'fa', '\u0641\u0646\u0644\u0627\u0646\u062f' ), (73, 'fa', '\u0641\u0631\u0627\u0646\u0633\u0647' ), (74, 'fa', '\u06af\u0648\u06cc\u0627\u0646 \u0641\u0631\u0627\u0646\u0633\u0647' ), (75, 'fa', '\u067e\u0644\u06cc\u200c\u0646\u0632\u06cc \u0641\u0631\u0627\u0646\u0633\u0647' ), (76, 'fa', '\u0633\u0631\u0632\u0645\u06cc\u0646\u200c\u0647\u0627\u06cc \u062c\u0646\u0648\u0628 \u0641\u0631\u0627\u0646\u0633\u0647' ), (77, 'fa', '\u06af\u0627\u0628\u0646' ), (78, 'fa', '\u06af\u0627\u0645\u0628\u06cc\u0627' ), (79, 'fa', '\u06af\u0631\u062c\u0633\u062a\u0627\u0646' ), (80, 'fa', '\u0622\u0644\u0645\u0627\u0646' ), (81, 'fa', '\u063a\u0646\u0627' ), (82, 'fa', '\u062c\u0628\u0644\u200c\u0627\u0644\u0637\u0627\u0631\u0642' ), (83, 'fa', '\u06cc\u0648\u0646\u0627\u0646' ), (84, 'fa', '\u06af\u0631\u06cc\u0646\u0644\u0646\u062f' ), (85, 'fa', '\u06af\u0631\u0646\u0627\u062f\u0627' ), (86, 'fa', '\u06af\u0648\u0627\u062f\u0644\u0648\u067e' ), (87, 'fa', '\u06af\u0648\u0627\u0645' ), (88, 'fa', '\u06af\u0648\u0627\u062a\u0645\u0627\u0644\u0627' ), (89, 'fa', '\u06af\u06cc\u0646\u0647' ), (90, 'fa', '\u06af\u06cc\u0646\u0647\u0654 \u0628\u06cc\u0633\u0627\u0626\u0648' ), (91, 'fa', '\u06af\u0648\u06cc\u0627\u0646' ), (92, 'fa', '\u0647\u0627\u0626\u06cc\u062a\u06cc' ), (93, 'fa', '\u0648\u0627\u062a\u06cc\u06a9\u0627\u0646' ), (94, 'fa', '\u0647\u0646\u062f\u0648\u0631\u0627\u0633' ), (95, 'fa', '\u0647\u0646\u06af\u200c\u06a9\u0646\u06af\u060c \u0645\u0646\u0637\u0642\u06c0 \u0648\u06cc\u0698\u06c0 \u0627\u062f\u0627\u0631\u06cc \u0686\u06cc\u0646' ), (96, 'fa', '\u0645\u062c\u0627\u0631\u0633\u062a\u0627\u0646' ), (97, 'fa', '\u0627\u06cc\u0633\u0644\u0646\u062f' ), (98, 'fa', '\u0647\u0646\u062f' ), (99, 'fa', '\u0627\u0646\u062f\u0648\u0646\u0632\u06cc' ), (1, 'fa', '\u0627\u06cc\u0631\u0627\u0646' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (101, 'fa', '\u0639\u0631\u0627\u0642' ), (102, 'fa', '\u0627\u06cc\u0631\u0644\u0646\u062f' ), (103, 'fa', '\u0627\u0633\u0631\u0627\u0626\u06cc\u0644' ), (104, 'fa', '\u0627\u06cc\u062a\u0627\u0644\u06cc\u0627' ), (105, 'fa', '\u062c\u0627\u0645\u0627\u0626\u06cc\u06a9\u0627' ), (106, 'fa', '\u0698\u0627\u067e\u0646' ), (107, 'fa', '\u0627\u0631\u062f\u0646' ), (108, 'fa', '\u0642\u0632\u0627\u0642\u0633\u062a\u0627\u0646' ), (109, 'fa', '\u06a9\u0646\u06cc\u0627' ), (110, 'fa', '\u06a9\u06cc\u0631\u06cc\u0628\u0627\u062a\u06cc' ), (111, 'fa', '\u06a9\u0631\u0647\u0654 \u0634\u0645\u0627\u0644\u06cc' ), (112, 'fa', '\u06a9\u0631\u0647\u0654 \u062c\u0646\u0648\u0628\u06cc' ), (113, 'fa', '\u06a9\u0648\u06cc\u062a' ), (114, 'fa', '\u0642\u0631\u0642\u06cc\u0632\u0633\u062a\u0627\u0646' ), (115, 'fa', '\u0644\u0627\u0626\u0648\u0633' ), (116, 'fa', '\u0644\u062a\u0648\u0646\u06cc' ), (117, 'fa', '\u0644\u0628\u0646\u0627\u0646' ), (118, 'fa', '\u0644\u0633\u0648\u062a\u0648' ), (119, 'fa', '\u0644\u06cc\u0628\u0631\u06cc\u0627' ), (120, 'fa', '\u0644\u06cc\u0628\u06cc' ), (121, 'fa', '\u0644\u06cc\u062e\u062a\u0646\u200c\u0627\u0634\u062a\u0627\u06cc\u0646' ), (122, 'fa', '\u0644\u06cc\u062a\u0648\u0627\u0646\u06cc' ), (123, 'fa', '\u0644\u0648\u06a9\u0632\u0627\u0645\u0628\u0648\u0631\u06af' ), (124, 'fa', '\u0645\u0627\u06a9\u0627\u0626\u0648\u060c \u0645\u0646\u0637\u0642\u06c0 \u0648\u06cc\u0698\u06c0 \u0627\u062f\u0627\u0631\u06cc \u0686\u06cc\u0646' ), (125, 'fa', '\u0645\u0642\u062f\u0648\u0646\u06cc\u0647\u0654 \u0634\u0645\u0627\u0644\u06cc' ), (126, 'fa', '\u0645\u0627\u062f\u0627\u06af\u0627\u0633\u06a9\u0627\u0631' ), (127, 'fa', '\u0645\u0627\u0644\u0627\u0648\u06cc' ), (128, 'fa', '\u0645\u0627\u0644\u0632\u06cc' ), (129, 'fa', '\u0645\u0627\u0644\u062f\u06cc\u0648' ), (130, 'fa', '\u0645\u0627\u0644\u06cc' ), (131, 'fa', '\u0645\u0627\u0644\u062a' ), (132, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0645\u0627\u0631\u0634\u0627\u0644' ), (133, 'fa', '\u0645\u0627\u0631\u062a\u06cc\u0646\u06cc\u06a9' ), (134, 'fa', '\u0645\u0648\u0631\u06cc\u062a\u0627\u0646\u06cc' ), (135, 'fa', '\u0645\u0648\u0631\u06cc\u0633' ), (136, 'fa', '\u0645\u0627\u06cc\u0648\u062a' ), (137, 'fa', '\u0645\u06a9\u0632\u06cc\u06a9' ), (138, 'fa', '\u0645\u06cc\u06a9\u0631\u0648\u0646\u0632\u06cc' ), (139, 'fa', '\u0645\u0648\u0644\u062f\u0627\u0648\u06cc' ), (140, 'fa', '\u0645\u0648\u0646\u0627\u06a9\u0648' ), (141, 'fa', '\u0645\u063a\u0648\u0644\u0633\u062a\u0627\u0646' ), (142, 'fa', '\u0645\u0648\u0646\u062a\u200c\u0633\u0631\u0627\u062a' ), (143, 'fa', '\u0645\u0631\u0627\u06a9\u0634' ), (144, 'fa', '\u0645\u0648\u0632\u0627\u0645\u0628\u06cc\u06a9' ), (145, 'fa', '\u0645\u06cc\u0627\u0646\u0645\u0627\u0631 (\u0628\u0631\u0645\u0647)' ), (146, 'fa', '\u0646\u0627\u0645\u06cc\u0628\u06cc\u0627' ), (147, 'fa', '\u0646\u0627\u0626\u0648\u0631\u0648' ), (148, 'fa', '\u0646\u067e\u0627\u0644' ), (149, 'fa', '\u0647\u0644\u0646\u062f' ), (150, 'fa', '\u0622\u0646\u062a\u06cc\u0644 \u0647\u0644\u0646\u062f' ), (151, 'fa', '\u06a9\u0627\u0644\u062f\u0648\u0646\u06cc\u0627\u06cc \u062c\u062f\u06cc\u062f' ), (152, 'fa', '\u0646\u06cc\u0648\u0632\u06cc\u0644\u0646\u062f' ), (153, 'fa', '\u0646\u06cc\u06a9\u0627\u0631\u0627\u06af\u0648\u0626\u0647' ), (154, 'fa', '\u0646\u06cc\u062c\u0631' ), (155, 'fa', '\u0646\u06cc\u062c\u0631\u06cc\u0647' ), (156, 'fa', '\u0646\u06cc\u0648\u0626\u0647' ), (157, 'fa', '\u062c\u0632\u06cc\u0631\u0647\u0654 \u0646\u0648\u0631\u0641\u0648\u0644\u06a9' ), (158, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0645\u0627\u0631\u06cc\u0627\u0646\u0627\u06cc \u0634\u0645\u0627\u0644\u06cc' ), (159, 'fa', '\u0646\u0631\u0648\u0698' ), (160, 'fa', '\u0639\u0645\u0627\u0646' ), (161, 'fa', '\u067e\u0627\u06a9\u0633\u062a\u0627\u0646' ), (162, 'fa', '\u067e\u0627\u0644\u0627\u0626\u0648' ), (163, 'fa', '\u0633\u0631\u0632\u0645\u06cc\u0646\u200c\u0647\u0627\u06cc \u0641\u0644\u0633\u0637\u06cc\u0646\u06cc' ), (164, 'fa', '\u067e\u0627\u0646\u0627\u0645\u0627' ), (165, 'fa', '\u067e\u0627\u067e\u0648\u0627 \u06af\u06cc\u0646\u0647\u0654 \u0646\u0648' ), (166, 'fa', '\u067e\u0627\u0631\u0627\u06af\u0648\u0626\u0647' ), (167, 'fa', '\u067e\u0631\u0648' ), (168, 'fa', '\u0641\u06cc\u0644\u06cc\u067e\u06cc\u0646' ), (169, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u067e\u06cc\u062a\u200c\u06a9\u0631\u0646' ), (170, 'fa', '\u0644\u0647\u0633\u062a\u0627\u0646' ), (171, 'fa', '\u067e\u0631\u062a\u063a\u0627\u0644' ), (172, 'fa', '\u067e\u0648\u0631\u062a\u0648\u0631\u06cc\u06a9\u0648' ), (173, 'fa', '\u0642\u0637\u0631' ), (174, 'fa', '\u0631\u0626\u0648\u0646\u06cc\u0648\u0646' ), (175, 'fa', '\u0631\u0648\u0645\u0627\u0646\u06cc' ), (176, 'fa', '\u0631\u0648\u0633\u06cc\u0647' ), (177, 'fa', '\u0631\u0648\u0627\u0646\u062f\u0627' ), (178, 'fa', '\u0633\u0646\u062a \u0647\u0644\u0646' ), (179, 'fa', '\u0633\u0646\u062a \u06a9\u06cc\u062a\u0633 \u0648 \u0646\u0648\u06cc\u0633' ), (180, 'fa', '\u0633\u0646\u062a \u0644\u0648\u0633\u06cc\u0627' ), (181, 'fa', '\u0633\u0646 \u067e\u06cc\u0631 \u0648 \u0645\u06cc\u06a9\u0644\u0646' ), (182, 'fa', '\u0633\u0646\u062a \u0648\u06cc\u0646\u0633\u0646\u062a \u0648 \u06af\u0631\u0646\u0627\u062f\u06cc\u0646' ), (183, 'fa', '\u0633\u0627\u0645\u0648\u0622' ), (184, 'fa', '\u0633\u0627\u0646\u200c\u0645\u0627\u0631\u06cc\u0646\u0648' ), (185, 'fa', '\u0633\u0627\u0626\u0648\u062a\u0648\u0645\u0647 \u0648 \u067e\u0631\u06cc\u0646\u0633\u06cc\u067e' ), (186, 'fa', '\u0639\u0631\u0628\u0633\u062a\u0627\u0646 \u0633\u0639\u0648\u062f\u06cc' ), (187, 'fa', '\u0633\u0646\u06af\u0627\u0644' ), (188, 'fa', '\u0633\u06cc\u0634\u0644' ), (189, 'fa', '\u0633\u06cc\u0631\u0627\u0644\u0626\u0648\u0646' ), (190, 'fa', '\u0633\u0646\u06af\u0627\u067e\u0648\u0631' ), (191, 'fa', '\u0627\u0633\u0644\u0648\u0627\u06a9\u06cc' ), (192, 'fa', '\u0627\u0633\u0644\u0648\u0648\u0646\u06cc' ), (193, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0633\u0644\u06cc\u0645\u0627\u0646' ), (194, 'fa', '\u0633\u0648\u0645\u0627\u0644\u06cc' ), (195, 'fa', '\u0627\u0641\u0631\u06cc\u0642\u0627\u06cc \u062c\u0646\u0648\u0628\u06cc' ), (196, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u062c\u0648\u0631\u062c\u06cc\u0627\u06cc \u062c\u0646\u0648\u0628\u06cc \u0648 \u0633\u0627\u0646\u062f\u0648\u06cc\u0686 \u062c\u0646\u0648\u0628\u06cc' ), (197, 'fa', '\u0627\u0633\u067e\u0627\u0646\u06cc\u0627' ), (198, 'fa', '\u0633\u0631\u06cc\u200c\u0644\u0627\u0646\u06a9\u0627' ), (199, 'fa', '\u0633\u0648\u062f\u0627\u0646' ), (200, 'fa', '\u0633\u0648\u0631\u06cc\u0646\u0627\u0645' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (201, 'fa', '\u0627\u0633\u0648\u0627\u0644\u0628\u0627\u0631\u062f \u0648 \u062c\u0627\u0646\u200c\u0645\u0627\u06cc\u0646' ), (202, 'fa', '\u0627\u0633\u0648\u0627\u062a\u06cc\u0646\u06cc' ), (203, 'fa', '\u0633\u0648\u0626\u062f' ), (204, 'fa', '\u0633\u0648\u0626\u06cc\u0633' ), (205, 'fa', '\u0633\u0648\u0631\u06cc\u0647' ), (206, 'fa', '\u062a\u0627\u06cc\u0648\u0627\u0646' ), (207, 'fa', '\u062a\u0627\u062c\u06cc\u06a9\u0633\u062a\u0627\u0646' ), (208, 'fa', '\u062a\u0627\u0646\u0632\u0627\u0646\u06cc\u0627' ), (209, 'fa', '\u062a\u0627\u06cc\u0644\u0646\u062f' ), (210, 'fa', '\u062a\u06cc\u0645\u0648\u0631-\u0644\u0633\u062a\u0647' ), (211, 'fa', '\u062a\u0648\u06af\u0648' ), (212, 'fa', '\u062a\u0648\u06a9\u0644\u0627\u0626\u0648' ), (213, 'fa', '\u062a\u0648\u0646\u06af\u0627' ), (214, 'fa', '\u062a\u0631\u06cc\u0646\u06cc\u062f\u0627\u062f \u0648 \u062a\u0648\u0628\u0627\u06af\u0648' ), (215, 'fa', '\u062a\u0648\u0646\u0633' ), (216, 'fa', '\u062a\u0631\u06a9\u06cc\u0647' ), (217, 'fa', '\u062a\u0631\u06a9\u0645\u0646\u0633\u062a\u0627\u0646' ), (218, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u062a\u0648\u0631\u06a9\u0633 \u0648 \u06a9\u0627\u06cc\u06a9\u0648\u0633' ), (219, 'fa', '\u062a\u0648\u0648\u0627\u0644\u0648' ), (220, 'fa', '\u0627\u0648\u06af\u0627\u0646\u062f\u0627' ), (221, 'fa', '\u0627\u0648\u06a9\u0631\u0627\u06cc\u0646' ), (2, 'fa', '\u0627\u0645\u0627\u0631\u0627\u062a \u0645\u062a\u062d\u062f\u0647\u0654 \u0639\u0631\u0628\u06cc' ), (223, 'fa', '\u0628\u0631\u06cc\u062a\u0627\u0646\u06cc\u0627' ), (224, 'fa', '\u0627\u06cc\u0627\u0644\u0627\u062a \u0645\u062a\u062d\u062f\u0647' ), (225, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u062f\u0648\u0631\u0627\u0641\u062a\u0627\u062f\u0647\u0654 \u0627\u06cc\u0627\u0644\u0627\u062a \u0645\u062a\u062d\u062f\u0647' ), (226, 'fa', '\u0627\u0631\u0648\u06af\u0648\u0626\u0647' ), (227, 'fa', '\u0627\u0632\u0628\u06a9\u0633\u062a\u0627\u0646' ), (228, 'fa', '\u0648\u0627\u0646\u0648\u0627\u062a\u0648' ), (229, 'fa', '\u0648\u0646\u0632\u0648\u0626\u0644\u0627' ), (230, 'fa', '\u0648\u06cc\u062a\u0646\u0627\u0645' ), (231, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0648\u06cc\u0631\u062c\u06cc\u0646 \u0628\u0631\u06cc\u062a\u0627\u0646\u06cc\u0627' ), (232, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0648\u06cc\u0631\u062c\u06cc\u0646 \u0627\u06cc\u0627\u0644\u0627\u062a \u0645\u062a\u062d\u062f\u0647' ), (233, 'fa', '\u0648\u0627\u0644\u06cc\u0633 \u0648 \u0641\u0648\u062a\u0648\u0646\u0627' ), (234, 'fa', '\u0635\u062d\u0631\u0627\u06cc \u063a\u0631\u0628\u06cc' ), (235, 'fa', '\u06cc\u0645\u0646' ), (236, 'fa', '\u0632\u0627\u0645\u0628\u06cc\u0627' ), (237, 'fa', '\u0632\u06cc\u0645\u0628\u0627\u0628\u0648\u0647' ), (238, 'fa', '\u0635\u0631\u0628\u0633\u062a\u0627\u0646' ), (239, 'fa', '\u0645\u0648\u0646\u062a\u0647\u200c\u0646\u06af\u0631\u0648' ), (240, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u0622\u0644\u0627\u0646\u062f' ), (241, 'fa', '\u062c\u0632\u0627\u06cc\u0631 \u06a9\u0627\u0631\u0627\u0626\u06cc\u0628 \u0647\u0644\u0646\u062f' ), (242, 'fa', '\u06a9\u0648\u0631\u0627\u0633\u0627\u0626\u0648' ), (243, 'fa', '\u06af\u0631\u0646\u0632\u06cc' ), (244, 'fa', '\u062c\u0632\u06cc\u0631\u0647\u0654 \u0645\u0646' ), (245, 'fa', '\u062c\u0631\u0632\u06cc' ), (246, 'fa', '\u06a9\u0648\u0632\u0648\u0648' ), (247, 'fa', '\u0633\u0646 \u0628\u0627\u0631\u062a\u0644\u0645\u06cc' ), (248, 'fa', '\u0633\u0646\u062a \u0645\u0627\u0631\u062a\u06cc\u0646' ), (249, 'fa', '\u0633\u0646\u062a \u0645\u0627\u0631\u062a\u0646' ), (250, 'fa', '\u0633\u0648\u062f\u0627\u0646 \u062c\u0646\u0648\u0628\u06cc' ), (100, 'ar', '\u0623\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646' ), (222, 'ar', '\u0623\u0644\u0628\u0627\u0646\u064a\u0627' ), (3, 'ar', '\u0627\u0644\u062c\u0632\u0627\u0626\u0631' ), (4, 'ar', '\u0633\u0627\u0645\u0648\u0627 \u0627\u0644\u0623\u0645\u0631\u064a\u0643\u064a\u0629' ), (5, 'ar', '\u0623\u0646\u062f\u0648\u0631\u0627' ), (6, 'ar', '\u0623\u0646\u063a\u0648\u0644\u0627' ), (7, 'ar', '\u0623\u0646\u063a\u0648\u064a\u0644\u0627' ), (8, 'ar', '\u0623\u0646\u062a\u0627\u0631\u0643\u062a\u064a\u0643\u0627' ), (9, 'ar', '\u0623\u0646\u062a\u064a\u063a\u0648\u0627 \u0648\u0628\u0631\u0628\u0648\u062f\u0627' ), (10, 'ar', '\u0627\u0644\u0623\u0631\u062c\u0646\u062a\u064a\u0646' ), (11, 'ar', '\u0623\u0631\u0645\u064a\u0646\u064a\u0627' ), (12, 'ar', '\u0623\u0631\u0648\u0628\u0627' ), (13, 'ar', '\u0623\u0633\u062a\u0631\u0627\u0644\u064a\u0627' ), (14, 'ar', '\u0627\u0644\u0646\u0645\u0633\u0627' ), (15, 'ar', '\u0623\u0630\u0631\u0628\u064a\u062c\u0627\u0646' ), (16, 'ar', '\u0627\u0644\u0628\u0647\u0627\u0645\u0627' ), (17, 'ar', '\u0627\u0644\u0628\u062d\u0631\u064a\u0646' ), (18, 'ar', '\u0628\u0646\u063a\u0644\u0627\u062f\u064a\u0634' ), (19, 'ar', '\u0628\u0631\u0628\u0627\u062f\u0648\u0633' ), (20, 'ar', '\u0628\u064a\u0644\u0627\u0631\u0648\u0633' ), (21, 'ar', '\u0628\u0644\u062c\u064a\u0643\u0627' ), (22, 'ar', '\u0628\u0644\u064a\u0632' ), (23, 'ar', '\u0628\u0646\u064a\u0646' ), (24, 'ar', '\u0628\u0631\u0645\u0648\u062f\u0627' ), (25, 'ar', '\u0628\u0648\u062a\u0627\u0646' ), (26, 'ar', '\u0628\u0648\u0644\u064a\u0641\u064a\u0627' ), (27, 'ar', '\u0627\u0644\u0628\u0648\u0633\u0646\u0629 \u0648\u0627\u0644\u0647\u0631\u0633\u0643' ), (28, 'ar', '\u0628\u0648\u062a\u0633\u0648\u0627\u0646\u0627' ), (29, 'ar', '\u062c\u0632\u064a\u0631\u0629 \u0628\u0648\u0641\u064a\u0647' ), (30, 'ar', '\u0627\u0644\u0628\u0631\u0627\u0632\u064a\u0644' ), (31, 'ar', '\u0627\u0644\u0625\u0642\u0644\u064a\u0645 \u0627\u0644\u0628\u0631\u064a\u0637\u0627\u0646\u064a \u0641\u064a \u0627\u0644\u0645\u062d\u064a\u0637 \u0627\u0644\u0647\u0646\u062f\u064a' ), (32, 'ar', '\u0628\u0631\u0648\u0646\u0627\u064a' ), (33, 'ar', '\u0628\u0644\u063a\u0627\u0631\u064a\u0627' ), (34, 'ar', '\u0628\u0648\u0631\u0643\u064a\u0646\u0627 \u0641\u0627\u0633\u0648' ), (35, 'ar', '\u0628\u0648\u0631\u0648\u0646\u062f\u064a' ), (36, 'ar', '\u0643\u0645\u0628\u0648\u062f\u064a\u0627' ), (37, 'ar', '\u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0648\u0646' ), (38, 'ar', '\u0643\u0646\u062f\u0627' ), (39, 'ar', '\u0627\u0644\u0631\u0623\u0633 \u0627\u0644\u0623\u062e\u0636\u0631' ), (40, 'ar', '\u062c\u0632\u0631 \u0643\u0627\u064a\u0645\u0627\u0646' ), (41, 'ar', '\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0623\u0641\u0631\u064a\u0642\u064a\u0627 \u0627\u0644\u0648\u0633\u0637\u0649' ), (42, 'ar', '\u062a\u0634\u0627\u062f' ), (43, 'ar', '\u062a\u0634\u064a\u0644\u064a' ), (44, 'ar', '\u0627\u0644\u0635\u064a\u0646' ), (45, 'ar', '\u062c\u0632\u064a\u0631\u0629 \u0643\u0631\u064a\u0633\u0645\u0627\u0633' ), (46, 'ar', '\u062c\u0632\u0631 \u0643\u0648\u0643\u0648\u0633 (\u0643\u064a\u0644\u064a\u0646\u063a)' ), (47, 'ar', '\u0643\u0648\u0644\u0648\u0645\u0628\u064a\u0627' ), (48, 'ar', '\u062c\u0632\u0631 \u0627\u0644\u0642\u0645\u0631' ), (49, 'ar', '\u0627\u0644\u0643\u0648\u0646\u063a\u0648 - \u0628\u0631\u0627\u0632\u0627\u0641\u064a\u0644' ), (50, 'ar', '\u0627\u0644\u0643\u0648\u0646\u063a\u0648 - \u0643\u064a\u0646\u0634\u0627\u0633\u0627' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (51, 'ar', '\u062c\u0632\u0631 \u0643\u0648\u0643' ), (52, 'ar', '\u0643\u0648\u0633\u062a\u0627\u0631\u064a\u0643\u0627' ), (53, 'ar', '\u0633\u0627\u062d\u0644 \u0627\u0644\u0639\u0627\u062c' ), (54, 'ar', '\u0643\u0631\u0648\u0627\u062a\u064a\u0627' ), (55, 'ar', '\u0643\u0648\u0628\u0627' ), (56, 'ar', '\u0642\u0628\u0631\u0635' ), (57, 'ar', '\u0627\u0644\u062a\u0634\u064a\u0643' ), (58, 'ar', '\u0627\u0644\u062f\u0627\u0646\u0645\u0631\u0643' ), (59, 'ar', '\u062c\u064a\u0628\u0648\u062a\u064a' ), (60, 'ar', '\u062f\u0648\u0645\u064a\u0646\u064a\u0643\u0627' ), (61, 'ar', '\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u062f\u0648\u0645\u064a\u0646\u064a\u0643\u0627\u0646' ), (62, 'ar', '\u0627\u0644\u0625\u0643\u0648\u0627\u062f\u0648\u0631' ), (63, 'ar', '\u0645\u0635\u0631' ), (64, 'ar', '\u0627\u0644\u0633\u0644\u0641\u0627\u062f\u0648\u0631' ), (65, 'ar', '\u063a\u064a\u0646\u064a\u0627 \u0627\u0644\u0627\u0633\u062a\u0648\u0627\u0626\u064a\u0629' ), (66, 'ar', '\u0625\u0631\u064a\u062a\u0631\u064a\u0627' ), (67, 'ar', '\u0625\u0633\u062a\u0648\u0646\u064a\u0627' ), (68, 'ar', '\u0625\u062b\u064a\u0648\u0628\u064a\u0627' ), (69, 'ar', '\u062c\u0632\u0631 \u0641\u0648\u0643\u0644\u0627\u0646\u062f' ), (70, 'ar', '\u062c\u0632\u0631 \u0641\u0627\u0631\u0648' ), (71, 'ar', '\u0641\u064a\u062c\u064a' ), (72, 'ar', '\u0641\u0646\u0644\u0646\u062f\u0627' ), (73, 'ar', '\u0641\u0631\u0646\u0633\u0627' ), (74, 'ar', '\u063a\u0648\u064a\u0627\u0646\u0627 \u0627\u0644\u0641\u0631\u0646\u0633\u064a\u0629' ), (75, 'ar', '\u0628\u0648\u0644\u064a\u0646\u064a\u0632\u064a\u0627 \u0627\u0644\u0641\u0631\u0646\u0633\u064a\u0629' ), (76, 'ar', '\u0627\u0644\u0623\u0642\u0627\u0644\u064a\u0645 \u0627\u0644\u062c\u0646\u0648\u0628\u064a\u0629 \u0627\u0644\u0641\u0631\u0646\u0633\u064a\u0629' ), (77, 'ar', '\u0627\u0644\u063a\u0627\u0628\u0648\u0646' ), (78, 'ar', '\u063a\u0627\u0645\u0628\u064a\u0627' ), (79, 'ar', '\u062c\u0648\u0631\u062c\u064a\u0627' ), (80, 'ar', '\u0623\u0644\u0645\u0627\u0646\u064a\u0627' ), (81, 'ar', '\u063a\u0627\u0646\u0627' ), (82, 'ar', '\u062c\u0628\u0644 \u0637\u0627\u0631\u0642' ), (83, 'ar', '\u0627\u0644\u064a\u0648\u0646\u0627\u0646' ), (84, 'ar', '\u063a\u0631\u064a\u0646\u0644\u0627\u0646\u062f' ), (85, 'ar', '\u063a\u0631\u064a\u0646\u0627\u062f\u0627' ), (86, 'ar', '\u063a\u0648\u0627\u062f\u0644\u0648\u0628' ), (87, 'ar', '\u063a\u0648\u0627\u0645' ), (88, 'ar', '\u063a\u0648\u0627\u062a\u064a\u0645\u0627\u0644\u0627' ), (89, 'ar', '\u063a\u064a\u0646\u064a\u0627' ), (90, 'ar', '\u063a\u064a\u0646\u064a\u0627 \u0628\u064a\u0633\u0627\u0648' ), (91, 'ar', '\u063a\u064a\u0627\u0646\u0627' ), (92, 'ar', '\u0647\u0627\u064a\u062a\u064a' ), (93, 'ar', '\u0627\u0644\u0641\u0627\u062a\u064a\u0643\u0627\u0646' ), (94, 'ar', '\u0647\u0646\u062f\u0648\u0631\u0627\u0633' ), (95, 'ar', '\u0647\u0648\u0646\u063a \u0643\u0648\u0646\u063a \u0627\u0644\u0635\u064a\u0646\u064a\u0629 (\u0645\u0646\u0637\u0642\u0629 \u0625\u062f\u0627\u0631\u064a\u0629 \u062e\u0627\u0635\u0629)' ), (96, 'ar', '\u0647\u0646\u063a\u0627\u0631\u064a\u0627' ), (97, 'ar', '\u0622\u064a\u0633\u0644\u0646\u062f\u0627' ), (98, 'ar', '\u0627\u0644\u0647\u0646\u062f' ), (99, 'ar', '\u0625\u0646\u062f\u0648\u0646\u064a\u0633\u064a\u0627' ), (1, 'ar', '\u0625\u064a\u0631\u0627\u0646' ), (101, 'ar', '\u0627\u0644\u0639\u0631\u0627\u0642' ), (102, 'ar', '\u0623\u064a\u0631\u0644\u0646\u062f\u0627' ), (103, 'ar', '\u0625\u0633\u0631\u0627\u0626\u064a\u0644' ), (104, 'ar', '\u0625\u064a\u0637\u0627\u0644\u064a\u0627' ), (105, 'ar', '\u062c\u0627\u0645\u0627\u064a\u0643\u0627' ), (106, 'ar', '\u0627\u0644\u064a\u0627\u0628\u0627\u0646' ), (107, 'ar', '\u0627\u0644\u0623\u0631\u062f\u0646' ), (108, 'ar', '\u0643\u0627\u0632\u0627\u062e\u0633\u062a\u0627\u0646' ), (109, 'ar', '\u0643\u064a\u0646\u064a\u0627' ), (110, 'ar', '\u0643\u064a\u0631\u064a\u0628\u0627\u062a\u064a' ), (111, 'ar', '\u0643\u0648\u0631\u064a\u0627 \u0627\u0644\u0634\u0645\u0627\u0644\u064a\u0629' ), (112, 'ar', '\u0643\u0648\u0631\u064a\u0627 \u0627\u0644\u062c\u0646\u0648\u0628\u064a\u0629' ), (113, 'ar', '\u0627\u0644\u0643\u0648\u064a\u062a' ), (114, 'ar', '\u0642\u064a\u0631\u063a\u064a\u0632\u0633\u062a\u0627\u0646' ), (115, 'ar', '\u0644\u0627\u0648\u0633' ), (116, 'ar', '\u0644\u0627\u062a\u0641\u064a\u0627' ), (117, 'ar', '\u0644\u0628\u0646\u0627\u0646' ), (118, 'ar', '\u0644\u064a\u0633\u0648\u062a\u0648' ), (119, 'ar', '\u0644\u064a\u0628\u064a\u0631\u064a\u0627' ), (120, 'ar', '\u0644\u064a\u0628\u064a\u0627' ), (121, 'ar', '\u0644\u064a\u062e\u062a\u0646\u0634\u062a\u0627\u064a\u0646' ), (122, 'ar', '\u0644\u064a\u062a\u0648\u0627\u0646\u064a\u0627' ), (123, 'ar', '\u0644\u0648\u0643\u0633\u0645\u0628\u0648\u0631\u063a' ), (124, 'ar', '\u0645\u0643\u0627\u0648 \u0627\u0644\u0635\u064a\u0646\u064a\u0629 (\u0645\u0646\u0637\u0642\u0629 \u0625\u062f\u0627\u0631\u064a\u0629 \u062e\u0627\u0635\u0629)' ), (125, 'ar', '\u0645\u0642\u062f\u0648\u0646\u064a\u0627' ), (126, 'ar', '\u0645\u062f\u063a\u0634\u0642\u0631' ), (127, 'ar', '\u0645\u0644\u0627\u0648\u064a' ), (128, 'ar', '\u0645\u0627\u0644\u064a\u0632\u064a\u0627' ), (129, 'ar', '\u062c\u0632\u0631 \u0627\u0644\u0645\u0627\u0644\u062f\u064a\u0641' ), (130, 'ar', '\u0645\u0627\u0644\u064a' ), (131, 'ar', '\u0645\u0627\u0644\u0637\u0627' ), (132, 'ar', '\u062c\u0632\u0631 \u0645\u0627\u0631\u0634\u0627\u0644' ), (133, 'ar', '\u062c\u0632\u0631 \u0627\u0644\u0645\u0627\u0631\u062a\u064a\u0646\u064a\u0643' ), (134, 'ar', '\u0645\u0648\u0631\u064a\u062a\u0627\u0646\u064a\u0627' ), (135, 'ar', '\u0645\u0648\u0631\u064a\u0634\u064a\u0648\u0633' ), (136, 'ar', '\u0645\u0627\u064a\u0648\u062a' ), (137, 'ar', '\u0627\u0644\u0645\u0643\u0633\u064a\u0643' ), (138, 'ar', '\u0645\u064a\u0643\u0631\u0648\u0646\u064a\u0632\u064a\u0627' ), (139, 'ar', '\u0645\u0648\u0644\u062f\u0648\u0641\u0627' ), (140, 'ar', '\u0645\u0648\u0646\u0627\u0643\u0648' ), (141, 'ar', '\u0645\u0646\u063a\u0648\u0644\u064a\u0627' ), (142, 'ar', '\u0645\u0648\u0646\u062a\u0633\u0631\u0627\u062a' ), (143, 'ar', '\u0627\u0644\u0645\u063a\u0631\u0628' ), (144, 'ar', '\u0645\u0648\u0632\u0645\u0628\u064a\u0642' ), (145, 'ar', '\u0645\u064a\u0627\u0646\u0645\u0627\u0631 (\u0628\u0648\u0631\u0645\u0627)' ), (146, 'ar', '\u0646\u0627\u0645\u064a\u0628\u064a\u0627' ), (147, 'ar', '\u0646\u0627\u0648\u0631\u0648' ), (148, 'ar', '\u0646\u064a\u0628\u0627\u0644' ), (149, 'ar', '\u0647\u0648\u0644\u0646\u062f\u0627' ), (150, 'ar', '\u062c\u0632\u0631 \u0627\u0644\u0623\u0646\u062a\u064a\u0644 \u0627\u0644\u0647\u0648\u0644\u0646\u062f\u064a' ), (151, 'ar', '\u0643\u0627\u0644\u064a\u062f\u0648\u0646\u064a\u0627 \u0627\u0644\u062c\u062f\u064a\u062f\u0629' ), (152, 'ar', '\u0646\u064a\u0648\u0632\u064a\u0644\u0646\u062f\u0627' ), (153, 'ar', '\u0646\u064a\u0643\u0627\u0631\u0627\u063a\u0648\u0627' ), (154, 'ar', '\u0627\u0644\u0646\u064a\u062c\u0631' ), (155, 'ar', '\u0646\u064a\u062c\u064a\u0631\u064a\u0627' ), (156, 'ar', '\u0646\u064a\u0648\u064a' ), (157, 'ar', '\u062c\u0632\u064a\u0631\u0629 \u0646\u0648\u0631\u0641\u0644\u0643' ), (158, 'ar', '\u062c\u0632\u0631 \u0645\u0627\u0631\u064a\u0627\u0646\u0627 \u0627\u0644\u0634\u0645\u0627\u0644\u064a\u0629' ), (159, 'ar', '\u0627\u0644\u0646\u0631\u0648\u064a\u062c' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (160, 'ar', '\u0639\u064f\u0645\u0627\u0646' ), (161, 'ar', '\u0628\u0627\u0643\u0633\u062a\u0627\u0646' ), (162, 'ar', '\u0628\u0627\u0644\u0627\u0648' ), (163, 'ar', '\u0627\u0644\u0623\u0631\u0627\u0636\u064a \u0627\u0644\u0641\u0644\u0633\u0637\u064a\u0646\u064a\u0629' ), (164, 'ar', '\u0628\u0646\u0645\u0627' ), (165, 'ar', '\u0628\u0627\u0628\u0648\u0627 \u063a\u064a\u0646\u064a\u0627 \u0627\u0644\u062c\u062f\u064a\u062f\u0629' ), (166, 'ar', '\u0628\u0627\u0631\u0627\u063a\u0648\u0627\u064a' ), (167, 'ar', '\u0628\u064a\u0631\u0648' ), (168, 'ar', '\u0627\u0644\u0641\u0644\u0628\u064a\u0646' ), (169, 'ar', '\u062c\u0632\u0631 \u0628\u064a\u062a\u0643\u064a\u0631\u0646' ), (170, 'ar', '\u0628\u0648\u0644\u0646\u062f\u0627' ), (171, 'ar', '\u0627\u0644\u0628\u0631\u062a\u063a\u0627\u0644' ), (172, 'ar', '\u0628\u0648\u0631\u062a\u0648\u0631\u064a\u0643\u0648' ), (173, 'ar', '\u0642\u0637\u0631' ), (174, 'ar', '\u0631\u0648\u064a\u0646\u064a\u0648\u0646' ), (175, 'ar', '\u0631\u0648\u0645\u0627\u0646\u064a\u0627' ), (176, 'ar', '\u0631\u0648\u0633\u064a\u0627' ), (177, 'ar', '\u0631\u0648\u0627\u0646\u062f\u0627' ), (178, 'ar', '\u0633\u0627\u0646\u062a \u0647\u064a\u0644\u064a\u0646\u0627' ), (179, 'ar', '\u0633\u0627\u0646\u062a \u0643\u064a\u062a\u0633 \u0648\u0646\u064a\u0641\u064a\u0633' ), (180, 'ar', '\u0633\u0627\u0646\u062a \u0644\u0648\u0633\u064a\u0627' ), (181, 'ar', '\u0633\u0627\u0646 \u0628\u064a\u064a\u0631 \u0648\u0645\u0643\u0648\u064a\u0644\u0648\u0646' ), (182, 'ar', '\u0633\u0627\u0646\u062a \u0641\u0646\u0633\u0646\u062a \u0648\u062c\u0632\u0631 \u063a\u0631\u064a\u0646\u0627\u062f\u064a\u0646' ), (183, 'ar', '\u0633\u0627\u0645\u0648\u0627' ), (184, 'ar', '\u0633\u0627\u0646 \u0645\u0627\u0631\u064a\u0646\u0648' ), (185, 'ar', '\u0633\u0627\u0648 \u062a\u0648\u0645\u064a \u0648\u0628\u0631\u064a\u0646\u0633\u064a\u0628\u064a' ), (186, 'ar', '\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629' ), (187, 'ar', '\u0627\u0644\u0633\u0646\u063a\u0627\u0644' ), (188, 'ar', '\u0633\u064a\u0634\u0644' ), (189, 'ar', '\u0633\u064a\u0631\u0627\u0644\u064a\u0648\u0646' ), (190, 'ar', '\u0633\u0646\u063a\u0627\u0641\u0648\u0631\u0629' ), (191, 'ar', '\u0633\u0644\u0648\u0641\u0627\u0643\u064a\u0627' ), (192, 'ar', '\u0633\u0644\u0648\u0641\u064a\u0646\u064a\u0627' ), (193, 'ar', '\u062c\u0632\u0631 \u0633\u0644\u064a\u0645\u0627\u0646' ), (194, 'ar', '\u0627\u0644\u0635\u0648\u0645\u0627\u0644' ), (195, 'ar', '\u062c\u0646\u0648\u0628 \u0623\u0641\u0631\u064a\u0642\u064a\u0627' ), (196, 'ar', '\u062c\u0648\u0631\u062c\u064a\u0627 \u0627\u0644\u062c\u0646\u0648\u0628\u064a\u0629 \u0648\u062c\u0632\u0631 \u0633\u0627\u0646\u062f\u0648\u064a\u062a\u0634 \u0627\u0644\u062c\u0646\u0648\u0628\u064a\u0629' ), (197, 'ar', '\u0625\u0633\u0628\u0627\u0646\u064a\u0627' ), (198, 'ar', '\u0633\u0631\u064a\u0644\u0627\u0646\u0643\u0627' ), (199, 'ar', '\u0627\u0644\u0633\u0648\u062f\u0627\u0646' ), (200, 'ar', '\u0633\u0648\u0631\u064a\u0646\u0627\u0645' ), (201, 'ar', '\u0633\u0641\u0627\u0644\u0628\u0627\u0631\u062f \u0648\u062c\u0627\u0646 \u0645\u0627\u064a\u0646' ), (202, 'ar', '\u0625\u0633\u0648\u0627\u062a\u064a\u0646\u064a' ), (203, 'ar', '\u0627\u0644\u0633\u0648\u064a\u062f' ), (204, 'ar', '\u0633\u0648\u064a\u0633\u0631\u0627' ), (205, 'ar', '\u0633\u0648\u0631\u064a\u0627' ), (206, 'ar', '\u062a\u0627\u064a\u0648\u0627\u0646' ), (207, 'ar', '\u0637\u0627\u062c\u064a\u0643\u0633\u062a\u0627\u0646' ), (208, 'ar', '\u062a\u0646\u0632\u0627\u0646\u064a\u0627' ), (209, 'ar', '\u062a\u0627\u064a\u0644\u0627\u0646\u062f' ), (210, 'ar', '\u062a\u064a\u0645\u0648\u0631 - \u0644\u064a\u0634\u062a\u064a' ), (211, 'ar', '\u062a\u0648\u063a\u0648' ), (212, 'ar', '\u062a\u0648\u0643\u064a\u0644\u0648' ), (213, 'ar', '\u062a\u0648\u0646\u063a\u0627' ), (214, 'ar', '\u062a\u0631\u064a\u0646\u064a\u062f\u0627\u062f \u0648\u062a\u0648\u0628\u0627\u063a\u0648' ), (215, 'ar', '\u062a\u0648\u0646\u0633' ), (216, 'ar', '\u062a\u0631\u0643\u064a\u0627' ), (217, 'ar', '\u062a\u0631\u0643\u0645\u0627\u0646\u0633\u062a\u0627\u0646' ), (218, 'ar', '\u062c\u0632\u0631 \u062a\u0648\u0631\u0643\u0633 \u0648\u0643\u0627\u064a\u0643\u0648\u0633' ), (219, 'ar', '\u062a\u0648\u0641\u0627\u0644\u0648' ), (220, 'ar', '\u0623\u0648\u063a\u0646\u062f\u0627' ), (221, 'ar', '\u0623\u0648\u0643\u0631\u0627\u0646\u064a\u0627' ), (2, 'ar', '\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629' ), (223, 'ar', '\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629' ), (224, 'ar', '\u0627\u0644\u0648\u0644\u0627\u064a\u0627\u062a \u0627\u0644\u0645\u062a\u062d\u062f\u0629' ), (225, 'ar', '\u062c\u0632\u0631 \u0627\u0644\u0648\u0644\u0627\u064a\u0627\u062a \u0627\u0644\u0645\u062a\u062d\u062f\u0629 \u0627\u0644\u0646\u0627\u0626\u064a\u0629' ), (226, 'ar', '\u0623\u0648\u0631\u063a\u0648\u0627\u064a' ), (227, 'ar', '\u0623\u0648\u0632\u0628\u0643\u0633\u062a\u0627\u0646' ), (228, 'ar', '\u0641\u0627\u0646\u0648\u0627\u062a\u0648' ), (229, 'ar', '\u0641\u0646\u0632\u0648\u064a\u0644\u0627' ), (230, 'ar', '\u0641\u064a\u062a\u0646\u0627\u0645' ), (231, 'ar', '\u062c\u0632\u0631 \u0641\u064a\u0631\u062c\u0646 \u0627\u0644\u0628\u0631\u064a\u0637\u0627\u0646\u064a\u0629' ), (232, 'ar', '\u062c\u0632\u0631 \u0641\u064a\u0631\u062c\u0646 \u0627\u0644\u062a\u0627\u0628\u0639\u0629 \u0644\u0644\u0648\u0644\u0627\u064a\u0627\u062a \u0627\u0644\u0645\u062a\u062d\u062f\u0629' ), (233, 'ar', '\u062c\u0632\u0631 \u0648\u0627\u0644\u0633 \u0648\u0641\u0648\u062a\u0648\u0646\u0627' ), (234, 'ar', '\u0627\u0644\u0635\u062d\u0631\u0627\u0621 \u0627\u0644\u063a\u0631\u0628\u064a\u0629' ), (235, 'ar', '\u0627\u0644\u064a\u0645\u0646' ), (236, 'ar', '\u0632\u0627\u0645\u0628\u064a\u0627' ), (237, 'ar', '\u0632\u064a\u0645\u0628\u0627\u0628\u0648\u064a' ), (238, 'ar', '\u0635\u0631\u0628\u064a\u0627' ), (239, 'ar', '\u0627\u0644\u062c\u0628\u0644 \u0627\u0644\u0623\u0633\u0648\u062f' ), (240, 'ar', '\u062c\u0632\u0631 \u0622\u0644\u0627\u0646\u062f' ), (241, 'ar', '\u0647\u0648\u0644\u0646\u062f\u0627 \u0627\u0644\u0643\u0627\u0631\u064a\u0628\u064a\u0629' ), (242, 'ar', '\u0643\u0648\u0631\u0627\u0633\u0627\u0648' ), (243, 'ar', '\u063a\u064a\u0631\u0646\u0632\u064a' ), (244, 'ar', '\u062c\u0632\u064a\u0631\u0629 \u0645\u0627\u0646' ), (245, 'ar', '\u062c\u064a\u0631\u0633\u064a' ), (246, 'ar', '\u0643\u0648\u0633\u0648\u0641\u0648' ), (247, 'ar', '\u0633\u0627\u0646 \u0628\u0627\u0631\u062a\u0644\u064a\u0645\u064a' ), (248, 'ar', '\u0633\u0627\u0646 \u0645\u0627\u0631\u062a\u0646' ), (249, 'ar', '\u0633\u0627\u0646\u062a \u0645\u0627\u0631\u062a\u0646' ), (250, 'ar', '\u062c\u0646\u0648\u0628 \u0627\u0644\u0633\u0648\u062f\u0627\u0646' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (100, 'en', 'Afghanistan' ), (222, 'en', 'Albania' ), (3, 'en', 'Algeria' ), (4, 'en', 'American Samoa' ), (5, 'en', 'Andorra' ), (6, 'en', 'Angola' ), (7, 'en', 'Anguilla' ), (8, 'en', 'Antarctica' ), (9, 'en', 'Antigua and Barbuda' ), (10, 'en', 'Argentina' ), (11, 'en', 'Armenia' ), (12, 'en', 'Aruba' ), (13, 'en', 'Australia' ), (14, 'en', 'Austria' ), (15, 'en', 'Azerbaijan' ), (16, 'en', 'Bahamas' ), (17, 'en', 'Bahrain' ), (18, 'en', 'Bangladesh' ), (19, 'en', 'Barbados' ), (20, 'en', 'Belarus' ), (21, 'en', 'Belgium' ), (22, 'en', 'Belize' ), (23, 'en', 'Benin' ), (24, 'en', 'Bermuda' ), (25, 'en', 'Bhutan' ), (26, 'en', 'Bolivia' ), (27, 'en', 'Bosnia and Herzegovina' ), (28, 'en', 'Botswana' ), (29, 'en', 'Bouvet Island' ), (30, 'en', 'Brazil' ), (31, 'en', 'British Indian Ocean Territory' ), (32, 'en', 'Brunei Darussalam' ), (33, 'en', 'Bulgaria' ), (34, 'en', 'Burkina Faso' ), (35, 'en', 'Burundi' ), (36, 'en', 'Cambodia' ), (37, 'en', 'Cameroon' ), (38, 'en', 'Canada' ), (39, 'en', 'Cape Verde' ), (40, 'en', 'Cayman Islands' ), (41, 'en', 'Central African Republic' ), (42, 'en', 'Chad' ), (43, 'en', 'Chile' ), (44, 'en', 'China' ), (45, 'en', 'Christmas Island' ), (46, 'en', 'Cocos (Keeling) Islands' ), (47, 'en', 'Colombia' ), (48, 'en', 'Comoros' ), (49, 'en', 'Congo' ), (50, 'en', 'Congo, the Democratic Republic of the' ), (51, 'en', 'Cook Islands' ), (52, 'en', 'Costa Rica' ), (53, 'en', 'Cote D Ivoire' ), (54, 'en', 'Croatia' ), (55, 'en', 'Cuba' ), (56, 'en', 'Cyprus' ), (57, 'en', 'Czech Republic' ), (58, 'en', 'Denmark' ), (59, 'en', 'Djibouti' ), (60, 'en', 'Dominica' ), (61, 'en', 'Dominican Republic' ), (62, 'en', 'Ecuador' ), (63, 'en', 'Egypt' ), (64, 'en', 'El Salvador' ), (65, 'en', 'Equatorial Guinea' ), (66, 'en', 'Eritrea' ), (67, 'en', 'Estonia' ), (68, 'en', 'Ethiopia' ), (69, 'en', 'Falkland Islands (Malvinas)' ), (70, 'en', 'Faroe Islands' ), (71, 'en', 'Fiji' ), (72, 'en', 'Finland' ), (73, 'en', 'France' ), (74, 'en', 'French Guiana' ), (75, 'en', 'French Polynesia' ), (76, 'en', 'French Southern Territories' ), (77, 'en', 'Gabon' ), (78, 'en', 'Gambia' ), (79, 'en', 'Georgia' ), (80, 'en', 'Germany' ), (81, 'en', 'Ghana' ), (82, 'en', 'Gibraltar' ), (83, 'en', 'Greece' ), (84, 'en', 'Greenland' ), (85, 'en', 'Grenada' ), (86, 'en', 'Guadeloupe' ), (87, 'en', 'Guam' ), (88, 'en', 'Guatemala' ), (89, 'en', 'Guinea' ), (90, 'en', 'Guinea-Bissau' ), (91, 'en', 'Guyana' ), (92, 'en', 'Haiti' ), (93, 'en', 'Holy See (Vatican City State)' ), (94, 'en', 'Honduras' ), (95, 'en', 'Hong Kong' ), (96, 'en', 'Hungary' ), (97, 'en', 'Iceland' ), (98, 'en', 'India' ), (99, 'en', 'Indonesia' ), (1, 'en', 'Iran, Islamic Republic of' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (101, 'en', 'Iraq' ), (102, 'en', 'Ireland' ), (103, 'en', 'Israel' ), (104, 'en', 'Italy' ), (105, 'en', 'Jamaica' ), (106, 'en', 'Japan' ), (107, 'en', 'Jordan' ), (108, 'en', 'Kazakhstan' ), (109, 'en', 'Kenya' ), (110, 'en', 'Kiribati' ), (111, 'en', 'Korea, Democratic Peoples Republic of' ), (112, 'en', 'Korea, Republic of' ), (113, 'en', 'Kuwait' ), (114, 'en', 'Kyrgyzstan' ), (115, 'en', 'Lao Peoples Democratic Republic' ), (116, 'en', 'Latvia' ), (117, 'en', 'Lebanon' ), (118, 'en', 'Lesotho' ), (119, 'en', 'Liberia' ), (120, 'en', 'Libyan Arab Jamahiriya' ), (121, 'en', 'Liechtenstein' ), (122, 'en', 'Lithuania' ), (123, 'en', 'Luxembourg' ), (124, 'en', 'Macao' ), (125, 'en', 'Macedonia, the Former Yugoslav Republic of' ), (126, 'en', 'Madagascar' ), (127, 'en', 'Malawi' ), (128, 'en', 'Malaysia' ), (129, 'en', 'Maldives' ), (130, 'en', 'Mali' ), (131, 'en', 'Malta' ), (132, 'en', 'Marshall Islands' ), (133, 'en', 'Martinique' ), (134, 'en', 'Mauritania' ), (135, 'en', 'Mauritius' ), (136, 'en', 'Mayotte' ), (137, 'en', 'Mexico' ), (138, 'en', 'Micronesia, Federated States of' ), (139, 'en', 'Moldova, Republic of' ), (140, 'en', 'Monaco' ), (141, 'en', 'Mongolia' ), (142, 'en', 'Montserrat' ), (143, 'en', 'Morocco' ), (144, 'en', 'Mozambique' ), (145, 'en', 'Myanmar' ), (146, 'en', 'Namibia' ), (147, 'en', 'Nauru' ), (148, 'en', 'Nepal' ), (149, 'en', 'Netherlands' ), (150, 'en', 'Netherlands Antilles' ), (151, 'en', 'New Caledonia' ), (152, 'en', 'New Zealand' ), (153, 'en', 'Nicaragua' ), (154, 'en', 'Niger' ), (155, 'en', 'Nigeria' ), (156, 'en', 'Niue' ), (157, 'en', 'Norfolk Island' ), (158, 'en', 'Northern Mariana Islands' ), (159, 'en', 'Norway' ), (160, 'en', 'Oman' ), (161, 'en', 'Pakistan' ), (162, 'en', 'Palau' ), (163, 'en', 'Palestinian Territory, Occupied' ), (164, 'en', 'Panama' ), (165, 'en', 'Papua New Guinea' ), (166, 'en', 'Paraguay' ), (167, 'en', 'Peru' ), (168, 'en', 'Philippines' ), (169, 'en', 'Pitcairn' ), (170, 'en', 'Poland' ), (171, 'en', 'Portugal' ), (172, 'en', 'Puerto Rico' ), (173, 'en', 'Qatar' ), (174, 'en', 'Reunion' ), (175, 'en', 'Romania' ), (176, 'en', 'Russian Federation' ), (177, 'en', 'Rwanda' ), (178, 'en', 'Saint Helena' ), (179, 'en', 'Saint Kitts and Nevis' ), (180, 'en', 'Saint Lucia' ), (181, 'en', 'Saint Pierre and Miquelon' ), (182, 'en', 'Saint Vincent and the Grenadines' ), (183, 'en', 'Samoa' ), (184, 'en', 'San Marino' ), (185, 'en', 'Sao Tome and Principe' ), (186, 'en', 'Saudi Arabia' ), (187, 'en', 'Senegal' ), (188, 'en', 'Seychelles' ), (189, 'en', 'Sierra Leone' ), (190, 'en', 'Singapore' ), (191, 'en', 'Slovakia' ), (192, 'en', 'Slovenia' ), (193, 'en', 'Solomon Islands' ), (194, 'en', 'Somalia' ), (195, 'en', 'South Africa' ), (196, 'en', 'South Georgia and the South Sandwich Islands' ), (197, 'en', 'Spain' ), (198, 'en', 'Sri Lanka' ), (199, 'en', 'Sudan' ); ");
        database.execSQL("INSERT INTO  country_trans('cidt','g_lo','g_name') VALUES (200, 'en', 'Suriname' ), (201, 'en', 'Svalbard and Jan Mayen' ), (202, 'en', 'Swaziland' ), (203, 'en', 'Sweden' ), (204, 'en', 'Switzerland' ), (205, 'en', 'Syrian Arab Republic' ), (206, 'en', 'Taiwan, Province of China' ), (207, 'en', 'Tajikistan' ), (208, 'en', 'Tanzania, United Republic of' ), (209, 'en', 'Thailand' ), (210, 'en', 'Timor-Leste' ), (211, 'en', 'Togo' ), (212, 'en', 'Tokelau' ), (213, 'en', 'Tonga' ), (214, 'en', 'Trinidad and Tobago' ), (215, 'en', 'Tunisia' ), (216, 'en', 'Turkey' ), (217, 'en', 'Turkmenistan' ), (218, 'en', 'Turks and Caicos Islands' ), (219, 'en', 'Tuvalu' ), (220, 'en', 'Uganda' ), (221, 'en', 'Ukraine' ), (2, 'en', 'United Arab Emirates' ), (223, 'en', 'United Kingdom' ), (224, 'en', 'United States' ), (225, 'en', 'United States Minor Outlying Islands' ), (226, 'en', 'Uruguay' ), (227, 'en', 'Uzbekistan' ), (228, 'en', 'Vanuatu' ), (229, 'en', 'Venezuela' ), (230, 'en', 'Viet Nam' ), (231, 'en', 'Virgin Islands, British' ), (232, 'en', 'Virgin Islands, U.s.' ), (233, 'en', 'Wallis and Futuna' ), (234, 'en', 'Western Sahara' ), (235, 'en', 'Yemen' ), (236, 'en', 'Zambia' ), (237, 'en', 'Zimbabwe' ), (238, 'en', 'Serbia' ), (239, 'en', 'Montenegro' ), (240, 'en', 'Aland Islands' ), (241, 'en', 'Bonaire, Sint Eustatius and Saba' ), (242, 'en', 'Curacao' ), (243, 'en', 'Guernsey' ), (244, 'en', 'Isle of Man' ), (245, 'en', 'Jersey' ), (246, 'en', 'Kosovo' ), (247, 'en', 'Saint Barthelemy' ), (248, 'en', 'Saint Martin' ), (249, 'en', 'Sint Maarten' ), (250, 'en', 'South Sudan');");
    }

    /**
     * Adds one active_country row per CodeRef in list order: getId goes to p_id and getCodeId to
     * cida. The values are quoted, but the INTEGER affinity of both columns stores numeric text as
     * integers, so the cida join in getCountries still matches. Existing rows are kept, so
     * replacing the active set needs deleteActiveCountries first.
     */
    public void insertActiveCountries(ArrayList<CodeRef> countries) {
        for (int i = 0; i < countries.size(); i++) {
            database.execSQL("INSERT INTO  active_country( p_id , cida ) VALUES ('" + countries.get(i).getId() + "','" + countries.get(i).getCodeId() + "')");
        }
    }

    /**
     * Clears active_country with a null where clause; insertActiveCountries only appends, so this
     * is how a previous active set is removed.
     */
    public Boolean deleteActiveCountries() {
        return database.delete("active_country", null, null) > 0;
    }

    /**
     * Adds a single ln_id row. The return value of insert is not inspected, so true comes back
     * even when no row was stored; SQLiteDatabase.insert signals failure by returning -1, and the
     * catch handles only exceptions that escape it.
     */
    public Boolean insertLanguages(String language) {
        ContentValues language_values = new ContentValues();
        language_values.put("ln_id", language);
        try {
            database.insert("google_language", null, language_values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns ln_id of every row in the order the cursor delivers them; an empty table gives an
     * empty list.
     */
    public ArrayList<String> getLanguages() {
        ArrayList<String> languages = new ArrayList<>();
        Cursor cr = database.rawQuery("select * from google_language", null);
        for (int i = 0; i < cr.getCount(); i++) {
            cr.moveToPosition(i);
            languages.add(cr.getString(cr.getColumnIndex("ln_id")));
        }
        return languages;
    }

    /**
     * Writes one google_product_per row per SelectionRule, all tied to cart row pro_ptid: prop_id
     * comes from getSelectionType and pro_t from getSelection().getInt(). Example: two rules with
     * types 3 and 7 on cart row 12 give rows (12, 3) and (12, 7), which findCartItemId later
     * concatenates and sorts into [3, 7]. An empty list writes nothing.
     */
    public void insertProductProperties(ArrayList<SelectionRule> selections, int pro_ptid, int pro_pid, int pro_b) {
        for (int i = 0; i < selections.size(); i++) {
            String s = " INSERT INTO  google_product_per( pro_ptid , prop_id , pro_t , pro_b , pro_pid ) VALUES ('" + pro_ptid + "','" + selections.get(i).getSelectionType() + "','" + selections.get(i).getSelection().getInt() + "','" + pro_b + "','" + pro_pid + "')";
            database.execSQL(s);
        }
    }

    /**
     * Inserts each DynamicText through a bound statement: getId as id, getText as ts_id and getKey
     * as tys_id. Because id is explicit, an id already present makes execSQL throw and ends the
     * loop, leaving the earlier items of the list inserted; clearing with deleteSentences first
     * avoids that.
     */
    public void insertSentences(ArrayList<DynamicText> dynamicTexts) {
        for (int i = 0; i < dynamicTexts.size(); i++) {
            String sen = "INSERT INTO  google_sentences( id , ts_id , tys_id ) VALUES (?,?,?)";
            database.execSQL(sen, new Object[]{String.valueOf(dynamicTexts.get(i).getId()), String.valueOf(dynamicTexts.get(i).getText()), String.valueOf(dynamicTexts.get(i).getKey())});
        }
    }

    // Stores the serialized response under its branch id, replacing an older copy
    public void insertCartSnapshot(HomeResponse2 homeResponse2, int userId) {
        // Deleting by the same id first keeps one snapshot per id; without it the insert would
        // collide with the INTEGER PRIMARY KEY, add nothing, and leave the older snapshot in
        // place.
        deleteCartSnapshot(homeResponse2.getBranchSetting().getId());
        ContentValues values = new ContentValues();
        // The row id is the branch setting's id, the same value that getCartSnapshot and
        // deleteCartSnapshot use to find the row.
        values.put("id", homeResponse2.getBranchSetting().getId());
        // The column holds the response as gson's JSON; getCartSnapshot() reads it back with
        // gson.
        values.put("a", AppUtils.createGson().toJson(homeResponse2));
        // b stores the userId argument; no read in this class uses it.
        values.put("b", userId);
        try {
            database.insert("bchstn", null, values);
            values.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each ProcessInfo of getProcessList into a bptn row: id to a, name to d, type to e,
     * processImg to y, processCancel to w, processSchedule to x, processComment to g and
     * processReorder to f, the same mapping getBonusEntries reads back. Existing rows stay, so a
     * refresh relies on deleteBonusEntries running first. Each entry gets a fresh ContentValues.
     */
    public void insertBonusEntries(BranchSettings branchSettings) {
        for (int i = 0; i < branchSettings.getProcessList().size(); i++) {
            ContentValues bonus_value = new ContentValues();
            bonus_value.put("d", branchSettings.getProcessList().get(i).name);
            bonus_value.put("a", branchSettings.getProcessList().get(i).id);
            bonus_value.put("e", branchSettings.getProcessList().get(i).type);
            bonus_value.put("y", branchSettings.getProcessList().get(i).processImg);
            bonus_value.put("w", branchSettings.getProcessList().get(i).processCancel);
            bonus_value.put("x", branchSettings.getProcessList().get(i).processSchedule);
            bonus_value.put("g", branchSettings.getProcessList().get(i).processComment);
            bonus_value.put("f", branchSettings.getProcessList().get(i).processReorder);
            try {
                database.insert("bptn", null, bonus_value);
                bonus_value.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a cart row for an order item only when findCartQuantity reports 0 or less for the same
     * product and radio-button choices; otherwise it writes nothing and returns false, leaving
     * quantity changes to updateCartQuantity. count goes to co, name to at_3, catId to c_id and
     * the user_id argument to b_id.
     */
    public Boolean insertResponseCartItem(OrderResponse2.OrderItem cartItems, int user_id, ArrayList<SelectionRule> selections) {
        ContentValues cart_item_values = new ContentValues();
        int x = findCartQuantity(cartItems.productId, selections);
        if (x <= 0) {
            cart_item_values.put("f_id", cartItems.productId);
            cart_item_values.put("at_3", cartItems.name);
            cart_item_values.put("c_id", cartItems.catId);
            cart_item_values.put("co", cartItems.count);
            cart_item_values.put("b_id", user_id);
            try {
                database.insert("google_shopping_cart", null, cart_item_values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Properties are attached to getLastCartItemId(), the highest id in the table, which
            // is the row just inserted because AUTOINCREMENT does not reuse or lower ids. The call
            // therefore has to follow the insert directly, before any other cart row can be added.
            if (AppUtils.isNotEmpty(selections)) {
                insertProductProperties(selections, getLastCartItemId(), cartItems.productId, user_id);
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same flow as insertResponseCartItem for a Product4: getSortOrder is the field that carries
     * the quantity into co. Example: a product with no radio choices and no existing row,
     * getSortOrder 2, is stored with co 2 and then counts as 2 in getTotalQuantity.
     */
    public Boolean insertCartItem(Product4 cartItems, int user_id, ArrayList<SelectionRule> selections) {
        ContentValues cart_item_values = new ContentValues();
        // A matched row whose co is 0 counts as absent, so a new row is added next to it;
        // deleteEmptyCartItems is the method that removes such rows.
        int x = findCartQuantity(cartItems.getId(), selections);
        if (x <= 0) {
            cart_item_values.put("f_id", cartItems.getId());
            cart_item_values.put("at_3", cartItems.getName());
            cart_item_values.put("c_id", cartItems.getCatId());
            cart_item_values.put("co", cartItems.getSortOrder());
            cart_item_values.put("b_id", user_id);
            try {
                database.insert("google_shopping_cart", null, cart_item_values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isNotEmpty(selections)) {
                insertProductProperties(selections, getLastCartItemId(), cartItems.getId(), user_id);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Highest id in google_shopping_cart, or 0 when the table is empty. 0 does not match a real
     * row because AUTOINCREMENT ids start at 1.
     */
    public int getLastCartItemId() {
        int x = 0;
        Cursor cursor = database.rawQuery("select * from google_shopping_cart ORDER BY id DESC LIMIT 1 ", null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                x = cursor.getInt(cursor.getColumnIndex("id"));
                cursor.close();
                return x;
            }
            cursor.close();
            return x;
        } else {
            return x;
        }

    }

    // Finds the cart row of a product whose non-checkbox properties match the given selections
    public int findCartItemId(int product_id, ArrayList<SelectionRule> selections) {
        ArrayList<Integer> tmp = new ArrayList<>();
        if (AppUtils.isNotEmpty(selections)) {
            // Only choices whose selection is not CHECKBOX become part of the match key, and their
            // ids are sorted so they can be compared with the sorted ids read back below. Example:
            // radio choices 7 and 3 plus checkbox 9 give the key [3, 7].
            for (int i = 0; i < selections.size(); i++) {
                if (!selections.get(i).getSelection().equals(AppUtils.SelectionType.CHECKBOX)) {
                    tmp.add(selections.get(i).getSelectionType());
                }
            }
            Collections.sort(tmp);
        }
        // With radio choices, a row is a candidate only if it has radio-button properties of this
        // product from the wanted ids. Without them (checkboxes alone), the first row of the product matches.
        String sql = AppUtils.isNotEmpty(tmp) ? " SELECT  " +
                "google_shopping_cart.id AS id, GROUP_CONCAT (google_product_per.prop_id , ',') AS prop_id FROM google_shopping_cart " +
                "LEFT JOIN google_product_per ON google_product_per.pro_ptid = google_shopping_cart.id WHERE google_product_per.pro_pid="
                + product_id +
                " AND google_product_per.pro_t=" + AppUtils.SelectionType.RADIOBUTTON.getInt() +
                " AND google_product_per.prop_id IN (" + AppUtils.joinIds(tmp) + ") GROUP BY google_shopping_cart.id" : " SELECT google_shopping_cart.id AS id FROM google_shopping_cart WHERE f_id = " + product_id;
        // The radio query filters on pro_pid from google_product_per, not on f_id, so candidates
        // are found through their property rows; the checkbox-only query uses f_id instead.
        // Neither query restricts b_id, so rows written for any user_id can match.
        Cursor cr = database.rawQuery(sql, null );
        // 0 is the not-found value on every path; callers pass it on to update or delete, where
        // id=0 matches no row.
        if (cr == null || cr.getCount() == 0) return 0;
        // Without radio choices the first row returned wins, even when the product has several
        // cart rows.
        if (!AppUtils.isNotEmpty(tmp)) {
            cr.moveToFirst();
            int y = cr.getInt(cr.getColumnIndex("id"));
            cr.close();
            return y;
        } else {
            for (int i = 0; i < cr.getCount(); i++) {

                cr.moveToPosition(i);
                ArrayList<Integer> properties_ids = new ArrayList<>();
                String p_ids = cr.getString(cr.getColumnIndex("prop_id"));
                // A row with no concatenated ids keeps an empty list, which cannot equal the key
                // because the key is non-empty in this branch.
                if (AppUtils.isNotBlank(p_ids)) {
                    properties_ids = AppUtils.parseIdList(p_ids);
                    Collections.sort(properties_ids);
                }
                // Comparing sorted lists makes the check independent of order: stored "7,3"
                // becomes [3, 7] and matches key [3, 7]. Ids outside the key are already removed
                // by the IN clause, so a row holding radio properties 3, 7 and 9 also reduces to
                // [3, 7] and matches.
                if (properties_ids.equals(tmp)) {
                    int c_id = cr.getInt(cr.getColumnIndex("id"));
                    cr.close();
                    return c_id;
                }
            }
        }
        // Reached when candidate rows exist but none carries exactly the key's ids.
        return 0;
    }

    /**
     * Converts the search result with toCartItem, which also attaches the selections as
     * attributes, then follows the insertCartItem rules, including the false result when a
     * matching row with a quantity above 0 already exists.
     */
    public Boolean insertFromEntry(SearchResponse from, int user_id, ArrayList<SelectionRule> selections) {
        return insertCartItem(toCartItem(from, selections), user_id, selections);
    }

    /**
     * Rebuilds ProcessInfo objects from every bptn row with the same column mapping
     * insertBonusEntries writes; h, i, k and l are not read. An empty table gives an empty list.
     */
    public ArrayList<ProcessInfo> getBonusEntries() {
        Cursor cr = database.rawQuery("SELECT * FROM  bptn", null);
        ArrayList<ProcessInfo> bonuses = new ArrayList<>();
        for (int i = 0; i < cr.getCount(); i++) {
            cr.moveToPosition(i);
            ProcessInfo bonus = new ProcessInfo();
            bonus.id = cr.getInt(cr.getColumnIndex("a"));
            bonus.name = cr.getString(cr.getColumnIndex("d"));
            bonus.type = cr.getString(cr.getColumnIndex("e"));
            bonus.processImg = cr.getString(cr.getColumnIndex("y"));
            bonus.processCancel = cr.getInt(cr.getColumnIndex("w"));
            bonus.processSchedule = cr.getInt(cr.getColumnIndex("x"));
            bonus.processReorder = cr.getInt(cr.getColumnIndex("f"));
            bonus.processComment = cr.getInt(cr.getColumnIndex("g"));
            bonuses.add(bonus);
        }
        cr.close();
        return bonuses;
    }

    // Quantity of the cart row whose radio-button properties match the given selections
    public int findCartQuantity(int product_id, ArrayList<SelectionRule> selections) {
        ArrayList<Integer> tmp = new ArrayList<>();
        if (AppUtils.isNotEmpty(selections)) {
            for (int x = 0; x < selections.size(); x++) {
                // Unlike findCartItemId, which keeps every non-CHECKBOX choice, this keeps only
                // choices equal to RADIOBUTTON; the two keys agree when the selections hold only
                // radio buttons and checkboxes.
                if (selections.get(x).getSelection().equals(AppUtils.SelectionType.RADIOBUTTON)) {
                    tmp.add(selections.get(x).getSelectionType());
                }
            }

            Collections.sort(tmp);
        }
        // Same two query shapes as findCartItemId, but returning co instead of id; with no radio
        // choices it reads co of the first row with this f_id.
        String sql = AppUtils.isNotEmpty(tmp) ? " SELECT google_shopping_cart.co AS co, GROUP_CONCAT (google_product_per.prop_id,',') AS prop_id FROM google_shopping_cart LEFT JOIN google_product_per ON google_product_per.pro_ptid=google_shopping_cart.id WHERE google_product_per.pro_pid=" + product_id + " AND google_product_per.pro_t=" + AppUtils.SelectionType.RADIOBUTTON.getInt() + " AND google_product_per.prop_id IN (" + AppUtils.joinIds(tmp) + ") GROUP BY google_shopping_cart.id" : " SELECT google_shopping_cart.co AS co FROM google_shopping_cart WHERE f_id=" + product_id;
        Cursor cr = database.rawQuery(sql, null);
        // No row at all, or no row whose sorted ids equal the key, gives 0, which the insert
        // methods read as not in the cart yet. Example: key [3, 7] with stored rows [3] at co 2
        // and [3, 7] at co 4 returns 4.
        if (cr != null && cr.getCount() != 0) {
            if (!AppUtils.isNotEmpty(tmp)) {
                cr.moveToFirst();
                int c_id = cr.getInt(cr.getColumnIndex("co"));
                cr.close();
                return c_id;
            } else {
                for (int i = 0; i < cr.getCount(); i++) {
                    cr.moveToPosition(i);
                    ArrayList<Integer> properties_ids = new ArrayList<>();
                    String p_ids = cr.getString(cr.getColumnIndex("prop_id"));
                    if (AppUtils.isNotBlank(p_ids)) {
                        properties_ids = AppUtils.parseIdList(p_ids);
                        Collections.sort(properties_ids);
                    }

                    if (properties_ids.equals(tmp)) {
                        int c_id = cr.getInt(cr.getColumnIndex("co"));
                        cr.close();
                        return c_id;
                    }
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * Adds the summed co of the cart rows whose b_id equals user_id to countProductPlans for the
     * same number, so each plan row counts as one unit. Example: rows with co 2 and 3 for b_id 5
     * plus one plan row with b_id 5 give 6.
     */
    public int getTotalQuantity(int user_id) {
        // An aggregate without GROUP BY returns one row even when no cart row matches, so
        // moveToFirst succeeds; SUM is NULL in that case.
        Cursor cr = database.rawQuery(" SELECT * , SUM(co) AS sum  FROM  google_shopping_cart where b_id = " + user_id, null);
        cr.moveToFirst();
        int sum = 0;
        if (cr.getCount() > 0) {
            sum = cr.getInt(cr.getColumnIndex("sum"));
        }
        cr.close();
        return sum + countProductPlans(user_id);
    }

    /**
     * Writes getSortOrder into co of the row findCartItemId matches. When getAttributes is empty
     * the selection list is rebuilt from getFilteredProps, pairing entry i with
     * getPropInfo().get(i), so getPropInfo needs at least as many entries as getFilteredProps. If
     * no row matches, id=0 updates nothing and false is returned.
     */
    public Boolean updateCartQuantity(Product4 from) {
        ArrayList<SelectionRule> tmp;
        if (AppUtils.isNotEmpty(from.getAttributes())) {
            tmp = from.getAttributes();
        } else {
            tmp = new ArrayList<>();
            if (AppUtils.isNotEmpty(from.getFilteredProps())) {
                for (int i = 0; i < from.getFilteredProps().size(); i++) {
                    SelectionRule selectionRule = new SelectionRule();
                    // In the rebuilt rules the product id sits in MaxSelect and the branch id in
                    // SortOrder, the same slots getCartItems fills; findCartItemId reads only
                    // SelectionType and Selection from them.
                    selectionRule.setMaxSelect(from.getId());
                    selectionRule.setSelectionType(from.getFilteredProps().get(i).getId());
                    selectionRule.setSortOrder(from.getBranchId());
                    selectionRule.setSelection(from.getPropInfo().get(i).getVariant().getSelection());
                    tmp.add(selectionRule);
                }
            }
        }
        ContentValues cart_item_value = new ContentValues();
        int p_id = findCartItemId(from.getId(), tmp);
        cart_item_value.put("co", from.getSortOrder());
        return database.update("google_shopping_cart", cart_item_value, "id=" + p_id, null) > 0;
    }

    /**
     * Routes through toCartItem so the given selections become the attributes, which means
     * updateCartQuantity skips its getFilteredProps rebuild whenever the selections are non-empty.
     */
    public Boolean updateQuantityFromEntry(SearchResponse from, ArrayList<SelectionRule> selections) {
        return updateCartQuantity(toCartItem(from, selections));
    }

    /**
     * Copies stock, price, name, branch id, category, sortOrder, discount and image from
     * getProducts() into a new Product4 whose id is the product id, then attaches the selections
     * as its attributes. sortOrder is the value that later lands in co.
     */
    public Product4 toCartItem(SearchResponse from, ArrayList<SelectionRule> selections) {
        Product4 to = new Product4();
        to.setId(from.getProducts().getProductId());
        to.setStock(from.getProducts().getStock());
        to.setPrice(from.getProducts().getPrice());
        to.setName(from.getProducts().getName());
        to.setBranchId(from.getProducts().getBranchId());
        to.setCatId(from.getProducts().getCatId());
        to.setSortOrder(from.getProducts().getSortOrder());
        to.setDiscount(from.getProducts().getDiscount());
        to.setImg(from.getProducts().getImg());
        to.setAttributes(selections);
        return to;
    }

    /**
     * Opens the shared handle itself and closes it on both return paths, so a caller that had the
     * database open finds it closed afterwards and must open it again before the next query. The
     * cart row is matched by findCartItemId, which ignores checkbox choices, and then its CHECKBOX
     * property rows are read; no match gives id 0 and an empty list.
     */
    public ArrayList<Integer> getCheckboxPropertyIds(int product_id, ArrayList<SelectionRule> selections) {
        openWritable();
        int cartitemid = findCartItemId(product_id, selections);
        ArrayList<Integer> checked_box_properties = new ArrayList<>();
        String sql = " SELECT " +
                "prop_id FROM google_product_per WHERE pro_ptid = " + cartitemid + " AND pro_t = " + AppUtils.SelectionType.CHECKBOX.getInt();
        Cursor cr = database.rawQuery(sql, null);
        if (cr == null || cr.getCount() == 0) {
            close();
            return checked_box_properties;
        }
        for (int i = 0; i < cr.getCount(); i++) {
            cr.moveToPosition(i);
            checked_box_properties.add(cr.getInt(cr.getColumnIndex("prop_id")));
        }
        cr.close();
        close();
        return checked_box_properties;
    }

    /**
     * Builds the Product4 with toCartItem and hands it to deleteCartItem: non-empty selections
     * take the single-row branch there, empty ones remove every row of the product.
     */
    public Boolean deleteFromEntry(SearchResponse from, ArrayList<SelectionRule> selections) {
        return deleteCartItem(toCartItem(from, selections));
    }

    // Delete row from cart
    public Boolean deleteCartItem(Product4 from) {
        ArrayList<SelectionRule> tmp;
        // The selection list is built exactly as in updateCartQuantity, from attributes when
        // present, otherwise from getFilteredProps paired by index with getPropInfo.
        if (AppUtils.isNotEmpty(from.getAttributes())) {
            tmp = from.getAttributes();
        } else {
            tmp = new ArrayList<>();
            if (AppUtils.isNotEmpty(from.getFilteredProps())) {
                for (int i = 0; i < from.getFilteredProps().size(); i++) {
                    SelectionRule selectionRule = new SelectionRule();
                    selectionRule.setMaxSelect(from.getId());
                    selectionRule.setSelectionType(from.getFilteredProps().get(i).getId());
                    selectionRule.setSortOrder(from.getBranchId());
                    selectionRule.setSelection(from.getPropInfo().get(i).getVariant().getSelection());
                    tmp.add(selectionRule);
                }
            }
        }
        // With choices, only the matched row and its property rows are deleted; the id is looked
        // up before deleting because findCartItemId finds the row through those property rows.
        // With no choices, every cart row with this f_id, for any b_id, and every property row
        // whose pro_pid is this product are removed.
        if (AppUtils.isNotEmpty(tmp)) {
            int p_id = findCartItemId(from.getId(), tmp);
            // The returned Boolean reflects only the cart delete; the property rows are deleted
            // afterwards whether or not it removed anything.
            Boolean result = database.delete("google_shopping_cart", "id=" + p_id, null) > 0;
            database.delete("google_product_per", "pro_ptid=" + p_id, null);
            return result;
        } else {
            Boolean result = database.delete("google_shopping_cart", "f_id=" + from.getId(), null) > 0;
            database.delete("google_product_per", "pro_pid=" + from.getId(), null);
            return result;
        }
    }

    /**
     * The cart row is looked up before its properties are deleted because the lookup goes through
     * those same property rows; in the opposite order it would find nothing. The new rows take
     * every given selection, checkboxes included. If no row matches, cartItemId is 0 and the new
     * rows are written with pro_ptid 0.
     */
    public void replaceProductProperties(int product_id, int user_id, ArrayList<SelectionRule> selections) {
        int cartItemId = findCartItemId(product_id, selections);
        deleteProductProperties(cartItemId);
        insertProductProperties(selections, cartItemId, product_id, user_id);
    }

    /**
     * Removes every property row of one cart row, radio and checkbox alike, and returns true when
     * at least one was deleted.
     */
    public Boolean deleteProductProperties(int cart_item_id) {
        return database.delete("google_product_per", "pro_ptid = " + cart_item_id, null) > 0;
    }

    // Cart rows of a user; when a product list is given, only available products are kept, unavailable ones are removed from the cart
    public ArrayList<Product4> getCartItems(PagedResponse productsList, int user_id) {
        ArrayList<Product4> product4s = new ArrayList<>();
        // One result row per cart row of the user: the LEFT JOIN keeps cart rows without
        // properties, whose concatenations are NULL, and the three GROUP_CONCATs list prop_id,
        // pro_ptid and pro_t of that row's property rows, which the loop below pairs by position.
        String sql = " SELECT  " +
                "google_shopping_cart.co AS co," +
                "google_shopping_cart.c_id AS c_id," +
                "google_shopping_cart.b_id AS b_id," +
                "google_shopping_cart.f_id AS f_id, " +
                "GROUP_CONCAT (google_product_per.prop_id,',') AS prop_id, " +
                "GROUP_CONCAT (google_product_per.pro_ptid,',') AS pro_ptid, " +
                "GROUP_CONCAT (google_product_per.pro_t,',') AS pro_t FROM google_shopping_cart " +
                "LEFT JOIN google_product_per ON google_product_per.pro_ptid=google_shopping_cart.id WHERE google_shopping_cart.b_id=" + user_id + " GROUP BY google_shopping_cart.id";
        Cursor cr = database.rawQuery(sql, null);
        if (cr.getCount() > 0) {
            for (int i = 0; i < cr.getCount(); i++) {
                Product4 cartItem = new Product4();
                cr.moveToPosition(i);
                cartItem.setId(cr.getInt(cr.getColumnIndex("f_id")));
                cartItem.setSortOrder(cr.getInt(cr.getColumnIndex("co")));
                cartItem.setBranchId(cr.getInt(cr.getColumnIndex("b_id")));
                cartItem.setCatId(cr.getInt(cr.getColumnIndex("c_id")));
                ArrayList<CartItem> propertiesInfo = new ArrayList<>();
                String p_ids = cr.getString(cr.getColumnIndex("prop_id"));
                String pro_ptid = cr.getString(cr.getColumnIndex("pro_ptid"));
                String pro_t = cr.getString(cr.getColumnIndex("pro_t"));
                // A null or blank prop_id means the row has no properties, so propInfo stays
                // empty.
                if (AppUtils.isNotBlank(p_ids)) {
                    ArrayList<Integer> product_properties = AppUtils.parseIdList(p_ids);
                    ArrayList<Integer> product_property_rules = AppUtils.parseIdList(pro_ptid);
                    ArrayList<Integer> product_property_selection_type = AppUtils.parseIdList(pro_t);
                    for (int property = 0; property < product_properties.size(); property++) {
                        CartItem property_item = new CartItem();
                        property_item.setId(product_properties.get(property));
                        SelectionRule property_rule = new SelectionRule();
                        // Each property becomes a CartItem whose SelectionRule carries the stored
                        // pro_t through SelectionType.RADIOBUTTON.setInt, the branch id in
                        // SortOrder, the owning cart row id in MinSelect and the product id in
                        // MaxSelect. Example: prop_id "3,9" with pro_ptid "12,12" gives CartItems
                        // 3 and 9, both tied to cart row 12.
                        property_rule.setSelection(AppUtils.SelectionType.RADIOBUTTON.setInt(product_property_selection_type.get(property)));
                        property_rule.setSortOrder(cartItem.getBranchId());
                        property_rule.setMinSelect(product_property_rules.get(property));
                        property_rule.setMaxSelect(cartItem.getId());
                        property_item.setVariant(property_rule);
                        propertiesInfo.add(property_item);
                    }
                }
                cartItem.setPropInfo(propertiesInfo);
                // The cart table has no price column, so every item comes back with price 0.0.
                cartItem.setPrice(0.0);
                // With a product list, an item is kept only if the list's id is 0 or equals its
                // category, its product appears in the list, and that product's stock is not
                // UnAvailable; its co is then copied into the listed product's sortOrder. Items of
                // other categories, or absent from the list, are left out of the result but stay
                // in the table.
                if (productsList != null && AppUtils.isNotEmpty(productsList.getItems())) {

                    if (cartItem.getCatId() == productsList.getId() || productsList.getId() == 0) {
                        for (int fetched = 0; fetched < productsList.getItems().size(); fetched++) {
                            if (cartItem.getId() == productsList.getItems().get(fetched).getId()) {
                                if (productsList.getItems().get(fetched).getStock() != AppUtils.StockState.UnAvailable.getInt()) {
                                    product4s.add(cartItem);
                                    productsList.getItems().get(fetched).setSortOrder(cartItem.getSortOrder());
                                } else {
                                    // An unavailable product is left out of the result and its
                                    // cart entry is removed through deleteCartItem while the
                                    // cursor is still being read.
                                    this.deleteCartItem(cartItem);
                                }
                            }
                        }
                    }
                } else {
                    // Without a product list, or with an empty one, every cart row of the user is
                    // returned unfiltered.
                    product4s.add(cartItem);
                }
            }
        } else if (productsList != null && cr.getCount() == 0 && AppUtils.isNotEmpty(productsList.getItems())) {
            for (int i = 0; i < productsList.getItems().size(); i++) {
                productsList.getItems().get(i).setSortOrder(0);
            }
        }
        cr.close();
        return product4s;
    }

    /**
     * Clears bptn; insertBonusEntries only appends, so this is how old entries are removed.
     */
    public void deleteBonusEntries() {
        database.delete("bptn", null, null);
    }

    /**
     * Removes the snapshot stored under this id; insertCartSnapshot calls it first so each id
     * holds one row.
     */
    public Boolean deleteCartSnapshot(int id) {
        return database.delete("bchstn", "id = " + id, null) > 0;
    }

    /**
     * Leaves b_id with this one plan: deleteProductPlanGroup first clears every plan row of that
     * b_id, then id, the plan string in at_2 and b_id are inserted. Returns true whatever insert
     * did. Example: b_id 5 holding plans 1 and 2, then insertProductPlan(3, "p", 5), leaves only
     * plan 3 for b_id 5.
     */
    public Boolean insertProductPlan(int id, String plan, int b_id) {
        deleteProductPlanGroup(id, b_id);
        ContentValues plan_value = new ContentValues();
        plan_value.put("id", id);
        plan_value.put("at_2", plan);
        plan_value.put("b_id", b_id);
        try {
            database.insert("google_product_plan", null, plan_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Removes the google_product_plan rows whose b_id equals branch_id and reports whether any
     * were deleted.
     */
    public Boolean deleteProductPlanGroup(int id, int branch_id) {
        return database.delete("google_product_plan", "b_id=" + branch_id, null) > 0;
    }

    /**
     * Same filter on b_id alone: every plan of branch_id goes, and the Boolean tells whether at
     * least one did.
     */
    public Boolean deleteProductPlansByGroup(int branch_id) {
        return database.delete("google_product_plan", "b_id=" + branch_id, null) > 0;
    }

    /**
     * Removes a plan only when both its id and its b_id match, so a plan stored under another b_id
     * stays.
     */
    public Boolean deleteProductPlan(int id, int branch_id) {
        return database.delete("google_product_plan", "id=" + id + " AND b_id=" + branch_id, null) > 0;
    }

    /**
     * Plan ids, from the id column rather than t_id, stored for branch_id; empty when there are
     * none.
     */
    public ArrayList<Integer> getPlanIds(int branch_id) {
        ArrayList<Integer> branchIds = new ArrayList<>();
        Cursor cr = database.rawQuery("SELECT * FROM  google_product_plan WHERE b_id=" + branch_id, null);
        for (int i = 0; i < cr.getCount(); i++) {
            cr.moveToPosition(i);
            branchIds.add(cr.getInt(cr.getColumnIndex("id")));
        }
        cr.close();
        return branchIds;
    }

    /**
     * COUNT(*) yields one row, so the first branch is the normal path and returns the count, which
     * getTotalQuantity adds to the summed quantity; the else branch covers an empty cursor.
     */
    public int countProductPlans(int branch_id) {
        Cursor cr = database.rawQuery("SELECT COUNT(*) as count FROM google_product_plan WHERE b_id=" + branch_id, null);
        if (cr.getCount() != 0) {
            cr.moveToPosition(0);
            int count = cr.getInt(cr.getColumnIndex("count"));
            cr.close();
            return count;
        } else {
            cr.close();
            return 0;
        }

    }

    /**
     * Removes every cart row whose b_id equals branchId; only google_shopping_cart is touched.
     */
    public Boolean deleteCartItemsByGroup(int branchId) {
        return database.delete("google_shopping_cart", "b_id=" + branchId, null) > 0;
    }

    /**
     * Returns the response stored under id by insertCartSnapshot, parsed with the same gson setup
     * that wrote it. It returns null when no row exists or when parsing throws, and a parse
     * failure also shows an error toast through the stored context, so callers need to handle
     * null.
     */
    public HomeResponse2 getCartSnapshot(int id) {
        HomeResponse2 update = new HomeResponse2();
        Cursor cr = database.rawQuery("SELECT a FROM bchstn WHERE id = " + id, null);
        if (cr.getCount() != 0) {
            cr.moveToPosition(0);
            String snapshot = cr.getString(cr.getColumnIndex("a"));
            cr.close();
            try {
                return update = AppUtils.createGson().fromJson(snapshot, HomeResponse2.class);
            } catch (Exception e) {
                AppUtils.showErrorToast(context);
                return null;
            }
        } else {
            cr.close();
            return null;
        }
    }

    /**
     * True when country_trans holds at least one row; insertCountryTranslations adds duplicates if
     * run twice, so this is the check before it.
     */
    public Boolean hasCountryTranslations() {
        Cursor cr = database.rawQuery("SELECT * FROM country_trans", null);
        if (cr.getCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * COUNT(*) returns a single row, so the loop tests that one value; true when google_country
     * already has rows, the case in which insertCountries would throw.
     */
    public Boolean hasCountries() {
        Cursor cr = database.rawQuery("SELECT COUNT(*) as count FROM google_country", null);
        for (int i = 0; i < cr.getCount(); i++) {
            cr.moveToPosition(i);
            if (cr.getInt(cr.getColumnIndex("count")) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up by tys_id, the key insertSentences stores, and returns ts_id, the text. The first
     * matching row wins, and no match gives an empty string rather than null.
     */
    public String getSentenceText(String sentenceId) {
        Cursor cr = database.rawQuery("SELECT * FROM  google_sentences WHERE tys_id=?", new String[]{String.valueOf(sentenceId)});
        String text = "";
        cr.moveToFirst();
        if (cr.getCount() > 0) {
            text = cr.getString(cr.getColumnIndex("ts_id"));
        }
        cr.close();
        return text;
    }

    /**
     * Clears google_sentences; insertSentences uses explicit ids, so rows left with the same ids
     * would make it throw.
     */
    public Boolean deleteSentences() {
        return database.delete("google_sentences", null, null) > 0;
    }

    /**
     * Removes cart rows whose co is 0, the rows findCartQuantity reports as absent and next to
     * which the insert methods add a fresh row. Their google_product_per rows are not touched
     * here.
     */
    public Boolean deleteEmptyCartItems() {
        return database.delete("google_shopping_cart", "co=0", null) > 0;
    }

}
