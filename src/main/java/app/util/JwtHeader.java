package app.util;

/**
 * The JWT header JwtUtils signs: alg and typ, written to JSON through the getters.
 */
public class JwtHeader {
    private String alg;
    private String typ;

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getAlg() {
        return alg;
    }

    public String getTyp() {
        return typ;
    }
}
