package elite.core.client.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.DefaultListModel;

/**
 * Classe que relaciona uma lista de valores no formulário genérico
 */
public class ListValueForm extends Form {

    /**
     * Interface gráfica
     */
    private ListValueFormGUI gui = new ListValueFormGUI();

    /**
     * Cosntrói o form
     * @param text Texto a ser exibido no topo do componente
     * @param lst Lista de valores
     */
    public ListValueForm(String text, Collection lst) {
        setLayout(new BorderLayout());
        add(gui, BorderLayout.CENTER);
        // showAsDialog sizes the dialog from this form's preferred size, which the BorderLayout
        // takes from the GUI panel.
        setSize(gui.getPreferredSize());
        gui.getBtnConfirm().addActionListener(this);
        gui.getBtnConfirm().addKeyListener(this);
        gui.getLblMessage().setText(text);
        DefaultListModel lstModel = new DefaultListModel();
        // Items keep the collection's iteration order; lst must not be null.
        for (Object obj : lst) {
            lstModel.addElement(obj);
        }
        gui.getLstItems().setModel(lstModel);
        gui.getLstItems().addMouseListener(this);
        // Tab order goes from the list to the confirm button.
        focusPolicy.add(new Component[]{gui.getLstItems(), gui.getBtnConfirm()});
    }

    /**
     * Função executada ao acionar o botão de confirmação
     * @param actionEvent Objeto gerado pelo evento do botão de OK
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Enter on the button arrives here too, because keyPressed fires the button's listeners
        // with the button as source.
        if (actionEvent.getSource().equals(gui.getBtnConfirm())) {
            this.resultAndHide();
        }
    }

    /**
     * Evento de click do mouse
     * @param e Objeto que contém informações do evento
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // Only a double click, or more, on the list confirms.
        if ((e.getClickCount() >= 2) && (e.getSource().equals(gui.getLstItems()))) {
            this.resultAndHide();
        }
    }

    /**
     * Define a variavel de resultado e esconde o formulário
     */
    public void resultAndHide() {
        // The result is null when nothing is selected. Hiding a modal dialog makes showAsDialog
        // return to its caller.
        this.result = gui.getLstItems().getSelectedValue();
        this.hideForm();
    }

    /**
     * Função executada ao invocar este componente. 
     */
    @Override
    public void onShow() {
        super.onShow();
        // On an empty list this index is out of range and nothing gets selected.
        gui.getLstItems().setSelectedIndex(0);
        gui.getLstItems().requestFocus();
    }

    /**
     * Retorna o valor atual selecionado na lista
     * @return Valor atualmente selecionado
     */
    public Object getValue() {
        return gui.getLstItems().getSelectedValue();
    }
}
