/*
 * Creates the SQLite schema on first open and turns each table's rows into model objects, with one
 * getter per table and a few insert, update and delete helpers. Every method gets its own readable
 * or writable database from SQLiteOpenHelper and closes each cursor it opens, so callers never
 * hold a cursor. Values pass through text(), so a NULL column reaches the models as empty text.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.Bank;
import app.model.Bookmark;
import app.model.Card;
import app.model.ContactItem;
import app.model.EmailItem;
import app.model.HiddenPhoto;
import app.model.HistoryItem;
import app.model.Note;
import app.model.Other;
import app.model.SocialItem;

/**
 * The app's one database. Ids are INTEGER PRIMARY KEY AUTOINCREMENT columns, read back as Strings.
 *
 * Tables and columns (writers that insert directly use these names):
 *   Hide        (hide_id, hide_name, hide_path)          names and paths stored with ' as @#
 *   Delete_Data (delete_id, delete_name, delete_date)    recycle-bin log, date "dd/MM/yyyy"
 *   Note        (note_id, note_title, note_data, note_date)                    date "dd-MM-yyyy"
 *   Other       (other_id, other_title, other1, other2, ... other7)
 *   Card        (card_id, card_name, card_type, card_number, card_month, card_year)
 *   Bank        (bank_id, bank_name, bank_account, bank_link)
 *   Email       (email_id, email_name, email_password)
 *   Social      (social_id, social_type, social_name, social_password)
 *   Contact     (contact_id, contact_name, contact_number)
 *   History     (history_id, history_name, history_url, history_image, history_date)  date "dd-MM-yyyy"
 *   Bookmark    (bookmark_id, bookmark_name, bookmark_url, bookmark_image)  image Base64 PNG or "null"
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name and version that SQLiteOpenHelper uses; onCreate runs only when this file does
     * not yet exist.
     */
    public static final String DATABASE_NAME = "calculator_vault.db";
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Hide (hide_id INTEGER PRIMARY KEY AUTOINCREMENT, hide_name TEXT, hide_path TEXT)");
        db.execSQL("CREATE TABLE Delete_Data (delete_id INTEGER PRIMARY KEY AUTOINCREMENT, delete_name TEXT, delete_date TEXT)");
        db.execSQL("CREATE TABLE Note (note_id INTEGER PRIMARY KEY AUTOINCREMENT, note_title TEXT, note_data TEXT, note_date TEXT)");
        db.execSQL("CREATE TABLE Other (other_id INTEGER PRIMARY KEY AUTOINCREMENT, other_title TEXT, other1 TEXT, other2 TEXT, "
                + "other3 TEXT, other4 TEXT, other5 TEXT, other6 TEXT, other7 TEXT)");
        db.execSQL("CREATE TABLE Card (card_id INTEGER PRIMARY KEY AUTOINCREMENT, card_name TEXT, card_type TEXT, card_number TEXT, "
                + "card_month TEXT, card_year TEXT)");
        db.execSQL("CREATE TABLE Bank (bank_id INTEGER PRIMARY KEY AUTOINCREMENT, bank_name TEXT, bank_account TEXT, bank_link TEXT)");
        db.execSQL("CREATE TABLE Email (email_id INTEGER PRIMARY KEY AUTOINCREMENT, email_name TEXT, email_password TEXT)");
        db.execSQL("CREATE TABLE Social (social_id INTEGER PRIMARY KEY AUTOINCREMENT, social_type TEXT, social_name TEXT, social_password TEXT)");
        db.execSQL("CREATE TABLE Contact (contact_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_name TEXT, contact_number TEXT)");
        db.execSQL("CREATE TABLE History (history_id INTEGER PRIMARY KEY AUTOINCREMENT, history_name TEXT, history_url TEXT, "
                + "history_image TEXT, history_date TEXT)");
        db.execSQL("CREATE TABLE Bookmark (bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmark_name TEXT, bookmark_url TEXT, bookmark_image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The column's text, "" for NULL. */
    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column name not in the
        // cursor, so a misspelt name fails loudly instead of reading column -1.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        // Mapping NULL to "" lets callers display and compare values without null checks; a column
        // written as NULL and one written as empty text read the same.
        return value == null ? "" : value;
    }

    /** All rows of a table in insertion order. */
    private Cursor all(String table) {
        // A null projection, selection and order select every column of every row with no ORDER
        // BY; the caller must close the returned cursor, as each getter does after its loop.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    // ---- Hide (hidden photos and videos) ----

    /** A fresh number for the "<n>_" prefix of a file moved into the vault: the next Hide id. */
    public int getNextId() {
        // sqlite_sequence holds the largest id AUTOINCREMENT has issued for Hide, even after that
        // row is deleted, so the result is above every id used so far; if seq is 41 the method
        // returns 42.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT seq FROM sqlite_sequence WHERE name = ?", new String[]{"Hide"});
        // Before the first Hide insert sqlite_sequence has no Hide row, so 1 is returned.
        int next = 1;
        if (cursor.moveToFirst()) {
            next = cursor.getInt(0) + 1;
        }
        cursor.close();
        return next;
    }

    /**
     * Returns the same number as getNextId; both names reach the one query.
     */
    public int nextFileIndex() {
        return getNextId();
    }

    public ArrayList<HiddenPhoto> getHiddenPhotos() {
        ArrayList<HiddenPhoto> list = new ArrayList<>();
        Cursor cursor = all("Hide");
        // moveToNext starts before the first row, so an empty table gives an empty list without
        // entering the loop.
        while (cursor.moveToNext()) {
            HiddenPhoto item = new HiddenPhoto();
            // Undoes the apostrophe encoding, so "it@#s.jpg" in the table comes back as
            // "it's.jpg".
            item.name = text(cursor, "hide_name").replace("@#", "'");
            item.path = text(cursor, "hide_path").replace("@#", "'");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void deleteHiddenPhoto(String name) {
        // Encodes the name the same way before matching, so "it's.jpg" matches the stored
        // "it@#s.jpg"; every Hide row with that exact name is removed.
        getWritableDatabase().delete("Hide", "hide_name = ?", new String[]{name.replace("'", "@#")});
    }

    // ---- Note ----

    public ArrayList<Note> getAllNotes() {
        ArrayList<Note> list = new ArrayList<>();
        Cursor cursor = all("Note");
        while (cursor.moveToNext()) {
            Note item = new Note();
            // The INTEGER id comes back through getString as its decimal text, so 7 becomes "7".
            item.id = text(cursor, "note_id");
            item.title = text(cursor, "note_title");
            item.data = text(cursor, "note_data");
            item.date = text(cursor, "note_date");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    // ---- Contact ----

    public ArrayList<ContactItem> getAllContacts() {
        ArrayList<ContactItem> list = new ArrayList<>();
        Cursor cursor = all("Contact");
        while (cursor.moveToNext()) {
            ContactItem item = new ContactItem();
            item.id = text(cursor, "contact_id");
            item.name = text(cursor, "contact_name");
            item.number = text(cursor, "contact_number");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * insert's returned row id, or -1 on error, is not passed back, so callers re-read the list to
     * see the new row.
     */
    public void insertContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put("contact_name", name);
        values.put("contact_number", number);
        getWritableDatabase().insert("Contact", null, values);
    }

    public void updateContact(String id, String name, String number) {
        ContentValues values = new ContentValues();
        values.put("contact_name", name);
        values.put("contact_number", number);
        // The id is the String read by getAllContacts; SQLite converts it for comparison with the
        // INTEGER column, so "7" matches row 7.
        getWritableDatabase().update("Contact", values, "contact_id = ?", new String[]{id});
    }

    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    public void deleteContact(String id) {
        getWritableDatabase().delete("Contact", "contact_id = ?", new String[]{id});
    }

    // ---- Passwords ----

    public ArrayList<Card> getAllCards() {
        ArrayList<Card> list = new ArrayList<>();
        Cursor cursor = all("Card");
        while (cursor.moveToNext()) {
            Card item = new Card();
            item.id = text(cursor, "card_id");
            item.name = text(cursor, "card_name");
            item.cardType = text(cursor, "card_type");
            // Number, month and year are TEXT columns read as text, so a stored month "04" keeps
            // its leading zero.
            item.number = text(cursor, "card_number");
            item.month = text(cursor, "card_month");
            item.year = text(cursor, "card_year");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Bank> getAllBanks() {
        ArrayList<Bank> list = new ArrayList<>();
        Cursor cursor = all("Bank");
        while (cursor.moveToNext()) {
            Bank item = new Bank();
            item.id = text(cursor, "bank_id");
            item.name = text(cursor, "bank_name");
            // bank_account is TEXT, so long account numbers keep every digit and any leading zero.
            item.accountNumber = text(cursor, "bank_account");
            item.link = text(cursor, "bank_link");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public ArrayList<EmailItem> getAllEmails() {
        ArrayList<EmailItem> list = new ArrayList<>();
        Cursor cursor = all("Email");
        while (cursor.moveToNext()) {
            EmailItem item = new EmailItem();
            item.id = text(cursor, "email_id");
            item.name = text(cursor, "email_name");
            item.password = text(cursor, "email_password");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public ArrayList<SocialItem> getAllSocials() {
        ArrayList<SocialItem> list = new ArrayList<>();
        Cursor cursor = all("Social");
        while (cursor.moveToNext()) {
            SocialItem item = new SocialItem();
            item.id = text(cursor, "social_id");
            item.type = text(cursor, "social_type");
            item.name = text(cursor, "social_name");
            item.password = text(cursor, "social_password");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Other> getAllOthers() {
        ArrayList<Other> list = new ArrayList<>();
        Cursor cursor = all("Other");
        while (cursor.moveToNext()) {
            Other item = new Other();
            item.id = text(cursor, "other_id");
            item.title = text(cursor, "other_title");
            // The seven free-text columns map one to one onto other1 to other7.
            item.other1 = text(cursor, "other1");
            item.other2 = text(cursor, "other2");
            item.other3 = text(cursor, "other3");
            item.other4 = text(cursor, "other4");
            item.other5 = text(cursor, "other5");
            item.other6 = text(cursor, "other6");
            item.other7 = text(cursor, "other7");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    // ---- Browser ----

    public ArrayList<Bookmark> getAllBookmarks() {
        ArrayList<Bookmark> list = new ArrayList<>();
        Cursor cursor = all("Bookmark");
        while (cursor.moveToNext()) {
            Bookmark item = new Bookmark();
            item.id = text(cursor, "bookmark_id");
            item.title = text(cursor, "bookmark_name");
            item.url = text(cursor, "bookmark_url");
            // The favicon text is copied as stored, so the literal "null" string arrives as
            // "null", not as empty text.
            item.imageData = text(cursor, "bookmark_image");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public ArrayList<Bookmark> getBookmarks() {
        // Returns the same list as getAllBookmarks.
        return getAllBookmarks();
    }

    public void deleteBookmark(String name) {
        // Matches by title rather than by id, so every bookmark that shares the title is removed;
        // BookmarkOptionListener deletes by bookmark_id instead.
        getWritableDatabase().delete("Bookmark", "bookmark_name = ?", new String[]{name});
    }

    public ArrayList<HistoryItem> getHistoryItems() {
        ArrayList<HistoryItem> list = new ArrayList<>();
        Cursor cursor = all("History");
        while (cursor.moveToNext()) {
            HistoryItem item = new HistoryItem();
            item.id = text(cursor, "history_id");
            item.title = text(cursor, "history_name");
            item.url = text(cursor, "history_url");
            item.icon = text(cursor, "history_image");
            // The date text is kept as stored and is not parsed.
            item.date = text(cursor, "history_date");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * Removes one entry by id; unlike deleteBookmark, this never touches other rows with the same
     * title.
     */
    public void deleteHistory(String id) {
        getWritableDatabase().delete("History", "history_id = ?", new String[]{id});
    }
}
