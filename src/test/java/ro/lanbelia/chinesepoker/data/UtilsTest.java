package ro.lanbelia.chinesepoker.data;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void readsTheScoresTheOnlineDataManagerWrites() {
        int[][] scores = {{0, 3, -3, 12}, {-3, 0, 6, -1}, {3, -6, 0, 0}, {-12, 1, 0, 0}};
        // the format of online.DataManager.convertScoresToString
        String s = "";
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                s += scores[i][j] + ";";
            }
        assertArrayEquals(scores, Utils.convertStringToStores(s));
    }
}
