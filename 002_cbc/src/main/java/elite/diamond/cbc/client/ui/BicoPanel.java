/*
 * Draws one nozzle (bico) as a bordered card beside a status image. The card shows the
 * description, the base unit price, the dispensed quantity, the total and an identification line.
 * The constructor builds the layout, puts the image on the east side for ESQUERDA nozzles and on
 * the west side for the others, sets status LIVRE and fills the labels from the bico. MainForm
 * places each panel by absolute bounds and hands the list of panels to its monitoring service,
 * which updates them through setStatus, setVlQuantidade and setIdent.
 */
package elite.diamond.cbc.client.ui;

import elite.core.client.lib.component.JDecoratedDesktopPane;
import elite.diamond.cbc.comunication.lib.BicoStatus;
import elite.diamond.model.estq.comb.CBCBico;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class BicoPanel extends javax.swing.JPanel {

    private CBCBico bico;
    private BicoStatus status;

    /** Creates the panel for the given bico */
    public BicoPanel(CBCBico bico) {
        // Must be assigned before setStatus below, which builds the image path from
        // bico.getPosicao(); a null bico fails there.
        this.bico = bico;

        initComponents();
        // initComponents always docks the image WEST; it is removed and re-added so that an
        // ESQUERDA nozzle shows its image EAST and every other position keeps it WEST.
        remove(pnlImgBico);
        pnlImgBico.setBackground(this.getBackground());
        if (bico.getPosicao() == CBCBico.PosicaoCBCBico.ESQUERDA) {
            add(pnlImgBico, BorderLayout.EAST);
        } else {
            add(pnlImgBico, BorderLayout.WEST);
        }
        // Setting an initial status loads an image at once, and it keeps getStatus non-null before
        // the first update arrives.
        setStatus(BicoStatus.LIVRE);

        lblDescricao.setText(bico.getDescricao());
        // "%,.3f" uses the default locale with grouping and three decimals; for example, a price
        // of 1390.5 prints as "1.390,500" under a Brazilian locale and as "1,390.500" under an
        // English one.
        lblVlPreco.setText(String.format("%,.3f", bico.getBombaCombustivel().getVlPrecoBase()));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        pnlImgBico = new JDecoratedDesktopPane();
        jPanel1 = new javax.swing.JPanel();
        lblDescricao = new javax.swing.JLabel();
        lblVlPreco = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblVlQuantidade = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblVlTotal = new javax.swing.JLabel();
        lblIdent = new javax.swing.JLabel();

        // Only a preference; MainForm places these panels with setBounds at 155 by 80 in a null
        // layout, so that size wins.
        setPreferredSize(new java.awt.Dimension(145, 60));
        setLayout(new java.awt.BorderLayout());

        pnlImgBico.setPreferredSize(new java.awt.Dimension(37, 100));
        add(pnlImgBico, java.awt.BorderLayout.WEST);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204), 2));

        // The texts set in this method are placeholders; the constructor and the update methods
        // replace description, price, quantity and total.
        lblDescricao.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDescricao.setText("A 01");

        lblVlPreco.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblVlPreco.setText("1,390");

        jLabel3.setText("LT");

        lblVlQuantidade.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblVlQuantidade.setText("0,000");

        jLabel5.setText("R$");

        lblVlTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblVlTotal.setForeground(new java.awt.Color(255, 0, 0));
        lblVlTotal.setText("0,000");

        lblIdent.setText("Identificação");

        // Horizontally, the captions form a left column and the values a right-aligned column,
        // split by a stretchable gap. lblIdent spans both columns below them.
        GroupLayout layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblDescricao)
                            .addComponent(jLabel3)
                            .addComponent(jLabel5))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 39, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblVlPreco, GroupLayout.Alignment.TRAILING)
                            .addComponent(lblVlQuantidade, GroupLayout.Alignment.TRAILING)
                            .addComponent(lblVlTotal, GroupLayout.Alignment.TRAILING)))
                    .addComponent(lblIdent, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the value column and the caption column run side by side, row by row, with
        // the 14-pixel identification line under both.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblVlPreco)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblVlQuantidade)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblVlTotal))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblDescricao)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblIdent, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(jPanel1, java.awt.BorderLayout.CENTER);
    }

    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblDescricao;
    private javax.swing.JLabel lblIdent;
    private javax.swing.JLabel lblVlPreco;
    private javax.swing.JLabel lblVlQuantidade;
    private javax.swing.JLabel lblVlTotal;
    private elite.core.client.lib.component.JDecoratedDesktopPane pnlImgBico;

    /**
     * @return the bico
     */
    public CBCBico getBico() {
        return bico;
    }

    /**
     * @param bico the bico to set
     */
    public void setBico(CBCBico bico) {
        // Only replaces the reference; labels and image keep showing the old bico until setStatus
        // or setVlQuantidade run, and the description and price labels are not refreshed at all.
        this.bico = bico;
    }

    public BicoStatus getStatus() {
        return status;
    }

    public void setStatus(BicoStatus status) {
        // The image file is "res/img/bico-" plus a status word plus the first three letters of the
        // position name in lower case; for example, LIVRE on an ESQUERDA nozzle gives
        // "res/img/bico-livre-esq.png". A null status throws NullPointerException at the switch.
        switch (status) {
            case BLOQUEADA:
                pnlImgBico.init("res/img/bico-bloq-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
            case LIVRE:
                pnlImgBico.init("res/img/bico-livre-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
            case ABASTECENDO:
                pnlImgBico.init("res/img/bico-abast-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
            case PRONTA:
                pnlImgBico.init("res/img/bico-pronta-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
            case FALHA:
                pnlImgBico.init("res/img/bico-falha-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
            case ESPERA:
                pnlImgBico.init("res/img/bico-espera-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
            case CONCLUIU:
                pnlImgBico.init("res/img/bico-concluiu-" + bico.getPosicao().toString().substring(0, 3).toLowerCase() + ".png");
                break;
        }
        // Stored after the image is loaded; repaint makes the new image show without waiting for
        // another layout pass.
        this.status = status;
        pnlImgBico.repaint();
    }

    /**
     * val must not be null, because it is unboxed for the multiplication. The total uses the base
     * price, not a stored amount; for example, 10.0 litres at 1.39 gives a total of 13.900.
     */
    public void setVlQuantidade(Double val) {
        lblVlQuantidade.setText(String.format("%,.3f", val));
        lblVlTotal.setText(String.format("%,.3f", val * bico.getBombaCombustivel().getVlPrecoBase()));
    }

    public void setIdent(String val) {
        lblIdent.setText(val);
    }
}
