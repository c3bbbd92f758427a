/*
 * Finds personal POIs near a point in three steps: findNearbyPois asks poiManager for POIs in a
 * box about 100 metres around it, filterByDistance keeps those under 100 metres together with
 * their distance, and selectNearest orders them and keeps at most ten.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.smartpoi.personalpoi.PersonalPoiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonalPoiFinder extends PoiFeature {

	/**
	 * Cipher keys; initKeys sets them from the static block before decode can run.
	 */
	private static char key2;
	private static char key3;
	private static char key1;
	private static char key0;

	static {
		initKeys();
	}

    private final static JedAILogger logger = JedAILogger.getLogger(PersonalPoiFinder.class.getSimpleName());

	/**
	 * Cap on the list selectNearest returns.
	 */
	private final static int MAX_POI_TO_COLLECT = 10;

	public PersonalPoiFinder(JedAIApi jedaiApi, RequestConfig requestConfig,
							 PersonalPoiManager personalPoiManager) {
		super(jedaiApi, requestConfig, personalPoiManager);
	}

	public final List<Poi> findNearbyPois(Point currentLocation) {
		double latitude = currentLocation.getLatitude();
		double longitude = currentLocation.getLongitude();
		GeoUtils.degreesPerMeter();
		// about 100 metres expressed in degrees of latitude, and in degrees of longitude at this latitude
		double x = 0.0008983148615910332;
		// Longitude degrees narrow with cos(latitude); at 60° cos is 0.5, so y is about 0.0018.
		double y = x / Math.cos(Math.toRadians(latitude));
		// Order: min latitude, max latitude, min longitude, max longitude, then an empty fifth
		// entry.
		String[] coordinates = {String.valueOf(latitude - x), String.valueOf(latitude + x),
				String.valueOf(longitude - y), String.valueOf(longitude + y), ""};
		List<com.fenronor.jedai.common.poi.Poi> personalPois =
				poiManager.getPersonalPoiList(decode("").intern(), coordinates, null, null);
		// Null becomes an empty list so callers can iterate directly.
		if (personalPois == null) {
			personalPois = new ArrayList<>();
		}
		return personalPois;
	}

	/**
	 * Keeps the POIs closer than 100 metres to the current location, paired with their distance.
	 */
	public static List<Pair<Poi, Double>> filterByDistance(List<Poi> listOfPersonalPois, Point currentLocation) {
		List<Pair<Poi, Double>> output = new ArrayList();
		for (Poi personalPoi : listOfPersonalPois) {
			Location location1 = new Location("");
			location1.setLatitude(currentLocation.getLatitude());
			location1.setLongitude(currentLocation.getLongitude());
			Location location2 = new Location("");
			location2.setLatitude(personalPoi.getLatitude());
			location2.setLongitude(personalPoi.getLongitude());
			double distanceTo = location1.distanceTo(location2);
			// distanceTo gives metres; a POI exactly 100 metres away is dropped.
			if (distanceTo < 100.0) {
				output.add(new Pair<>(personalPoi, distanceTo));
			}
		}
		return output;
	}

    /**
     * Sorts the list by distance and selects the first "MAX_POI_TO_COLLECT" poi from it.
     */
    public final List<com.fenronor.jedai.common.poi.Poi> selectNearest(List<Pair<Poi, Double>> listOfPoiAndDistance) {
		//returning the nearest poi to the place
		List<Poi> personalPois = new ArrayList<>();
		// Sorts the caller's list in place by ascending distance; the sort is stable, so ties keep
		// their input order.
		Collections.sort(listOfPoiAndDistance, new Comparator<Pair<Poi, Double>>() {
			@Override
			public int compare(Pair<Poi, Double> o1, Pair<Poi, Double> o2) {
				return o1.second.compareTo(o2.second);
			}
		});
		// 3 pairs give a limit of 3, 25 give 10, and none gives an empty result.
		int limit = Math.min(listOfPoiAndDistance.size(), MAX_POI_TO_COLLECT);
		for (int i = 0; i < limit; i++) {
			personalPois.add(listOfPoiAndDistance.get(i).first);
		}
		return personalPois;
	}

	/**
	 * Decodes an encoded string two chars at a time; the first decoded char holds the length.
	 */
	private static String decode(String encoded) {
		char[] source = encoded != null ? encoded.toCharArray() : null;
		char[] decoded = new char[source.length];
		char[] pair = new char[2];
		// Each step reads source[i + 1], so the input length must be even.
		for (int i = 0; i < source.length; i += 2) {
			pair[0] = source[i];
			pair[1] = source[i + 1];
			CharTeaCipher.scramble(pair, key0, key1, key2, key3);
			decoded[i] = pair[0];
			decoded[i + 1] = pair[1];
		}
		// The length counts from index 1: a length of 5 returns decoded[1] to decoded[5].
		char length = decoded[0];
		return new String(decoded, 1, length);
	}

	static void initKeys() {
		key2 = '\u241c';
		key3 = '\u72be';
		key1 = '\ud175';
		key0 = '\u834f';
	}
}
