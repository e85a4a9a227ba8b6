/*
 * Holds ten consecutive integer codes, 1000 through 1009, as static constants; each value is
 * distinct, so a code received back matches only one name.
 */
package com.galratix.PTExamTrack;

public class Globals {
	
	public static final int REQUEST_DATETEXT = 1000;
	public static final int REQUEST_TIMETEXT = 1001;
	public static final int REQUEST_TARGETTEXT = 1002;
	public static final int REQUEST_CORRECTTEXT = 1003;
	public static final int REQUEST_INCORRECTTEXT = 1004;
	public static final int REQUEST_ACADEMICTEXT = 1005;
	public static final int REQUEST_DECISIONTEXT = 1006;
	public static final int REQUEST_TESTTAKINGTEXT = 1007;
	public static final int REQUEST_OTHEREXAM = 1008;
	public static final int REQUEST_SETDATA = 1009;
}
