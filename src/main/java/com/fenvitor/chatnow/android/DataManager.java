/*
 * Keeps one process-wide client for the chat backend and the signed-in user, and offers blocking
 * methods that callers run off the main thread. initialize must run first, normally through
 * getInstance(Context). It builds the endpoint client from the configured app name, restores a
 * saved user from private preferences, and gets the instance ID used for push registration.
 * authenticateUser sends the local profile with the push token, then saves the returned user,
 * whose id and token postComment later sends. Topic and comment fetches wrap the generated request
 * builders and turn null results into exceptions.
 */
package com.fenvitor.chatnow.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenvitor.chatnow.android.model.Comment;
import com.fenvitor.chatnow.backend.chatNowEndpoint.ChatNowEndpoint;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.CommentCollection;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.User;
import com.google.android.gms.iid.InstanceID;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.util.DateTime;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DataManager {
    private static final String TAG = DataManager.class.getSimpleName();
    /**
     * Root URL last built by setServer; initialize replaces this default before the endpoint
     * client is created.
     */
    public static String SERVER = "http://192.168.1.99:8080/_ah/api/";

    /**
     * Created eagerly, but holds no client, preferences or user until initialize runs.
     */
    private static final DataManager instance = new DataManager();
    /**
     * Generated endpoint client; it is null until setServer runs, so every backend method here
     * needs initialize to have run first.
     */
    private ChatNowEndpoint scsm;
    private User user;
    private User systemUser;
    /**
     * Auth token sent with each comment; it comes from saved preferences or from the last
     * authenticateUser call.
     */
    private String token;

    private SharedPreferences preferences;

    /**
     * Lets repeated initialize calls, one per getInstance(Context), return at once; synchronized
     * stops two threads from both passing the check.
     */
    private boolean  initialized = false;
    private InstanceID instanceID;
    /**
     * Cached by getGcmId; it stays null after a failed fetch, so the next call tries again.
     */
    private String gcmId = null;
    private String gcmProjetId;

    public synchronized void initialize(Context context)
    {
        if (!initialized) {
            initialized = true;
            String appEngineApp = context.getResources().getString(R.string.cfg_appengine_app_name);
            this.setServer(appEngineApp);

            preferences = context.getSharedPreferences("chatnow", Context.MODE_PRIVATE);
            String code = preferences.getString(KEY_USER_CODE,null);
            // A saved user code marks an earlier login; without it user stays null and
            // isAuthenthicated reports false. A missing id falls back to -1.
            if (code !=null)
            {
                user = new User();
                user.setName(preferences.getString(KEY_USER_NAME,null));
                user.setAvatarUrl(preferences.getString(KEY_USER_AVATAR,null));
                user.setId(preferences.getLong(KEY_USER_ID,-1));
                user.setCode(preferences.getString(KEY_USER_CODE,null));
                user.setToken(preferences.getString(KEY_USER_TOKEN,null));
                token = user.getToken();
            }

            // gcm data
           instanceID = InstanceID.getInstance(context);
           // This sender id and the instance ID above are what getGcmId passes to the token
           // request.
           gcmProjetId = context.getString(R.string.cfg_google_app_id);
        }
    }

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * Calls initialize each time, which does nothing after the first call; the no-argument
     * getInstance returns the instance whether or not it is initialized.
     */
    public static DataManager getInstance(Context context) {
        instance.initialize(context);
        return instance;
    }

    /* auth data */
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_USER_ID = "user_id";
    /**
     * The code key also marks a logged-in user: initialize reads it to restore the user, and
     * logout clears it.
     */
    private static final String KEY_USER_CODE = "user_code";
    private static final String KEY_USER_TOKEN = "user_token";

    /**
     * Blocks on the network, so callers run it in a background task; it throws when the server
     * returns no user.
     */
    public User authenticateUser(String code, String name, String photo, String token) throws Exception {
        Log.d(TAG, "authenticateUser "+code+" "+name+" "+photo);

        // This may be null if the token fetch failed; the user is then sent with a null push id.
        String gcmId = getGcmId();
        Log.d(TAG, "gcmId="+gcmId);

        User chatUser = new User();
        chatUser.setCode(code);
        chatUser.setName(name);
        chatUser.setAvatarUrl(photo);
        chatUser.setToken(token);
        chatUser.setGcmId(gcmId);

        // blocking call
        user = scsm.authenticate(chatUser).execute();

        if (user == null) {
            throw new Exception("Null result");
        }
        // Keeps the token the caller passed, not one from the server reply, and saves that same
        // value below.
        this.token = token;
        // commit writes synchronously, which this background-thread caller can afford, so the
        // saved user is on disk before the method returns.
        preferences.edit().putString(KEY_USER_AVATAR, user.getAvatarUrl())
                          .putString(KEY_USER_CODE, user.getCode())
                          .putString(KEY_USER_NAME, user.getName())
                          .putLong(KEY_USER_ID, user.getId())
                          .putString(KEY_USER_TOKEN, token)
                          .commit();
        return user;
    }

    /**
     * Asks the instance ID for a token scoped "GCM" for the project sender id; errors are printed
     * and swallowed, so callers must handle a null result.
     */
    public String getGcmId() {
        if (gcmId == null) {
            try {
                gcmId = instanceID.getToken(gcmProjetId,
                        "GCM", null);
            } catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return gcmId;
    }

    /* topics */
    public Topic getTopic(long id) throws Exception {
        // Blocks until the server answers; a null topic becomes an exception so callers need only
        // one failure path.
        Topic top = scsm.getTopic(id).execute();
        if (top == null) {
            Log.e(TAG, "topic " + id + "  is null");
            throw new Exception("Null result");
        }
        return top;
    }

    /* user & auth */
    public boolean isAuthenthicated() {
        // True whenever a user object exists, whether restored from preferences or set by
        // authenticateUser; the server is not asked.
        return user!=null;
    }

    public void logout() {
        // Clears the in-memory user and the code key; the other keys stay, but initialize checks
        // only the code, so the next start is logged out.
        user =null;
        preferences.edit().putString(KEY_USER_CODE, null).commit();
    }


    /* comments */
    public Comment postComment(long topicId, String text) throws Exception {
        // Needs a signed-in user: with user null this throws before any request is made.
        Log.d(TAG,"postComment "+user.getId()+" "+topicId+" "+text);
        // Sends the user id and token with the text, then wraps the backend comment in the local
        // Comment model.
        com.fenvitor.chatnow.backend.chatNowEndpoint.model.Comment comment = scsm.addComment(user.getId() ,token, topicId, text).execute();
        if (comment == null) {
            throw new Exception("Null result");
        }
        return new Comment(comment);
    }

    /**
     * With lastDate null the whole list is requested; otherwise the startDate filter is set from
     * it, so the server is asked for comments from that time on.
     */
    public List<Comment> getComments(long topicId, Date lastDate) throws Exception {
        Log.d(TAG, "getComments " + topicId + " " + lastDate);

        DateTime lastTime = null;
        if (lastDate != null) {
            lastTime = new DateTime(lastDate);
        }
        ChatNowEndpoint.GetComments getCommand = scsm.getComments(topicId);
        if (lastTime != null)
        {
            getCommand = getCommand.setStartDate(lastTime);
        }

        CommentCollection coll = getCommand.execute();
        List<com.fenvitor.chatnow.backend.chatNowEndpoint.model.Comment> comments = coll.getItems();
        // A reply with no items list is thrown as an error, not returned as an empty list.
        if (comments == null)
        {
            throw new Exception("Null result");
        }
        // Each backend comment is converted in the order the server returned it.
        List<Comment> coms = new LinkedList<>();
        for (com.fenvitor.chatnow.backend.chatNowEndpoint.model.Comment c : comments)
        {
            coms.add(new Comment(c));
        }
        return coms;
    }

    public User getUser() {
        return user;
    }

    /**
     * optional
     */
    public User getSystemUser() {
        return systemUser;
    }

    /**
     * Drops the current user when its code differs from the system user's, so isAuthenthicated
     * becomes false; the saved preferences are left as they are.
     */
    public void setSystemUser(User u) {
        this.systemUser =u;

        // check not same user
        if (user!=null && !user.getCode().equals(u.getCode()))
        {
            user = null;
        }
    }

    /**
     * set the server url
     * @param serverName the App Engine app's name, or a whole root URL (e.g. "http://127.0.0.1:8080/_ah/api/")
     */
    public void setServer(String serverName)
    {
        DataManager.SERVER = serverName.contains("://") ? serverName : "https://"+serverName+".appspot.com/_ah/api/";

        Log.d(TAG,"SERVER = "+SERVER);

        // init rest
        ChatNowEndpoint.Builder builder = new ChatNowEndpoint.Builder(
                AndroidHttp.newCompatibleTransport(),  new AndroidJsonFactory(),
                null)
                .setRootUrl(SERVER)
                .setGoogleClientRequestInitializer(
                        new GoogleClientRequestInitializer() {
                            @Override
                            public void initialize(AbstractGoogleClientRequest<?> abstractGoogleClientRequest) throws IOException {
                                // Every request from this client is sent with gzip content
                                // disabled.
                                abstractGoogleClientRequest.setDisableGZipContent(true);
                            }
                        });
       // Replaces the client, so all later calls go to the new root URL.
       scsm = builder.build();
    }

}
