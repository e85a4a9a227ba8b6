/*
 * Shows one exam's details in a WebView. It reads all tblExamInfo rows, picks the row at the list
 * index passed under ID_KEY and builds an HTML page from its fields. The page also carries the
 * drawable image named by FILENAME_KEY. The page is built by appending strings in order: viewport,
 * script and styles, then a table of title, fixed field rows, an optional extra-info row and the
 * image. It is then loaded with the app's asset folder as its base URL.
 */
package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SampleExamDataDetailActivity extends Activity
{
    /**
     * Extra for a 0-based index into the tblExamInfo rows, not an exam id.
     */
    public static final String ID_KEY = "ID_KEY";
    /**
     * Extra for the name of an image file under the drawable resources, shown at the bottom of the
     * page.
     */
    public static final String FILENAME_KEY = "FILENAME_KEY";
    /**
     * The single row picked by the index from ID_KEY.
     */
    private PTEDataHolder mDataList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.sample_exam_data_detail_activity);
        
        // Gives -1 when ID_KEY is missing. The value is used directly as a list index, so callers
        // must pass from 0 up to one less than the row count.
        int id = getIntent().getIntExtra(ID_KEY, -1);
        String imageName = getIntent().getStringExtra(FILENAME_KEY);

        /* Get the exam data to show */
        ArrayList<PTEDataHolder> dataList = DBStore.getInstance().getExamInfo("SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo");        
        
        // Uses the same query as the list screen, so the same index selects the same row in both.
        mDataList = dataList.get(id);
               
        String sHTMLText = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" />";
        
        /* Add a script for click event handler function */
        sHTMLText = String.format("%s%s",sHTMLText,  "<script language=\"javascript\">" +
                                                        "function linkClicked(link) { document.location = link; } " +
                                                        "</script>");
        
        /* Set margins and other styles */
        sHTMLText = String.format("%s%s",sHTMLText,      "<style>" +
                                                        /* css related to overall body */
                                                        "body { " +
                                                        "margin-top: 10px; margin-left: 10px; margin-right: 10px; " +
                                                        "font-family: Helvetica, Arial, Times New Roman; " +
                                                        "background-color: #ffffff; }");
        sHTMLText = String.format("%s%s",sHTMLText,     ".bodytext { color: #000000; font-size: 13px; }");
        sHTMLText = String.format("%s%s",sHTMLText,     ".bodytextlarge { color: #000000; font-size: 14px; font-weight: bold; padding-bottom: 7px; }");
        sHTMLText = String.format("%s%s",sHTMLText,     "</style></head><body>");
        StringTokenizer tokens;
        String Title = "";
        /* Title is shown with the two parts around the first '-' joined, or whole without a '-' */
        tokens=new StringTokenizer(mDataList.mTitle,"-");
        String s1=tokens.nextToken(); 
        String s2=tokens.hasMoreTokens() ? tokens.nextToken() : "";     
        Title=s1;
        Title=String.format("%s%s", Title,s2);           
        sHTMLText = String.format("%s%s",sHTMLText,"<table "
                            + " class='bodytext' "
                            + " width=\"100%\" " 
                            + "border=\"0\" "
                            + "color: #ffffff "
                            + "font-size: 13px " + "\">");        
        /* Adding title */
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td colspan='2' class='bodytextlarge'>", Title, "</td></tr>");
        
        /* Adding each field and data */
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top' width='28%'>Description:</td><td><b>", mDataList.mDescription, "</b></td></tr>");
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top'>Author:</td><td><b>", mDataList.mAuthor, "</b></td></tr>");
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top' width='40%'>Access Period:</td><td width='60%'><b>", mDataList.mAccessPeriod, "</b></td></tr>");
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top'>Retail Price:</td><td><b>", mDataList.mRetailPrice, "</b></td></tr>");
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top'>Company:</td><td><b>", mDataList.mCompany, "</b></td></tr>");
        
        String s = "http://www.publisher.example/";

        sHTMLText = String.format("%s%s%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top'>Website:</td><td><a href=", s, ">", "www.publisher.example", "</a></td></tr>");       
        sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top'>Phone:</td><td><b>", mDataList.mPhoneNo, "</b></td></tr>");
        
        // The extra-info row spans both columns and is added only when that field is non-empty.
        if(mDataList.mOtherInfo.length() > 0)
        {
            sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='left' valign='top' colspan=2><b>", mDataList.mOtherInfo, "</b></td></tr>");
        }
        
        // The android_res URL makes the WebView load the image from the app's drawable resources
        // by file name.
        String sImageUrl = "file:///android_res/drawable/" ;
        // FILENAME_KEY must be set, because concat with a null name throws NullPointerException.
        sImageUrl = sImageUrl.concat(imageName);
        Log.v("Image Name", sImageUrl);
         sHTMLText = String.format("%s%s%s%s",sHTMLText, "<tr><td align='center' valign='top' colspan=2><img " +
         		" src=", sImageUrl," style='max-width: 50%; height: auto;'  " +
         		"border='0'> </img> </td></tr>");    
        
        /* Close tables and divs */
        sHTMLText = String.format("%s%s",sHTMLText, "</table></div></body></html>");
 
        WebView web = (WebView) findViewById(R.id.load_summary_exam_web_view1);

        web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        web.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        // Needed for the linkClicked script in the page head to run.
        web.getSettings().setJavaScriptEnabled(true);
        // Relative references in the page resolve against the app's assets folder; the image uses
        // its own absolute resource URL instead.
        web.loadDataWithBaseURL("file:///android_asset/", sHTMLText, "text/html", "utf-8", null);
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }
}
