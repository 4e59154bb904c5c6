/*
 * Lets the player claim one of eight natural hands. Each button gets a MyListener that uses
 * reflection to find two no-argument Player methods by name: a check that returns a boolean and a
 * setter. When clicked, a passing check applies the setter and calls the host activity's
 * play(true), which ends the deal. Otherwise an OKDialog reports that no such natural exists.
 * setPlayer must be called before the view is created, because onViewCreated captures the player
 * in each listener.
 */
package ro.lanbelia.android.chinesepoker.view.game;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Method;

import ro.lanbelia.android.chinesepoker.GameActivityInterface;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.view.utils.OKDialog;
import ro.lanbelia.chinesepoker.data.Player;

public class NaturalsDialog extends DialogFragment {
    private Button btnDragon;
    private Button btnNoFaceCards;
    private Button btnPairs;
    private Button btnFlushes;
    private Button btnStraights;
    private Button btnPairsAndTrips;
    private Button btn13Colors;
    private Button btn12Colors;
    private GameActivityInterface activity;
    private Player player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Base_Theme_AppCompat_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_naturals, container, false);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn13Colors = (Button) view.findViewById(R.id.btn13Colors);
        btnDragon = (Button) view.findViewById(R.id.btnDragon);
        btn12Colors = (Button) view.findViewById(R.id.btn12Colors);
        btnPairsAndTrips = (Button) view.findViewById(R.id.btnPairsAndTrips);
        btnStraights = (Button) view.findViewById(R.id.btnStraights);
        btnFlushes = (Button) view.findViewById(R.id.btnFlushes);
        btnPairs = (Button) view.findViewById(R.id.btnPairs);
        btnNoFaceCards = (Button) view.findViewById(R.id.btnNoFace);
        setCancelable(true);

        // The host activity must implement GameActivityInterface, because a passing natural is
        // reported through its play method.
        activity = (GameActivityInterface) getActivity();

        btn13Colors.setOnClickListener(new MyListener(player, "isNatural13Colors", "setNaturalHands13Colors"));
        btnDragon.setOnClickListener(new MyListener(player, "isNaturalDragon", "setNaturalHandsDragon"));
        btn12Colors.setOnClickListener(new MyListener(player, "isNatural12Colors", "setNaturalHands12Colors"));
        btnPairsAndTrips.setOnClickListener(new MyListener(player, "isNaturalPairsAndTrips", "setNaturalHandsPairAndTrips"));
        btnStraights.setOnClickListener(new MyListener(player, "isNaturalStraights", "setNaturalHandsStraight"));
        btnFlushes.setOnClickListener(new MyListener(player, "isNaturalFlushes", "setNaturalHandsFlush"));
        btnPairs.setOnClickListener(new MyListener(player, "isNaturalPairs", "setNaturalHandsPair"));
        btnNoFaceCards.setOnClickListener(new MyListener(player, "isNaturalNoFace", "setNaturalHandsNoFace"));
    }

    // Checks a natural through the named Player method and applies it if present
    class MyListener implements View.OnClickListener {
        Player player;
        Method checkMethod;
        Method setMethod;

        /**
         * getMethod finds only public methods with no parameters, so each name must match a Player
         * method exactly.
         */
        public MyListener(Player player, String checkMethodName, String setMethodName) {
            this.player = player;
            try {
                checkMethod = Player.class.getMethod(checkMethodName);
                setMethod = Player.class.getMethod(setMethodName);
            } catch (Exception e) {

            }
        }

        @Override
        public void onClick(View v) {
            try {
                // invoke returns an Object that is unboxed to boolean. Any exception from the
                // lookup, the invocation or play is logged instead of thrown.
                if ((boolean) checkMethod.invoke(player)) {
                    setMethod.invoke(player);
                    activity.play(true);
                } else {
                    new OKDialog(getString(R.string.error_no_naturals_title), getString(R.string.error_no_naturals_message))
                            .show(getFragmentManager(), "dialog");
                }
            } catch (Exception e) {
                Log.e("CPoker",
                        "error when clicking " + v, e);
            }
            // Runs after either branch or a caught exception, so the dialog always closes after
            // one click.
            dismiss();
        }

    }
}
