/*
 * Runs one deal for the human player (player 0) while a background thread arranges the cards of
 * the computer players. onCreate either deals new cards and saves the four 13-card stacks to
 * settings, or rebuilds the players from the saved stacks. It then gives player 0's stack to
 * CPView and starts BotThread. The buttons and action-bar items lead to ready, surrender, reset
 * and naturals. Both ready and surrender end by waiting up to ten seconds for the volatile
 * botReady flag and then finishing with RESULT_OK. BotThread scores 13 AI candidates per player
 * round robin and gives players 1 to 3 their best ordered arrangement.
 */
package ro.lanbelia.android.chinesepoker.view.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Random;

import ro.lanbelia.android.chinesepoker.AI;
import ro.lanbelia.android.chinesepoker.BaseActivity;
import ro.lanbelia.android.chinesepoker.GameActivityInterface;
import ro.lanbelia.android.chinesepoker.PlayerUtil;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.SuiteComparator;
import ro.lanbelia.android.chinesepoker.ValueComparator;
import ro.lanbelia.android.chinesepoker.view.MainActivity;
import ro.lanbelia.android.chinesepoker.view.utils.YesNoDialog;
import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule;

public class GameActivity extends BaseActivity implements GameActivityInterface {

    private CPView cpView;

    private View btnSort;
    private View btnKickers;
    private View btnReset;
    private View btnReady;
    private View btnSurrender;
    private View btnNaturals;
    private View buttons;
    private MenuItem readyItem;
    /**
     * valueOrder is passed to ValueComparator on every value sort.
     */
    private int suiteOrder = 1;
    private int valueOrder = 1;
    /**
     * Holds 1 or -1 and flips on each Sort click, so clicks alternate between value order and suit
     * order.
     */
    private int sortType = 1;

    /**
     * Written only by BotThread as its last step and polled by the UI thread in play and
     * surrender, so it must be volatile to be seen across threads.
     */
    private volatile boolean botReady = false;

    private BotThread mBotRunnable;
    private Thread mBotThread;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When MainActivity.RUN_THROW_ME is false, control goes back to MainActivity; the return
        // keeps the rest of onCreate from building this screen.
        if (!MainActivity.RUN_THROW_ME) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        // An empty saved stack for player 0 means no deal is in progress, so one is dealt and all
        // four stacks are committed. Recreating the activity later restores the same cards instead
        // of dealing again.
        if (getSettings().getString("player_0_cards", "").equals("")) {
            PlayerUtil.getInstance().dealCards();

            SharedPreferences.Editor edit = getSettings().edit();
            Player[] players = PlayerUtil.getInstance().players;
            edit.putString("player_0_cards", players[0].getStackHand().toString());
            edit.putString("player_1_cards", players[1].getStackHand().toString());
            edit.putString("player_2_cards", players[2].getStackHand().toString());
            edit.putString("player_3_cards", players[3].getStackHand().toString());
            edit.commit();
        } else {
            Player[] players = PlayerUtil.getInstance().players;
            players[0].init(new Hand(getSettings().getString("player_0_cards", "")));
            players[1].init(new Hand(getSettings().getString("player_1_cards", "")));
            players[2].init(new Hand(getSettings().getString("player_2_cards", "")));
            players[3].init(new Hand(getSettings().getString("player_3_cards", "")));
            // On restore, players[4] gets player 0's stack, so the AI also arranges the human's
            // cards and uses them as an opponent when scoring.
            players[4].init(players[0].getStackHand());
        }

        setContentView(R.layout.game_activity);
        buttons = findViewById(R.id.buttons);
        cpView = (CPView) findViewById(R.id.cpView);
        btnSort = findViewById(R.id.btnSort);
        btnKickers = findViewById(R.id.btnKickers);
        btnReset = findViewById(R.id.btnReset);
        btnReady = findViewById(R.id.btnReady);
        btnSurrender = findViewById(R.id.btnSurrender);
        btnNaturals = findViewById(R.id.btnNaturals);

