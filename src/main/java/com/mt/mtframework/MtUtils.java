/*
 * Static helpers shared by the framework: alert dialogs, layout inflation, dip-to-pixel and
 * screen-metric conversion, a blocking HTTP POST, and intents for browsing and mail. The metric
 * helpers drive the toolbar's sizing. getDisplay, and every helper built on it, needs a Context
 * that is an Activity.
 */
package com.mt.mtframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MtUtils {

	public static void showMsgBox(String sMsg, Context c) {

		showMsgBox(sMsg, c, null);
	}

	/**
	 * A null listener still shows the OK button; pressing it just dismisses the dialog.
	 */
	public static void showMsgBox(String sMsg, Context c, DialogInterface.OnClickListener onClick) {
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(c);
		dlgAlert.setMessage(sMsg);
		dlgAlert.setTitle("");

		dlgAlert.setPositiveButton("OK", onClick);
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();

	}
	
	public static Object getViewFromXML(MtNavigationControllerActivity activity, int nResId)
	{
		View view = null;
		
		try
		{
			// Inflates with no parent, so the root's layout params come from the caller that adds
			// it.
			view =  activity.getLayoutInflater().inflate(nResId, null, true);
			if (view instanceof MtView)
				((MtView)view).OnInflated();
		}catch(Exception e)
		{
			// If inflation throws, the error is shown and null is returned. If OnInflated throws,
			// the already-inflated view is returned.
			MtUtils.showMsgBox(e.getLocalizedMessage(), activity);
		}
		return view;
	}
	
	public static void setButtonVisibility(ViewGroup grp,int nResId, int show)
	{
		Button b;
		// nResId must name a Button inside grp. show takes a View visibility constant.
		b = (Button)grp.findViewById(nResId);
		b.setVisibility(show);
	}
	
	/**
	 * The POST blocks until the request finishes.
	 */
	public static boolean hitURL(String sURL)
	{
		boolean bSuccess = false;
		// HttpClient object is used to create connection
		HttpClient httpClient = new DefaultHttpClient();
		
		HttpPost httppost = new HttpPost(sURL);
		
		try
		{
			httpClient.execute(httppost);
			// Any response, whatever its status code, counts as success. Only protocol and I/O
			// exceptions give false.
			bSuccess = true;
		}
		catch (ClientProtocolException e) {				
		} 
		catch (IOException e) {				
		}
		// Runs on both the success and the failure path, releasing the client's connections.
		httpClient.getConnectionManager().shutdown();
		
		return bSuccess;
	}
	
	public static int convertDIPToPixels(int nDip, Context c)
	{		
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 2 dip at density 1.5 gives
		// 3.5, which truncates to 3.
		int nHeight = (int) (nDip * scale + 0.5f);	
		return nHeight;
	}

	/**
	 * The cast throws ClassCastException for any Context that is not an Activity.
	 */
	public static DisplayMetrics getDisplay(Context c)
	{
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)c).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
	public static int getScreenHeight(Context c)
	{
		DisplayMetrics dm = getDisplay(c);
		return dm.heightPixels;
	}
	
	public static void openURL(String sURL, Context c)
	{
		Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sURL));
		c.startActivity(websiteIntent);
	}
	
	public static void sendMail(String sMailId, String sBody, Context c)
	{
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sMailId});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PT Content Master");
		emailIntent.putExtra(Intent.EXTRA_TEXT, sBody);
		c.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	public static String StreamToString(InputStream in) throws IOException
	{
		 // A null stream gives an empty string rather than an exception.
		 if(in != null) {
	            Writer writer = new StringWriter();
	    
	            // Decodes the stream as UTF-8 in chunks of 1024 chars until read returns -1.
	            char[] buffer = new char[1024];
	            Reader reader = new BufferedReader(
	                    new InputStreamReader(in, "UTF-8"));
	            int n;
	            while ((n = reader.read(buffer)) != -1) {
	                writer.write(buffer, 0, n);
	            }
	            return writer.toString();
	         } else {        
	            return "";
	         }
	}
	public static int getStatusBarHeight(Context c)
	{
		int nStatusBarHeight = 25;
		int nWidth,nHeight;
		DisplayMetrics dm = getDisplay(c);
		nWidth = dm.widthPixels;
		nHeight = dm.heightPixels;
		
		// Only these three exact pixel sizes are matched. A 480x800 screen gives 38, and any other
		// size keeps 25.
		if(nWidth == 240 && nHeight == 320)
			nStatusBarHeight = 20;
		else if(nWidth == 320 && nHeight == 480)
			nStatusBarHeight = 25;
		else if(nWidth == 480 && nHeight == 800)
			nStatusBarHeight = 38;
		
		return nStatusBarHeight;
	}
	
}
