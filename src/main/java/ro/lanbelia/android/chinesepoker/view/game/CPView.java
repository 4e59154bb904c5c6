/*
 * A custom view for arranging thirteen dealt cards into a 3-card front row, a 5-card middle row
 * and a 5-card back row. init builds the anchor list in a fixed order: thirteen STACK anchors each
 * holding one dealt card, then five empty BACK, five empty MIDDLE and three empty FRONT anchors.
 * onSizeChanged then sets the shared CardAnchor geometry from the view height, so init must run
 * before the first layout. Touch events drag cards between anchors, swapping them when the target
 * is taken, and every drop calls checkReady to enable play only once all three rows are full. A
 * background RefreshHandler redraws the view about 30 times a second, and the populate methods
 * read the finished rows back out.
 */
package ro.lanbelia.android.chinesepoker.view.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import ca.ualberta.cs.poker.Hand;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import ro.lanbelia.android.chinesepoker.Card;
import ro.lanbelia.android.chinesepoker.CardAnchor;
import ro.lanbelia.android.chinesepoker.CardAnchorType;
import ro.lanbelia.android.chinesepoker.GameActivityInterface;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.chinesepoker.data.Player;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData;

public class CPView extends View {

	private int mWidth;
	private int mHeight;

	private Context mContext;

	/**
	 * Redraw loop run on its own thread. mRun is volatile so that setRun, called from the UI
	 * thread, is seen by the loop. postInvalidate is the View call meant for use from a non-UI
	 * thread.
	 */
	class RefreshHandler implements Runnable {

		private static final int FPS = 30;
		private volatile boolean mRun = false;
		private int frameCount = 0;
		private final CPView mView;

		public RefreshHandler( CPView view ) {
			mView = view;
			mRun = true;
		}

		public void setRun( boolean run ) {
			mRun = run;
		}

		@Override
		public void run() {
			while ( mRun ) {
				try {
					// 1000 / 30 is integer division, which gives a 33 ms sleep, or about 30
					// redraws a second. An interrupt is swallowed, and the loop ends only when
					// mRun becomes false.
					Thread.sleep( 1000 / FPS );
				} catch ( InterruptedException ie ) {
				}
				frameCount++;
				int frame = frameCount % 10;
				mView.postInvalidate(); // asks the view to redraw itself
			}
		}
	}

	private RefreshHandler mRefreshHandler;
	private Thread mRefreshThread;

	private GameActivityInterface mGameActivity;

