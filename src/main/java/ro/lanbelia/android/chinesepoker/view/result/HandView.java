/*
 * Base for a result-screen row of playing cards: a ViewGroup that builds five ImageViews and a
 * centred hand-name TextView, and leaves measuring and placement to subclasses. Subclass onLayout
 * fills xPositions with each card's left edge, which the show and hide animations read. setup
 * loads the card bitmaps and the name, then either animates at once or sets needAnimation so the
 * subclass's onLayout plays it once layoutDone is true. Both animations run only when the
 * "show_animations" preference is true and setShowAnimation has not switched them off.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.ualberta.cs.poker.Hand;

import java.util.LinkedList;
import java.util.List;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.android.chinesepoker.view.ProportionalTextView;

public abstract class HandView extends ViewGroup {

    /**
     * Durations in milliseconds, used whole or halved by the animation phases.
     */
    public static final int ANIMATION_DURATION = 500;
    public static final int WAIT_DURATION = 1000;

    protected ImageView card1;
    protected ImageView card2;
    protected ImageView card3;
    protected ImageView card4;
    protected ImageView card5;
    protected TextView handName;

    /**
     * Set only in onSizeChanged; width stays 0 until the first size change, and setup uses that to
     * defer animation.
     */
    protected int height;
    protected int width = 0;
    /**
     * Measured width of the name strip, written by subclasses in onLayout.
     */
    protected int handWidth;
    /**
     * Left edge of each card after layout, kept as floats for the ObjectAnimator "x" property;
     * index i matches cards[i].
     */
    protected float[] xPositions = new float[5];

    /**
     * Same views as card1 to card5, so the animations can loop over them.
     */
    private View[] cards = new View[5];

    /**
     * layoutDone and needAnimation form a handshake: setup sets needAnimation when layout is not
     * ready, and subclass onLayout plays the animation once cards have a non-zero width.
     */
    protected boolean layoutDone = false;
    protected boolean needAnimation = false;
    private CardsManager cardsManager = CardsManager.getInstance();
    private SharedPreferences preferences;

    /**
     * Per-view switch checked together with the preference each time an animation starts.
     */
    private boolean showAnimation = true;

    public HandView(Context context) {
        super(context);
        init(context);
    }

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * Cards are added before handName, so the name strip draws over them.
     */
    private void init(Context context) {
        // The preferences are opened once here, but "show_animations" is read on every animation
        // call, so a change takes effect without rebuilding the view.
        preferences = context.getSharedPreferences("CPokerSettings", Context.MODE_PRIVATE);

        card1 = new ImageView(context);
        card2 = new ImageView(context);
        card3 = new ImageView(context);
        card4 = new ImageView(context);
        card5 = new ImageView(context);

        cards[0] = card1;
        cards[1] = card2;
        cards[2] = card3;
        cards[3] = card4;
        cards[4] = card5;

        addView(card1);
        addView(card2);
        addView(card3);
        addView(card4);
        addView(card5);

        handName = new ProportionalTextView(context);
        handName.setGravity(Gravity.CENTER);
        handName.setTextColor(context.getResources().getColor(R.color.text_hand));
        addView(handName);
    }

    public void showCardsAnimation() {

        // Cleared before the preference check, so a deferred request is used up even when
        // animations are off.
        needAnimation = false;

        if (!preferences.getBoolean("show_animations", false) || !showAnimation) {
            return;
        } else {

            // Phase one pins every card at xPositions[0], stacked on the first card, for
            // WAIT_DURATION while the name is held at alpha 0.
            List<Animator> movementAnimations = new LinkedList<Animator>();

            for (int i = 0; i < cards.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(cards[i], "x", xPositions[0],
                        xPositions[0]);
                anim.setDuration(WAIT_DURATION);
                movementAnimations.add(anim);
            }

            ObjectAnimator nameAnimation = ObjectAnimator.ofFloat(handName, "alpha", 0.0f, 0.0f);
            nameAnimation.setDuration(WAIT_DURATION);
            movementAnimations.add(nameAnimation);

            AnimatorSet movementSet = new AnimatorSet();
            movementSet.playTogether(movementAnimations);

            // In parallel the cards are held transparent for ANIMATION_DURATION, then after a
            // further ANIMATION_DURATION delay they fade in, so the stack appears in place.
            List<Animator> disappearAnimations = new LinkedList<Animator>();

            for (int i = 0; i < cards.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(cards[i], "alpha", 0, 0);
                anim.setDuration(ANIMATION_DURATION);
                disappearAnimations.add(anim);
            }

            AnimatorSet disappearSet = new AnimatorSet();
            disappearSet.playTogether(disappearAnimations);

            List<Animator> appearAnimations = new LinkedList<Animator>();

            for (int i = 0; i < cards.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(cards[i], "alpha", 0f, 1f);
                anim.setDuration(ANIMATION_DURATION);
                appearAnimations.add(anim);
            }

            AnimatorSet appearSet = new AnimatorSet();
            appearSet.playTogether(appearAnimations);
            appearSet.setStartDelay(ANIMATION_DURATION);

            AnimatorSet visibilitySet = new AnimatorSet();
            visibilitySet.playSequentially(disappearSet, appearSet);

            AnimatorSet disappearAndAppearSet = new AnimatorSet();
            // Movement and visibility run together; the next phase waits for the longer of the
            // two.
            disappearAndAppearSet.playTogether(movementSet, visibilitySet);

            // Phase two slides each card from the stack to its own recorded position, then phase
            // three fades the name in.
            List<Animator> spreadAnimations = new LinkedList<Animator>();

            for (int i = 0; i < cards.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(cards[i], "x", xPositions[0],
                        xPositions[i]);
                anim.setDuration(ANIMATION_DURATION);
                spreadAnimations.add(anim);
            }

            AnimatorSet spreadAnimation = new AnimatorSet();
            spreadAnimation.playTogether(spreadAnimations);

            ObjectAnimator appearName = ObjectAnimator.ofFloat(handName, "alpha", 0.0f, 1.0f);
            appearName.setDuration(ANIMATION_DURATION);

            AnimatorSet finalSet = new AnimatorSet();

            finalSet.playSequentially(disappearAndAppearSet, spreadAnimation, appearName);

            finalSet.start();

            // When the animation ends, every card's x is set to its recorded position so it rests
            // exactly where onLayout put it.
            finalSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    for (int i = 0; i < cards.length; i++) {
                        cards[i].setX(xPositions[i]);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
    }

    /**
     * Reverses the show animation under the same gate, but leaves needAnimation as it is.
     */
    public void hideCardsAnimation() {
        if (!preferences.getBoolean("show_animations", false) || !showAnimation) {
            return;
        } else {

            // The name fades out in half the slide time while every card slides back to
            // xPositions[0].
            ObjectAnimator disappearName = ObjectAnimator.ofFloat(handName, "alpha", 1.0f, 0.0f);
            disappearName.setDuration(ANIMATION_DURATION / 2);

            List<Animator> spreadAnimations = new LinkedList<Animator>();

            spreadAnimations.add(disappearName);

            for (int i = 0; i < cards.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(cards[i], "x", xPositions[i],
                        xPositions[0]);
                anim.setDuration(ANIMATION_DURATION);
                spreadAnimations.add(anim);
            }

            AnimatorSet spreadAnimation = new AnimatorSet();
            spreadAnimation.playTogether(spreadAnimations);

            List<Animator> appearAnimations = new LinkedList<Animator>();

            // The stacked cards then fade out; they stay at alpha 0 and at xPositions[0]
            // afterwards, since no end listener restores them.
            for (int i = 0; i < cards.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(cards[i], "alpha", 1f, 0f);
                anim.setDuration(ANIMATION_DURATION / 2);
                appearAnimations.add(anim);
            }

            AnimatorSet appearSet = new AnimatorSet();
            appearSet.playTogether(appearAnimations);

            AnimatorSet finalAnimationSet = new AnimatorSet();
            finalAnimationSet.playSequentially(spreadAnimation, appearSet);

            finalAnimationSet.start();
        }

    }

    /**
     * Cards are fetched from the hand with indices 1 to 5; a null hand clears the name text and
     * background and shows the image getBitmapForCard returns for null on every visible card.
     */
    public void setup(Hand hand, String handNameText, int handColor, boolean playAnimation) {

        if (hand != null) {
            handName.setText(handNameText, TextView.BufferType.SPANNABLE);
            handName.setBackgroundColor(handColor);
            card1.setImageBitmap(cardsManager.getBitmapForCard(hand.getCard(1)));
            card2.setImageBitmap(cardsManager.getBitmapForCard(hand.getCard(2)));
            card3.setImageBitmap(cardsManager.getBitmapForCard(hand.getCard(3)));

            // card4 is GONE only in a three-card subclass after its measure pass, in which case
            // only three cards are loaded.
            if (card4.getVisibility() != View.GONE) {
                card4.setImageBitmap(cardsManager.getBitmapForCard(hand.getCard(4)));
                card5.setImageBitmap(cardsManager.getBitmapForCard(hand.getCard(5)));
            }
        } else {
            handName.setText("", TextView.BufferType.SPANNABLE);
            // Resource 0 removes the name strip's background colour.
            handName.setBackgroundResource(0);

            card1.setImageBitmap(cardsManager.getBitmapForCard(null));
            card2.setImageBitmap(cardsManager.getBitmapForCard(null));
            card3.setImageBitmap(cardsManager.getBitmapForCard(null));

            if (card4.getVisibility() != View.GONE) {
                card4.setImageBitmap(cardsManager.getBitmapForCard(null));
                card5.setImageBitmap(cardsManager.getBitmapForCard(null));
            }
        }

        // The animation runs now only when a size is known and a layout with non-zero card width
        // has happened; otherwise needAnimation makes the subclass's onLayout run it.
        if (playAnimation) {
            if (width > 0 && layoutDone) {
                showCardsAnimation();
            } else {
                needAnimation = true;
            }
        }
    }

    /**
     * Takes effect at the next show or hide call; it does not stop an animation already running.
     */
    public void setShowAnimation(boolean show) {
        showAnimation = show;
    }
}
