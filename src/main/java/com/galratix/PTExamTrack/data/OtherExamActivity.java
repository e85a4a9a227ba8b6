/*
 * Screen where the user types the name of an exam that is not in the fixed list, stores it in the
 * database and hands the name back to the caller. The Enter key on the name field and the Done
 * button both lead to saveOtherExam. That method hides the keyboard, then either backs out when
 * the field is empty or saves the exam and finishes with RESULT_OK. The rows loaded in onCreate
 * are used only for their count when saving.
 */
package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;

import java.util.ArrayList;

public class OtherExamActivity extends Activity
{
    /**
     * Extra key under which the saved exam name is returned in the result intent.
     */
    public static final String EXAMNAME_KEY = "EXAMNAME_KEY";    
    private EditText examNameEditText;    
    /**
     * All rows of tblExamInfo, read once in onCreate; only the size is used later, as the row
     * count when the screen opened.
     */
    private ArrayList<PTEDataHolder> mDataList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.other_exam_activity);
        
        /* Get data to populate the list */
        mDataList = DBStore.getInstance().getExamInfo("SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo");
        
        examNameEditText = (EditText) findViewById(R.id.other_exam_name);
        examNameEditText.setOnKeyListener(new View.OnKeyListener()
        {    
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                switch(keyCode)
                {
                    case KeyEvent.KEYCODE_ENTER:
                        // Enter sends a key-down and a key-up; only the key-down saves.
                        if (event.getAction() == KeyEvent.ACTION_DOWN)
                            saveOtherExam();
                        break;
                }
                // Returning false leaves the key unconsumed, so the field still gets its normal
                // Enter handling after the save.
                return false;
            }
        });
        
        Button doneButton = (Button)findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveOtherExam();
            }
        });
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Set after super so the left-to-right slide applies to this screen's exit rather than the
        // default transition.
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }
    
    private void saveOtherExam()
    {
        /* Hide the keyboard */
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before either branch so the keyboard never stays up over the previous screen.
        imm.hideSoftInputFromWindow(examNameEditText.getWindowToken(), 0);
        
        /* if user didn't enter the exam name */
        if (examNameEditText.getText().length() == 0)
        {
            // Backs out without calling setResult, so the caller receives the default canceled
            // result and does not rebuild its list.
            onBackPressed();            
        }
        else
        {
            /* Save the exam and go back to exam list view */
            String examName = examNameEditText.getEditableText().toString();
            // The second argument is the number of rows read in onCreate, for example 9 when the
            // table holds nine rows.
            DBStore.getInstance().saveNewExam(examName, mDataList.size());
            
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXAMNAME_KEY, examName);
            // SampleExamDataActivity reloads its exam list only when REQUEST_OTHEREXAM returns
            // RESULT_OK.
            setResult(RESULT_OK, resultIntent);
            finish();
            // Called after finish so the slide animation replaces the default one for this exit.
            overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
        }
    }
}
