/*
 * Turns each CBC06 command into the text frame sent to the concentrator, and gives each command
 * its own timeout. toString picks a fixed prefix for the command, appends the argument where the
 * command takes one, and for most commands passes the text through addCheckSum before wrapping it
 * in parentheses. Commands not listed fall back to the base Command text.
 */
package elite.diamond.cbc.comunication.companytec;

import elite.diamond.cbc.comunication.Command;

public class CBC06Command extends Command {

    public CBC06Command(Command.CommandEnum cmd, String arg) {
        super(cmd, arg);
    }

    public CBC06Command(Command.CommandEnum cmd) {
        super(cmd);
    }

    @Override
    public String toString() {
        // STAT, INCR and AJUST_HR are the only cases that skip addCheckSum. SAVE_IDENT and
        // DELETE_IDENT pad the argument with fixed runs of zeros.
        switch (getCmd()) {
            case ABAST:
                return "(" + addCheckSum("&@") + ")";
            case VISU:
                return "(" + addCheckSum("&V") + ")";
            case VISU_IDENT:
                return "(" + addCheckSum("?V") + ")";
            case STAT:
                return "(&S)";
            case INCR:
                return "(&I)";
            case ALT_PRC:
                return "(" + addCheckSum("&U" + getArg()) + ")";
            case MODO_BMB:
                return "(" + addCheckSum("&M" + getArg()) + ")";
            case ENCER_BMB:
                return "(" + addCheckSum("&T" + getArg()) + ")";
            case GET_IDENT:
                return "(" + addCheckSum("?LF" + getArg()) + ")";
            case AJUST_HR:
                return "(&H" + getArg() + ")";
            case SAVE_IDENT:
                return "(" + addCheckSum("?F27G" + getArg() + "0000000000000000") + ")";
            case DELETE_IDENT:
                return "(" + addCheckSum("?FFFA" + getArg() + "00000000") + ")";
            default:
                return super.toString();
        }
    }

    @Override
    public int getTimeOut() {
        // ABAST gets 1000, GET_IDENT gets 100, and every other command gets 500.
        switch (getCmd()) {
            case ABAST:
                return 1000;
            case GET_IDENT:
                return 100;
            default:
                return 500;
        }
    }
}
