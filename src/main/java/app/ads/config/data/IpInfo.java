package app.ads.config.data;

/**
 * The IP lookup's answer; only the address is read.
 */
public class IpInfo {
    public String ip;
    public String country;
}
