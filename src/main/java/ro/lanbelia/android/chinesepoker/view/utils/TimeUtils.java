/*
 * Formats a millisecond duration as zero-padded minutes and seconds, e.g. 125000 gives 02:05. Zero
 * or negative input gives 00:00, and minutes are not capped.
 */
package ro.lanbelia.android.chinesepoker.view.utils;

public class TimeUtils {
    public static String formatTime(long time) {
        if (time <= 0) {
            return "00:00";
        }
        time /= 1000;
        long min = time / 60;
        long sec = time % 60;
        String result = "";
        if (min < 10) {
            result += "0";
        }
        result += min + ":";
        if (sec < 10) {
            result += "0";
        }
        result += sec;
        return result;
    }
}
