package elite.diamond.model.lib;

/**
 * A fixed set of seven module constants, with no fields or methods.
 */
public enum Modulo {
    
    CREDIARIO, FINANCEIRO, ESTOQUE, POSTO, CONVENIENCIA, CONTABIL_FISCAL, SISTEMA
}
