package ro.lanbelia.chinesepoker.data;

/**
 * Helpers shared by the online screens.
 */
public class Utils {

    /**
     * Reads the 16 cells "a;b;...;" row by row back into a 4x4 table, as the online DataManager
     * writes them.
     */
    public static int[][] convertStringToStores(String scores) {
        String[] cells = scores.split(";");
        int[][] s = new int[4][4];
        for (int i = 0; i < 16; i++) {
            s[i / 4][i % 4] = Integer.parseInt(cells[i].trim());
        }
        return s;
    }
}
