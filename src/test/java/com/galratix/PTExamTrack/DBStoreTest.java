/*
 * Checks that the first start unpacks the bundled exam database into the database folder. It also
 * checks that a restart refreshes the exam info only when the user copy's version is below the
 * bundled one, as the version 1 and version 0 cases show, while saved scores stay.
 */
package com.galratix.PTExamTrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

public class DBStoreTest extends AppTestBase {
	static final String ALL_EXAMS = "SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo";

	@Test
	public void firstStartUnpacksAndOpensTheNineExams() {
		startApp();
		assertTrue(new File(DB_DIR, "userDB.zip").exists());
		ArrayList<PTEDataHolder> exams = DBStore.getInstance().getExamInfo(ALL_EXAMS);
		assertEquals(9, exams.size());
		for (int i = 0; i < 9; i++)
			assertEquals(String.valueOf(i + 1), exams.get(i).mExamId);
	}

	/**
	 * Edits the unpacked copy through a separate connection, changing exam 1's title and stamping
	 * a user version, so the next start has something to compare.
	 */
	private static void editUserCopy(String title, int version) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DB_DIR, "userDB.zip").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE tblExamInfo SET title = ? WHERE exam_id = 1", new Object[] {title});
		db.setVersion(version);
		db.close();
	}

	private String restartAndReadFirstTitle() {
		// Closes the open connection and drops the singleton so startApp builds a new store that
		// runs the version check again.
		DBStore.getInstance().mDatabase.close();
		DBStore.removeInstance();
		startApp();
		return DBStore.getInstance().getExamInfo(ALL_EXAMS).get(0).mTitle;
	}

	@Test
	public void onlyAHigherBundledVersionRefreshesExamInfoAndScoresStay() {
		startApp();
		String bundledTitle = DBStore.getInstance().getExamInfo(ALL_EXAMS).get(0).mTitle;
		DBStore.getInstance().saveExamInformations("1", "3-4-2026", "4:00", "140", "150", "50", "20", "20", "10");

		// Version 1 is what the refreshed copy reports below, so it is not older and the edit
		// survives the restart.
		editUserCopy("Edited title", 1);
		assertEquals("Edited title", restartAndReadFirstTitle());

		// Version 0 is older, so the exam info is reloaded from the bundle, the version rises to 1
		// and exam 1's saved score of 150 remains.
		editUserCopy("Edited title", 0);
		assertEquals(bundledTitle, restartAndReadFirstTitle());
		assertEquals(1, DBStore.getInstance().mDatabase.getDB().getVersion());
		assertEquals("150", DBStore.getInstance().getExamData("1").get(0).mCorrect);
	}
}
