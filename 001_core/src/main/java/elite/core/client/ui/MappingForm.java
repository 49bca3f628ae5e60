package elite.core.client.ui;

import javax.swing.JPanel;

/**
 * <h1>Formulário de Mapeamento</h1>
 * <p>Assim como a classe "DefaultForm", esta classe é compatível com estruturas de mapeamento de componentes visuais e por esse motivo elas herdam os mesmos
 * propósitos de modo geral.</p>
 * @see DefaultForm
 * @param <B> Escopo visual
 */
public class MappingForm<B extends JPanel> extends DefaultForm<B> {

    /**
     * Construtor Principal.
     * <p>O componente visual (body) é extraído dinamicamente através das opções genéricas que vêm no construtor da classe, e inseridos em um container scroll.</p>
     * @see DefaultForm
     * @param scroll Caso seja verdadeiro, o conteúdo é inserido em um container scroll.
     */
    public MappingForm(boolean scroll) {
        // The body type comes from the concrete class's direct generic superclass, so subclasses
        // must extend MappingForm<SomePanel> directly.
        super(scroll);
    }
}
