package app.ads.config.data;

/**
 * The app's identity as the ads server knows it: version, the app id sent as "code", and the
 * package name.
 */
public class AppComponent {
    public String version;
    public String appKey;
    public String appId;
    public String appName;

    public AppComponent(String version, String appId, String appName) {
        this.version = version;
        this.appKey = version;
        this.appId = appId;
        this.appName = appName;
    }
}
