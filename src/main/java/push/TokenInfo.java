/*
 * Mutable record of a push name, its token and a retry count. The fields start as null or zero.
 */
package push;

public final class TokenInfo {
    public String name;
    public String token;
    public int retries;
}
