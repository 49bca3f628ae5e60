package elite.core.client.ui;

import elite.core.client.application.Application;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.ParameterizedType;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <h1>Formulário Padrão</h1>
 * <p>Componente gráfico que é utilizado como formulário genérico. Possui a estrutura necessária para inserir o conteúdo do formulário e manipular os acessos ao formulário, 
 * como em outros modelos de formulário existentes.</p>
 * <p>O formulário padrão não possui componentes visuais, somente é inserido neste componente o escopo visual, o qual é chamado de body, desta forma ele é totalmente compatível com estruturas
 * de "mapeamento" de componentes visuais, tendo em vista que o componente não possui um GUI atrelado a ele.</p>
 * @param <B> Escopo visual, instanciado dinamicamente a partir do argumento genérico informado pela subclasse.
 */
public class DefaultForm<B extends JPanel> extends Form {

    /**
     * Componente visual
     */
    protected B body;
    /**
     * Container scroll do componente visual (body)
     */
    protected JScrollPane scrPan;

    /**
     * <p>Construtor principal.</p>
     * <p>O componente visual (body) é extraído dinamicamente através das opções genéricas que vêm no construtor da classe, e inseridos em um container scroll.</p>
     * @see JScrollPane
     * @param scroll Caso seja verdadeiro, o conteúdo é inserido em um container scroll.
     */
    public DefaultForm(boolean scroll) {
        try {
            // The body class is read from the direct generic superclass of the concrete class, so
            // this works only when a subclass fixes B, as in extends DefaultForm<SomePanel>. That
            // panel class needs an accessible no-argument constructor.
            body = (B) ((Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
            body.setOpaque(false);
        } catch (Exception ex) {
            Application.log(ex);
            throw new IllegalStateException(ex);
        }
        setLayout(new BorderLayout());   
        // The width is the body's preferred width plus 30 pixels, and the height stays as it is.
        // For example, a body 400 wide gives a form 430 wide.
        setSize(body.getPreferredSize().width + 30, this.getHeight());
        if(scroll) {
            scrPan = new JScrollPane(body);
            add(scrPan, BorderLayout.CENTER);
        } else {
            add(body, BorderLayout.CENTER);
        }
    }

    /**
     * Registers the form as focus and key listener, so Enter is handled by keyPressed. The
     * preferred height is fixed at 21, and the width of 0 leaves the width to the layout.
     */
    public void setUpComponent(Component source) {
        if (source != null) {
            source.addFocusListener(this);
            source.addKeyListener(this);
            source.setPreferredSize(new Dimension(0, 21));
        }

        // The focus policy can be replaced through setFocusPolicy, so it is checked here.
        if (focusPolicy != null && source != null) {
            focusPolicy.add(source);
        }

        // Buttons also report their actions to the form's actionPerformed.
        if (source instanceof JButton) {
            ((JButton) source).addActionListener(this);
        }
    }
    
    /**
     * Retorna o componente visual injetado dinamicamente na classe
     * @return Body
     */
    public B getBody() {
        return body;
    }
}
