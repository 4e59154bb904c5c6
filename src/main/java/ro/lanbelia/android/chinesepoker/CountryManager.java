/*
 * Parses the countries string-array resource into parallel code and name arrays plus a
 * code-to-index map, then answers lookups between codes, names and list positions. The single
 * instance is built on the first getInstance call, from the application passed in then. Unknown
 * codes and out-of-range positions fall back to "US" or to an empty name.
 */
package ro.lanbelia.android.chinesepoker;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class CountryManager {
	
	private static final String DEFAULT_COUNTRY_CODE = "US";
	
	private static CountryManager instance;
	
	public static CountryManager getInstance(Application application) {
		if (instance == null) {
			instance = new CountryManager(application);
		}
		return instance;
	}
	
	private final String[] countryCodes;
	private final String[] countryNames;
	private final Map<String, Integer> indicesByCode;
	
	private CountryManager(Application application) {
		String[] countries = application.getResources().getStringArray(R.array.countries);
		countryCodes = new String[countries.length];
		countryNames = new String[countries.length];
		indicesByCode = new HashMap<String, Integer>();
		
		// each entry has the form "CODE=Name"
		for (int i=0; i<countries.length; i++) {
			// The limit of 2 lets a name itself contain "="; an entry with no "=" at all makes
			// country[1] throw. A duplicate code keeps the index of its last entry in the map.
			String[] country = countries[i].split("=", 2);
			String code = country[0];
			String name = country[1];
			
			countryCodes[i] = code;
			countryNames[i] = name;
			indicesByCode.put(code, i);
		}
	}

	public String[] getCountryNames() {
		return countryNames;
	}

	public String getCountryByCode(String code) {
		// Only the argument is upper-cased, so stored codes must be upper-case for a lookup to
		// match.
		Integer index = indicesByCode.get(code.toUpperCase());
		if (index == null || index < 0 || index >= countryNames.length) {
			return "";
		}
		return countryNames[index];
	}
	
	public String getCodeByIndex(int index) {
		if (index < 0 || index >= countryCodes.length) {
			return DEFAULT_COUNTRY_CODE;
		}
		return countryCodes[index];
	}

	/**
	 * Exact, case-sensitive linear scan over the names; returns null when no name matches.
	 */
	public String getCodeByName(String name) {
		for (int i=0; i<countryNames.length; i++) {
			if (countryNames[i].equals(name)) {
				return countryCodes[i];
			}
		}
		return null;
	}
	
	/**
	 * An unknown code maps to the index of "US", or to 0 if "US" is missing too. Example: "xx"
	 * misses, the call recurses with "US" and returns that entry's position. A null code throws on
	 * toUpperCase.
	 */
	public int getIndexOfCode(String countryCode) {
		Integer index = indicesByCode.get(countryCode.toUpperCase());
		if (index == null) {
			if (countryCode.toUpperCase().equals(DEFAULT_COUNTRY_CODE)) {
				return 0;
			} else {
				return getIndexOfCode(DEFAULT_COUNTRY_CODE);
			}
		} else {
			return index;
		}
	}
}
