/*
 * Holds one token's claim values as mutable fields filled one at a time through the setters.
 */
package app.util;

/**
 * The JWT claims JwtUtils signs, written to JSON through the getters; claims never set stay null
 * and are left out.
 */
public class JwtPayload {
    private String clientId;
    private String iss;
    /**
     * Time claims are boxed Long so an unset one stays null; the setters take primitive long, so
     * once set a time claim cannot be put back to null through them.
     */
    private Long nbf;
    private Long exp;
    private String nonce;
    private String aud;
    private String jti;
    private Long iat;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setNbf(long nbf) {
        this.nbf = nbf;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setIat(long iat) {
        this.iat = iat;
    }

    public String getClientId() {
        return clientId;
    }

    public String getIss() {
        return iss;
    }

    public Long getNbf() {
        return nbf;
    }

    public Long getExp() {
        return exp;
    }

    public String getNonce() {
        return nonce;
    }

    public String getAud() {
        return aud;
    }

    public String getJti() {
        return jti;
    }

    public Long getIat() {
        return iat;
    }
}
