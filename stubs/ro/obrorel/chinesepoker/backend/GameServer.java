/*
 * Stand-in for the online game's server (the REST paths of HandEndpoint and UserEndpoint.authenticate),
 * which can't be had here. Plain Java on com.sun.net.httpserver, bound to 127.0.0.1 on a free port, with
 * everything kept in memory: users by their code, tables of four seats dealt from a shuffled deck, the
 * arrangements sent, scores once a table is full, and points and hand-sets from those scores.
 */
package ro.obrorel.chinesepoker.backend;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ca.ualberta.cs.poker.Card;
import ca.ualberta.cs.poker.Hand;
import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule;
import ro.lanbelia.chinesepoker.data.Rule24;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.CollectionResponseResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HomeData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryDataCollection;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserDataCollection;
import ro.obrorel.chinesepoker.backend.userEndpoint.model.User;

public class GameServer {

    /** Time to arrange a hand; a hand sent later counts as surrendered. */
    public static final long TIME_LIMIT = 90000;

    private static class Account {
        User user;
        List<long[]> scored = new ArrayList<>(); // {time, points} of each finished hand
    }

    /** One hand of four seats, dealt from its own shuffled deck. */
    private static class Table {
        long id;
        List<Card> deck = new ArrayList<>();
        long[] users = new long[4];
        long[] dealt = new long[4];
        String[] hands = new String[4];
        int[][] scores;
    }

    private final JsonFactory json = new JacksonFactory();
    private final Map<String, Account> byCode = new HashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final List<Table> tables = new ArrayList<>();
    private final HttpServer server;

    private GameServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static GameServer start() throws IOException {
        GameServer game = new GameServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        game.server.createContext("/_ah/api/", game::handle);
        game.server.start();
        return game;
    }

