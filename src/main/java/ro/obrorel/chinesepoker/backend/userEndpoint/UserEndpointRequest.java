package ro.obrorel.chinesepoker.backend.userEndpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;

/**
 * UserEndpoint request.
 *
 * @param <T> type of the response
 */
public abstract class UserEndpointRequest<T> extends AbstractGoogleJsonClientRequest<T> {

    /**
     * @param client Google client
     * @param method HTTP Method
     * @param uriTemplate URI template for the path relative to the base URL
     * @param content A POJO that can be serialized into JSON or {@code null} for none
     * @param responseClass response class to parse into
     */
    public UserEndpointRequest(UserEndpoint client, String method, String uriTemplate,
                               Object content, Class<T> responseClass) {
        super(client, method, uriTemplate, content, responseClass);
    }

    @Override
    public final UserEndpoint getAbstractGoogleClient() {
        return (UserEndpoint) super.getAbstractGoogleClient();
    }

    @Override
    public UserEndpointRequest<T> set(String parameterName, Object value) {
        return (UserEndpointRequest<T>) super.set(parameterName, value);
    }
}
