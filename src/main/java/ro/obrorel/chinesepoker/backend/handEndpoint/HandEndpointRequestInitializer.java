package ro.obrorel.chinesepoker.backend.handEndpoint;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

import java.io.IOException;

/**
 * HandEndpoint request initializer for setting properties like key and userIp.
 *
 * <p>
 * Override {@link #initializeHandEndpointRequest} to set properties on every request that the
 * client sends; install it with {@link HandEndpoint.Builder#setHandEndpointRequestInitializer}.
 * </p>
 */
public class HandEndpointRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

    public HandEndpointRequestInitializer() {
        super();
    }

    @Override
    public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request) throws IOException {
        super.initializeJsonRequest(request);
        initializeHandEndpointRequest((HandEndpointRequest<?>) request);
    }

    /**
     * Initializes HandEndpoint request. Default implementation does nothing.
     *
     * @param request HandEndpoint request
     */
    protected void initializeHandEndpointRequest(HandEndpointRequest<?> request) throws IOException {
    }
}
