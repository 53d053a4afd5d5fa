/*
 * Supplies the search parameters for a people-nearby request. These are the session account and
 * token from App, the stored latitude and longitude, and the distance, sex, orientation and age
 * filters held by PeopleNearbyFragment. It also adds an occupation value chosen from the running
 * app's package name.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class PeopleNearbyRequest extends CustomRequest {
	final PeopleNearbyFragment peopleNearbyFragment;
	PeopleNearbyRequest (
			PeopleNearbyFragment peopleNearbyFragment, 
			int method, 
			String url, 
			Map<String, String> params, 
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method,url,params,listener,errorListener);
		this.peopleNearbyFragment = peopleNearbyFragment;
	}
	
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", Long.toString(App.getInstance().getId()));
		params.put("accessToken", App.getInstance().getAccessToken());
		params.put("distance", Integer.toString(peopleNearbyFragment.distanceFilter));
		params.put("unit", peopleNearbyFragment.unit);
		// getLat and getLng are unboxed with doubleValue, so both must be set before this runs.
		params.put("lat", Double.toString(App.getInstance().getLat().doubleValue()));
		params.put("lng", Double.toString(App.getInstance().getLng().doubleValue()));
		params.put("sex", Integer.toString(peopleNearbyFragment.sexFilter));
		// A row picked in the orientation dialog takes the place of the saved search setting.
		params.put("sex_orientation", peopleNearbyFragment.sexOrientationFilter > 0 ? Integer.toString(peopleNearbyFragment.sexOrientationFilter) : peopleNearbyFragment.sexOrientationText);
		params.put("maxAge", peopleNearbyFragment.ageTo);
		params.put("minAge", peopleNearbyFragment.ageFrom);

		// The tests run in order, so a package name containing both words gets the finance value,
		// and one with neither sends no occupation.
		if(peopleNearbyFragment.getActivity().getPackageName().contains("showmethedates")) {
			params.put("occupation", "Finance and economics");
		} else if(peopleNearbyFragment.getActivity().getPackageName().contains("postgraduate")) {
			params.put("occupation", "Science and technology");
		}
		return params;
	}
}
