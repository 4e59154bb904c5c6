/*
 * Edits game settings kept in the shared preferences. onCreate copies the stored values into radio
 * buttons and toggles, and only then attaches the listeners. Save writes every choice back,
 * installs a Rule16 or Rule24 built from the same toggles on the shared PlayerUtil, reloads the
 * cards and invalidates CardsCache. Reset goes through the managed showDialog/onCreateDialog pair
 * to a multi-choice dialog whose ticks reach resetScores. Save and reset finish with RESULT_OK,
 * Cancel with RESULT_CANCELED, and the lowball game type can never stay selected.
 */
package ro.lanbelia.android.chinesepoker.view.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import ro.lanbelia.android.chinesepoker.BaseActivity;
import ro.lanbelia.android.chinesepoker.CardsCache;
import ro.lanbelia.android.chinesepoker.PlayerUtil;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule16;
import ro.lanbelia.chinesepoker.data.Rule24;

public class SettingsActivity extends BaseActivity {

    private RadioButton radioScore16, radioScore24;
    private RadioButton radioCards2, radioCards4;
    private RadioButton radioDisplay10, radioDisplayT;
    private RadioButton radioTypeHigh, radioTypeLow;
    private CompoundButton toggleBonus, toggleNaturals, toggleBonusDifferent;
    private CompoundButton toggleAnimations;
    private View btnCancel, btnSave, btnReset;

    private CardsManager cardsManager;
    /**
     * Dialog ids passed to showDialog and matched in the onCreateDialog switch.
     */
    private static final int DIALOG_NOT_AVAILABLE = 1;
    private static final int DIALOG_RESET_SCORES = 2;

    /**
     * The CardsManager singleton is taken once here and used by saveOptions to reload the cards
     * after a save.
     */
    public SettingsActivity() {
        cardsManager = CardsManager.getInstance();
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        radioScore16 = findViewById(R.id.radio_scoring_16);
        radioScore24 = findViewById(R.id.radio_scoring_24);

        // With no stored value the default is "24". Any stored value other than "24" selects the
        // 16-point radio.
        if (getSettings().getString("scoring", "24").equals("24"))
            radioScore24.setChecked(true);
        else
            radioScore16.setChecked(true);

        radioCards2 = findViewById(R.id.radio_cards_2);
        radioCards4 = findViewById(R.id.radio_cards_4);
        // Only a stored "2" checks radioCards2. A missing value or any other string checks
        // radioCards4.
        if (getSettings().getString("SETTINGS_CARDS_TYPE", "4").equals("2"))
            radioCards2.setChecked(true);
        else
            radioCards4.setChecked(true);

        radioTypeHigh = findViewById(R.id.radio_gametype_high);
        // The game type is not stored, so high is always checked on entry.
        radioTypeHigh.setChecked(true);

        radioTypeLow = findViewById(R.id.radio_gametype_lowball);

        toggleBonus = findViewById(R.id.toggle_royalties);
        // Each toggle is first cleared and then set from its preference. Bonus, bonus-different
        // and naturals default to on when absent.
        toggleBonus.setChecked(false);
        if (getSettings().getBoolean("SETTINGS_BONUS", true)) {
            toggleBonus.setChecked(true);
        }

        toggleBonusDifferent = findViewById(R.id.toggle_royalties_different);
        toggleBonusDifferent.setChecked(false);
        if (getSettings().getBoolean("SETTINGS_BONUS_DIFFERENT", true)) {
            toggleBonusDifferent.setChecked(true);
        }

        toggleNaturals = findViewById(R.id.toggle_naturals);
        toggleNaturals.setChecked(false);
        if (getSettings().getBoolean("SETTINGS_NATURALS", true)) {
            toggleNaturals.setChecked(true);
        }

        // Animations default to off when the key is absent.
        toggleAnimations = findViewById(R.id.toggle_animations);
        toggleAnimations.setChecked(false);
        if (getSettings().getBoolean("show_animations", false)) {
            toggleAnimations.setChecked(true);
        }

        btnCancel = findViewById(R.id.btnCancel);
        btnReset = findViewById(R.id.btnResetScores);
        btnSave = findViewById(R.id.btnSave);

        radioDisplay10 = findViewById(R.id.radio_display_10);
        radioDisplayT = findViewById(R.id.radio_display_t);
        // A missing value means "10". Any other stored string checks the T radio.
        if (getSettings().getString("display10", "10").equals("10"))
            radioDisplay10.setChecked(true);
        else
            radioDisplayT.setChecked(true);

        // Listeners are attached after the initial setChecked calls, so loading the stored state
        // does not trigger the lowball or high handlers.
        setListeners();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // MULTIPLY tints each button's existing background with the theme button colour instead of
        // replacing it.
        btnCancel.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
        btnSave.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
        btnReset.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);

        ((TextView) findViewById(R.id.for_offline)).setText(Html.fromHtml(getString(R.string.for_offline)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED and nothing is saved.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setListeners() {
        // The handler runs on any change, both check and uncheck. Checking lowball shows the "not
        // available" dialog and unchecks it again at once.
        radioTypeLow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showDialog(DIALOG_NOT_AVAILABLE);
                buttonView.setChecked(false);
            }
        });

