package ro.lanbelia.chinesepoker.data;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

/**
 * Scoring rules: whether naturals and royalties count, and how two players' rows are scored.
 * Rule positions: 1 back, 2 middle, 3 front.
 */
public abstract class Rule {
    private final boolean naturals;
    private final boolean royalties;
    private final boolean royaltiesDifferent;

    protected Rule(boolean naturals, boolean royalties, boolean royaltiesDifferent) {
        this.naturals = naturals;
        this.royalties = royalties;
        this.royaltiesDifferent = royaltiesDifferent;
    }

    public boolean isNaturals() {
        return naturals;
    }

    public boolean isRoyalties() {
        return royalties;
    }

    /** What winning all three rows is worth, also what a natural or a mis-set is worth. */
    public abstract int getScoop();

    /** The points for winning won rows and losing lost rows, fewer than three each. */
    protected abstract int scoreRows(int won, int lost);

    /**
     * A royalty row: front three of a kind; middle full house or better; back four of a kind or
     * straight flush.
     */
    public boolean isBonus(Hand hand, int position) {
        int type = HandEvaluator.getType(hand);
        return position == 3 ? type == 3 : position == 2 ? type >= 6 : type >= 7;
    }

    /** What a royalty row earns: 1 each, or by row and hand when royalties differ. */
    public int getBonus(Hand hand, int position) {
        if (!royalties || !isBonus(hand, position)) {
            return 0;
        }
        if (!royaltiesDifferent) {
            return 1;
        }
        int type = HandEvaluator.getType(hand);
        if (position == 3) {
            return 3;
        }
        if (position == 2) {
            return type == 6 ? 2 : type == 7 ? 8 : 10;
        }
        return type == 7 ? 4 : 5;
    }

    /**
     * What the first player wins from the second (negative when he loses). Naturals (1..8, 1
     * strongest, 0 none) settle it when this rule counts them; else the rows and royalties do.
     */
    public int compareHands(Hand front1, Hand middle1, Hand back1, int naturals1,
                            Hand front2, Hand middle2, Hand back2, int naturals2) {
        if (naturals && (naturals1 > 0 || naturals2 > 0)) {
            int n1 = naturals1 > 0 ? naturals1 : Integer.MAX_VALUE;
            int n2 = naturals2 > 0 ? naturals2 : Integer.MAX_VALUE;
            return n1 < n2 ? getScoop() : n1 > n2 ? -getScoop() : 0;
        }
        HandEvaluator evaluator = new HandEvaluator();
        int[] rows = {evaluator.compareHands(front1, front2), evaluator.compareHands(middle1, middle2),
                evaluator.compareHands(back1, back2)};
        int won = 0;
        int lost = 0;
        for (int row : rows) {
            won += row == 1 ? 1 : 0;
            lost += row == 2 ? 1 : 0;
        }
        int points = won == 3 ? getScoop() : lost == 3 ? -getScoop() : scoreRows(won, lost);
        return points + getBonus(back1, 1) + getBonus(middle1, 2) + getBonus(front1, 3)
                - getBonus(back2, 1) - getBonus(middle2, 2) - getBonus(front2, 3);
    }
}
