/*
 * Holds a card slot's type, index and screen position in the game view, along with the card placed
 * there and a hover flag. calculatePosition derives mX and mY from the view's width and the static
 * size constants. It runs from the constructor, so the view's width must already be set, and it
 * can be called again after a resize. containsPoint hit-tests a point against the slot.
 */
package ro.lanbelia.android.chinesepoker;

import ro.lanbelia.android.chinesepoker.view.game.CPView;

public class CardAnchor {
	private CardAnchorType type;
	private Card card;
	private int number;
	
	private CPView mView;
	private int mX;
	private int mY;

	private boolean overCard = false;
	
	public Card getCard() {
		return card;
	}
	public void setCard(Card card) {
		this.card = card;
	}




	public int getNumber() {
		return number;
	}

	public CardAnchorType getType() {
		return type;
	}

	public int getmX() {
		return mX;
	}

	public int getmY() {
		return mY;
	}


	
	// game settings
	public static int STACK_WIDTH = 30;
	public static int STACK_HEIGHT = 60;
	public static int STACK_Y_0 = 20;
	public static int STACK_SPACE = 20;
	
	public static int FRONT_WIDTH = 30;
	public static int FRONT_HEIGHT = 60;
	public static int FRONT_Y = 180;
	
	public static int MIDDLE_WIDTH = 30;
	public static int MIDDLE_HEIGHT = 60;
	public static int MIDDLE_Y = 260;
	
	public static int BACK_WIDTH = 30;
	public static int BACK_HEIGHT = 60;
	public static int BACK_Y = 340;
	
	public CardAnchor(CardAnchorType type, int number, CPView cpView) {
		super();
		this.type = type;
		this.number = number;
		this.mView = cpView;
		
		calculatePosition();
	}

	public boolean isOverCard() {
		return overCard;
	}
	public void setOverCard(boolean overCard) {
		this.overCard = overCard;
	}
	/**
	 * Stack slots 0 to 5 form a top row of six and slots 6 and up a second row of seven, each
	 * evenly spaced with half a gap at the left. Example: width 480 gives a first-row gap of
	 * (480-180)/6 = 50, so slot 2 sits at 25 + 80*2 = 185. Hand rows center five slots; the front
	 * row uses number+1, so its three cards fill slots 1 to 3.
	 */
	public void calculatePosition() {
		switch (type) {
		case STACK:
			if (number > 5) {
				int rowSpace = (mView.getmWidth() - 7 * STACK_WIDTH) / 7;
				mX = rowSpace / 2 + (rowSpace + STACK_WIDTH) * (number - 6);
			} else {
				int rowSpace = (mView.getmWidth() - 6 * STACK_WIDTH) / 6;
				mX = rowSpace / 2 + (rowSpace + STACK_WIDTH) * number;
			}
			mY = STACK_Y_0 + (number > 5 ? 1 : 0) * (STACK_HEIGHT + STACK_SPACE);
			break;
		case FRONT:
			int middleSpace = (mView.getmWidth() - 6 * FRONT_WIDTH) / 6;
			int start = (mView.getmWidth() - 5 * FRONT_WIDTH - 4 * middleSpace) / 2;
			mX = start + (middleSpace + FRONT_WIDTH) * (number+1);
			mY = FRONT_Y;
			break;
		case MIDDLE:
			middleSpace = (mView.getmWidth() - 6 * MIDDLE_WIDTH) / 6;
			start = (mView.getmWidth() - 5 * MIDDLE_WIDTH - 4 * middleSpace) / 2;
			mX = start + (middleSpace + MIDDLE_WIDTH) * (number);
			mY = MIDDLE_Y;
			break;
		case BACK:
			middleSpace = (mView.getmWidth() - 6 * BACK_WIDTH) / 6;
			start = (mView.getmWidth() - 5 * BACK_WIDTH - 4 * middleSpace) / 2;
			mX = start + (middleSpace + BACK_WIDTH) * (number);
			mY = BACK_Y;
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return "CardAnchor["+ type + "(" + mX + "," + mY + ")" + "]";
	}
	
	/**
	 * Each unit of offSet widens the box by half a card on every side. The test always uses the
	 * stack card size, whatever the slot's type.
	 */
	public boolean containsPoint(float x, float y, int offSet) {
		float minX = mX - offSet * STACK_WIDTH / 2;
		float maxX = mX + STACK_WIDTH + offSet * STACK_WIDTH / 2;
		float minY = mY  - offSet * STACK_HEIGHT / 2;
		float maxY = mY + STACK_HEIGHT + offSet * STACK_HEIGHT / 2;

		return (x >= minX && x <= maxX) && (y >= minY && y <= maxY);
		
	}
}