        // MULTIPLY blends the button_background colour into each button's own background.
        btnSort.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
        btnKickers.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
        btnReset.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
        btnNaturals.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
        btnReady.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);

        // The Naturals button, like the naturals menu item, is shown only under rules that allow
        // naturals.
        if (!PlayerUtil.getInstance().getRule().isNaturals()) {
            btnNaturals.setVisibility(View.GONE);
        }
        // Starts with Ready hidden and the tool buttons shown; CPView is expected to call
        // setPlayEnabled(true) once the hands can be submitted.
        setPlayEnabled(false);

        setListeners();

        // Reset repeats this same init call, so it always starts again from the full dealt stack.
        cpView.init(this, PlayerUtil.getInstance().players[0].getStackHand());

        adView = (AdView) findViewById(R.id.adView);

        // The bot thread starts only after the UI is built. It reads and writes only the players
        // held by PlayerUtil, never the views.
        mBotRunnable = new BotThread();
        mBotThread = new Thread(mBotRunnable);
        mBotThread.start();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void setPlayEnabled(boolean playEnabled) {
        // Ready and the tool-button row are never shown together. readyItem is null until
        // onCreateOptionsMenu runs, which is why it is checked; that method calls this again so
        // the item starts hidden.
        if (playEnabled) {
            btnReady.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
            if (readyItem != null) {
                readyItem.setVisible(true);
            }
        } else {
            btnReady.setVisibility(View.GONE);
            buttons.setVisibility(View.VISIBLE);
            if (readyItem != null) {
                readyItem.setVisible(false);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cpView.onResume();
        showAdBanner(adView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cpView.onPause();
    }

    private void setListeners() {
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == 1) {
                    cpView.sortStack(new ValueComparator(valueOrder));
                } else {
                    // counters is indexed by getSuit(), so suits must fall in 0 to 3. Cards are
                    // read 1-based, getCard(1) to getCard(13). For example, a stack with 5 cards
                    // of suit 2 gives counters[2] == 5, and SuiteComparator is built from those
                    // counts.
                    int[] counters = new int[4];//number of cards of a suite
                    for (int i = 0; i < 13; i++) {
                        Hand handAux = PlayerUtil.getInstance().players[0].getStackHand();
                        counters[handAux.getCard(i + 1).getSuit()]++;
                    }

                    cpView.sortStack(new SuiteComparator(counters));
                }
                // 1 becomes -1 and -1 becomes 1, so the next click uses the other sort.
                sortType *= -1;
            }
        });
        btnKickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpView.completeHands();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClicked();
            }
        });
        btnReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ready();
            }
        });
        btnSurrender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSurrenderClicked();
            }
        });
        btnNaturals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNaturalsClicked();
            }
        });
    }

    private void onNaturalsClicked() {
        NaturalsDialog naturalsDialog = new NaturalsDialog();
        naturalsDialog.setPlayer(PlayerUtil.getInstance().players[0]);
        naturalsDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void onSurrenderClicked() {
        YesNoDialog dialog = YesNoDialog.getInstance(getString(R.string.surrender), getString(R.string.are_you_sure));
        dialog.onYesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surrender();
            }
        };
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void onResetClicked() {
        cpView.init(this, PlayerUtil.getInstance().players[0].getStackHand());
    }

    /**
     * Only the front/middle pair is tested directly. If front does not beat middle (compareHands
     * is not 1), the message blames middle against back. Choosing Yes plays the mis-set hands
     * anyway through play(false).
     */
    private void onMisSet() {
        HandEvaluator handEvaluator = new HandEvaluator();
        Player player = PlayerUtil.getInstance().players[0];

        String message;
        if (handEvaluator.compareHands(player.getFrontHand(), player.getMiddleHand()) == 1) {
            message = getString(R.string.error_front_better_than_middle,
                    HandEvaluator.nameHand(player.getFrontHand()), HandEvaluator.nameHand(player.getMiddleHand()));
        } else {
            message = getString(R.string.error_middle_better_than_back,
                    HandEvaluator.nameHand(player.getMiddleHand()), HandEvaluator.nameHand(player.getBackHand()));
        }

        YesNoDialog dialog = YesNoDialog
                .getInstance(getString(R.string.error_mis_set_title), getString(R.string.error_mis_set_message, message));
        dialog.onYesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(false);
            }
        };
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void ready() {
        // CPView must report every slot filled before anything is submitted. populatePlayer copies
        // the layout into player 0 before checkMisSet, so the check sees the current arrangement.
        if (cpView.isReady()) {
            cpView.populatePlayer(PlayerUtil.getInstance().players[0]);
            PlayerUtil.getInstance().players[0].checkMisSet();
            if (PlayerUtil.getInstance().players[0].isMisSet()) {
                onMisSet();
            } else {
                play(false);
            }
        } else {
            Toast.makeText(this, R.string.error_not_ready, Toast.LENGTH_LONG).show();
        }
    }

    private void surrender() {
        PlayerUtil.getInstance().players[0].setSurrender(true);
        // completeHands fills any empty slots first, so populatePlayer always gives player 0 full
        // hands even when surrendering early.
        cpView.completeHands();
        cpView.populatePlayer(PlayerUtil.getInstance().players[0]);
        setResult(Activity.RESULT_OK);
        // Waits on the UI thread in one-second steps for at most ten steps. It stops as soon as
        // the AI sets botReady; after about ten seconds the activity finishes anyway.
        for (int i = 0; !botReady && i < 10; i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void play(boolean naturals) {
        setPlayEnabled(false);
        // The result is set before the wait so the caller sees RESULT_OK whatever the AI state is
        // when finish runs.
        setResult(Activity.RESULT_OK);
        for (int i = 0; !botReady && i < 10; i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Naturals are applied only after the wait, just before finishing, when NaturalsDialog
        // calls play(true).
        if (naturals) {
            PlayerUtil.getInstance().players[0].checkAndSetNaturals();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed, so the deal can be left only through Ready (or a natural) or
        // Surrender, each of which sets a result.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game, menu);
        readyItem = menu.findItem(R.id.ready);
        // SRC_ATOP recolours only the icon's opaque pixels with actionbar_text.
        readyItem.getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        setPlayEnabled(false);
        menu.findItem(R.id.surrender).getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.reset).getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.naturals).getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        // The naturals item follows the same rule check as the Naturals button in onCreate.
        menu.findItem(R.id.naturals).setVisible(PlayerUtil.getInstance().getRule().isNaturals());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ready) {
            ready();
            return true;
        }
        if (item.getItemId() == R.id.surrender) {
            onSurrenderClicked();
            return true;
        }
        if (item.getItemId() == R.id.naturals) {
            onNaturalsClicked();
            return true;
        }
        if (item.getItemId() == R.id.reset) {
            onResetClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class BotThread implements Runnable {
        private boolean mRun = true;

        public void run() {
            long startTime = System.currentTimeMillis();
            boolean[] cardUsed = new boolean[13];
            int[] remainingCards = new int[13];
            int[] cardOrder = new int[13];
            Random rand = new Random(System.currentTimeMillis());
            HandEvaluator he = new HandEvaluator();
            Rule gameRule = PlayerUtil.getInstance().getRule();

            mRun = false;
            while (mRun) {
                Arrays.fill(cardUsed, false);
                for (int i = 0; i < 13; i++) {
                    remainingCards[i] = i;
                }
                // Random permutation of 0 to 12. Step i picks n among the 13 - i indices still
                // left and moves the last remaining one into slot n. For example, at i=0 with n=4,
                // cardOrder[0]=4 and remainingCards[4]=12; step i=1 then picks from 0 to 11.
                for (int i = 0; i <= 12; ++i) {
                    int n = rand.nextInt(13 - i);
                    cardOrder[i] = remainingCards[n];
                    if (n < 12 - i) {
                        remainingCards[n] = remainingCards[12 - i];
                    }
                }
                //split the stack into front, middle and back hands in the random order
                for (int player = 1; player < 4; player++) {
                    Player p = PlayerUtil.getInstance().players[player];
                    Hand frontHand = new Hand();
                    Hand middleHand = new Hand();
                    Hand backHand = new Hand();
                    for (int i = 0; i < 3; i++) {
                        frontHand.addCard(p.getStackHand().getCard(cardOrder[i] + 1));
                    }
                    for (int i = 3; i < 8; i++) {
                        middleHand.addCard(p.getStackHand().getCard(cardOrder[i] + 1));
                    }
                    for (int i = 8; i < 13; i++) {
                        backHand.addCard(p.getStackHand().getCard(cardOrder[i] + 1));
                    }

                    // A split is kept only if compareHands returns 2 for both front/middle and
                    // middle/back. onMisSet reads 1 as the first hand beating the second.
                    if (he.compareHands(frontHand, middleHand) != 2 || he.compareHands(middleHand, backHand) != 2) {
                        continue;
                    }
                    boolean replace = true;
                    // An earlier split is replaced only when gameRule.compareHands scores the new
                    // split above it (result > 0).
                    if (p.isCalculated()) {
                        replace = false;
                        int result = 0;
                        result += gameRule.compareHands(frontHand, middleHand, backHand, 0,
                                p.getFrontHand(), p.getMiddleHand(), p.getBackHand(), 0);
                        if (result > 0) {
                            replace = true;
                        }
                    }
                    if (replace) {
                        p.setCalculated(true);
                        p.setFrontHand(frontHand);
                        p.setMiddleHand(middleHand);
                        p.setBackHand(backHand);
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            //let the AI generate the possible arrangements
            for (int nrPlayer = 1; nrPlayer < 5; nrPlayer++) {
                Player player = PlayerUtil.getInstance().players[nrPlayer];
                AI.arrangeCards(player);
                player.setFrontHand(player.fHands[0]);
                player.setMiddleHand(player.mHands[0]);
                player.setBackHand(player.bHands[0]);
            }
            long afterArrangementsTS = System.currentTimeMillis();

            Log.d("CPoker", "AI: generate time=" + (afterArrangementsTS - startTime));

            //Compare
            for (int nrPlayer = 1; nrPlayer < 5; nrPlayer++) {
                // Scores build up with += and -=, so all 13 slots are cleared first.
                for (int i = 0; i < 13; i++) {
                    PlayerUtil.getInstance().players[nrPlayer].result[i] = 0;
                }
            }
            // Round-robin over players 1-4, with each pair compared once. Scores are zero-sum:
            // player1 gains what player2 loses. All 13 candidates are scored.
            for (int nrPlayer = 1; nrPlayer < 5; nrPlayer++) {
                Player player1 = PlayerUtil.getInstance().players[nrPlayer];
                for (int np2 = nrPlayer + 1; np2 < 5; np2++) {
                    Player player2 = PlayerUtil.getInstance().players[np2];
                    // Every candidate i of player1 meets every candidate j of player2. With the
                    // six pairs among players 1 to 4, that makes 6 × 169 = 1014 smartCompare
                    // calls, and each call moves the same amount into one player's total and out
                    // of the other's.
                    for (int i = 0; i < 13; i++) {
                        for (int j = 0; j < 13; j++) {
                            int result = AI.smartCompare(player1.bHands[i], player1.mHands[i], player1.fHands[i],
                                    player2.bHands[j], player2.mHands[j], player2.fHands[j], gameRule);
                            player1.result[i] += result;
                            player2.result[j] -= result;
                        }
                    }
                }
            }
            //pick the best valid arrangement for every AI player
            for (int k = 1; k < 4; k++) {
                HandEvaluator evaluator = new HandEvaluator();
                Player playerAI = PlayerUtil.getInstance().players[k];
                int bestVal = Integer.MIN_VALUE;
                Hand bestFront = null;
                Hand bestMiddle = null;
                Hand bestBack = null;

                for (int i = 0; i < 13; i++) {
                    // Candidates where front beats middle or middle beats back (compareHands == 1)
                    // are skipped. bestVal starts at Integer.MIN_VALUE, so the first valid
                    // candidate is taken. Because the test is strict >, a tie keeps the lower
                    // index.
                    if (evaluator.compareHands(playerAI.fHands[i], playerAI.mHands[i]) == 1
                            || evaluator.compareHands(playerAI.mHands[i], playerAI.bHands[i]) == 1) {
                        continue;
                    }
                    if (playerAI.result[i] > bestVal) {
                        if (playerAI.fHands[i] != null && playerAI.mHands[i] != null && playerAI.bHands[i] != null) {
                            bestVal = playerAI.result[i];
                            bestFront = playerAI.fHands[i];
                            bestMiddle = playerAI.mHands[i];
                            bestBack = playerAI.bHands[i];
                        }
                    }
                }
                // With no valid candidate, the player keeps candidate 0 from the arrangement step.
                if (bestFront != null && bestMiddle != null && bestBack != null) {
                    boolean optimized;
                    // Tries back/middle first, then back/front, then middle/front. After any call
                    // that returns true, the loop starts over from back/middle, and it stops after
                    // a full pass changes nothing.
                    do {
                        optimized = AI.optimizePairs(bestBack, bestMiddle);
                        if (!optimized) {
                            optimized = AI.optimizePairs(bestBack, bestFront);
                        }
                        if (!optimized) {
                            optimized = AI.optimizePairs(bestMiddle, bestFront);
                        }
                    } while (optimized);

                    playerAI.setFrontHand(bestFront);
                    playerAI.setMiddleHand(bestMiddle);
                    playerAI.setBackHand(bestBack);
                }

                // Naturals are checked on the final arrangement, after the pair optimisation.
                if (gameRule.isNaturals()) {
                    playerAI.checkAndSetNaturals();
                }
            }

            Log.d("CPoker", "AI: compare time=" + (System.currentTimeMillis() - afterArrangementsTS));
            // Set last, after every player's hands are written. A UI thread that reads true is
            // therefore guaranteed by volatile semantics to see those writes.
            botReady = true;
        }
    }
}
