/*
 * Builds the panel that ListValueForm places in its center: a message label above a scrolling
 * list, with a confirm button below. The constructor creates and lays out the components once. The
 * getters expose them so the owning form can set the message, fill the list model and attach its
 * own listeners; this panel handles no events itself.
 */
package elite.core.client.ui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

/**
 * Classe que define a interface gráfica do formulário
 */
public class ListValueFormGUI extends JPanel {
    
    private JButton btnConfirm;
    private JScrollPane jScrollPane1;
    private JLabel lblMessage;
    private JList lstItems;

    /**
     * Inicializa o formulário
     */
    public ListValueFormGUI() {
        initComponents();
    }

    /**
     * Constrói a interface gráfica
     */
    @SuppressWarnings("unchecked")
    private void initComponents() { // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
        lblMessage = new JLabel();
        jScrollPane1 = new JScrollPane();
        lstItems = new JList<>();
        btnConfirm = new JButton();

        lblMessage.setText("Selecione uma opção");

        // Single selection means getSelectedValue gives one item, which ListValueForm stores as
        // its result.
        lstItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The list sits inside the scroll pane, so the layouts below add jScrollPane1 rather than
        // lstItems.
        jScrollPane1.setViewportView(lstItems);

        btnConfirm.setMnemonic('C');
        btnConfirm.setText("Confirma");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the scroll pane prefers 338 pixels but can stretch without limit; the
        // label stays left and the button is pushed right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
                    .addComponent(lblMessage)
                    .addComponent(btnConfirm, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically the label, list and button are stacked with related gaps; only the list,
        // preferring 101 pixels, grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblMessage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnConfirm)
                .addContainerGap())
        );
    }// </editor-fold>                        

    public JButton getBtnConfirm() {
        return btnConfirm;
    }

    public JLabel getLblMessage() {
        return lblMessage;
    }

    /**
     * Returns the live list, whose model and selection the owning form replaces and reads
     * directly.
     */
    public JList getLstItems() {
        return lstItems;
    }
}
