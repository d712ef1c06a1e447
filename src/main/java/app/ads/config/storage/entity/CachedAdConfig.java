package app.ads.config.storage.entity;

/**
 * The first-run record kept in the "VMB_1234" store: when the app was first set up, with the
 * device and app fields and the IP looked up afterwards. installTime (millis, kept from the first
 * run), version and the install referrer are what the ads config request sends.
 */
public class CachedAdConfig {
    public String timestamp;
    public String androidId;
    public String appKey;
    public String appName;
    public String osVersion;
    public String appId;
    public String ip;
    public String installTime;
    public String version;
    public String referrer;
}
