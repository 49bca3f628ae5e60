package elite.core.client.ui;

import elite.core.client.application.Application;
import elite.core.client.lib.ManualFocusTraversalPolicy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Esta classe define todos os comportamentos padrões para todos os formulários criados neste sistema, sendo ele uma janela de diálogo(JDialog),
 * interno sem bordas(JInternalFrame) ou padrão(JFrame). 
 * @see JDialog
 * @see JInternalFrame
 * @see JFrame
 */
public class Form extends JPanel implements ActionListener, KeyListener, FocusListener, WindowStateListener, MouseListener, WindowListener, CellEditorListener {

    /**
     * Enumerador = TypeParentForm <p>Indica qual é o formulário que está atuando como o container do formulário atual, sendo ele um frame,
     * um internal frame ou uma janela de diálogo.</p>
     */
    public enum TypeParentForm {

        /**
         * hideForm and dispose switch on this value to find which kind of container to hide or
         * destroy.
         */
        FRAME, DIALOG, INTERNAL_FRAME
    };
    /**
     * TypeParentForm (typeParentForm) : Define o formulário pai
     */
    protected TypeParentForm typeParentForm;
    /**
     * Define a política de foco do formulário.
     */
    protected ManualFocusTraversalPolicy focusPolicy = new ManualFocusTraversalPolicy();
    /**
     * Resultado do formulário, ou seja, o valor que será utilizado pelos processos
     */
    protected Object result = null;
    /**
     * Título exibido no topo do formulário
     */
    protected String title = "";

    public Form() {
        // The policy forwards key events to this form.
        focusPolicy.setKeyListener(this);
    }

    /**
     * Executa o formulário como uma janela de diálogo
     * @see JDialog
     * @return JDialog = Janela de diálogo do formulário
     */
    public JDialog showAsDialog() {
        // Must be set before the container exists. hideForm, closeForm and dispose rely on it, so
        // they may only be called after one of the show methods.
        typeParentForm = TypeParentForm.DIALOG;

        JDialog frm = new JDialog();
        frm.getContentPane().setLayout(new BorderLayout());
        // Uses the preferred size, adding 30 to the height when the preferred width is positive.
        // For example, 300x200 gives a 300x230 dialog. Otherwise it falls back to the current
        // size.
        if (this.getPreferredSize().getWidth() > 0) {
            frm.setSize(this.getPreferredSize().width, this.getPreferredSize().height + 30);
        } else {
            frm.setSize(this.getSize());
        }
        frm.getContentPane().add(this, BorderLayout.CENTER);
        // The dialog is modal, so setVisible(true) below blocks until the dialog is hidden.
        // Everything that must happen before display, such as onShow and the title, comes first.
        // The result can be read as soon as this method returns.
        frm.setModal(true);
        // A null reference centres the dialog on the screen.
        frm.setLocationRelativeTo(null);
        frm.setFocusTraversalPolicy(focusPolicy);
        try {
            frm.toFront();
        } catch (Exception ex) {
            Application.log(ex);
        }
        onShow();
        frm.setTitle(title);
        frm.setVisible(true);
        return frm;
    }

    /**
     * Executa o formulário como uma janela padrão
     * @see JFrame
     * @return Frame = Janela padrão do formulário
     */
    public JFrame showAsFrame() {
        typeParentForm = TypeParentForm.FRAME;

        JFrame frm = new JFrame();
        frm.getContentPane().setLayout(new BorderLayout());
        frm.setSize(this.getSize());
        frm.setPreferredSize(this.getSize());
        frm.getContentPane().add(this, BorderLayout.CENTER);
        // The frame is already visible before the close operation and window listener are set.
        frm.setVisible(true);
        // Closing this frame ends the whole application.
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frm.addWindowListener(this);
        try {
            frm.toFront();
        } catch (Exception ex) {
            Application.log(ex);
        }
        onShow();
        frm.setTitle(title);
        return frm;
    }

    /**
     * Executa o formulário como uma janela interna(JInternalFrame) sem bordas
     * @see JInternalFrame
     * @param desktopPane Área de trabalho à qual a janela interna é adicionada, quando não nula
     * @return Frame interno = Janela interna sem bordas do formulário
     */
    public JInternalFrame showAsInternalFrame(JDesktopPane desktopPane) {
        typeParentForm = TypeParentForm.INTERNAL_FRAME;

        JInternalFrame frm = new JInternalFrame();
        frm.setLayout(new BorderLayout());
        // The height is always 500, whatever the form's own height.
        frm.setSize(this.getSize().width, 500);
        frm.add(this, BorderLayout.CENTER);
        frm.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frm.setIconifiable(true);
        frm.setClosable(true);
        frm.setMaximizable(true);
        frm.setResizable(true);
        // With a null desktop the internal frame is built but not added to any container.
        if (desktopPane != null) {
            desktopPane.add(frm);
        }
        frm.setVisible(true);
        try {
            frm.toFront();
            // setSelected can throw a PropertyVetoException, which is logged here.
            frm.setSelected(true);
        } catch (Exception ex) {
            Application.log(ex);
        }
        onShow();
        frm.setTitle(title);
        return frm;
    }

    /**
     * Fecha e destroy o container do formulário
     */
    public void closeForm() {
        // Hides first, then destroys the container.
        this.hideForm();
        this.dispose();
    }

