/*
 * Formats a millisecond timestamp as text relative to the current clock, such as "a min ago", or
 * as a dd-MMM-yyyy date once it is more than a day old. It also maps month numbers 1 to 12 to
 * three-letter names. A single shared instance is created on first use by getInstance.
 */
package com.ralbebex.callblockpro.uti;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeConverterUtility  {

	private static final int MILLI_SECONDS = 1000;
	public static TimeConverterUtility sInstance;

	private TimeConverterUtility() {

	}

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static TimeConverterUtility getInstance() {

		if (sInstance == null) {

			sInstance = new TimeConverterUtility();
		}
		return sInstance;
	}

	/*
	 * Converts a time in milli seconds into a text relative to the current
	 * time, or into a date for times older than a day.
	 * 
	 * return type: String
	 */
	public String getConvertedTimeFromMilliSeconds(long timeFromServer)
			{
		String timeString = null;
		try {

			Calendar systemTimeCal = Calendar.getInstance();
			long systemTime = systemTimeCal.getTimeInMillis();
			long serverTime = timeFromServer;
			// Both times are cut to whole seconds before subtracting, so differences under a
			// second are lost.
			systemTime = systemTime / MILLI_SECONDS;
			serverTime = serverTime / MILLI_SECONDS;

			long seconds = systemTime - serverTime;
			long minutes = seconds / 60;
			long hours = minutes / 60;

			// A timestamp in the future gives a negative difference and also lands here as "Just
			// Now".
			if (seconds <= 1) {
				timeString = "";
				timeString = "Just Now";
			}

			else if (seconds < 120) {
				timeString = "";
				timeString = "a min ago";
			}

			else if (minutes < 45) {
				timeString = "";
				timeString = "" + minutes + " minute ago";
			}

			else if (minutes < 120) {
				timeString = "";
				timeString = "an hr ago";
			}

			else if (hours <= 24) {
				timeString = "";
				timeString = "" + hours + " hrs ago";
			}

			else {
				// The date is rebuilt from the truncated seconds and formatted in the default time
				// zone and locale.
				Date date = new Date(serverTime
						* MILLI_SECONDS);
				SimpleDateFormat formater = new SimpleDateFormat("dd-MMM-yyyy");
				timeString = formater.format(date);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return timeString;
	}

	/**
	 * Takes a month number from 1 to 12; any other value returns "000".
	 */
	public String getMonthName(int month) {
		String monthName = "000";
		switch (month) {
		case 1:
			monthName = "Jan";
			break;
		case 2:
			monthName = "Feb";
			break;
		case 3:
			monthName = "Mar";
			break;
		case 4:
			monthName = "Apr";
			break;
		case 5:
			monthName = "May";
			break;
		case 6:
			monthName = "Jun";
			break;
		case 7:
			monthName = "Jul";
			break;
		case 8:
			monthName = "Aug";
			break;
		case 9:
			monthName = "Sep";
			break;
		case 10:
			monthName = "Oct";
			break;
		case 11:
			monthName = "Nov";
			break;
		case 12:
			monthName = "Dec";
			break;

		default:
			break;
		}
		return monthName;
	}
}
