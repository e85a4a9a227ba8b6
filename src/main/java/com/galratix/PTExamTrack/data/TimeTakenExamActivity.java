/*
 * Lets the user pick an exam's time taken as hours and minutes on two spinners and hands it back
 * to the calling activity. The caller's text arrives under TIMETEXT_KEY. It is shown, then parsed
 * as "hours:minutes" to preselect both spinners. Each spinner listener stores its item text in
 * hours or minutes and rebuilds timeText from both fields. The Done button returns timeText with
 * RESULT_OK, while the back button returns without it.
 */
package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galratix.PTExamTrack.R;

import java.util.StringTokenizer;

public class TimeTakenExamActivity extends Activity {

    /**
     * The same key carries both the incoming text and the result, so the caller reads the answer
     * under the key it sent.
     */
    public static final String TIMETEXT_KEY = "TIMETEXT_KEY";
    /**
     * Holds the current "hours:minutes" text. It starts as the caller's value and is rewritten by
     * either spinner listener.
     */
    private String timeText = "";
    /**
     * Item text of the last selected hour; it stays empty until the hour listener has run.
     */
    private String hours = "";
    /**
     * Item text of the last selected minute; it stays empty until the minute listener has run.
     */
    private String minutes = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_taken_exam_activity);

        timeText = getIntent().getStringExtra(TIMETEXT_KEY);
        final TextView dataTextView = (TextView)findViewById(R.id.time_exam_edit_text);
        dataTextView.setText(timeText);

        // Setup info button / textview
        final TextView infoTextView = (TextView)findViewById(R.id.time_exam_info_text);
        infoTextView.setText(Html.fromHtml(getString(R.string.time_taken_info_text)));
        ImageButton infoButton = (ImageButton)findViewById(R.id.time_exam_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the info text between INVISIBLE and VISIBLE. Any other state,
                // such as GONE, becomes VISIBLE.
                infoTextView.setVisibility(infoTextView.getVisibility() == View.INVISIBLE ?
                        View.VISIBLE : View.INVISIBLE);
            }
        });

        // Setup spinners
        final Spinner hourSpinner = (Spinner)findViewById(R.id.time_exam_hour);
        final Spinner minuteSpinner = (Spinner)findViewById(R.id.time_exam_minute);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.hours_list, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(adapter);
        hourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Takes the item's text, not its position, so the result holds whatever strings
                // the hours_list array supplies.
                hours = parent.getSelectedItem().toString();

                // getSelectedItemPosition returns -1 when the other spinner has no selection.
                // Until the minute listener has run, minutes is still empty, so the text can
                // briefly read like "2:".
                if (position > -1 && minuteSpinner.getSelectedItemPosition()>-1) {
                    // If the selected items read "2" and "30", timeText becomes "2:30".
                    timeText = String.format("%s%s%s",hours,":",minutes);
                    dataTextView.setText(timeText);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapter = ArrayAdapter.createFromResource(this, R.array.minute_list,
               android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(adapter);
        minuteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                minutes = parent.getSelectedItem().toString();

                // This mirrors the hour handler, and both rebuild the same string from the two
                // fields, so whichever listener fires last decides the shown text.
                if (position > -1 && hourSpinner.getSelectedItemPosition()>-1) {
                    timeText = String.format("%s%s%s",hours,":",minutes);
                    dataTextView.setText(timeText);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Splits the caller's text on ":". For "2:30" the tokens are "2" and "30", and these
        // numbers are used directly as item positions in the hour and minute lists. Text with
        // fewer than two tokens leaves both spinners at their default item, and any tokens beyond
        // the second are ignored.
        StringTokenizer tokens = new StringTokenizer(timeText,":");
        if(tokens.countTokens()>=2)
        {
            String hr = tokens.nextToken();
            String min = tokens.nextToken();
            int i_hr = Integer.parseInt(hr);
            int i_min = Integer.parseInt(min);
            hourSpinner.setSelection(i_hr);
            minuteSpinner.setSelection(i_min);
        }



        // Setup Done button
        Button doneButton = (Button)findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveValue();
            }
        });
    }

    /******************************************************************************************
     * Method: onBackPressed - When the hardware back button is pressed, we override the default
     * functionality to also perform our transition animation - sliding left-to-right
     * Parameters: None
     * Returns: Void
     *******************************************************************************************/
    @Override
    public void onBackPressed() {
        // The default back handling finishes without setResult, so the caller gets RESULT_CANCELED
        // and no time; the slide animation is set afterwards.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }

    /******************************************************************************************
     * Method: saveValue()
     * Purpose: This method is called when the user clicks the done button to update the result
     * Parameters: None
     * Returns: Void
     *******************************************************************************************/
    private void saveValue() {
        // This is the only path that returns a value: timeText as it stands at the click goes back
        // under TIMETEXT_KEY.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(TIMETEXT_KEY, timeText);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }

}
