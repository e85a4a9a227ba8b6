/*
 * Lists each stored exam as a bold, tappable row, followed by a final "All Exams" row, and opens
 * the summary detail screen for the row that is tapped. onCreate loads every exam's score records
 * and the whole exam-info table from DBStore, then adds one TextView per score record to the
 * layout container. Each row's view id carries the exam id, and the click handler passes that id
 * on together with the name of the HTML template the detail screen should fill.
 */
package com.galratix.PTExamTrack.summary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;
import com.mt.mtframework.MtUtils;

import java.util.ArrayList;

public class SampleExamSummaryActivity extends Activity {
	/**
	 * mDataList holds one record per exam, and its mExamId is a numeric string; mInfoList holds
	 * every exam-info row in the order the query returns them.
	 */
	private ArrayList<PTEDataHolder> mDataList, mInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sample_exam_summary_activity);
		mDataList = DBStore.getInstance().getAllExamData();
		mInfoList = DBStore.getInstance().getExamInfo(
				"SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo");

		LinearLayout rel = (LinearLayout)findViewById(R.id.sample_exam_summary_rel);

		for (int index = 0; index < mDataList.size(); index++) {
			TextView textView = new TextView(this);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startSummaryDetailActivity(v.getId(), "ExamSummary.htm");
				}
			});
			// The view id doubles as the exam id, so the click handler can read it back with
			// v.getId(); mExamId must parse as an int or onCreate throws NumberFormatException.
			textView.setId(Integer.parseInt(mDataList.get(index).mExamId));
			textView.setTextColor(Color.BLACK);
			textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			textView.setBackgroundResource(R.drawable.list_btn_bk);
			textView.setPadding(20, 5, 5, 5);
			textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			textView.setTextSize(MtUtils.convertDIPToPixels(4, this));
			// The title is found by list position, not by matching ids: exam id 3 reads mInfoList
			// index 2, so this relies on info rows coming back ordered by id starting at 1.
			textView.setText(mInfoList.get(Integer.parseInt(mDataList.get(index).mExamId) - 1).mTitle);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			rel.addView(textView);
		}

		TextView textView = new TextView(this);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSummaryDetailActivity(v.getId(), "AllExamSummary.htm");
			}
		});
		// One past the record count, so with 4 exams this row gets id 5; the all-exams page builds
		// its rows from its own joined query rather than from this id.
		textView.setId(mDataList.size() + 1);
		textView.setTextColor(Color.BLACK);
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setBackgroundResource(R.drawable.list_btn_bk);
		textView.setPadding(20, 5, 5, 5);
		textView.setTextSize(MtUtils.convertDIPToPixels(4, this));
		textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText("All Exams");
		rel.addView(textView);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so the closing screen slides out left to right, mirroring the
		// right-to-left animation used when the detail screen opens.
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}

	/**
	 * Sends the exam id and the template asset name as extras under the detail activity's keys;
	 * the detail screen chooses its rendering by that file name.
	 */
	private void startSummaryDetailActivity(int id, String htmName) {
		Intent intent = new Intent(this,SampleExamSummaryDetailActivity.class);
		intent.putExtra(SampleExamSummaryDetailActivity.EXAM_ID_KEY,id);
		intent.putExtra(SampleExamSummaryDetailActivity.FILENAME_KEY,htmName);
		startActivity(intent);
		overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
	}
}
