/*
 * Keeps NewsContact records in its own SQLite database, contactsManager. Its table is also named
 * contacts, but it lives in a separate file, so its rows never mix with JobDatabaseHandler's.
 * addContact stores one record per id, and getNews returns up to seven of them, newest date first.
 * Raising DATABASE_VERSION runs onUpgrade, which drops the table and recreates it empty. Each call
 * opens and closes the database on its own.
 */
package com.belterio.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class NewsDatabaseHandler extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "contactsManager";
 
    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
 
    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NEWS = "news";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_VOICE = "voice";
    private static final String KEY_DATE = "date";
 
    public NewsDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is the primary key and every field is TEXT, so the date ordering in
        // getNews compares dates as strings.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " TEXT PRIMARY KEY," + KEY_NEWS + " TEXT," + KEY_IMAGE + " TEXT," + KEY_VOICE + " TEXT," + KEY_DATE + " TEXT)";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
 
        // Create tables again
        onCreate(db);
    }
 
    public ArrayList<NewsContact> getNews(){
		ArrayList<NewsContact> arrContacts=new ArrayList<NewsContact>();
		// At most seven rows are read. With no rows, the loop is skipped and an empty list is
		// returned.
		String selectQuery = "SELECT * FROM contacts ORDER BY date DESC LIMIT 7";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor crNews=db.rawQuery(selectQuery, null);
		if(crNews.getCount()>0){
			crNews.moveToFirst();
			for (int i = 0; i < crNews.getCount(); i++) {
				// The arguments are read by column name and passed as id, news, date, image,
				// voice, which is the order the NewsContact constructor takes.
				NewsContact contact = new NewsContact(crNews.getString(crNews.getColumnIndex(KEY_ID)),
				crNews.getString(crNews.getColumnIndex(KEY_NEWS)),
				crNews.getString(crNews.getColumnIndex(KEY_DATE)),
				crNews.getString(crNews.getColumnIndex(KEY_IMAGE)),
				crNews.getString(crNews.getColumnIndex(KEY_VOICE))
				);
				arrContacts.add(contact);
				crNews.moveToNext();
			}
		}
		crNews.close();
		db.close();
		return arrContacts;
	}
	 
    
	// Adding new record
	public void addContact(NewsContact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_ID, contact.getNewsId());
		values.put(KEY_NEWS, contact.getBelterioNews());
		values.put(KEY_DATE, contact.getDate());
		values.put(KEY_IMAGE, contact.getImage());
		values.put(KEY_VOICE, contact.getVoice());

		// Inserting Row
		long m = 0;
		try {
			// Inserting an id that is already stored makes insert return -1 rather than throw, so
			// the log prints -1 and the earlier row is kept.
			m = db.insert(TABLE_CONTACTS, null, values);
			Log.d("Row iD",m+"");
		} catch (Exception e) {

		}
		db.close(); // Closing database connection

	}

 
}
