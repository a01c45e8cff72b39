package app.util;

/**
 * Every setter has an empty body, so calling them has no effect.
 */
public class JwtPayload {

    public void setClientId(String clientId) {
    }

    public void setIss(String iss) {
    }

    public void setNbf(long nbf) {
    }

    public void setExp(long exp) {
    }

    public void setNonce(String nonce) {
    }
}
