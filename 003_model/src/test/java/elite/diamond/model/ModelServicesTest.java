/*
 * Runs the model's services against a freshly reset database. Each test reloads the example script
 * and reads the local company, then checks lookups, saves, deletes and sequence reads against
 * known rows. Some tests first insert or change rows to give a lookup a case the example lacks.
 */
package elite.diamond.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import elite.core.TestDatabase;
import elite.core.model.DAO;
import elite.core.model.ModelTools;
import elite.core.model.db.DBEntity;
import elite.diamond.model.estq.comb.CBC;
import elite.diamond.model.estq.comb.CBCBico;
import elite.diamond.model.estq.comb.CBCBomba;
import elite.diamond.model.posto.Frentista;
import elite.diamond.model.posto.FrentistaService;
import elite.diamond.model.rh.ApontamentoFuncionarioService;
import elite.diamond.model.rh.FuncionarioService;
import elite.diamond.model.sis.Caixa;
import elite.diamond.model.sis.CaixaService;
import elite.diamond.model.sis.Computador;
import elite.diamond.model.sis.ComputadorService;
import elite.diamond.model.sis.Empresa;
import elite.diamond.model.sis.EmpresaService;
import elite.diamond.model.sis.REPService;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The model's services against PostgreSQL with the README's example data.
 */
public class ModelServicesTest {

    private Empresa empresa;

    @Before
    public void setUp() throws Exception {
        TestDatabase.reset("db/example.sql");
        empresa = new EmpresaService().getEmpresaLocal();
    }

    @Test
    public void stationLoadsItsCBCPumpsAndNozzles() throws Exception {
        // The computer is found by company and by this machine's host name in upper case; an
        // unknown name gives null.
        Computador comp = new ComputadorService().getComputadorByNameIp(empresa.getIdEmpresa(), InetAddress.getLocalHost().getHostName().toUpperCase());
        CBC cbc = comp.getCbc();
        assertEquals("Companytec - CBC06", cbc.getModelo());
        assertEquals("Ethernet", cbc.getModoComunicacao());
        assertEquals(1000, cbc.getIntervaloAtualizacao());
        assertEquals(2, cbc.getCBCBombas().size());
        // Index 1 is the second pump, at row 0 and column 1, and its second nozzle is 04 on canal
        // 2, endereco 2.
        CBCBomba bmb = cbc.getCBCBombas().get(1);
        assertEquals(0, bmb.getLinha());
        assertEquals(1, bmb.getColuna());
        assertEquals(2, bmb.getCBCBicos().size());
        CBCBico bico = bmb.getCBCBicos().get(1);
        assertEquals(2, bico.getCanal());
        assertEquals(2, bico.getEndereco());
        assertEquals("04", bico.getBico());
        assertEquals(CBCBico.PosicaoCBCBico.DIREITA, bico.getPosicao());
        assertEquals(4, bico.getBombaCombustivel().getIdBombaCombustivel());
        assertEquals(6.19, bico.getBombaCombustivel().getVlPrecoBase(), 0.0001);
        assertEquals("Tanque 2", bico.getBombaCombustivel().getTanqueCombustivelEscritural().getDescricao());
        assertNull(new ComputadorService().getComputadorByNameIp(empresa.getIdEmpresa(), "other-host"));
        // each column is read once, by the CBC and by its pumps
        DBEntity dbe = ModelTools.getDBEntityOfClass(CBC.class);
        // For the CBC and for its first pump row, a repeated column would make the set smaller
        // than the list; the list itself is the failure message.
        for (List<String> fields : Arrays.asList(dbe.getFields(), dbe.getValues().get(0).getChilds().get(0).getFields())) {
            assertEquals(fields.toString(), new HashSet<>(fields).size(), fields.size());
        }
    }

