/*
 * Shows the name of the current operation above a progress bar, and callers reach both widgets
 * through the two getters to report progress.
 */
package elite.diamond.rep.client.ui;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

/**
 * Body of the main form: the current operation above the progress bar.
 */
public class MainPanel extends JPanel {

    private JLabel lblOp;
    private JProgressBar progBar;

    public MainPanel() {
        initComponents();
    }

    private void initComponents() {
        lblOp = new JLabel();
        progBar = new JProgressBar();

        lblOp.setText("Operação");

        // Horizontally, both widgets start at 440 pixels and stretch without limit. Vertically,
        // the label sits above the bar, the bar keeps its preferred height, and the trailing gap
        // takes any extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblOp, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
                    .addComponent(progBar, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblOp)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public JLabel getLblOp() {
        return lblOp;
    }

    public JProgressBar getProgBar() {
        return progBar;
    }
}
