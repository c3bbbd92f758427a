/*
 * Holds one workout's stored values, with one public field per WorkOuts column, so myDBHandler can
 * build it from a row and write its fields back on insert or update.
 */
package com.dravonex.myspeedometer;

public class myWorkout {
	public int id;
	public String RecordingId;
	public String title;
	public String comments;
	public int energy;
	public int type;
	public int day;
	public int week;
	public int d;
	public int m;
	public int y;
	public String starttime;
	public String endtime;
	public long runtime;
	public long idletime;
	public long distance;
	public int distanceunit;
	public float speedavg;
	public float speedmax;
	public double altmin;
	public double altmax;

/**
 * Arguments run in the same order as columns 0 to 20 of the workout queries in myDBHandler, which
 * pass those values here in sequence; recid fills RecordingId.
 */
public myWorkout(int id, String recid, String title, String comments, int energy, int type, int day, int week, 
	int d, int m, int y, String starttime, String endtime, long runtime, long idletime, long distance, 
	int distanceunit, float speedavg, float speedmax, double altmin, double altmax) {
    this.id = id;
    this.RecordingId = recid;
    this.title = title;
    this.comments = comments;
    this.energy = energy;
    this.type = type;
    this.day = day;
    this.week = week;
    this.d = d;
    this.m = m;
    this.y = y;
    this.starttime= starttime;
    this.endtime = endtime;
    this.runtime = runtime;
    this.idletime = idletime;
    this.distance = distance;
    this.distanceunit = distanceunit;
    this.speedavg = speedavg;
    this.speedmax = speedmax;
    this.altmin = altmin;
    this.altmax = altmax;
}
}
