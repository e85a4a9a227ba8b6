/*
 * Exam picker that lists every row of tblExamInfo and routes taps to three screens. Nine fixed
 * rows in the layout take their titles from list indices 0 to 8. loadData adds one generated row
 * for each further index. An exam tap opens ExamDataActivity with a 1-based exam id string. A
 * detail arrow opens SampleExamDataDetailActivity with the 0-based list index and an image file
 * name. The Other row opens OtherExamActivity, and a RESULT_OK from it rebuilds the generated rows
 * so the new exam shows up, while a RESULT_OK from an exam's data screen only shows a toast.
 */
package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.Globals;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;
import com.mt.mtframework.MtUtils;

import java.util.ArrayList;

public class SampleExamDataActivity extends Activity implements View.OnClickListener
{
    /**
     * Rows of tblExamInfo in query order; loadData replaces it, and list positions decide which
     * exam each row and arrow refers to.
     */
    private ArrayList<PTEDataHolder> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.sample_exam_data_activity);
        
        /* Get data to populate the list */
        mDataList = DBStore.getInstance().getExamInfo("SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo");

        // These nine text views are the fixed exam rows; their titles come from list indices 0 to
        // 8 in the order the query returns rows.
        final TextView exam1Button = (TextView) findViewById(R.id.ptexam_exam1_btn);
        final TextView exam2Button = (TextView) findViewById(R.id.ptexam_exam2_btn);
        final TextView exam3Button = (TextView) findViewById(R.id.ptexam_exam3_btn);

        final TextView exam4Button = (TextView) findViewById(R.id.ptexam_exam4_btn);
        final TextView exam5Button = (TextView) findViewById(R.id.ptexam_exam5_btn);
        final TextView exam6Button = (TextView) findViewById(R.id.ptexam_exam6_btn);
        final TextView exam8Button = (TextView) findViewById(R.id.ptexam_exam8_btn);
        final TextView exam9Button = (TextView) findViewById(R.id.ptexam_exam9_btn);
        final TextView exam10Button = (TextView) findViewById(R.id.ptexam_exam10_btn);
        // The layout's exam7 id is the Other entry, so it gets a listener but no title from the
        // list.
        final TextView otherButton = (TextView) findViewById(R.id.ptexam_exam7_btn);
        
        final TextView exam12Button = (TextView) findViewById(R.id.ptexam_exam9_btn);
        
        exam1Button.setOnClickListener(this);
        exam2Button.setOnClickListener(this);
        exam3Button.setOnClickListener(this);
        exam4Button.setOnClickListener(this);
        exam5Button.setOnClickListener(this);
        exam6Button.setOnClickListener(this);
        exam8Button.setOnClickListener(this);
        exam9Button.setOnClickListener(this);
        exam10Button.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        
        exam12Button.setOnClickListener(this);
    
        // Requires at least nine rows in tblExamInfo, since get with an index past the end throws
        // IndexOutOfBoundsException.
        exam1Button.setText(mDataList.get(0).mTitle);
        exam2Button.setText(mDataList.get(1).mTitle);
        exam3Button.setText(mDataList.get(2).mTitle);
        
        exam4Button.setText(mDataList.get(3).mTitle);
        exam5Button.setText(mDataList.get(4).mTitle);
        exam6Button.setText(mDataList.get(5).mTitle);
        exam8Button.setText(mDataList.get(6).mTitle);
        exam9Button.setText(mDataList.get(7).mTitle);
        exam10Button.setText(mDataList.get(8).mTitle);
        
        // One variable is reused for each arrow because each only needs its click listener
        // attached and is never read again.
        ImageView btImage = (ImageView) findViewById(R.id.ptexam_exam1_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam2_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam3_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam4_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam5_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam6_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam8_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam9_detail_btn);
        btImage.setOnClickListener(this);
        
        btImage = (ImageView) findViewById(R.id.ptexam_exam10_detail_btn);
        btImage.setOnClickListener(this);
         
        // Queries the table again and builds the generated rows for index 9 onward, the same work
        // done after an exam is added.
        loadData();
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;

        // Each exam button sends an exam id one above its list index, and each detail arrow sends
        // the list index itself. For example, the exam8 row shows index 6, so its button sends "7"
        // and its arrow sends 6.
        switch (v.getId())
        {
            case R.id.ptexam_exam1_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "1");
                // REQUEST_SETDATA means an exam's data screen. On RESULT_OK, onActivityResult
                // shows a toast.
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            // ID_KEY carries a list index, not an exam id, so the first row sends 0; the file name
            // picks an image from the drawable resources.
            case R.id.ptexam_exam1_detail_btn:
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 0);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "pt_studyguide.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam2_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "2");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam2_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 1);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "pt_studyguide.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam3_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "3");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam3_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 2);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "pt_studyguide.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam4_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "4");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            // Rows from index 3 onward use a different image file than the first three.
            case R.id.ptexam_exam4_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 3);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "onlineadvantagelogo.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam5_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "5");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam5_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 4);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "onlineadvantagelogo.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam6_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "6");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam6_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 5);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "onlineadvantagelogo.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            // The layout ids skip exam7 because it is the Other entry, so exam8, exam9 and exam10
            // send exam ids 7, 8 and 9.
            case R.id.ptexam_exam8_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "7");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam8_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 6);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "onlineadvantagelogo.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam9_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "8");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam9_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 7);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "pt_bookcover_hires.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam10_btn:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, "9");
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            case R.id.ptexam_exam10_detail_btn:
                
                intent = new Intent(this, SampleExamDataDetailActivity.class);
                intent.putExtra(SampleExamDataDetailActivity.ID_KEY, 8);
                intent.putExtra(SampleExamDataDetailActivity.FILENAME_KEY, "ace_mac.png");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
            // Started for a result so onActivityResult can rebuild the list once a new exam is
            // saved.
            case R.id.ptexam_exam7_btn:
                /* Show other exam activity */
                intent = new Intent(this, OtherExamActivity.class);
                // REQUEST_OTHEREXAM means the add-exam screen. On RESULT_OK the list is rebuilt so
                // the new exam appears.
                startActivityForResult(intent, Globals.REQUEST_OTHEREXAM);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
                
                break;
                
            // Reached by the rows built in loadData, whose view id is their list index plus one.
            // The index-9 row has id 10 and sends exam id "10", which keeps the 1-based numbering
            // of the fixed rows. Those rows have no detail arrow.
            default:
                intent = new Intent(this, ExamDataActivity.class);
                intent.putExtra(ExamDataActivity.EXAMID_KEY, String.valueOf(v.getId()));                
                startActivityForResult(intent, Globals.REQUEST_SETDATA);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Canceled results, such as backing out of the add-exam screen with an empty name, are
        // ignored.
        if(resultCode == RESULT_OK)
        {
            if(requestCode == Globals.REQUEST_OTHEREXAM)
            {
                // Rebuilds only the generated rows; the fixed rows keep the titles set in
                // onCreate.
                loadData();
            }
            else if(requestCode == Globals.REQUEST_SETDATA)
            {
                Toast.makeText(this, "Data is saved.", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    /**
     * Re-reads all rows and rebuilds the generated exam rows below the fixed ones. Every call
     * starts from an empty, hidden container, so repeated calls never duplicate rows.
     */
    private void loadData()
    {
        /* Get data to populate the list */
        mDataList = DBStore.getInstance().getExamInfo("SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo");
                
        LinearLayout rel = (LinearLayout) findViewById(R.id.sample_data_custom_exam_lin);
        // Hidden first so the container stays out of the layout when the table has no rows past
        // the fixed nine.
        rel.setVisibility(View.GONE);
        // Clearing before adding keeps each call from stacking a second copy of the rows.
        rel.removeAllViews();
        
        /* Programmatically adding a textview for custom other exam
         * View ids will be starting from 10
         */
        if (mDataList.size() > 9)
        {
            // Starts at 9 because indices 0 to 8 are already shown by the fixed rows; with 11 rows
            // this adds views for indices 9 and 10.
            for(int i = 9; i < mDataList.size(); i++)
            {
                // Shown inside the loop, so the container becomes visible only when at least one
                // generated row exists.
                rel.setVisibility(View.VISIBLE);
                TextView textView = new TextView(this);
                
                textView.setOnClickListener(this);
                // View id is list index plus one, for example index 9 gives id 10. onClick's
                // default branch sends this id as the exam id.
                textView.setId(i + 1);
                textView.setTextColor(Color.BLACK);
                // Each row fills the container's width and is as tall as its text needs.
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));                
                textView.setBackgroundResource(R.drawable.list_btn_white_no_caret);
                textView.setPadding(20, 5, 5, 5);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Text size is the value MtUtils.convertDIPToPixels returns for 4 on this device.
                textView.setTextSize(MtUtils.convertDIPToPixels(4, this));
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                
                textView.setText(mDataList.get(i).mTitle);
                
                rel.addView(textView);
            }
        }
    }
}
