package com.galratix.PTExamTrack.remediation;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galratix.PTExamTrack.R;

/**
 * One bullet row of a remediation page: the bullet sign beside a line of HTML text.
 */
public class BulletView extends LinearLayout
{
	public BulletView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.bullet_view, this, true);
	}

	public void setContent(String content)
	{
		TextView textView = (TextView) findViewById(R.id.textViewContent);
		textView.setText(Html.fromHtml(content));
	}
}
