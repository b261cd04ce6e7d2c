/*
 * Static constants for SoundCloud playlist requests.
 */
package helper;

public class Config {
    public static final String CLIENT_ID = "YOUR_SOUNDCLOUD_CLIENT_ID";
    /**
     * Appends CLIENT_ID as the client_id query parameter.
     */
    public static final String API_URL_NAATS = "https://api.soundcloud.com/playlists/83626892?client_id=" +  CLIENT_ID;
}
