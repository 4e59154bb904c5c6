package ro.lanbelia.android.chinesepoker;

/**
 * A card on CPView's board: its drawing position, the anchor it belongs to, and its lower-case
 * name such as "as" or "td".
 */
public class Card {

	private float x;
	private float y;
	private CardAnchor anchor;
	private String name;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public CardAnchor getAnchor() {
		return anchor;
	}

	/**
	 * The card moves onto its new anchor, so sorting and completing the rows only re-anchor.
	 */
	public void setAnchor(CardAnchor anchor) {
		this.anchor = anchor;
		if (anchor != null) {
			x = anchor.getmX();
			y = anchor.getmY();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * True when the point lies on the card, whose size is that of its anchor's row.
	 */
	public boolean containsPoint(float px, float py) {
		int width = CardAnchor.STACK_WIDTH;
		int height = CardAnchor.STACK_HEIGHT;
		if (anchor != null) {
			switch (anchor.getType()) {
			case FRONT:
				width = CardAnchor.FRONT_WIDTH;
				height = CardAnchor.FRONT_HEIGHT;
				break;
			case MIDDLE:
				width = CardAnchor.MIDDLE_WIDTH;
				height = CardAnchor.MIDDLE_HEIGHT;
				break;
			case BACK:
				width = CardAnchor.BACK_WIDTH;
				height = CardAnchor.BACK_HEIGHT;
				break;
			default:
				break;
			}
		}
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	@Override
	public String toString() {
		return name;
	}
}