    /**
     * Esconde o container do formulário
     */
    public void hideForm() {
        switch (typeParentForm) {
            case FRAME:
                this.getParentFrame().setVisible(false);
                break;
            case DIALOG:
                this.getParentDialog().setVisible(false);
                break;
            case INTERNAL_FRAME:
                this.getParentInternalFrame().setVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Função invocada ao executar o formulário.
     */
    public void onShow() {
    }

    /**
     * Destroi o container do formulário
     */
    public void dispose() {
        switch (typeParentForm) {
            case FRAME:
                this.getParentFrame().dispose();
                break;
            case DIALOG:
                this.getParentDialog().dispose();
                break;
            case INTERNAL_FRAME:
                // With DISPOSE_ON_CLOSE, set in showAsInternalFrame, the default close action
                // disposes the internal frame.
                this.getParentInternalFrame().doDefaultCloseAction();
                break;
            default:
                break;
        }
    }

    /**
     * Retorna a instancia do formulário como "Container Frame"
     * @param component Instancia
     * @return Instancia do formulário como "janela de componente padrão"
     */
    public JFrame getParentFrame(Component component) {
        // Walks up the parent chain recursively. An ancestor of this type must exist; at the top
        // getParent() returns null and the next call on it fails.
        if (component.getParent() instanceof JFrame) {
            return (JFrame) component.getParent();
        } else {
            return getParentFrame(component.getParent());
        }
    }

    /**
     * Retorna a instancia do formulário como "Container Frame"
     * @return Instancia do formulário como "janela de componente padrão"
     */
    public JFrame getParentFrame() {
        return getParentFrame(this);
    }

    /**
     * Retorna a instancia do formulário como "Container Frame interno"
     * @param component Instancia
     * @return Instancia do formulário como "janela de componente padrão"
     */
    public JInternalFrame getParentInternalFrame(Component component) {
        // Same walk as getParentFrame, stopping at the first JInternalFrame ancestor.
        if (component.getParent() instanceof JInternalFrame) {
            return (JInternalFrame) component.getParent();
        } else {
            return getParentInternalFrame(component.getParent());
        }
    }

    /**
     * Retorna a instancia do formulário como "Container Frame interno"
     * @return Instancia do formulário como "janela de componente padrão"
     */
    public JInternalFrame getParentInternalFrame() {
        return getParentInternalFrame(this);
    }

    /**
     * Retorna a instancia do formulário como "Container Frame Dialog"
     * @param component Instancia
     * @return Instancia do formulário como "janela de componente padrão"
     */
    public JDialog getParentDialog(Component component) {
        // Same walk as getParentFrame, stopping at the first JDialog ancestor.
        if (component.getParent() instanceof JDialog) {
            return (JDialog) component.getParent();
        } else {
            return getParentDialog(component.getParent());
        }
    }

    /**
     * Retorna a instancia do formulário como "Container Frame Dialog"
     * @return Instancia do formulário como "janela de componente padrão"
     */
    public JDialog getParentDialog() {
        return getParentDialog(this);
    }

    //  Vetor de eventos de componentes
    @Override
    public void actionPerformed(ActionEvent e) {
        
    }

    @Override
    public void keyTyped(KeyEvent e) {
        
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Only Enter is handled. Consuming it in a JTable keeps the table from acting on it.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getComponent() instanceof JTable) {
                e.consume();
            } else {
                // && binds tighter than ||. Focus moves for anything that is neither a button nor
                // a text area, and for a text area only with Ctrl+Enter, so a plain Enter there
                // still reaches the text area.
                if ((!(e.getComponent() instanceof JButton)) && (!(e.getComponent() instanceof JTextArea))
                        || ((e.getComponent() instanceof JTextArea) && (e.isControlDown()))) {
                    e.getComponent().transferFocus();
                }
                if (e.getComponent() instanceof JButton) {
                    if (((JButton) e.getComponent()).getActionListeners() != null) {
                        if (((JButton) e.getComponent()).getActionListeners().length > 0) {
                            // Enter on a button calls its listeners directly with the button as
                            // source and its action command, the same as a click.
                            ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ((JButton) e.getComponent()).getActionCommand());
                            for (ActionListener actionListener : ((JButton) e.getComponent()).getActionListeners()) {
                                actionListener.actionPerformed(actionEvent);
                            }
                            // Consumed only when at least one listener ran.
                            e.consume();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        
    }

    @Override
    public void focusGained(FocusEvent e) {
        
    }

    @Override
    public void focusLost(FocusEvent e) {
        
    }

    @Override
    public void windowStateChanged(WindowEvent e) {
        
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        
    }

    @Override
    public void mousePressed(MouseEvent e) {
        
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        
    }

    @Override
    public void mouseExited(MouseEvent e) {
        
    }

    @Override
    public void windowOpened(WindowEvent e) {
        
    }

    @Override
    public void windowClosing(WindowEvent e) {
        
    }

    @Override
    public void windowClosed(WindowEvent e) {
        
    }

    @Override
    public void windowIconified(WindowEvent e) {
        
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        
    }

    @Override
    public void windowActivated(WindowEvent e) {
        
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        
    }
    
    @Override
    public void editingStopped(ChangeEvent e) {
        
    }

    @Override
    public void editingCanceled(ChangeEvent e) {

    }

    /**
     * Retorna a política de foco do formulário
     * @return Política de foco
     */
    public ManualFocusTraversalPolicy getFocusPolicy() {
        return focusPolicy;
    }

    /**
     * Define a política de foco do formulário
     * @param focusPolicy Política de foco
     */
    public void setFocusPolicy(ManualFocusTraversalPolicy focusPolicy) {
        this.focusPolicy = focusPolicy;
    }

    /**
     * Retorna o resultado do processo de execução do formulário
     * @return Resultado do processo
     */
    public Object getResult() {
        return result;
    }

    /**
     * Define o resultado do processo de execução do formulário.
     * @param result Resultado do processo
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * Retorna o título atual do formulário
     * @return Título atualmente definido
     */
    public String getTitle() {
        return title;
    }

    /**
     * Define o título do formulário
     * @param title Título atual
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
