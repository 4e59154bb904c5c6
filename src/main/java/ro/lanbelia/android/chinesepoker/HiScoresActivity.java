/*
 * Shows the global and personal high-score lists for either the 25-hand or the 100-hand set, and
 * lets the player submit their last score for that set once. refresh fills the labels from
 * preferences, then either loads both lists from the score server on a background thread or
 * restores them from saved instance state. In both cases the lists land in dataGlobal and dataMe,
 * and handler message 1 copies them into the adapters on the main thread. submit checks the
 * nickname, sends the score on another thread and, on a "SUCCESS" reply, records the set as
 * submitted and reloads.
 */
package ro.lanbelia.android.chinesepoker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class HiScoresActivity extends BaseActivity {

    /**
     * Dialog ids passed to showDialog, dismissDialog and onCreateDialog.
     */
    private static final int DIALOG_SUBMIT = 1;
    private static final int DIALOG_LOAD = 2;

    ListView list;

    ListView lstHiScoresGlobal;
    ListView lstHiScoresMe;
    HiScoresItemsAdapter adapterGlobaL, adapterMe;
    Button btnSubmit, btnSwitch;
    TextView lblLast, lblBest, lblTitle, lblMessageGlobal, lblMessageMe, lblMessageTime;
    /**
     * Either 25 or 100; it comes from the "setsize" intent extra (default 25), btnSwitch toggles
     * it, and it picks both the server query and the preference keys.
     */
    int setsize;

    private final int SET_SIZE = 25;

    /**
     * Written by the loader thread or by state restore, then read by the handler; the message is
     * sent only after both lists are written.
     */
    List<HiScoreData> dataGlobal = new LinkedList<HiScoreData>();
    List<HiScoreData> dataMe = new LinkedList<HiScoreData>();

    /**
     * Set when onCreateDialog builds DIALOG_LOAD, and used by handler message 1 to check whether
     * the dialog is still showing.
     */
    Dialog loadDialog = null;

    /**
     * Created on the main thread, so messages sent from the loader thread run on the UI thread: 0
     * means the load failed, 1 means the lists are ready.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d("CPoker", "HiScoresActivity: handle message: " + msg.what);
            switch (msg.what) {
                // On failure the adapters are left untouched, so any lists already shown stay
                // visible under the error text.
                case 0:
                    lblMessageGlobal.setText("Data unavailable. Please try again later.");
                    lblMessageMe.setText("Data unavailable. Please try again later.");
                    lblMessageGlobal.setVisibility(View.VISIBLE);
                    lblMessageMe.setVisibility(View.VISIBLE);
                    try {
                        Log.d("CPoker", "HiScoresActivity: close load dialog: " + msg.what);
                        dismissDialog(DIALOG_LOAD);
                    } catch (Exception e) {
                        Log.e("CPoker", "Error closing loading scores dialog", e);
                    }
                    break;
                case 1:
                    adapterGlobaL.clear();
                    // The note on score validity appears only when the global list has entries; an
                    // empty list shows a message instead.
                    if (dataGlobal.size() > 0) {
                        for (HiScoreData data : dataGlobal) {
                            adapterGlobaL.add(data);
                        }
                        adapterGlobaL.notifyDataSetChanged();
                        lblMessageGlobal.setVisibility(View.GONE);
                        lblMessageTime.setVisibility(View.VISIBLE);
                    } else {
                        lblMessageGlobal.setText("No score was submited.");
                        lblMessageGlobal.setVisibility(View.VISIBLE);
                    }

                    adapterMe.clear();
                    if (dataMe.size() > 0) {
                        for (HiScoreData data : dataMe) {
                            adapterMe.add(data);
                        }
                        adapterMe.notifyDataSetChanged();
                        lblMessageMe.setVisibility(View.GONE);
                    } else {
                        lblMessageMe.setText("You have no score submited.");
                        lblMessageMe.setVisibility(View.VISIBLE);
                    }
                    try {
                        Log.d("CPoker", "HiScoresActivity: close load dialog: " + msg.what);
                        // Repeats dismissal until the dialog reports it is hidden; any exception
                        // here, such as dismissDialog for an id that was never shown, is only
                        // logged.
                        while (loadDialog.isShowing()) {
                            dismissDialog(DIALOG_LOAD);
                            loadDialog.dismiss();
                        }
                        Log.d("CPoker", "HiScoresActivity: load dialog isShowing: " + loadDialog.isShowing());
                    } catch (Exception e) {
                        Log.e("CPoker", "Error closing loading scores dialog", e);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hiscores);

        // Falls back to 25 when the extra is missing.
        setsize = getIntent().getIntExtra("setsize", 25);

        TabHost host = (TabHost) findViewById(R.id.tabhost);
        host.setup();

        //Tab 1
        TabHost.TabSpec spec = host.newTabSpec("world");
        spec.setIndicator("Global Results");
        spec.setContent(R.id.content1);
        host.addTab(spec);

        //Tab 2
        spec = host.newTabSpec("personal");
        spec.setIndicator("My Results");
        spec.setContent(R.id.content2);
        host.addTab(spec);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                showDialog(DIALOG_SUBMIT);
                submitScore();
            }
        });
        // the "25_" and "100_" settings keys are swapped relative to the set size
        if (setsize == 100) {
            // A missing flag defaults to true, so Submit stays hidden unless false has been stored
            // for that set.
            if (getSettings().getBoolean("25_didsubmit", true)) {
                btnSubmit.setVisibility(View.INVISIBLE);
            }
        } else {
            if (getSettings().getBoolean("100_didsubmit", true)) {
                btnSubmit.setVisibility(View.INVISIBLE);
            }
        }

        lblLast = (TextView) findViewById(R.id.lblLast100);
        int last;
        if (setsize == 100) {
            // -100000 marks "no score yet" and is displayed as "--".
            last = getSettings().getInt("25_lastscore", -100000);
        } else {
            last = getSettings().getInt("100_lastscore", -100000);
        }
        if (last > -100000) {
            lblLast.setText("" + last);
        } else {
            lblLast.setText("--");
        }

        lblBest = (TextView) findViewById(R.id.lblBest100);
        int best;
        if (setsize == 100) {
            best = getSettings().getInt("25_best", -100000);
        } else {
            best = getSettings().getInt("100_best", -100000);
        }
        if (best > -100000) {
            lblBest.setText("" + best);
        } else {
            lblBest.setText("--");
        }

        TextView t = (TextView) findViewById(R.id.lblBestText);
        t.setText("Your best " + setsize + "-hands score:");
        t = (TextView) findViewById(R.id.lblLastText);
        t.setText("Your last " + setsize + "-hands score:");

        lblMessageGlobal = (TextView) findViewById(R.id.lblMessageGlobal);
        lblMessageMe = (TextView) findViewById(R.id.lblMessageMe);
        lblMessageTime = (TextView) findViewById(R.id.lblMessageTime);

        if (setsize == 100) {
            lblMessageTime.setText("For 100-hands-set the scores are valid for 1 month.");
        } else {
            lblMessageTime.setText("For 25-hands-set the scores are valid for 1 week.");
        }

        lstHiScoresGlobal = (ListView) findViewById(R.id.lstHiScoresGlobal);
        lstHiScoresMe = (ListView) findViewById(R.id.lstHiScoresMe);

        adapterGlobaL = new HiScoresItemsAdapter(this, R.layout.hiscore_item, new LinkedList<HiScoreData>());
        lstHiScoresGlobal.setAdapter(adapterGlobaL);
        adapterMe = new HiScoresItemsAdapter(this, R.layout.hiscore_item, new LinkedList<HiScoreData>());
        lstHiScoresMe.setAdapter(adapterMe);

        btnSwitch = (Button) findViewById(R.id.btnSwitch);
        btnSwitch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (setsize == 25) {
                    setsize = 100;
                } else {
                    setsize = 25;
                }

                // Passing null forces a fresh server load for the newly chosen set size.
                refresh(null);
            }
        });

        lblTitle = (TextView) findViewById(R.id.lblTitle);

        // start activity with submit flag
        boolean submit = getIntent().getBooleanExtra("submit", false);
        boolean submited;
        if (setsize == 100) {
            submited = getSettings().getBoolean("25_didsubmit", true);
        } else {
            submited = getSettings().getBoolean("100_didsubmit", true);
        }
        // Opens the submit dialog at once only when the caller asked for it and this set's score
        // is not yet marked as submitted.
        if (submit && !submited) {
            showDialog(DIALOG_SUBMIT);
        }

        // On first launch the state is null, which triggers a network load; after recreation it
        // holds the lists saved in onSaveInstanceState.
        refresh(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each entry is stored as its toString form and rebuilt by HiScoreData(String) in refresh,
        // so the two formats must stay in step.
        ArrayList<String> dg = new ArrayList<String>();
        for (HiScoreData data : dataGlobal) {
            dg.add(data.toString());
        }
        ArrayList<String> dm = new ArrayList<String>();
        for (HiScoreData data : dataMe) {
            dm.add(data.toString());
        }
        outState.putStringArrayList("dataGlobal", dg);
        outState.putStringArrayList("dataMe", dm);
    }

    /** The hi-score server's root; the system property chinesepoker.hiscores points it elsewhere. */
    private static String hiScoresServer() {
        // The system property overrides the default server root; the result must end with "/"
        // because script names are appended directly.
        return System.getProperty("chinesepoker.hiscores", "https://203.0.113.10/");
    }

    /**
     * Updates every label and the Submit button for the current setsize, then loads the lists. A
     * null argument means fetch from the server; otherwise the lists are rebuilt from the
     * "dataGlobal" and "dataMe" entries of the bundle.
     */
    public void refresh(final Bundle extras) {
        Log.d("CPoker", "refresh scores " + extras);
        if (setsize == 100) {
            lblMessageTime.setText("For 100-hands-set the scores are valid for 1 month.");
            lblTitle.setText("100-hands-set");
            btnSwitch.setText("25-hands-set");
        } else {
            lblMessageTime.setText("For 25-hands-set the scores are valid for 1 week.");
            lblTitle.setText("25-hands-set");
            btnSwitch.setText("100-hands-set");
        }

        TextView t = (TextView) findViewById(R.id.lblBestText);
        t.setText("Your best " + setsize + "-hands score:");
        t = (TextView) findViewById(R.id.lblLastText);
        t.setText("Your last " + setsize + "-hands score:");

        // Submit is made visible first so that switching sets can show it again before the flag
        // check hides it.
        btnSubmit.setVisibility(View.VISIBLE);
        if (setsize == 100) {
            if (getSettings().getBoolean("25_didsubmit", true)) {
                btnSubmit.setVisibility(View.INVISIBLE);
            }
        } else {
            if (getSettings().getBoolean("100_didsubmit", true)) {
                btnSubmit.setVisibility(View.INVISIBLE);
            }
        }

        int last;
        if (setsize == 100) {
            last = getSettings().getInt("25_lastscore", -100000);
        } else {
            last = getSettings().getInt("100_lastscore", -100000);
        }
        if (last > -100000) {
            lblLast.setText("" + last);
        } else {
            lblLast.setText("--");
        }

        int best;
        if (setsize == 100) {
            best = getSettings().getInt("25_best", -100000);
        } else {
            best = getSettings().getInt("100_best", -100000);
        }
        if (best > -100000) {
            lblBest.setText("" + best);
        } else {
            lblBest.setText("--");
        }

        if (extras == null) {
            // The load dialog is shown before the thread starts; the handler closes it on both
            // success and failure.
            showDialog(DIALOG_LOAD);
            new Thread() {

                @Override
                public void run() {
                    URL updateURL = null;
                    try {
                        updateURL = new URL(hiScoresServer() + "top_new.php?size=" + setsize);

                        String content = "";
                        String line;
                        // Lines are joined with no separator, which is harmless for a JSON array
                        // body.
                        BufferedReader in = new BufferedReader(new InputStreamReader(updateURL.openStream()));
                        while ((line = in.readLine()) != null) {
                            content += line;
                        }
                        in.close();

                        JSONArray jArray = new JSONArray(content);
                        // Each list is cleared only once its response has parsed as JSON. If the
                        // second request fails, dataGlobal already holds the new entries, but
                        // message 0 is sent and the adapters are not updated.
                        dataGlobal.clear();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject item = jArray.getJSONObject(i);
                            dataGlobal.add(new HiScoreData(item.getInt("rank"), item.getString("nickname"), item.getString("country"), item.getInt("score")));
                        }


                        // The stored user id (empty if unset) selects the personal results.
                        updateURL = new URL(hiScoresServer() + "my_new.php?user=" + getSettings().getString("user", "") + "&size=" + setsize);

                        content = "";
                        in = new BufferedReader(new InputStreamReader(updateURL.openStream()));
                        while ((line = in.readLine()) != null) {
                            content += line;
                        }
                        in.close();

                        jArray = new JSONArray(content);
                        dataMe.clear();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject item = jArray.getJSONObject(i);
                            dataMe.add(new HiScoreData(item.getInt("rank"), item.getString("nickname"), item.getString("country"), item.getInt("score")));
                        }

                        // Message 1 is sent only after both requests succeed; any exception in
                        // either one sends 0 instead.
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        Log.e("CPoker", "Error reading hiscores", e);
                        handler.sendEmptyMessage(0);
                    }
                }
            }.start();
        } else {
            Log.d("CPoker", "Restore old data");
            dataGlobal.clear();
            for (String data : extras.getStringArrayList("dataGlobal")) {
                dataGlobal.add(new HiScoreData(data));
            }
            dataMe.clear();
            for (String data : extras.getStringArrayList("dataMe")) {
                dataMe.add(new HiScoreData(data));
            }
            // Restored data takes the same handler path as fresh data, so the adapters are filled
            // the same way.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs on the main thread from the dialog's Ok button. It builds the request here, and only
     * the network read and the reply handling move to another thread.
     */
    private void submit(final String enteredUsername, final String enteredCountryCode) {
        try {
            boolean alreadySubmitted;
            if (setsize == 100) {
                alreadySubmitted = getSettings().getBoolean("25_didsubmit", true);
            } else {
                alreadySubmitted = getSettings().getBoolean("100_didsubmit", true);
            }
            // Checks the flag again so a score already marked for this set is never sent twice,
            // even from a dialog that was still open.
            if (alreadySubmitted) {
                return;
            }
            // The nickname must be 3 to 15 characters of letters, digits or _ - . ' ` ^ |.
            // Example: "ab" fails, a toast is shown and the dialog reopens for another try.
            if (!(Pattern.compile("[0-9a-zA-Z_\\-\\.\\'\\`\\^\\|]{3,15}").matcher(enteredUsername).matches())) {
                Toast.makeText(HiScoresActivity.this, "Invalid nickname", Toast.LENGTH_SHORT).show();
                showDialog(DIALOG_SUBMIT);
                return;
            }

            String moves = "";
            int score = 0;
            int ai = 1;

            // The score falls back to 0 and the recorded moves to an empty string when the
            // preferences hold none.
            if (setsize == 100) {
                score = getSettings().getInt("25_lastscore", 0);
                moves = getSettings().getString("SETTINGS_MOVES_LAST_100", "");
            } else {
                score = getSettings().getInt("100_lastscore", 0);
                moves = getSettings().getString("SETTINGS_MOVES_LAST_25", "");
            }

            // The nickname and moves are URL-encoded; the user id, country code, score, size and
            // ai value go in as they are.
            final URL updateURL = new URL(hiScoresServer() + "submit_new.php?user=" + getSettings().getString("user", "") + "&nickname=" + URLEncoder.encode(enteredUsername, "UTF-8") + "&country=" + enteredCountryCode + "&score=" + score + "&size=" + setsize + "&moves=" + URLEncoder.encode(moves, "UTF-8") + "&ai=" + ai);

            // the answer is read off the main thread and shown on it
            new Thread() {
                @Override
                public void run() {
                    String answer = "";
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(updateURL.openStream()));
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            answer += inputLine;
                        }
                        in.close();
                    } catch (Exception e) {
                        // null marks a network or read failure, which is kept apart from a reply
                        // that arrived but was not "SUCCESS".
                        answer = null;
                    }
                    final String result = answer;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result == null) {
                                Toast.makeText(HiScoresActivity.this, "Error submiting score. Try again later", Toast.LENGTH_SHORT).show();
                            } else if (result.equals("SUCCESS")) {
                                Toast.makeText(HiScoresActivity.this, "Score submited", Toast.LENGTH_SHORT).show();
                                SharedPreferences.Editor editor = getSettings().edit();
                                if (setsize == 100) {
                                    // Marks this set as submitted and saves the country and
                                    // nickname, which prefill the submit dialog next time. commit
                                    // writes synchronously.
                                    editor.putBoolean("25_didsubmit", true);
                                } else {
                                    editor.putBoolean("100_didsubmit", true);
                                }
                                editor.putString("country", enteredCountryCode);
                                editor.putString("nickname", enteredUsername);
                                editor.commit();
                                btnSubmit.setVisibility(View.INVISIBLE);
                                // Reloads both lists so the new score shows up.
                                refresh(null);
                            } else {
                                Toast.makeText(HiScoresActivity.this, "Error submiting score. Try again later.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }.start();
        } catch (Exception e) {
            Toast.makeText(HiScoresActivity.this, "Error submiting score. Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitScore() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        Log.d("CPoker", "HiScoresActivity: prepare dialog: " + id);
        if (id == DIALOG_SUBMIT) {
            AlertDialog d = (AlertDialog) dialog;
            if (setsize == 100) {
                d.setMessage("Your score: " + getSettings().getInt("25_lastscore", 0));
            } else {
                d.setMessage("Your score: " + getSettings().getInt("100_lastscore", 0));
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case DIALOG_LOAD:
                // Non-cancelable and indeterminate, so it stays up until the handler dismisses it.
                loadDialog = new ProgressDialog(this);
                loadDialog.setCancelable(false);
                ((ProgressDialog) loadDialog).setMessage("Loading scores...");
                ((ProgressDialog) loadDialog).setIndeterminate(true);
                dialog = loadDialog;
                break;
            case DIALOG_SUBMIT:
                LayoutInflater factory = getLayoutInflater();

                final View textEntryView = factory.inflate(R.layout.submit_score, null);
                final EditText txtNickname = ((EditText) textEntryView.findViewById(R.id.txtNickname));
                txtNickname.setText(getSettings().getString("nickname", ""));

                final CountryManager countryManager = CountryManager.getInstance(getApplication());
                ArrayAdapter adapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, countryManager.getCountryNames());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                final Spinner spnCountry = ((Spinner) textEntryView.findViewById(R.id.spnCountry));

                // With no saved country, the device locale's country code is tried next.
                String countryCode = getSettings().getString("country", "");
                if (countryCode.equals("")) {
                    countryCode = Locale.getDefault().getCountry();
                }
                if (countryManager.getIndexOfCode(countryCode) == -1)//if code not in the list of countries ...
                {
                    countryCode = "US"; // ... select the US country
                }

                spnCountry.setAdapter(adapter);
                // getIndexOfCode maps unknown codes to the position of "US", so the spinner always
                // gets a position.
                spnCountry.setSelection(countryManager.getIndexOfCode(countryCode));

                builder.setView(textEntryView);

                // This message only fills the first build; onPrepareDialog replaces it each time
                // the dialog is shown.
                builder.setMessage("Your score: " + getSettings().getInt("100_lastscore", 0))
                        .setTitle("Submit Score")
                        .setCancelable(true)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // The spinner position is turned back into a code; position -1
                                // (nothing selected) becomes "US".
                                submit(txtNickname.getText().toString(), countryManager.getCodeByIndex(spnCountry.getSelectedItemPosition()));
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                dialog = builder.create();
                break;
        }

        // Ids other than the two handled here go to the base class.
        return dialog == null ? super.onCreateDialog(id) : dialog;
    }
}
