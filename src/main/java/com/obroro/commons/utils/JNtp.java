/*
 * Converts between NTP time, counted in whole seconds, and Joda DateTime values in UTC, using
 * plain calendar arithmetic. ntpTimeToDateTime splits the count into time of day and a day number,
 * peels off 400-, 100-, 4- and 1-year Gregorian cycles to find the year, and walks a month table
 * to find month and day. dateTimeToNtpTime reverses this with cumulative month tables and leap-day
 * counts. Both share the constants and the leap-year test.
 */
package com.obroro.commons.utils;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class JNtp implements Serializable{
	
	private final int TAM_DESCRICAO = 30;
	private final int SECSPERMIN = 60;//seconds per minute
	private final int MINSPERHR = 60;//minutes per hour
	private final int HRSPERDAY = 24;//hours per day
	private final int DAYSPERYEAR = 365; //days in a non-leap year
	private final int SECSPERDAY = 86400;//24*60*60;//SECSPERMIN*MINSPERHR*HRSPERDAY
	private final int SECSPERYEAR = 31536000;// 365*86400;//DAYSPERYEAR*SECSPERDAY
	private final int SECSPERLEAPYEAR = 31622400; //366*86400;//(DAYSPERYEAR+1)*SECSPERDAY
	private final int DAY_NTP_STARTS = 693596;
	//1900 is the year NTP starts,so (Days from Year 1 to Year 1900)
	//calculated at midnight,January 1,1900.
	private final int GREGORIAN_CYCLE_DAYS = 146097;
	//Number of days in 400 year Gregorian calendar cycle
	private final int GREGORIAN_NORMAL_CENTURY_DAYS = 36524;
	//Number of days in a normal 100 year Gregorian calendar cycle
	private final int GREGORIAN_NORMAL_LEAP_CYCLE_DAYS = 1461;
	//Number of days in 4 year Gregorian leap year cycle
	/*
	 * Month lengths in days.
	 */
	private final long JAN = 31; /* January */
	private final long FEB = 28; /* February */
	private final long MAR = 31; /* March */
	private final long APR = 30; /* April */
	private final long MAY = 31; /* May */
	private final long JUN = 30; /* June */
	private final long JUL = 31; /* July */
	private final long AUG = 31; /* August */
	private final long SEP = 30; /* September */
	private final long OCT = 31; /* October */
	private final long NOV = 30; /* November */
	/**
	 * Lengths of January to November only; December takes whatever days remain after the month
	 * loop.
	 */
	private final long[] calmonthTab = new long[]{JAN,FEB,MAR,APR,MAY,
			JUN,JUL,AUG,SEP,OCT,NOV};
	/**
	 * Days before the following month, indexed by month minus 2: for March (3), index 1 gives 59
	 * here, or 60 from the leap-year table below.
	 */
	private final long[] accumulatedDayMonth1 = new long[]{
			31,59,90,120,151,181,212,243,273,304,334,365};
	private final long[] accumulatedDayMonth2 = new long[]{
			31,60,91,121,152,182,213,244,274,305,335,366};
	
	public DateTime ntpTimeToDateTime(long ntpTime){
		long newYear;
		long newYearDay = 0;
		long newDay = 0;
		long newMonth = 0;
		long newHour;
		long newMinute = 0;
		long newSecond = 0;
		//----------- compute seconds and minutes ------------------------------------------
		newSecond = ntpTime % SECSPERMIN;
		long minutes = ntpTime / SECSPERMIN;
		newMinute = minutes % MINSPERHR;
		//----------- compute hours and days -----------------------------------------------
		newHour = minutes / MINSPERHR % HRSPERDAY;
		//----------- compute number of days since DAY_NTP_STARTS --------------------------
		long ntp_day = ntpTime / SECSPERDAY;//how many days have passed already?
		// DAY_NTP_STARTS counts from 1, so subtracting 1 makes acez_day zero-based. Example:
		// ntpTime 0 gives acez_day 693595, n400 4, d400 109207, n100 2, d100 36159, n4 24, d4
		// 1095, n1 3, year day 1 and newYear 1899, which is incremented below to 1900.
		long acez_day = DAY_NTP_STARTS + ntp_day - 1;//add starting day
		//----------- compute four hundreds of years and remainder -------------------------
		long n400 = acez_day / GREGORIAN_CYCLE_DAYS;
		//how many 400-year periods have passed already?
		long d400 = acez_day % GREGORIAN_CYCLE_DAYS;//days remaining after 400-year units
		//----------- compute hundreds of years and remainder ------------------------------
		long n100 = d400 / GREGORIAN_NORMAL_CENTURY_DAYS;
		//how many 100-year periods have passed already?
		long d100 = d400 % GREGORIAN_NORMAL_CENTURY_DAYS;//days remaining after 100-year units
		//----------- compute four-years and remainder -------------------------------------
		long n4 = d100 / GREGORIAN_NORMAL_LEAP_CYCLE_DAYS;
		//how many 4 years period have passed already?
		long d4 = d100 % GREGORIAN_NORMAL_LEAP_CYCLE_DAYS;//days remaining after 4 years units
		//----------- compute years --------------------------------------------------------
		long n1 = d4 / DAYSPERYEAR;
		newYearDay = d4 % DAYSPERYEAR;//day of the year;
		newYearDay++;//add since range is [1...365|6]
		newYear = (400*n400+100*n100+4*n4+n1);
		DateTime jodaTime = null;
		try{
			//----------- additional leap year rules --------------------------------------------
			if((n100==4)||(n1==4)){ //if last day of 400 or 4 year cycle,stop at 12/31 of year
				newMonth = 12;
				newDay = 31;
				newYearDay = 366;
			}
			else{
				newYear++;
				//move up year and day
				long monthDay = newYearDay;
				int month;
				for(month = 0;month<11;month++){
					//count months,reusing month to hold index
					long t = monthDay-calmonthTab[month];//may underflow
					if(month==1&&is_leapyear(newYear)){
						t--;
					}
					if(t<=0){
						break;
					}
					monthDay = t;//otherwise newMonth,newDay set correctly
				}
				newMonth = month+1;//add because index starts with 0
				newDay = monthDay;//dayOfTheMonth starts with 1
			}
			jodaTime = new DateTime((int)newYear,(int)newMonth,(int)newDay,(int)newHour,(int)newMinute,(int)newSecond,DateTimeZone.UTC);
		}catch(Exception e){
			// Any failure, such as a negative ntpTime producing a negative second, returns the
			// current time in the default zone instead.
			jodaTime = new DateTime(new Date());
		}
		return jodaTime;
	}
	
	public long dateTimeToNtpTime(DateTime dateTime){
		// Fields are read in UTC, and milliseconds are dropped.
		dateTime = dateTime.withZone(DateTimeZone.UTC);
		long dia_do_ano = dateTime.getDayOfMonth();
		if(dateTime.getMonthOfYear()>1){
			if(is_leapyear(dateTime.getYear())){
				dia_do_ano = dia_do_ano+accumulatedDayMonth2[dateTime.getMonthOfYear()-2];
			}else{
				dia_do_ano = dia_do_ano+accumulatedDayMonth1[dateTime.getMonthOfYear()-2];
			}
		}
		long prior_years = dateTime.getYear()-1;
		//--------------- compute days since year 1 ------------------------------------------------
		long ace_days = dia_do_ano+DAYSPERYEAR*prior_years+(prior_years/4)-(prior_years/100)+(prior_years/400);
		//--------------- compute days since 1900 --------------------------------------------------
		long ntp_days = ace_days-DAY_NTP_STARTS;
		//--------------- compute seconds since 1900 -----------------------------------------------
		long ntp_time = ntp_days*SECSPERDAY+SECSPERMIN*(MINSPERHR*dateTime.getHourOfDay()
				+dateTime.getMinuteOfHour())+dateTime.getSecondOfMinute();
		return ntp_time;
	}
	private Boolean is_leapyear(long year){
		return ((((year%4)==0)&&((year%100)!=0))||((year%400)==0));
	}
	
}
