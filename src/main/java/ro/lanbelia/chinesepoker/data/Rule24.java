package ro.lanbelia.chinesepoker.data;

/**
 * 2-4 scoring: the player who wins more rows gets 2, all three rows 4.
 */
public class Rule24 extends Rule {

    public Rule24(boolean naturals, boolean royalties, boolean royaltiesDifferent) {
        super(naturals, royalties, royaltiesDifferent);
    }

    @Override
    public int getScoop() {
        return 4;
    }

    @Override
    protected int scoreRows(int won, int lost) {
        return won > lost ? 2 : won < lost ? -2 : 0;
    }
}
