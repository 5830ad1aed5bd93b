// Stand-in for Firebase Installations (not served here): a stored auth token and its lifetime.
package tokens;

public class TokenEntry {
    public String authToken;
    public long expiresInSecs;
    public long tokenCreationSecs;
}
