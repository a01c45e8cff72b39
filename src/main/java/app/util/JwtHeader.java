package app.util;

/**
 * Both setters have empty bodies, so calling them has no effect.
 */
public class JwtHeader {

    public void setAlg(String alg) {
    }

    public void setTyp(String typ) {
    }
}
