/*
 * Contract for a point-of-interest provider that can be started, stopped and refreshed, reports
 * whether it is running, finds the POI nearest a Location, returns its whole list and accepts
 * PoiListener registrations.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.core.internal.PoiLocationTracker.PoiListener;

import java.util.ArrayList;

public interface PoiSource{

	void stop();
	

	public Poi findNearestPoi(Location position);

	boolean isRunning();
	
	void  start();
	
	void refresh();
	
	void addListener(PoiListener listener);
	
	void removeListener(PoiListener listener);
	
	ArrayList<Poi> getPois();

}
