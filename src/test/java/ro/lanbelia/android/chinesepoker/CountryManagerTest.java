/*
 * Checks CountryManager's lookups on the country list loaded from the app's resources through the
 * Robolectric application. Codes match whatever their case, an unknown code gives an empty name
 * and an unknown name gives null. Index lookups that are out of range, or that ask for an unknown
 * code, fall back to US.
 */
package ro.lanbelia.android.chinesepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hi-score screen's country list, read from R.array.countries through the resources apk. */
@RunWith(RobolectricTestRunner.class)
public class CountryManagerTest {

    @Test
    public void looksUpCountriesByCodeNameAndIndex() {
        CountryManager countries = CountryManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("Romania", countries.getCountryByCode("ro"));
        assertEquals("Romania", countries.getCountryByCode("RO"));
        // An unknown code yields the empty string rather than null, unlike the name lookup below.
        assertEquals("", countries.getCountryByCode("XX"));
        assertEquals("DE", countries.getCodeByName("Germany"));
        assertNull(countries.getCodeByName("Atlantis"));

        int romania = countries.getIndexOfCode("ro");
        assertEquals("RO", countries.getCodeByIndex(romania));
        assertEquals("Romania", countries.getCountryNames()[romania]);
        // Both -1 and one past the last index fall back to US, so no out-of-range index throws.
        assertEquals("US", countries.getCodeByIndex(-1));
        assertEquals("US", countries.getCodeByIndex(countries.getCountryNames().length));
        // An unknown code is given the same index as US, matching the index fallback above.
        assertEquals(countries.getIndexOfCode("US"), countries.getIndexOfCode("xx"));
    }
}
