package com.fenronor.jedai.core.smartpoi.personalpoi;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.internal.JedAIDatabaseHelper;

import java.util.List;

public interface PersonalPoiManager {

	/**
	 * Creates a Personal Poi
	 */
	Poi buildPersonalPoiWithName(Poi forPoi, String category, String poiName, Point location);

	/**
	 * Save a Personal POI
	 */
	boolean savePersonalPoiWithPoi(Poi poi);

	/**
	 * Return the POI with id poiId
	 */
	Poi getPersonalPoiWithId(String poiId);

	/**
	 * Delete the POI with id poiId
	 */
	boolean deletePersonalPoiWithId(String poiId);

	/**
	 * Get the POI from table
	 */
	List<Poi> getPersonalPoiList(String where, String[] selectionArgs, String sortOrder, String limit);

	JedAIDatabaseHelper getPersonalPoiDatabaseHelper();

}
