/*
 * Demo program. main sets the system look and feel and builds a tree with an icon node and a
 * selectable node shown as not selected. It puts the tree on the see-through content panel of a
 * group panel at the window's west side. It then opens ExampleForm as an internal frame on a
 * desktop pane in the centre. ExampleForm lays out label and control pairs in a two-column grid.
 * Its button asks for a fuel from a list dialog and then shows the choice. Image paths are
 * relative to the working directory.
 */
package elite.core.example;

import elite.core.client.application.Application;
import elite.core.client.lib.ClientTools;
import elite.core.client.lib.component.JEliteEdit;
import elite.core.client.lib.component.JEliteIconNode;
import elite.core.client.lib.component.JEliteNodeRenderer;
import elite.core.client.lib.component.JEliteSelectableNode;
import elite.core.client.lib.component.JGroupPanel;
import elite.core.client.ui.MappingForm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Puts the core's controls on the screen: a JGroupPanel with a title and a tiled background
 * holding a tree drawn by JEliteNodeRenderer, and a MappingForm with JEliteEdit fields of each
 * type and a pick-from-list button, shown as an internal frame.
 */
public class CoreExample {

    /**
     * Its body is a JPanel made from the type argument.
     */
    public static class ExampleForm extends MappingForm<JPanel> {

        private JButton btnEscolher = new JButton("Escolher ...");
        /**
         * Zero rows means any number of rows, with two columns and 5-pixel gaps, so each addField
         * call fills exactly one row with its label and its control.
         */
        private JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));

        public ExampleForm() {
            super(false);
            body.setLayout(new BorderLayout());
            body.add(fields, BorderLayout.NORTH);
            // The last argument is the number of decimals for NUM fields, so Valor shows two
            // places, as in "1.234,50".
            addField("Texto", new JEliteEdit("edtStr", JEliteEdit.TypeEdit.STR, 0));
            addField("Data", new JEliteEdit("edtDat", JEliteEdit.TypeEdit.DAT, 0));
            addField("Valor", new JEliteEdit("edtNum", JEliteEdit.TypeEdit.NUM, 2));
            addField("Lista", btnEscolher);
            setTitle("MappingForm");
            setSize(new Dimension(350, 0));
        }

        private void addField(String label, Component c) {
            fields.add(new JLabel(label));
            fields.add(c);
            setUpComponent(c);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the list button is handled; events from any other source do nothing.
            if (e.getSource() == btnEscolher) {
                Object v = ClientTools.showMsgListValue("Escolha um combustível:", Arrays.asList("GASOLINA", "ETANOL", "DIESEL"));
                // showMsgListValue gives null when nothing was picked or the dialog was closed, so
                // the message then reads "Escolhido: null".
                ClientTools.showMsgDlg("Escolhido: " + v);
            }
        }
    }

    public static void main(String[] args) {
        Application.setDefaultLAF();

        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Nós");
        JEliteIconNode iconNode = new JEliteIconNode();
        iconNode.setUserObject("Nó com ícone");
        iconNode.setIcon(new ImageIcon("res/img/bico-abast.png"));
        root.add(iconNode);
        JEliteSelectableNode selNode = new JEliteSelectableNode();
        selNode.setUserObject("Nó não selecionado");
        selNode.setIcon(new ImageIcon("res/img/bico-livre.png"));
        selNode.setNotSelectedIcon(new ImageIcon("res/img/bico-bloq.png"));
        // Unselected, the renderer draws this node with the not-selected icon instead of the one
        // set by setIcon.
        selNode.setSelected(false);
        root.add(selNode);
        JTree tree = new JTree(root);
        tree.setCellRenderer(new JEliteNodeRenderer());
        // The tree and the content panel are both made non-opaque so the group panel's tiled
        // background image shows through them.
        tree.setOpaque(false);

        JGroupPanel grp = new JGroupPanel();
        grp.setText("JGroupPanel");
        grp.setBackgroundImage(new ImageIcon("res/img/fundo.png").getImage());
        grp.getPnlCnt().setOpaque(false);
        grp.getPnlCnt().add(tree);
        // Only the width counts here, because BorderLayout's WEST region stretches the panel to
        // the full height.
        grp.setPreferredSize(new Dimension(220, 0));

        JDesktopPane desktop = new JDesktopPane();
        JFrame frm = new JFrame("JElite core");
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frm.getContentPane().add(grp, BorderLayout.WEST);
        frm.getContentPane().add(desktop, BorderLayout.CENTER);
        frm.setSize(800, 600);
        frm.setVisible(true);
        // The internal frame is added to the desktop pane it is given.
        new ExampleForm().showAsInternalFrame(desktop);
    }
}