	/**
	 * The refresh thread starts here, before init. draw must therefore not run until init and the
	 * first size change have set anchors and helpBitmap.
	 */
	public CPView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		this.mContext = context;
		this.setFocusable( true );
		mRefreshHandler = new RefreshHandler( this );
		mRefreshThread = new Thread( mRefreshHandler );
		mRefreshThread.start();
		anchorPaint = new Paint();
		anchorPaint.setStyle( Style.STROKE );
	}

	/**
	 * Anchors 0 to 12 are always the STACK anchors, and sortStack depends on that. Play starts
	 * disabled because all three rows are empty.
	 */
	public void init( GameActivityInterface activity, Hand hand ) {
		Log.d( "CPoker", "CPView: init" );
		mGameActivity = activity;
		anchors = new LinkedList<CardAnchor>();
		cards = new LinkedList<Card>();
		for ( int i = 0; i < 13; i++ ) {

			CardAnchor anchor = new CardAnchor( CardAnchorType.STACK, i, this );
			anchors.add( anchor );
			Card card = new Card();
			card.setX( anchor.getmX() );
			card.setY( anchor.getmY() );
			card.setAnchor( anchor );
			anchor.setCard( card );
			cards.add( card );

			// The Hand's cards are read from index 1 to 13. Names are lowercased so they match the
			// keys draw passes to CardsManager.
			card.setName( hand.getCard( i + 1 ).toString().toLowerCase() );
		}

		for ( int i = 0; i < 5; i++ ) {
			CardAnchor anchor = new CardAnchor( CardAnchorType.BACK, i, this );
			anchors.add( anchor );
		}

		for ( int i = 0; i < 5; i++ ) {
			CardAnchor anchor = new CardAnchor( CardAnchorType.MIDDLE, i, this );
			anchors.add( anchor );
		}

		for ( int i = 0; i < 3; i++ ) {
			CardAnchor anchor = new CardAnchor( CardAnchorType.FRONT, i, this );
			anchors.add( anchor );
		}

		mGameActivity.setPlayEnabled( false );
	}

	private void checkReady() {
		mGameActivity.setPlayEnabled( isReady() );
	}

	/**
	 * Only FRONT, MIDDLE and BACK anchors are checked. With 3 + 5 + 5 = 13 slots, being ready
	 * means the stack is empty.
	 */
	public boolean isReady() {
		for ( CardAnchor anchor : anchors ) {
			if ( !anchor.getType().equals( CardAnchorType.STACK ) && anchor.getCard() == null ) {
				return false;
			}
		}
		return true;
	}

	private Paint anchorPaint = new Paint();
	private Paint cardPaint = new Paint();
	private List<CardAnchor> anchors;
	private List<Card> cards;

	private Card movingCard;
	private float movingXD;
	private float movingYD;
	private float lastX;
	private float lastY;

	/**
	 * Running total of draw time in ms and number of draws, used for the average that is logged
	 * every 100 frames.
	 */
	private long totalTime = 0;
	private long countTime = 0;

	/**
	 * The help icon is drawn first, then the anchor outlines, then the cards in list order. A
	 * later card therefore covers an earlier one, which is why getCard searches the list from its
	 * end.
	 */
	@Override
	public void draw( Canvas canvas ) {
		super.draw( canvas );

		long startTime = System.currentTimeMillis();
		canvas.drawBitmap( helpBitmap, helpX, helpY, helpPaint );
		anchorPaint.setStyle( Style.STROKE );
		for ( CardAnchor anchor : anchors ) {
			anchorPaint.setColor( Color.WHITE );
			// An outline turns yellow while a dragged card's centre is over that anchor;
			// onTouchEvent sets this flag.
			if ( anchor.isOverCard() )
				anchorPaint.setColor( Color.YELLOW );
			canvas.drawRoundRect( new RectF( anchor.getmX(), anchor.getmY(), anchor.getmX() + CardAnchor.STACK_WIDTH,
					anchor.getmY() + CardAnchor.STACK_HEIGHT ), 0, 0, anchorPaint );
		}

		for ( Card card : cards ) {
			canvas.drawBitmap( cardsManager.getCard( card.getName().toLowerCase() ), null, new RectF( card.getX(), card.getY(), card.getX()
			 + CardAnchor.STACK_WIDTH, card.getY() + CardAnchor.STACK_HEIGHT ), cardPaint );

		}
		long endTime = System.currentTimeMillis();

		totalTime = totalTime + (endTime - startTime);
		countTime++;
		if(countTime % 100 == 0)
			Log.d( "CPoker", "Draw time=" + (totalTime / countTime) );
	}

	private CardsManager cardsManager = CardsManager.getInstance();

	/**
	 * Every row uses the same height, 4/25 of the view height, and the same width, 0.75 of that
	 * height. For example, h = 1000 gives 160 × 120 cards and pad 20, which puts FRONT_Y at 20,
	 * MIDDLE_Y at 220, BACK_Y at 420 and STACK_Y_0 at 620, with STACK_SPACE 40.
	 */
	private void setupSizes( int w, int h ) {
		Log.d( "CPoker", "CPView: setup sizes " + w + " " + h );
		mWidth = w;
		mHeight = h;

		CardAnchor.BACK_HEIGHT = h * 4 / 25;
		CardAnchor.STACK_HEIGHT = h * 4 / 25;
		CardAnchor.FRONT_HEIGHT = h * 4 / 25;
		CardAnchor.MIDDLE_HEIGHT = h * 4 / 25;

		CardAnchor.BACK_WIDTH = (int) ( CardAnchor.BACK_HEIGHT * 0.75 );
		CardAnchor.STACK_WIDTH = (int) ( CardAnchor.STACK_HEIGHT * 0.75 );
		CardAnchor.MIDDLE_WIDTH = (int) ( CardAnchor.MIDDLE_HEIGHT * 0.75 );
		CardAnchor.FRONT_WIDTH = (int) ( CardAnchor.FRONT_HEIGHT * 0.75 );

		int pad = h / 50;

		CardAnchor.FRONT_Y = pad;
		CardAnchor.MIDDLE_Y = pad * 3 + CardAnchor.FRONT_HEIGHT;
		CardAnchor.BACK_Y = pad * 5 + CardAnchor.FRONT_HEIGHT + CardAnchor.MIDDLE_HEIGHT;
		CardAnchor.STACK_Y_0 = pad * 7 + CardAnchor.FRONT_HEIGHT + CardAnchor.MIDDLE_HEIGHT + CardAnchor.BACK_HEIGHT;

		CardAnchor.STACK_SPACE = 2 * pad;

		// These values are static, so every anchor recomputes its position from them after they
		// change.
		for ( CardAnchor anchor : anchors ) {
			anchor.calculatePosition();
			if ( anchor.getCard() != null )
				anchor.getCard().setAnchor( anchor );
		}

		// The help icon is a square with the side of a front card, aligned to the view's right
		// edge and to the front row's top. It is drawn once into a bitmap here so that draw only
		// has to blit it.
		helpY = CardAnchor.FRONT_Y;
		helpSize = CardAnchor.FRONT_WIDTH;
		helpX = mWidth - helpSize;

		helpBitmap = Bitmap.createBitmap( helpSize, helpSize, Bitmap.Config.ARGB_4444 );
		Canvas hCanvas = new Canvas( helpBitmap );
		Drawable d = this.getResources().getDrawable( R.drawable.help );
		d.setBounds( 0, 0, helpSize, helpSize );
		d.draw( hCanvas );
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
		Log.d( "CPoker", "CPView: onSizeChanged" );
		setupSizes( w, h );
	}

	public int getmWidth() {
		return mWidth;
	}

	public int getmHeight() {
		return mHeight;
	}

	private Paint helpPaint = new Paint();
	private Bitmap helpBitmap;
	private boolean helpDown = false;
	private float helpX;
	private float helpY;
	private int helpSize;

	private Card getCard( float x, float y ) {
		// The last card drawn is on top, so the list is searched from its end.
		for ( int i = cards.size() - 1; i >= 0; i-- ) {
			if ( cards.get( i ).containsPoint( x, y ) ) {
				return cards.get( i );
			}
		}
		return null;
	}

	/**
	 * Each anchor is tested with third argument 0 first and only then with 1, so a match on the
	 * first pass wins over any match on the second.
	 */
	private CardAnchor getAnchor( float x, float y ) {
		for ( int i = 0; i < 2; i++ ) {
			for ( CardAnchor anchor : anchors ) {
				if ( anchor.containsPoint( x, y, i ) ) {
					return anchor;
				}
			}
		}
		return null;
	}

	/**
	 * All highlights are cleared on every event, so at most the one anchor found during a move
	 * stays yellow.
	 */
	@Override
	public boolean onTouchEvent( MotionEvent event ) {

		for ( CardAnchor anchor : anchors ) {
			anchor.setOverCard( false );
		}

		switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				Card card = getCard( event.getX(), event.getY() );
				if ( card != null ) {
					movingCard = card;
					// The picked card jumps so that it is centred across the finger and sits just
					// above it. For example, with 120 × 160 cards, a touch at (300, 700) puts the
					// card at (240, 540) and stores offsets (-60, -160), which later moves keep.
					movingCard.setX( event.getX() - CardAnchor.STACK_WIDTH * 0.5f );
					movingCard.setY( event.getY() - CardAnchor.STACK_HEIGHT * 1.f );
					movingXD = movingCard.getX() - event.getX();
					movingYD = movingCard.getY() - event.getY();
					lastX = event.getX();
					lastY = event.getY();
				} else {
					movingCard = null;
					// check for tutorial press
					if ( event.getX() >= helpX && event.getX() <= helpX + helpSize && event.getY() >= helpY && event.getY() <= helpY + helpSize ) {
						helpDown = true;
					} else {
						helpDown = false;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if ( movingCard != null ) {
					movingCard.setX( event.getX() + movingXD );
					movingCard.setY( event.getY() + movingYD );

					// The target anchor is found from the card's centre, not from the finger.
					CardAnchor anchor = getAnchor( movingCard.getX() + CardAnchor.STACK_WIDTH / 2, movingCard.getY() + CardAnchor.STACK_HEIGHT / 2 );
					if ( anchor != null ) {
						anchor.setOverCard( true );
					}
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			// A cancel is handled like a release, so the card is still dropped or snapped back.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if ( movingCard != null ) {
					CardAnchor anchor = getAnchor( movingCard.getX() + CardAnchor.STACK_WIDTH / 2, movingCard.getY() + CardAnchor.STACK_HEIGHT / 2 );
					if ( anchor != null ) {
						movingCard.setX( anchor.getmX() );
						movingCard.setY( anchor.getmY() );
						// position on top of a card, replace that card
						if ( anchor.getCard() != null ) {
							Card oCard = anchor.getCard();
							oCard.setX( movingCard.getAnchor().getmX() );
							oCard.setY( movingCard.getAnchor().getmY() );
							oCard.setAnchor( movingCard.getAnchor() );
							movingCard.setAnchor( anchor );
							anchor.setCard( movingCard );
							oCard.getAnchor().setCard( oCard );
						} else {
							// position on an empty anchor
							anchor.setCard( movingCard );
							// The old anchor is cleared while movingCard still refers to it, just
							// before the reference is overwritten.
							movingCard.getAnchor().setCard( null );
							movingCard.setAnchor( anchor );
						}
					} else {
						// With no anchor under the card's centre, the card snaps back to where it
						// came from.
						movingCard.setX( movingCard.getAnchor().getmX() );
						movingCard.setY( movingCard.getAnchor().getmY() );
					}
					checkReady();
				} else {
					// check help
					if ( helpDown ) {
						if ( event.getX() >= helpX && event.getX() <= helpX + helpSize && event.getY() >= helpY && event.getY() <= helpY + helpSize ) {
							helpDown = false;
							mGameActivity.openTutorial();
						}
					}
				}
				movingCard = null;
				break;
		}

		// Returning true for every event keeps the move and up events coming to this view.
		return true;
	}

	/**
	 * The same handler is reused in a new thread; the flag is set first so the new loop runs.
	 */
	public void onResume() {
		Log.d( "CPoker", "Start refresh thread" );
		mRefreshHandler.setRun( true );
		mRefreshThread = new Thread( mRefreshHandler );
		mRefreshThread.start();
	}

	/**
	 * Stopping only clears the flag: the old thread ends after its current sleep and is not
	 * joined.
	 */
	public void onPause() {
		Log.d( "CPoker", "Stop refresh thread" );
		if ( mRefreshThread != null ) {
			mRefreshHandler.setRun( false );
			mRefreshThread = null;
		}
	}

	/**
	 * The stack's cards are taken off their anchors, ordered by the comparator and put back into
	 * anchors 0, 1, 2 and so on. This relies on init's order, in which the first anchors are the
	 * STACK ones. For example, eight stack cards fill anchors 0 to 7 and leave 8 to 12 empty.
	 */
	public void sortStack( Comparator<Card> comparator ) {
		SortedSet<Card> sCards = new TreeSet<Card>( comparator );
		for ( Card card : cards ) {
			if ( card.getAnchor().getType() == CardAnchorType.STACK ) {
				card.getAnchor().setCard( null );
				card.setAnchor( null );
				sCards.add( card );
			}
		}
		int currentAnchor = 0;
		for ( Card card : sCards ) {
			anchors.get( currentAnchor ).setCard( card );
			card.setAnchor( anchors.get( currentAnchor ) );
			currentAnchor++;
		}
	}

	/**
	 * Each row's cards are joined as space-separated text in anchor order, uppercased and parsed
	 * into a Hand. Every row anchor must hold a card, so this should be called only when isReady
	 * is true.
	 */
	public void populatePlayer( Player player ) {
		String f = "";
		String m = "";
		String b = "";
		for ( CardAnchor anchor : anchors ) {
			switch ( anchor.getType() ) {
				case FRONT:
					f += anchor.getCard().toString() + " ";
					break;
				case MIDDLE:
					m += anchor.getCard().toString() + " ";
					break;
				case BACK:
					b += anchor.getCard().toString() + " ";
					break;
				default:
					break;
			}
		}
		player.setFrontHand( new Hand( f.toUpperCase() ) );
		player.setMiddleHand( new Hand( m.toUpperCase() ) );
		player.setBackHand( new Hand( b.toUpperCase() ) );
	}

	/**
	 * Same walk as populatePlayer, but the cards are joined with no separator and their case is
	 * left unchanged.
	 */
	public void populateUserHand( HandData data ) {
		String f = "";
		String m = "";
		String b = "";
		for ( CardAnchor anchor : anchors ) {
			switch ( anchor.getType() ) {
				case FRONT:
					f += anchor.getCard().toString();
					break;
				case MIDDLE:
					m += anchor.getCard().toString();
					break;
				case BACK:
					b += anchor.getCard().toString();
					break;
				default:
					break;
			}
		}
		data.setFront( f );
		data.setMiddle( m );
		data.setBack( b );
	}

	/**
	 * Empty FRONT anchors are filled first, then MIDDLE, then BACK, each from the first stack
	 * anchor that still holds a card. With all 13 cards still in the stack, the front row gets
	 * stack cards 0 to 2, the middle row 3 to 7 and the back row 8 to 12. checkReady then enables
	 * play.
	 */
	public void completeHands() {
		for ( CardAnchor anchor : anchors ) {
			if ( anchor.getType() == CardAnchorType.FRONT && anchor.getCard() == null ) {
				for ( CardAnchor stack : anchors ) {
					if ( stack.getType() == CardAnchorType.STACK && stack.getCard() != null ) {
						Card card = stack.getCard();
						anchor.setCard( card );
						stack.setCard( null );
						card.setAnchor( anchor );
						break;
					}
				}
			}
		}
		for ( CardAnchor anchor : anchors ) {
			if ( anchor.getType() == CardAnchorType.MIDDLE && anchor.getCard() == null ) {
				for ( CardAnchor stack : anchors ) {
					if ( stack.getType() == CardAnchorType.STACK && stack.getCard() != null ) {
						Card card = stack.getCard();
						anchor.setCard( card );
						stack.setCard( null );
						card.setAnchor( anchor );
						break;
					}
				}
			}
		}
		for ( CardAnchor anchor : anchors ) {
			if ( anchor.getType() == CardAnchorType.BACK && anchor.getCard() == null ) {
				for ( CardAnchor stack : anchors ) {
					if ( stack.getType() == CardAnchorType.STACK && stack.getCard() != null ) {
						Card card = stack.getCard();
						anchor.setCard( card );
						stack.setCard( null );
						card.setAnchor( anchor );
						break;
					}
				}
			}
		}
		checkReady();
	}
}
