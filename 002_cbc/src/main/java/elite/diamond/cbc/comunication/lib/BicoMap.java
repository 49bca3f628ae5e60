/*
 * Links a channel and address pair to the BicoPanel that shows that nozzle. The service reads the
 * bicoMap array by position, matching each entry to one character of the status reply. The panel
 * may be null, and status updates skip entries without one.
 */
package elite.diamond.cbc.comunication.lib;

import elite.diamond.cbc.client.ui.BicoPanel;

public class BicoMap {

    private Integer canal;
    private Integer endereco;
    private BicoPanel bicoPanel;

    public Integer getCanal() {
        return canal;
    }

    public void setCanal(Integer canal) {
        this.canal = canal;
    }

    public Integer getEndereco() {
        return endereco;
    }

    public void setEndereco(Integer endereco) {
        this.endereco = endereco;
    }

    public BicoPanel getBicoPanel() {
        return bicoPanel;
    }

    public void setBicoPanel(BicoPanel bicoPanel) {
        this.bicoPanel = bicoPanel;
    }

    public BicoMap() {
    }

    public BicoMap(Integer canal, Integer endereco) {
        this.canal = canal;
        this.endereco = endereco;
    }
}
