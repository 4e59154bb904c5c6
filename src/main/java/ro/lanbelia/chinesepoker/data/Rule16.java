package ro.lanbelia.chinesepoker.data;

/**
 * 1-6 scoring: rows won minus rows lost, all three rows 6.
 */
public class Rule16 extends Rule {

    public Rule16(boolean naturals, boolean royalties, boolean royaltiesDifferent) {
        super(naturals, royalties, royaltiesDifferent);
    }

    @Override
    public int getScoop() {
        return 6;
    }

    @Override
    protected int scoreRows(int won, int lost) {
        return won - lost;
    }
}
