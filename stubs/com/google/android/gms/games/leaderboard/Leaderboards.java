/*
 * Stand-in for Google Play Games services' Leaderboards API. It keeps each player's best score
 * per leaderboard in memory; the leaderboard intent carries the id and the player's best score.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {

    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    public static final String EXTRA_PLAYER_SCORE = "com.google.android.gms.games.PLAYER_SCORE";

    /** Games status codes used here. */
    public static final int STATUS_OK = 0;
    public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;

    /** "leaderboard id|account" -> best score. */
    private final Map<String, Long> best = new HashMap<String, Long>();

    /** The result of a score submission. */
    public static class SubmitScoreResult {
        private final Status status;
        private final ScoreSubmissionData scoreData;

        public SubmitScoreResult(Status status, ScoreSubmissionData scoreData) {
            this.status = status;
            this.scoreData = scoreData;
        }

        public Status getStatus() {
            return status;
        }

        public ScoreSubmissionData getScoreData() {
            return scoreData;
        }
    }

    /** Keeps the score if it is the player's best on the leaderboard; fails, with no score data, when not signed in. */
    public synchronized PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient apiClient,
            String leaderboardId, long score) {
        String account = apiClient.getAccountName();
        int code = STATUS_CLIENT_RECONNECT_REQUIRED;
        if (account != null) {
            Long old = best.get(leaderboardId + "|" + account);
            if (old == null || score > old) {
                best.put(leaderboardId + "|" + account, score);
            }
            code = STATUS_OK;
        }
        return new PendingResult<SubmitScoreResult>(
                new SubmitScoreResult(new Status(code), code == STATUS_OK ? new ScoreSubmissionData(leaderboardId) : null));
    }

    /** The intent that shows a leaderboard: its id and the signed-in player's best score there. */
    public synchronized Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
        Intent intent = new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        Long score = best.get(leaderboardId + "|" + apiClient.getAccountName());
        if (score != null) {
            intent.putExtra(EXTRA_PLAYER_SCORE, score.longValue());
        }
        return intent;
    }
}