        // Whenever high changes it is forced back to checked, so it stays the selected type after
        // lowball is unchecked.
        radioTypeHigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(true);
            }
        });

        // Cancel writes nothing and reports RESULT_CANCELED.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveOptions();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The deprecated managed-dialog call routes to onCreateDialog with this id.
                showDialog(DIALOG_RESET_SCORES);
            }
        });
    }

    /**
     * hundreds clears the "100_" keys, which hold the 25-hands set, and twentyfive the "25_" keys
     * of the 100-hands set, as ResultActivity stores them. Player points in memory are zeroed as
     * well, so the running game matches the stored zeros. The screen always finishes with
     * RESULT_OK, even when nothing was selected.
     */
    public void resetScores(boolean players, boolean hundreds, boolean twentyfive) {
        // modify records whether any group was ticked. Commit and the toast happen only then.
        boolean modify = false;
        SharedPreferences.Editor ed = getSettings().edit();

        if (players) {
            // The four slot keys 0 to 3 are written regardless of how many players PlayerUtil
            // holds.
            ed.putInt("player_0_score", 0);
            ed.putInt("player_1_score", 0);
            ed.putInt("player_2_score", 0);
            ed.putInt("player_3_score", 0);
            modify = true;

            // Only the players currently in PlayerUtil's list are zeroed in memory.
            for (Player p : PlayerUtil.getInstance().players) {
                p.setPoints(0);
            }
        }

        if (hundreds) {
            ed.putInt("100_games", 0);
            ed.putInt("100_score", 0);
            modify = true;
        }

        if (twentyfive) {
            ed.putInt("25_games", 0);
            ed.putInt("25_score", 0);
            modify = true;
        }

        if (modify) {
            // commit writes synchronously, so the zeros are stored before the activity finishes.
            ed.commit();
            Toast.makeText(SettingsActivity.this, "The scores were reseted",
                    Toast.LENGTH_SHORT).show();
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    public void saveOptions() {
        SharedPreferences.Editor ed = getSettings().edit();

        // The default is "24" unless the 16 radio is checked.
        String scoring = "24";

        if (radioScore16.isChecked()) {
            // The live rule is built from the same three toggles that are saved below, so the
            // running game and the stored settings agree.
            PlayerUtil.getInstance().setRule(
                    new Rule16(toggleNaturals.isChecked(), toggleBonus.isChecked(),
                            toggleBonusDifferent.isChecked()));
            scoring = "16";
        } else {
            PlayerUtil.getInstance().setRule(
                    new Rule24(toggleNaturals.isChecked(), toggleBonus.isChecked(),
                            toggleBonusDifferent.isChecked()));
        }
        ed.putString("scoring", scoring);

        // "T" is saved only when the T radio is checked, and "4" only when the four radio is
        // checked; otherwise "10" and "2".
        String display10 = radioDisplayT.isChecked() ? "T" : "10";
        String cardsType = radioCards4.isChecked() ? "4" : "2";

        ed.putString("display10", display10);
        ed.putString("SETTINGS_CARDS_TYPE", cardsType);

        ed.putBoolean("SETTINGS_BONUS", toggleBonus.isChecked());
        ed.putBoolean("SETTINGS_NATURALS", toggleNaturals.isChecked());
        ed.putBoolean("SETTINGS_BONUS_DIFFERENT", toggleBonusDifferent.isChecked());
        ed.putBoolean("show_animations", toggleAnimations.isChecked());

        // commit is synchronous, so every value is stored before the cards are reloaded on the
        // next line.
        ed.commit();

        cardsManager.loadCards();

        Toast.makeText(SettingsActivity.this, "Options Saved", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();

        // finish does not stop this method, so the cache is still invalidated after the result is
        // set.
        CardsCache.getInstance().invalidate();
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Holds the tick state of the three reset entries, all unticked at first. showDialog keeps
        // the created dialog per id, so this array and its ticks persist if the dialog is reopened
        // after NO.
        final boolean items[] = {
                false,
                false,
                false
        };

        Dialog dialog = null;

        switch (id) {
            case DIALOG_NOT_AVAILABLE:
                builder.setMessage(
                        "This feature is not yet available. It will be implemented in the next versions of the game.")
                        .setTitle("Not available")
                        .setCancelable(true)
                        .setPositiveButton("OK", null);

                dialog = builder.create();
                break;
            case DIALOG_RESET_SCORES:
                builder.setTitle("Reset Scores")
                        .setMultiChoiceItems(new String[]{

                                        "Players score",
                                        "25-hands set score",
                                        "100-hands set score"
                                },
                                items, new DialogInterface.OnMultiChoiceClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        // which is the index of the tapped label, so it lines up
                                        // with the items slots.
                                        items[which] = isChecked;
                                    }
                                })
                        .setCancelable(true)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // items[1] is the 25-hands entry, items[2] the 100-hands entry
                                resetScores(items[0], items[1], items[2]);
                            }
                        }).setNegativeButton("NO", null);

                dialog = builder.create();
        }

        // Any id not handled above falls back to the Activity implementation.
        return dialog == null ? super.onCreateDialog(id) : dialog;
    }

}
