package ro.obrorel.chinesepoker.backend.userEndpoint;

import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

import ro.obrorel.chinesepoker.backend.userEndpoint.model.User;

/**
 * Service definition for UserEndpoint (v1): signs a user in to the game server.
 */
public class UserEndpoint extends AbstractGoogleJsonClient {

    /**
     * The default encoded root URL of the service.
     */
    public static final String DEFAULT_ROOT_URL = "https://game-backend.example/_ah/api/";

    /**
     * The default encoded service path of the service.
     */
    public static final String DEFAULT_SERVICE_PATH = "userEndpoint/v1/";

    UserEndpoint(Builder builder) {
        super(builder);
    }

    /**
     * Create a request for the method "authenticate".
     *
     * This request holds the parameters needed by the userEndpoint server.  After setting any optional parameters, call the {@link Authenticate#execute()} method to invoke the remote operation.
     *
     * @param content the {@link ro.obrorel.chinesepoker.backend.userEndpoint.model.User} to sign in (its code)
     * @return the request, whose response is the signed-in user
     */
    public Authenticate authenticate(User content) throws IOException {
        Authenticate result = new Authenticate(content);
        initialize(result);
        return result;
    }

    /**
     * Builder for {@link UserEndpoint}.
     *
     * <p>
     * Implementation is not thread-safe.
     * </p>
     */
    public static final class Builder extends AbstractGoogleJsonClient.Builder {

        /**
         * Returns an instance of a new builder.
         *
         * @param transport HTTP transport
         * @param jsonFactory JSON factory
         * @param httpRequestInitializer HTTP request initializer or {@code null} for none
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory,
                       HttpRequestInitializer httpRequestInitializer) {
            super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH, httpRequestInitializer, false);
        }

        /** Builds a new instance of {@link UserEndpoint}. */
        @Override
        public UserEndpoint build() {
            return new UserEndpoint(this);
        }

        @Override
        public Builder setRootUrl(String rootUrl) {
            return (Builder) super.setRootUrl(rootUrl);
        }

        @Override
        public Builder setGoogleClientRequestInitializer(
                GoogleClientRequestInitializer googleClientRequestInitializer) {
            return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
        }
    }

    /**
     * POST authenticate with the user as its body, parsed into the signed-in User.
     */
    public class Authenticate extends UserEndpointRequest<User> {

        private static final String REST_PATH = "authenticate";

        protected Authenticate(User content) {
            super(UserEndpoint.this, "POST", REST_PATH, content, User.class);
            Preconditions.checkNotNull(content, "Required parameter content must be specified.");
        }

        @Override
        public Authenticate set(String parameterName, Object value) {
            return (Authenticate) super.set(parameterName, value);
        }
    }
}
