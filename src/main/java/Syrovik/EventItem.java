/*
 * Serializable data holder for one event: its name, type and free-text details, a date stored as
 * an int day and month with a String year, a time of day, and flags for handled and yearly repeat.
 * The constructor sets only the name, type, date and details. Until the setters change them, the
 * time stays at zero, handled stays false and yearly stays true. No setter checks the value it is
 * given.
 */
package Syrovik;

import java.io.Serializable;

public class EventItem implements Serializable {
	private String name, type;
	private boolean handled = false;
	private boolean isYearlyEvent = true;
	private int hours = 00, minutes = 00, seconds = 00;

	private int dd, mm;
	private String yy, details;

	public EventItem(String name, String type, int dd, int mm, String yy, String details) {
		this.name = name;
		this.type = type;

		this.dd = dd;
		this.mm = mm;
		this.yy = yy;

		this.details = details;
	}

	public String getName() {return name;}
	public void setName(String s) {name = s;}

	public String getType() {return type;}
	public void setType(String s) {type = s;}

	public boolean getHandled() {return handled;}
	public void setHandled(boolean v) {handled = v;}

	public boolean getYearlyEvent() {return isYearlyEvent;}
	public void setYearlyEvent(boolean v) {isYearlyEvent = v;}

	public int getHours() {return hours;}
	public void setHours(int i) {hours = i;}

	public int getMinutes() {return minutes;}
	public void setMinutes(int i) {minutes = i;}

	public int getSeconds() {return seconds;}
	public void setSeconds(int i) {seconds = i;}

	public int getDay() {return dd;}
	public void setDay(int i) {dd = i;}

	public int getMonth() {return mm;}
	public void setMonth(int i) {mm = i;}

	public String getYear() {return yy;}
	public void setYear(String s) {yy = s;}

	public String getDetails() {return details;}
	public void setDetails(String s) {details = s;}
}