    /** The root address to give the app (DataManager.SERVER_PROPERTY), e.g. http://127.0.0.1:40123/_ah/api/ */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/_ah/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange e) throws IOException {
        String[] p = e.getRequestURI().getPath().substring("/_ah/api/".length()).split("/");
        String method = e.getRequestMethod();
        Object answer = null;
        try {
            synchronized (this) {
                answer = route(p, method, e);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        byte[] body = answer == null ? new byte[0] : json.toString(answer).getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        e.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String[] p, String method, HttpExchange e) throws IOException {
        if (p[0].equals("userEndpoint") && method.equals("POST"))
            return authenticate(json.fromInputStream(e.getRequestBody(), User.class));
        if (!p[0].equals("handEndpoint") || p.length < 4)
            return null;
        Account account = accounts.get(Long.parseLong(p[3]));
        if (account == null)
            return null;
        switch (p[2] + "/" + p.length + "/" + method) {
            case "handdata/4/GET":
                return newHand(account);
            case "resultdata/4/PUT":
                return update(account, json.fromInputStream(e.getRequestBody(), HandData.class));
            case "resultdata/4/GET":
                List<ResultData> results = new ArrayList<>();
                for (int i = tables.size() - 1; i >= 0; i--)
                    if (seat(tables.get(i), account) >= 0 && tables.get(i).hands[seat(tables.get(i), account)] != null)
                        results.add(result(tables.get(i)));
                return new CollectionResponseResultData().setItems(results);
            case "resultdata/5/GET":
                for (Table t : tables)
                    if (t.id == Long.parseLong(p[4]) && seat(t, account) >= 0)
                        return result(t);
                return null;
            case "homedata/4/GET":
                return home(account);
            case "userdatacollection/5/GET":
                return new UserDataCollection().setItems(leaderboard(Integer.parseInt(p[4])));
            case "leaderboardentrydatacollection/5/GET":
                return new LeaderboardEntryDataCollection().setItems(handsSets(Integer.parseInt(p[4])));
        }
        return null;
    }

    /** Finds the user by code; the first sign-in of a code makes a new user. */
    private User authenticate(User in) {
        Account account = byCode.get(in.getCode());
        if (account == null) {
            account = new Account();
            String name = in.getCode().split("@")[0];
            account.user = new User().setId((long) accounts.size() + 1).setCode(in.getCode())
                    .setEmail(in.getCode().contains("@") ? in.getCode() : in.getEmail()).setName(name);
            byCode.put(in.getCode(), account);
            accounts.put(account.user.getId(), account);
        }
        return account.user;
    }

    /** Seats the user at the first table that has a free seat for him, or at a new one. */
    private HandData newHand(Account account) {
        Table table = null;
        for (int i = tables.size() - 1; i >= 0; i--)
            if (seat(tables.get(i), account) < 0 && freeSeat(tables.get(i)) >= 0)
                table = tables.get(i);
        if (table == null) {
            table = new Table();
            table.id = tables.size() + 1;
            for (int suit = 0; suit < 4; suit++)
                for (int rank = 0; rank < 13; rank++)
                    table.deck.add(new Card(rank, suit));
            Collections.shuffle(table.deck);
            tables.add(table);
        }
        int s = freeSeat(table);
        table.users[s] = account.user.getId();
        table.dealt[s] = System.currentTimeMillis();
        Hand hand = new Hand();
        for (Card c : table.deck.subList(13 * s, 13 * s + 13))
            hand.addCard(c);
        return new HandData().setId(table.id).setCardsFormated(hand.toNoSpaceString()).setTimeLeft(TIME_LIMIT);
    }

    /** Stores the arrangement sent ("status;front;middle;back"), scoring the table once all four are in. */
    private ResultData update(Account account, HandData data) {
        Table table = null;
        for (Table t : tables)
            if (t.id == data.getId() && seat(t, account) >= 0 && t.hands[seat(t, account)] == null)
                table = t;
        if (table == null)
            return null;
        int s = seat(table, account);
        int status = data.getStatus() == null ? 0 : data.getStatus();
        if (System.currentTimeMillis() - table.dealt[s] > TIME_LIMIT)
            status = -1;
        Player player = new Player(status + ";" + data.getFront() + ";" + data.getMiddle() + ";" + data.getBack());
        player.checkMisSet();
        table.hands[s] = (player.isMisSet() ? -2 : status) + ";" + data.getFront() + ";" + data.getMiddle() + ";" + data.getBack();
        if (freeSeat(table) < 0 && table.hands[0] != null && table.hands[1] != null && table.hands[2] != null && table.hands[3] != null)
            score(table);
        return result(table);
    }

    /** Scores the table under the game's 2-4 rule with naturals: naturals, mis-set, surrender, then rows. */
    private void score(Table table) {
        Player[] players = new Player[4];
        for (int i = 0; i < 4; i++)
            players[i] = new Player(table.hands[i]);
        table.scores = new int[4][4];
        Rule rule = new Rule24(true, false, false);
        int scoop = rule.getScoop();
        for (int i = 0; i < 4; i++)
            for (int j = i + 1; j < 4; j++) {
                Player a = players[i], b = players[j];
                int r;
                if (a.getNaturals() > 0 || b.getNaturals() > 0)
                    r = rule.compareHands(a.getFrontHand(), a.getMiddleHand(), a.getBackHand(), a.getNaturals(),
                            b.getFrontHand(), b.getMiddleHand(), b.getBackHand(), b.getNaturals());
                else if (a.isMisSet() || b.isMisSet())
                    r = a.isMisSet() == b.isMisSet() ? 0 : a.isMisSet() ? -scoop : scoop;
                else if (a.isSurrender() || b.isSurrender())
                    r = a.isSurrender() == b.isSurrender() ? 0 : a.isSurrender() ? -scoop / 2 : scoop / 2;
                else
                    r = rule.compareHands(a.getFrontHand(), a.getMiddleHand(), a.getBackHand(), 0,
                            b.getFrontHand(), b.getMiddleHand(), b.getBackHand(), 0);
                table.scores[i][j] = r;
                table.scores[j][i] = -r;
            }
        for (int i = 0; i < 4; i++) {
            int total = 0;
            for (int v : table.scores[i])
                total += v;
            accounts.get(table.users[i]).scored.add(new long[]{System.currentTimeMillis(), total});
        }
    }

    private ResultData result(Table t) {
        ResultData r = new ResultData().setId(t.id).setHands1(t.hands[0]).setHands2(t.hands[1]).setHands3(t.hands[2]).setHands4(t.hands[3])
                .setUser1(userData(t.users[0])).setUser2(userData(t.users[1])).setUser3(userData(t.users[2])).setUser4(userData(t.users[3]));
        if (t.scores != null) {
            StringBuilder s = new StringBuilder();
            for (int[] row : t.scores)
                for (int v : row)
                    s.append(v).append(';');
            r.setScores(s.toString());
        }
        return r;
    }

    private HomeData home(Account account) {
        return new HomeData().setUser(userData(account.user.getId()));
    }

    /** Users by points of today (0), this week (1) or this month (2), best first. */
    private List<UserData> leaderboard(final int type) {
        List<UserData> list = new ArrayList<>();
        for (Account a : accounts.values())
            list.add(userData(a.user.getId()));
        list.sort(new Comparator<UserData>() {
            @Override
            public int compare(UserData x, UserData y) {
                return points(accounts.get(y.getId()), type) - points(accounts.get(x.getId()), type);
            }
        });
        return list;
    }

    /** Users by their best finished set of size hands (25, 100 or 1000). */
    private List<LeaderboardEntryData> handsSets(int size) {
        List<LeaderboardEntryData> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            Integer best = null;
            for (int set = 0; (set + 1) * size <= a.scored.size(); set++) {
                int sum = 0;
                for (long[] hand : a.scored.subList(set * size, (set + 1) * size))
                    sum += hand[1];
                best = best == null ? sum : Math.max(best, sum);
            }
            if (best != null)
                list.add(new LeaderboardEntryData().setUserData(userData(a.user.getId())).setScore(best));
        }
        list.sort(new Comparator<LeaderboardEntryData>() {
            @Override
            public int compare(LeaderboardEntryData x, LeaderboardEntryData y) {
                return y.getScore() - x.getScore();
            }
        });
        return list;
    }

    private UserData userData(long id) {
        Account a = accounts.get(id);
        if (a == null)
            return null;
        int n = a.scored.size();
        return new UserData().setId(id).setName(a.user.getName()).setAvatarUrl(a.user.getAvatarUrl())
                .setPointsToday(points(a, 0)).setPointsWeek(points(a, 1)).setPointsMonth(points(a, 2))
                .setHs25Count(n % 25).setHs25Points(setPoints(a, 25)).setHs100Count(n % 100).setHs100Points(setPoints(a, 100))
                .setHs1000Count(n % 1000).setHs1000Points(setPoints(a, 1000));
    }

    /** Points of the hands finished since the start of today (0), this week (1) or this month (2). */
    private int points(Account a, int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == 1)
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        else if (type == 2)
            c.set(Calendar.DAY_OF_MONTH, 1);
        int sum = 0;
        for (long[] hand : a.scored)
            if (hand[0] >= c.getTimeInMillis())
                sum += hand[1];
        return sum;
    }

    /** Points of the hand-set in progress. */
    private int setPoints(Account a, int size) {
        int sum = 0;
        for (long[] hand : a.scored.subList(a.scored.size() - a.scored.size() % size, a.scored.size()))
            sum += hand[1];
        return sum;
    }

    private static int seat(Table t, Account a) {
        for (int i = 0; i < 4; i++)
            if (t.users[i] == a.user.getId())
                return i;
        return -1;
    }

    private static int freeSeat(Table t) {
        for (int i = 0; i < 4; i++)
            if (t.users[i] == 0)
                return i;
        return -1;
    }
}
