package app.heartbeat;

/**
 * Entries are name/version joined by single spaces.
 */
public interface HeartBeatInfo {

    /**
     * Returns a header value listing the library versions, each as name/version, separated by a
     * space character.
     */
    String getHeaderValue();

}
