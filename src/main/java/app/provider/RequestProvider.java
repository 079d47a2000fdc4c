/*
 * Builds a request for one named service on each call, taking headers, timeout, retries and retry
 * delay from the settings' options.
 */
package app.provider;

public final class RequestProvider implements Provider {

    public final Settings2 settings;
    public final String serviceName;
    public final boolean setTagOnEnabledServices;

    public RequestProvider(Settings2 settings,
                           String serviceName,
                           boolean setTagOnEnabledServices) {
        this.settings = settings;
        this.serviceName = serviceName;
        this.setTagOnEnabledServices = setTagOnEnabledServices;
    }

    @Override
    public final BaseRequest createRequest() {
        // The options are read on every call rather than cached in the constructor, so each
        // request reflects whatever the settings hold at that moment.
        RequestOptions options = settings.options;
        // The settings themselves are only handed to the request when the flag is set.
        return new Request(serviceName, setTagOnEnabledServices ? settings : null,
                options.headers, options.timeout, options.retries, options.retryDelay);
    }
}
