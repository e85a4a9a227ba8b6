/*
 * Keeps one shared store over the app's exam database; `createInstance(context)` must run before
 * `getInstance()` returns anything but null. The constructor makes the databases directory, then
 * asks the helper to create and open the database, showing any IO or SQL error in a message box
 * instead of throwing. Each read method runs a query, maps each cursor row's named columns into a
 * new `PTEDataHolder` and returns the list. Write methods insert or update rows in `tblUserInfo`,
 * `tblExamInfo` and `tblExamData`; the exam writers parse numeric text with `Integer.parseInt` and
 * report any failure as a message box.
 */
package com.galratix.PTExamTrack;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.mt.mtframework.MtDataBaseHelper;
import com.mt.mtframework.MtUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DBStore {
	
	/**
	 * The shared store: `createInstance` sets it only while it is null, and `removeInstance`
	 * clears it so the next `createInstance` builds a fresh one.
	 */
	private static DBStore sInstance = null;
	
	/**
	 * Later calls ignore their argument: a second call with another `Context` returns the first
	 * store, which still holds the first context.
	 */
	public static DBStore createInstance(Context context)
	{
		if(sInstance == null)
			sInstance = new DBStore(context);
		
		return sInstance;
	}
	
	/**
	 * Returns null before the first `createInstance` and after `removeInstance`, so callers must
	 * not assume a store exists.
	 */
	public static DBStore getInstance()
	{
		return sInstance;
	}
	
	public static void removeInstance()
	{
		sInstance = null;
	}

	/**
	 * Used as the parent for every error message box this class shows.
	 */
	Context		mContext;
	/**
	 * Gives the database through `getDB()` for every query and statement below.
	 */
	MtDataBaseHelper mDatabase;
	
	public DBStore(Context context)
	{
		// create the dir if its not exists
		 File filePath = new File("/data/data/com.galratix.PTExamTrack/databases/");
		 // `mkdirs` also creates missing parent directories; its boolean result is not checked.
		 if (!filePath.exists()) {
		     filePath.mkdirs();
		 }
		
		this.mContext	= context;
		
		mDatabase = new MtDataBaseHelper(mContext, "/data/data/com.galratix.PTExamTrack/databases/", "PTExam_DB.zip");
		// Creation runs before opening; if it fails, the message is shown and opening is still
		// attempted.
		try {
			mDatabase.createDataBase();
		} catch (IOException ioe) {
			MtUtils.showMsgBox(ioe.getLocalizedMessage(), mContext);
		}

		// A failed open is only reported, and `mDatabase` stays non-null, so later calls still
		// reach `getDB()`.
		try {
			mDatabase.openDataBase();
		} catch (SQLException sqle) {
			MtUtils.showMsgBox(sqle.getLocalizedMessage(), mContext);
		}
	}
	
		/**
		 * Runs the caller's SQL as-is. Its result must contain all twelve columns read below, or
		 * `getColumnIndexOrThrow` throws `IllegalArgumentException`. Returns an empty list when
		 * there are no rows, and null when the helper or the cursor is null.
		 */
		public ArrayList<PTEDataHolder> getExamInfo(String strQuery)
		{
			ArrayList<PTEDataHolder> allExams = null;
			
			if ( mDatabase == null )
				return null;
		
			allExams = new ArrayList<PTEDataHolder>();
			
			Cursor c = mDatabase.getDB().rawQuery(strQuery, null);
			if (c != null)
			{
				// With zero rows the cursor is closed and the still-empty list is returned, not
				// null.
				if (c.getCount() <= 0)
					c.close();
				else {
					// All column indexes are looked up once before the loop, so a missing column
					// fails before any row is read.
					int nisUserAdded = c.getColumnIndexOrThrow("isUserAdded");
					int nimageName = c.getColumnIndexOrThrow("image_name");
					int nexamId = c.getColumnIndexOrThrow("exam_id");
					int nTitle = c.getColumnIndexOrThrow("title");
					int nDescription = c.getColumnIndexOrThrow("description");
					int nRetailPrice = c.getColumnIndexOrThrow("retail_price");
					int nCompany = c.getColumnIndexOrThrow("company");
					int nWebsite 	= c.getColumnIndexOrThrow("website");
					int nPhoneNo 	= c.getColumnIndexOrThrow("phone_no");
					int nOtherInfo 	= c.getColumnIndexOrThrow("other_info");
					int nAuthor 	= c.getColumnIndexOrThrow("author");
					int nAccessPeriod = c.getColumnIndexOrThrow("access_period");
					
					// `moveToFirst` is reached only when the count is above zero. The do-while
					// reads the current row before advancing, so a count of 3 yields exactly three
					// holders.
					c.moveToFirst();
					do {
						PTEDataHolder item  = new PTEDataHolder();

						// Every column is read as a string, numeric ones included, so callers
						// parse values themselves.
						item.mIsUserAdded = c.getString(nisUserAdded);
						item.mImageName = c.getString(nimageName);
						item.mExamId = c.getString(nexamId);
						item.mTitle = c.getString(nTitle);
						item.mDescription = c.getString(nDescription);
						item.mRetailPrice = c.getString(nRetailPrice);
						item.mCompany = c.getString(nCompany);
						item.mWebsite 	= c.getString(nWebsite);
						item.mPhoneNo 	= c.getString(nPhoneNo);
						item.mOtherInfo 	= c.getString(nOtherInfo);
						item.mAuthor 	= c.getString(nAuthor);
						item.mAccessPeriod 	= c.getString(nAccessPeriod);
						allExams.add(item);
					} while (c.moveToNext());
					c.close();
				}
			}
			else
				return null;

			return (allExams);
		}
		
		/**
		 * Adds a new row on each call with both names bound as parameters; `getFirstName` and
		 * `getLastName` read only the first row returned.
		 */
		public void saveUserInfo(String fname, String lname)
		{
			mDatabase.getDB().execSQL("INSERT INTO tblUserInfo(first_name,last_name) VALUES (?,?)", new Object[] {fname, lname});
		}
		
		/**
		 * Has no WHERE clause, so both names are overwritten in every row of `tblUserInfo`.
		 */
		public void updateUserInfo(String fname, String lname)
		{
			mDatabase.getDB().execSQL("UPDATE tblUserInfo SET first_name = ?, last_name = ?", new Object[] {fname, lname});
		}
		
		/**
		 * Only the title is bound. `isUserAdded` is formatted as '0', `image_name` as '',
		 * `exam_id` as `id`+1 (id 4 stores '5'), and the other text columns as empty strings. Any
		 * exception is shown in a message box and nothing is inserted.
		 */
		public void saveNewExam(String exam, int id)
		{
			try {
				mDatabase.getDB().execSQL(String.format("INSERT INTO tblExamInfo(isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period) VALUES ('%d','%s','%d',?,'','','','','','', '', '')",0,"",id+1), new Object[] {exam});
			} catch (Exception e) {
				MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
			}
			
		}
		
		/**
		 * Date and time are bound as parameters. The other seven strings go through
		 * `Integer.parseInt`, so an empty or non-numeric one throws `NumberFormatException`, which
		 * is shown and leaves the table unchanged. For example, a target of "85" is written as
		 * '85'.
		 */
		public void saveExamInformations(String examId, String dateText, String timeText, String targetText,
				String correctText, String inCorrectText, String academicText, String decisionText, String testTakingText)
		{
			try {
				mDatabase.getDB().execSQL(String.format("INSERT INTO tblExamData(exam_id,exam_date,time_taken,target_score,answered_correctly,answered_incorrectly,academic_mistakes,decision_mistakes,test_mistakes) VALUES ('%d',?,?,'%d','%d','%d','%d','%d','%d')",Integer.parseInt(examId),Integer.parseInt(targetText),Integer.parseInt(correctText),Integer.parseInt(inCorrectText),Integer.parseInt(academicText),Integer.parseInt(decisionText),Integer.parseInt(testTakingText)), new Object[] {dateText, timeText});
			} catch(Exception e) {
				MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
			}
		}
		
		/**
		 * `id` is placed unquoted into the WHERE text. The selected columns leave out `exam_id`,
		 * so `mExamId` stays null in the holders returned. Empty and null results follow
		 * `getExamInfo`.
		 */
		public ArrayList<PTEDataHolder> getExamData(String id)
		{
			ArrayList<PTEDataHolder> allValues = null;
			
			if ( mDatabase == null )
				return null;
			
			allValues = new ArrayList<PTEDataHolder>();
			
			Cursor c = mDatabase.getDB().rawQuery(String.format("SELECT exam_date,time_taken,target_score,answered_correctly,answered_incorrectly,academic_mistakes,decision_mistakes,test_mistakes FROM tblExamData WHERE exam_id LIKE %s",id), null);
			if (c != null)
			{
				if (c.getCount() <= 0)
					c.close();
				else {
					int nExamDate = c.getColumnIndexOrThrow("exam_date");
					int nTimeTaken = c.getColumnIndexOrThrow("time_taken");
					int nTargetScore = c.getColumnIndexOrThrow("target_score");
					int nAnsweredCorrectly = c.getColumnIndexOrThrow("answered_correctly");
					int nAnsweredInCorrectly = c.getColumnIndexOrThrow("answered_incorrectly");
					int nAcademicMistakes = c.getColumnIndexOrThrow("academic_mistakes");
					int nDecisionMistakes 	= c.getColumnIndexOrThrow("decision_mistakes");
					int nTestMistakes 	= c.getColumnIndexOrThrow("test_mistakes");
					
					c.moveToFirst();
					do {
						PTEDataHolder item  = new PTEDataHolder();

						item.mExamDate = c.getString(nExamDate);
						item.mTimeTaken = c.getString(nTimeTaken);
						item.mTargetScore = c.getString(nTargetScore);
						item.mCorrect = c.getString(nAnsweredCorrectly);
						item.mInCorrect = c.getString(nAnsweredInCorrectly);
						item.mAcademic = c.getString(nAcademicMistakes);
						item.mDecision = c.getString(nDecisionMistakes);
						item.mTestTaking = c.getString(nTestMistakes);
						allValues.add(item);
					} while (c.moveToNext());
					c.close();
				}
			}
			else
				return null;
			
			return (allValues);
		}
		
		/**
		 * Maps the same nine columns as `getAllExamData`. The caller's query must select every one
		 * of them, `exam_id` included, or the index lookup throws.
		 */
		public ArrayList<PTEDataHolder> getExamDataWithQuery(String query)
		{
			ArrayList<PTEDataHolder> allValues = null;
			
			if ( mDatabase == null )
				return null;
			
			allValues = new ArrayList<PTEDataHolder>();
			
			Cursor c = mDatabase.getDB().rawQuery(query, null);
			if (c != null)
			{
				if (c.getCount() <= 0)
					c.close();
				else {
					int nExamId = c.getColumnIndexOrThrow("exam_id");
					int nExamDate = c.getColumnIndexOrThrow("exam_date");
					int nTimeTaken = c.getColumnIndexOrThrow("time_taken");
					int nTargetScore = c.getColumnIndexOrThrow("target_score");
					int nAnsweredCorrectly = c.getColumnIndexOrThrow("answered_correctly");
					int nAnsweredInCorrectly = c.getColumnIndexOrThrow("answered_incorrectly");
					int nAcademicMistakes = c.getColumnIndexOrThrow("academic_mistakes");
					int nDecisionMistakes 	= c.getColumnIndexOrThrow("decision_mistakes");
					int nTestMistakes 	= c.getColumnIndexOrThrow("test_mistakes");
					
					c.moveToFirst();
					do {
						PTEDataHolder item  = new PTEDataHolder();

						item.mExamId = c.getString(nExamId);
						item.mExamDate = c.getString(nExamDate);
						item.mTimeTaken = c.getString(nTimeTaken);
						item.mTargetScore = c.getString(nTargetScore);
						item.mCorrect = c.getString(nAnsweredCorrectly);
						item.mInCorrect = c.getString(nAnsweredInCorrectly);
						item.mAcademic = c.getString(nAcademicMistakes);
						item.mDecision = c.getString(nDecisionMistakes);
						item.mTestTaking = c.getString(nTestMistakes);
						allValues.add(item);
					} while (c.moveToNext());
					c.close();
				}
			}
			else
				return null;
			
			return (allValues);
		}
		
		/**
		 * Changes every `tblExamData` row whose `exam_id` matches the parsed id: `examId` "3"
		 * gives `WHERE exam_id LIKE 3`. A parse failure in any of the seven numeric strings is
		 * shown in a message box and no row is updated.
		 */
		public void updateExamInformations(String examId, String dateText, String timeText, String targetText,
				String correctText, String inCorrectText, String academicText, String decisionText, String testTakingText)
		{
			try {
				mDatabase.getDB().execSQL(String.format("UPDATE tblExamData SET exam_date = ?,time_taken = ?,target_score = %d,answered_correctly = %d,answered_incorrectly = %d,academic_mistakes = %d,decision_mistakes = %d,test_mistakes = %d WHERE exam_id LIKE %d",Integer.parseInt(targetText),Integer.parseInt(correctText),Integer.parseInt(inCorrectText),Integer.parseInt(academicText),Integer.parseInt(decisionText),Integer.parseInt(testTakingText),Integer.parseInt(examId)), new Object[] {dateText, timeText});
			} catch(Exception e) {
				MtUtils.showMsgBox(e.getLocalizedMessage(), mContext);
			}
			
		}
		
		/**
		 * Reads every row of `tblExamData` with its `exam_id`, in the order SQLite returns them,
		 * since there is no ORDER BY.
		 */
		public ArrayList<PTEDataHolder> getAllExamData()
		{
			ArrayList<PTEDataHolder> allValues = null;
			
			if ( mDatabase == null )
				return null;
			
			allValues = new ArrayList<PTEDataHolder>();
			
			Cursor c = mDatabase.getDB().rawQuery("SELECT exam_id,exam_date,time_taken,target_score,answered_correctly,answered_incorrectly,academic_mistakes,decision_mistakes,test_mistakes FROM tblExamData", null);
			if (c != null)
			{
				if (c.getCount() <= 0)
					c.close();
				else {
					int nExamId = c.getColumnIndexOrThrow("exam_id");
					int nExamDate = c.getColumnIndexOrThrow("exam_date");
					int nTimeTaken = c.getColumnIndexOrThrow("time_taken");
					int nTargetScore = c.getColumnIndexOrThrow("target_score");
					int nAnsweredCorrectly = c.getColumnIndexOrThrow("answered_correctly");
					int nAnsweredInCorrectly = c.getColumnIndexOrThrow("answered_incorrectly");
					int nAcademicMistakes = c.getColumnIndexOrThrow("academic_mistakes");
					int nDecisionMistakes 	= c.getColumnIndexOrThrow("decision_mistakes");
					int nTestMistakes 	= c.getColumnIndexOrThrow("test_mistakes");
					
					c.moveToFirst();
					do {
						PTEDataHolder item  = new PTEDataHolder();

						item.mExamId = c.getString(nExamId);
						item.mExamDate = c.getString(nExamDate);
						item.mTimeTaken = c.getString(nTimeTaken);
						item.mTargetScore = c.getString(nTargetScore);
						item.mCorrect = c.getString(nAnsweredCorrectly);
						item.mInCorrect = c.getString(nAnsweredInCorrectly);
						item.mAcademic = c.getString(nAcademicMistakes);
						item.mDecision = c.getString(nDecisionMistakes);
						item.mTestTaking = c.getString(nTestMistakes);
						allValues.add(item);
					} while (c.moveToNext());
					c.close();
				}
			}
			else
				return null;
			return (allValues);
		}
		
		/**
		 * Returns "" when `tblUserInfo` has no rows. Otherwise returns `first_name` from the first
		 * row returned; there is no ORDER BY.
		 */
		public String getFirstName()
		{
			String FirstName = "";
		
			Cursor c = mDatabase.getDB().rawQuery("SELECT first_name,last_name FROM tblUserInfo", null);
			if (c != null)
			{
				if (c.getCount() <= 0)
				{
					c.close();
					return (FirstName);
				}
				else {
					int nFirstName = c.getColumnIndexOrThrow("first_name");
					
					c.moveToFirst();
					FirstName = c.getString(nFirstName);
				}
			}
			// Reached only after a row has been read; the empty case has already closed the cursor
			// and returned.
			c.close();
			return (FirstName);
		}
		
		/**
		 * Same as getFirstName but reads last_name.
		 */
		public String getLastName()
		{
			String LastName = "";
		
			Cursor c = mDatabase.getDB().rawQuery("SELECT first_name,last_name FROM tblUserInfo", null);
			if (c != null)
			{
				if (c.getCount() <= 0)
				{
					c.close();
					return (LastName);
				}
				else {
					// Only the `last_name` index is needed, although both columns are selected.
					int nLastName = c.getColumnIndexOrThrow("last_name");
					
					c.moveToFirst();
					LastName = c.getString(nLastName);
				}
			}
			c.close();
			return (LastName);
		}

}
