package elite.core.client.lib;

import javax.swing.SwingUtilities;

/**
 * Runs construct on a new thread at every start, then finished on the event thread.
 */
public abstract class SwingTaskThread {

    public abstract Object construct();

    public void finished() {
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                construct();
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        finished();
                    }
                });
            }
        }.start();
    }
}
