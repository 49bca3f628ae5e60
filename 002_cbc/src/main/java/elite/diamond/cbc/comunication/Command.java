/*
 * Models a controller command as a CommandEnum plus an optional argument, and renders it as the
 * parenthesized frame the communicators send. getTimeOut gives the milliseconds a communicator
 * waits after sending, and addCheckSum appends the two hex digits that ALT_PRC frames carry.
 */
package elite.diamond.cbc.comunication;

public abstract class Command {

    private CommandEnum cmd;
    private String arg;

    public static enum CommandEnum {

        ABAST, VISU, VISU_IDENT, STAT, INCR, ALT_PRC, MODO_BMB, ENCER_BMB, GET_IDENT, SAVE_IDENT, DELETE_IDENT, RESET_IDENT, AJUST_HR
    }

    public Command(CommandEnum cmd) {
        this.cmd = cmd;
    }

    public Command(CommandEnum cmd, String arg) {
        this.cmd = cmd;
        this.arg = arg;
    }

    @Override
    public String toString() {
        switch (cmd) {
            case ABAST:
                return "(&A)";
            case VISU:
                return "(&V)";
            case STAT:
                return "(&S)";
            case INCR:
                return "(&I)";
            case ALT_PRC:
                // ALT_PRC embeds its argument and checksum; with arg 01 this yields (&U01DC), as
                // traced in addCheckSum.
                return "(" + addCheckSum("&U" + arg) + ")";
        }
        // Types with no case above fall back to Object's text.
        return super.toString();
    }

    /**
     * Milliseconds the communicators sleep after writing the frame and before taking the reply.
     */
    public int getTimeOut() {
        switch (cmd) {
            case ABAST:
                return 1000;
            case VISU:
                return 500;
            case STAT:
                return 500;
            case INCR:
                return 500;
            case ALT_PRC:
                return 500;
            default:
                return 1000;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Command) {
            return ((Command) obj).getCmd() == cmd;
        }
        return super.equals(obj);
    }

    /**
     * @return the arg
     */
    public String getArg() {
        return arg;
    }

    /**
     * @param arg the arg to set
     */
    public Command setArg(String arg) {
        // Returns this so the argument can be set while the command is built and added in one
        // expression.
        this.arg = arg;
        return this;
    }

    /**
     * @return the cmd
     */
    public CommandEnum getCmd() {
        return cmd;
    }

    /**
     * @param cmd the cmd to set
     */
    public void setCmd(CommandEnum cmd) {
        this.cmd = cmd;
    }

    /**
     * pega o Ultimo Byte ASCII HEX da Soma de um Comando
     *
     * (Somar os valores ASCII)
     *
     * @param cmd
     * @return
     */
    protected String addCheckSum(String cmd) {
        // Sums the characters in a byte, so the total wraps modulo 256 and only its low byte
        // survives. For &U01 the sum is 38+85+48+49 = 220, held as -36; toHexString gives
        // FFFFFFDC, trimmed to DC. A sum of 10 gives A, padded to 0A.
        byte acum = 0;
        for (byte i = 0; i < cmd.length(); i++) {
            acum += (byte) cmd.charAt(i);
        }
        String chkSum = Integer.toHexString(acum).toUpperCase();

        if (chkSum.length() == 1) {
            chkSum = "0" + chkSum;
        } else if (chkSum.length() > 2) {
            chkSum = chkSum.substring(chkSum.length() - 2, chkSum.length());
        }

        return (cmd + chkSum);
    }
}