    @Test
    public void saveInsertsThenUpdatesAndDeleteRemoves() throws Exception {
        FrentistaService srv = new FrentistaService();
        Frentista f = new Frentista();
        f.setIdEmpresa(1);
        f.setIdFrentista(9);
        f.setNome("ANA");
        // The first save inserts the row, and the second, with the same key (1, 9), updates its
        // name.
        srv.save(Arrays.asList(f));
        f.setNome("ANA LUIZA");
        srv.save(Arrays.asList(f));
        // Three attendants: the two from the example data plus ANA, as the count of 2 after the
        // delete shows.
        assertEquals(3, srv.getAll(new String[]{"ID_EMP"}, new Object[]{1}).size());
        assertEquals("ANA LUIZA", srv.getByPrimaryKey(1, 9).getNome());

        srv.delete(Arrays.asList(f));
        assertNull(srv.getByPrimaryKey(1, 9));
        // Deleting ANA leaves attendant 1 untouched.
        assertEquals("JOAO", srv.getByPrimaryKey(1, 1).getNome());

        // Each read of the sequence advances it by one.
        int id = srv.getId("SQ_APO_FUNC");
        assertEquals(id + 1, srv.getId("SQ_APO_FUNC"));

        // a template row without a child list
        DBEntity dbe = ModelTools.getDBEntityOfClass(Frentista.class);
        // With the template row's child list set to null, getAll still returns both rows of
        // company 1.
        dbe.getValues().get(0).setChilds(null);
        assertEquals(2, new DAO().getAll(dbe, new String[]{"ID_EMP"}, new Object[]{1}).getValues().size());

        // a name longer than its column is not saved
        f.setNome("ANA LUIZA DOS SANTOS PEREIRA DE OLIVEIRA E SILVA DE ALBUQUERQUE");
        // save reports the failure by returning false.
        assertFalse(srv.save(Arrays.asList(f)));
    }

    @Test
    public void punchIsStoredOncePerCompanySerialAndNSR() throws Exception {
        ApontamentoFuncionarioService srv = new ApontamentoFuncionarioService();
        Date dt = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("17/12/2026 08:00");
        // The key is company, NSR 000000001 and REP serial: the same triple again gives null,
        // while another serial is stored.
        assertNotNull(srv.insertApontamento(empresa, "000000001", dt, "123456789012", "00004000000012345"));
        assertNull(srv.insertApontamento(empresa, "000000001", dt, "123456789012", "00004000000012345"));
        assertNotNull(srv.insertApontamento(empresa, "000000001", dt, "123456789012", "00004000000099999"));
        assertEquals(dt, srv.getByNSRREP(empresa, "000000001", "00004000000012345").get(0).getDatahora());
        assertEquals(1, srv.getByNSRREP(empresa, "000000001", "00004000000099999").size());
    }

    @Test
    public void caixasOfAModuleAndTheirLastClosing() throws Exception {
        // A second caixa in another department must not appear among the Posto ones.
        TestDatabase.update("INSERT INTO \"TB_CX\" (\"ID_EMP\", \"ID_CX\", \"DESCR\", \"DEP\") VALUES (?, ?, ?, ?)", 1, 2, "Loja", "Conveniencia");
        TestDatabase.update("INSERT INTO \"TB_CX_FC\" (\"ID_EMP\", \"ID_CX\", \"DT_LANC_F\") VALUES (?, ?, ?)", 1, 1,
                new SimpleDateFormat("dd/MM/yyyy").parse("10/12/2026"));
        List<Caixa> lst = new CaixaService().getLstCaixaByEmpMod("Posto");
        assertEquals(1, lst.size());
        assertEquals("1 Pista", lst.get(0).toString());

        // Going back one day of 86,400,000 ms from now, then formatting and parsing as dd/MM/yyyy
        // to drop the time, gives yesterday at midnight.
        Date yesterday = new SimpleDateFormat("dd/MM/yyyy").parse(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - 86400000L)));
        assertEquals(yesterday, new CaixaService().getDtUltLnc(1));
        // Caixa 2 has no closing, so its date is null.
        assertNull(new CaixaService().getDtUltLnc(2));
    }

    @Test
    public void attendantsEmployeesAndREPsOfTheCompany() throws Exception {
        // Attendant 2 becomes inactive, which leaves one active attendant for company 1.
        TestDatabase.update("UPDATE \"TB_FRENT\" SET \"STAT\" = ? WHERE \"ID_FRENT\" = ?", "Inativo", 2);
        TestDatabase.update("INSERT INTO \"TB_FUNC\" (\"ID_EMP\", \"ID_FUNC\", \"PIS\") VALUES (?, ?, ?)", 1, 7, "123456789012");
        FrentistaService srv = new FrentistaService();
        // The tag is matched regardless of case: the lower-case form finds JOAO, and company 2 has
        // no match.
        assertEquals("JOAO", srv.getFrentistaByIdentfid(1, "00000000000a1b2c").getNome());
        assertNull(srv.getFrentistaByIdentfid(2, "00000000000A1B2C"));
        assertEquals(1, srv.getLstByEmpresa(1).size());
        // The employee inserted above is found by its PIS; an unknown PIS gives null.
        assertNotNull(new FuncionarioService().getFuncionarioByPIS(1, "123456789012"));
        assertNull(new FuncionarioService().getFuncionarioByPIS(1, "999999999999"));
        assertEquals("XREP - TRIX", new REPService().getREPByEmpresa(1).get(0).getModelo());
        assertEquals(0, new REPService().getREPByEmpresa(2).size());
    }
}
