/*
 * Acts as a plain mutable record filled by `DBStore`: the first twelve fields come from exam-info
 * rows, the last eight from exam-data rows, and any field a query does not select stays null.
 */
package com.galratix.PTExamTrack;

public class PTEDataHolder {
	public String mIsUserAdded;
	public String mImageName;
	public String mExamId;
	public String mTitle;
	public String mDescription;
	public String mRetailPrice;
	public String mCompany;
	public String mWebsite;
	public String mPhoneNo;
	public String mOtherInfo;
	public String mAuthor;
	public String mAccessPeriod;
	
	public String mExamDate;
	public String mTimeTaken;
	public String mTargetScore;
	public String mCorrect;
	public String mInCorrect;
	public String mAcademic;
	public String mDecision;
	public String mTestTaking;
}
