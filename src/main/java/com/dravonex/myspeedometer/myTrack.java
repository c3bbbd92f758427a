/*
 * Holds one recorded track point, with its workout id, latitude, longitude, time text, speed and
 * altitude, which addTrack copies into a Tracks row.
 */
package com.dravonex.myspeedometer;

public class myTrack {
	public int id;
	public String workoutid;
	public double plat;
	public double plon;
	public String time;
	public float speed;
	public double alt;

	public myTrack(int id, String workoutid, double plat, double plon, String time,
				   float speed, double alt) {
		this.id = id;
		this.workoutid = workoutid;
		this.plat = plat;
		this.plon = plon;
		this.time = time;
		this.speed = speed;
		this.alt = alt;
	}
}
