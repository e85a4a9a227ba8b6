/*
 * Shows a menu screen of seven buttons, each opening ResourceActivity for a different resource
 * type. Every handler builds an explicit intent and puts one ResourceActivity type constant under
 * ResourceActivity.RESOURCE_KEY. It then starts the activity and plays a right-to-left slide. The
 * constant is the only thing that differs between the handlers, and back closes the screen with
 * the opposite slide.
 */
package com.galratix.PTExamTrack.remediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galratix.PTExamTrack.R;

public class LicensingResourcesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.remediation_licsensing_resources_activity);

        // Each button id must exist in the inflated layout, because a null from findViewById would
        // make setOnClickListener throw.
        Button button1 = (Button)findViewById(R.id.remediation_license_button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LicensingResourcesActivity.this is needed because a plain this here is the
                // anonymous listener, not a Context.
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                // A fresh Intent is built on every click, so extras never carry over from one
                // button to another.
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_COMPLETE_STUDY_GUIDE);
                startActivity(intent);
                // Called right after startActivity so the new screen enters with the right-to-left
                // slide; onBackPressed uses the mirrored pair.
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
            }
        });

        Button button2 = (Button)findViewById(R.id.remediation_license_button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_EXAM1AND2);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
            }
        });

        // button6 is wired between button2 and button3, but registration order has no effect
        // because each button keeps its own listener.
        Button button6 = (Button)findViewById(R.id.remediation_license_button6);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_ACE);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
            }
        });

        Button button3 = (Button)findViewById(R.id.remediation_license_button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_FLASH_CARDS);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
            }
        });


        Button button4 = (Button)findViewById(R.id.remediation_license_button4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_CONTENT_MASTER);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
            }
        });


        Button button5 = (Button)findViewById(R.id.remediation_license_button5);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_ON_CAMPUS_REVIEW);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
            }
        });


        Button button7 = (Button)findViewById(R.id.remediation_license_button7);
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensingResourcesActivity.this, ResourceActivity.class);
                // Last of the seven handlers; adding another entry means repeating this block with
                // a new button id and type constant.
                intent.putExtra(ResourceActivity.RESOURCE_KEY, ResourceActivity.TYPE_QOD);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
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
        // finish() closes this screen, and overridePendingTransition must follow it so the exit
        // uses the left-to-right slide.
        finish();
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }
}
