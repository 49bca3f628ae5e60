/*
 * Holds a register number paired with an identifier code, and defines equality and hashing by the
 * code alone, so instances can serve as keys in hash-based collections.
 */
package elite.diamond.cbc.model;

public class CBCRegIdentFid {

    private Integer numeroRegistro;

    private String codigoIdent;

    public CBCRegIdentFid() {
    }

    public CBCRegIdentFid(Integer numeroRegistro, String codigoIdent) {
        this.numeroRegistro = numeroRegistro;
        this.codigoIdent = codigoIdent;
    }

    public String getCodigoIdent() {
        return codigoIdent;
    }

    public void setCodigoIdent(String codigoIdent) {
        this.codigoIdent = codigoIdent;
    }

    public Integer getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(Integer numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance never equals an instance of a subclass, even
        // one with the same code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CBCRegIdentFid other = (CBCRegIdentFid) obj;
        // Only codigoIdent is compared and numeroRegistro is ignored, so objects with the same
        // code but different register numbers are equal, and two null codes count as equal.
        if ((this.codigoIdent == null) ? (other.codigoIdent != null) : !this.codigoIdent.equals(other.codigoIdent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Hashes only the code, matching equals; a null code gives 47 * 7 + 0 = 329.
        hash = 47 * hash + (this.codigoIdent != null ? this.codigoIdent.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "CBCRegIdentFid{" + "numeroRegistro=" + numeroRegistro + ", codigoIdent=" + codigoIdent + '}';
    }

}
