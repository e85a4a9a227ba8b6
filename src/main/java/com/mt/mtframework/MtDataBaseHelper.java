/*
 * Manages two SQLite files under a caller-supplied directory: a default database unpacked from a
 * zipped asset, and a user database the app reads and writes. createDataBase unpacks the asset to
 * mDefaultDBPath. openDataBase then makes sure a user database exists, by renaming either a file
 * named mDBName or the default file into mUserDBPath, and opens it read-write into mDatabase. When
 * the default file has a higher user version, rows of four tables are copied over matching keys in
 * the user database and the version is raised. getDB exposes the open handle, which close()
 * releases.
 */
package com.mt.mtframework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

public class MtDataBaseHelper extends SQLiteOpenHelper {

	/**
	 * mDBPath is used as a plain string prefix, so it needs a trailing separator; e.g. a directory
	 * "/x/" gives "/x/userDB.zip" and "/x/defaultDB.zip".
	 */
	String mDBPath, mUserDBPath, mDefaultDBPath;
	String mDBName;
	/**
	 * Read-write handle on the user database, set by openDataBase; it is null until then, so getDB
	 * returns null before that call.
	 */
	SQLiteDatabase mDatabase;
	Context mContext;
	
	public MtDataBaseHelper(Context context,String sDBPath, String sDBName) {
		// The helper itself is registered under temp.db at version 1, while the real files are
		// opened directly with SQLiteDatabase.openDatabase; onCreate and onUpgrade are empty, so
		// no tables are ever created in temp.db.
		super(context, "temp.db", null, 1);
		mDBPath = sDBPath;
		mDBName = sDBName;
		mUserDBPath = mDBPath + "userDB.zip";
		mDefaultDBPath = mDBPath + "defaultDB.zip";
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public synchronized void close() {
		// super.close() runs whether or not mDatabase was set, closing the helper's own temp.db
		// connection.
		if(mDatabase != null)
		    mDatabase.close();
		    super.close();
	}
	
	public SQLiteDatabase getDB()
	{
		return mDatabase;
	}
	
	public void createDataBase() throws IOException 
	{ 	
		try 
		{
			// Opening through the helper creates temp.db in the app's database directory; any
			// exception here is ignored, so the copy below still runs.
			getReadableDatabase();
		} 
		catch (SQLiteException e) 
		{
		}
		catch (Exception e)
		{
		} 

		try {
			copyDataBase(); 
		} catch (IOException e) { 
			// An IOException from the copy is turned into an Error, which callers catching only
			// exceptions will not catch.
			throw new Error("Error copying database"); 
		} 
	}

	/**
	 * Reports whether dbPath opens read-only as an SQLite database; a missing or unreadable file
	 * gives false, and a handle that did open is closed at once.
	 */
	private boolean checkDataBase(String dbPath) {
		SQLiteDatabase checkDB = null;
	 	try
	 	{
	 		checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
	 	} 
	 	catch (SQLiteException e) 
	 	{
	 	}
	 	if (checkDB != null)
	 	{
	 		checkDB.close();
	 	}
	 	return checkDB != null;
	}

	// Unpacks the first entry of the zipped asset into the default DB path
	private void copyDataBase() throws IOException 
	{
		// The asset named by mDBName must be a zip; only its first entry is read, and getNextEntry
		// positions the stream at that entry's data.
		ZipInputStream myInput = new ZipInputStream(mContext.getAssets().open(mDBName));
		myInput.getNextEntry();
		
		File file = new File(mDefaultDBPath);
		// Any existing default file is deleted first, so the new content replaces it entirely.
		file.delete();
		OutputStream myOutput = new FileOutputStream(mDefaultDBPath);
		byte[] buffer = new byte[1024];
		int length;   	
		// Copies in 1 KB chunks until read returns -1 at the end of the entry; e.g. a 2500-byte
		// entry is written as 1024, 1024 and 452 bytes.
		while((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		
		myInput.close();
	}
	
	// This method returns negative if db1 is later versioned than db2
	// This method returns positive if db1 is older versioned than db2
	// This method returns 0 or same version then do nothing
	
	private int compareDatabaseVersions(SQLiteDatabase db1, SQLiteDatabase db2)
	{
		// Uses each file's SQLite user_version; e.g. a user database at 3 and a default at 5 gives
		// 5 - 3 = 2, which triggers an update.
		int db1Version = db1.getVersion();
		int db2Version = db2.getVersion();
		return db2Version-db1Version;
	}
	
	/**
	 * Copies rows of tblExamInfo, tblRemCategory, tblRemDetails and tblRemSubCategory from the
	 * default database onto user rows with the same key. Keys found only in the default database
	 * are not inserted, and user columns not listed keep their values. All values are read and
	 * written as strings.
	 */
	private void updateDatabase(SQLiteDatabase defaultDB)
	{
		// Exam Info Table Update Here
		String sql = "SELECT * FROM tblExamInfo";
		Cursor cursor = defaultDB.rawQuery(sql, null);
		if(cursor.moveToFirst())
        {
        	do
        	{
        		String exam_id,isUserAdded, image_name, title, description, retail_price, company, website, phone_no, other_info, author, access_period;
        		exam_id = cursor.getString(cursor.getColumnIndex("exam_id"));
        		isUserAdded = cursor.getString(cursor.getColumnIndex("isUserAdded"));
        		image_name = cursor.getString(cursor.getColumnIndex("image_name"));
        		title = cursor.getString(cursor.getColumnIndex("title"));
        		description = cursor.getString(cursor.getColumnIndex("description"));
        		retail_price = cursor.getString(cursor.getColumnIndex("retail_price"));
        		company = cursor.getString(cursor.getColumnIndex("company"));
        		website = cursor.getString(cursor.getColumnIndex("website"));
        		phone_no = cursor.getString(cursor.getColumnIndex("phone_no"));
        		other_info = cursor.getString(cursor.getColumnIndex("other_info"));
        		author = cursor.getString(cursor.getColumnIndex("author"));
        		access_period = cursor.getString(cursor.getColumnIndex("access_period"));
        		
        		ContentValues values = new ContentValues();
        		// exam_id serves only as the match key, so it is left out of the updated values.
        		values.put("isUserAdded", isUserAdded);
        		values.put("image_name", image_name);
        		values.put("title", title);
        		values.put("description", description);
        		values.put("retail_price", retail_price);
        		values.put("company", company);
        		values.put("website", website);
        		values.put("phone_no", phone_no);
        		values.put("other_info", other_info);
        		values.put("author", author);
        		values.put("access_period", access_period);
        		String where = "exam_id = ?";
        		String[] whereArgs = new String[1];
        		whereArgs[0] = exam_id;
        		mDatabase.update("tblExamInfo", values, where, whereArgs);
        		
        	}
        	while(cursor.moveToNext());
        }
		cursor.close();
		
		// Categories Table Update Here
		sql = "SELECT * FROM tblRemCategory";
		cursor = defaultDB.rawQuery(sql, null);
		if(cursor.moveToFirst())
        {
        	do
        	{
        		String Cat_Id, Cat_Name, isSubCatExist;
        		Cat_Id = cursor.getString(cursor.getColumnIndex("Cat_Id"));
        		Cat_Name = cursor.getString(cursor.getColumnIndex("Cat_Name"));
        		isSubCatExist = cursor.getString(cursor.getColumnIndex("isSubCatExist"));
        		
        		ContentValues values = new ContentValues();
        		values.put("Cat_Name", Cat_Name);
        		values.put("isSubCatExist", isSubCatExist);
        		String where = "Cat_Id = ?";
        		String[] whereArgs = new String[1];
        		whereArgs[0] = Cat_Id;
        		mDatabase.update("tblRemCategory", values, where, whereArgs);
        	}
        	while(cursor.moveToNext());
        }
		cursor.close();
		
		// Details Table Update Here
		sql = "SELECT * FROM tblRemDetails";
		cursor = defaultDB.rawQuery(sql, null);
		if(cursor.moveToFirst())
        {
        	do
        	{
        		String Title_Id, Content_Width, Description, IsCategory;
        		Title_Id = cursor.getString(cursor.getColumnIndex("Title_Id"));
        		Content_Width = cursor.getString(cursor.getColumnIndex("Content_Width"));
        		Description = cursor.getString(cursor.getColumnIndex("Description"));
        		IsCategory = cursor.getString(cursor.getColumnIndex("IsCategory"));
        		
        		ContentValues values = new ContentValues();
        		values.put("Content_Width", Content_Width);
        		values.put("Description", Description);
        		values.put("IsCategory", IsCategory);
        		String where = "Title_Id = ?";
        		String[] whereArgs = new String[1];
        		whereArgs[0] = Title_Id;
        		mDatabase.update("tblRemDetails", values, where, whereArgs);
        	}
        	while(cursor.moveToNext());
        }
		cursor.close();
		
		// Sub Categories Table Update Here
		sql = "SELECT * FROM tblRemSubCategory";
		cursor = defaultDB.rawQuery(sql, null);
		if(cursor.moveToFirst())
        {
        	do
        	{
        		String SubCat_Id, Cat_Id, SubCat_Name;
        		SubCat_Id = cursor.getString(cursor.getColumnIndex("SubCat_Id"));
        		Cat_Id = cursor.getString(cursor.getColumnIndex("Cat_Id"));
        		SubCat_Name = cursor.getString(cursor.getColumnIndex("SubCat_Name"));
        		
        		ContentValues values = new ContentValues();
        		values.put("Cat_Id", Cat_Id);
        		values.put("SubCat_Name", SubCat_Name);
        		String where = "SubCat_Id = ?";
        		String[] whereArgs = new String[1];
        		whereArgs[0] = SubCat_Id;
        		mDatabase.update("tblRemSubCategory", values, where, whereArgs);
        	}
        	while(cursor.moveToNext());
        }
		cursor.close();
		
		// Raising the user version to the default's makes the next comparison return 0, so the
		// copy runs once for each new default version.
		mDatabase.setVersion(defaultDB.getVersion());
	}
	
	public void openDataBase() throws SQLException 
	{ 
        //Open the database 
	 	if(checkDataBase(mUserDBPath) == false)
	 	{
	 		// Move the original DB, or else the default DB, into place as the user DB
	 		String originalDBPath = mDBPath + mDBName;
	 		
	 		File fileFrom = new File(originalDBPath);
	 		File fileTo = new File(mUserDBPath);
	 		if(fileFrom.exists())
	 		{
	 			// A file named mDBName in mDBPath takes precedence: it becomes the user database
	 			// and is then version-checked against the default file, which must already exist.
	 			fileFrom.renameTo(fileTo);
	 			compareAndUpdateDatabase(); 		
	 		}
	 		else
	 		{
	 			fileFrom = new File(mDefaultDBPath);
	 			// Otherwise the default file itself is moved, so nothing remains at mDefaultDBPath
	 			// until createDataBase copies it again; no version check follows because both
	 			// paths held the same file.
	 			fileFrom.renameTo(fileTo);
	 			mDatabase = SQLiteDatabase.openDatabase(mUserDBPath, null,SQLiteDatabase.OPEN_READWRITE);
	 		}
	 	}
	 	else
	 	{//Version check
	 		// A user database that opens is brought up to the default's version if it is behind.
	 		compareAndUpdateDatabase();
	 	}
	}
    
	private void compareAndUpdateDatabase()
	{
		// defaultDB is only read from and closed here. mDatabase stays open for getDB() until close().
		SQLiteDatabase defaultDB = SQLiteDatabase.openDatabase(mDefaultDBPath, null,SQLiteDatabase.OPEN_READONLY);
		mDatabase = SQLiteDatabase.openDatabase(mUserDBPath, null,SQLiteDatabase.OPEN_READWRITE);
		// Only a positive result, meaning the default file's version is higher, changes user data;
		// equal or lower versions leave it untouched.
		if(compareDatabaseVersions(mDatabase, defaultDB)>0)
 		{
 			updateDatabase(defaultDB);
 		}
		defaultDB.close();
	}
}
