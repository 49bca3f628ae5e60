-- Example data for the README: one company, this station, its CBC with two pumps, a "Posto"
-- caixa, two active attendants and a REP.
-- psql -h 127.0.0.1 -U postgres -d jelite -v host="$(hostname)" -f db/example.sql

INSERT INTO "TB_EMP" ("ID_EMP", "LOCAL") VALUES (1, TRUE);

INSERT INTO "TB_CBC" ("ID_EMP", "ID_CBC", "MOD_EQUIP", "MOD_COM", "ARG_COM", "INTV_ATU")
VALUES (1, 1, 'Companytec - CBC06', 'Ethernet', '127.0.0.1:1771', 1000);

INSERT INTO "TB_COMP" ("ID_EMP", "ID_COMP", "DESCR", "NM_IP", "ID_CBC") VALUES (1, 1, 'Pista', :'host', 1);

INSERT INTO "TB_COMB_TP" ("ID_COMB_TP", "DESCR") VALUES (1, 'Gasolina'), (2, 'Diesel');

INSERT INTO "TB_COMB_TNQ" ("ID_EMP", "ID_COMB_TNQ", "ID_COMB_TP", "DESCR", "VL_ESTQ")
VALUES (1, 1, 1, 'Tanque 1', 15000), (1, 2, 2, 'Tanque 2', 15000);

INSERT INTO "TB_COMB_BOMBA" ("ID_EMP", "ID_COMB_BOMBA", "ID_COMB_TNQ", "DESCR", "VL_ULT_ENCER", "VL_PRC_BASE", "LMC_BICO", "LMC_TNQ")
VALUES (1, 1, 1, 'Gasolina 01', 0, 5.899, 1, 1),
       (1, 2, 1, 'Gasolina 02', 0, 5.899, 2, 1),
       (1, 3, 2, 'Diesel 03', 0, 6.190, 3, 2),
       (1, 4, 2, 'Diesel 04', 0, 6.190, 4, 2);

-- Pump 1 at row 0, column 0; pump 2 at row 0, column 1.
INSERT INTO "TB_CBC_BMB" ("ID_EMP", "ID_CBC", "ID_CBC_BMB", "LIN", "COL") VALUES (1, 1, 1, 0, 0), (1, 1, 2, 0, 1);

-- Nozzle slot on the concentrator: (CANAL - 1) * 4 + (ENDER - 1).
INSERT INTO "TB_CBC_BICO" ("ID_EMP", "ID_CBC", "ID_CBC_BMB", "ID_COMB_BOMBA", "CANAL", "ENDER", "BICO", "POS", "DESCR")
VALUES (1, 1, 1, 1, 1, 1, '01', 'ESQUERDA', 'Gasolina 01'),
       (1, 1, 1, 2, 1, 2, '02', 'DIREITA', 'Gasolina 02'),
       (1, 1, 2, 3, 2, 1, '03', 'ESQUERDA', 'Diesel 03'),
       (1, 1, 2, 4, 2, 2, '04', 'DIREITA', 'Diesel 04');

INSERT INTO "TB_CX" ("ID_EMP", "ID_CX", "DESCR", "DEP", "RED_Z") VALUES (1, 1, 'Pista', 'Posto', FALSE);

INSERT INTO "TB_CX_FC" ("ID_EMP", "ID_CX", "DT_LANC_F") VALUES (1, 1, CURRENT_DATE - 1);

INSERT INTO "TB_FRENT" ("ID_EMP", "ID_FRENT", "NOME", "IDENT", "STAT")
VALUES (1, 1, 'JOAO', '00000000000A1B2C', 'Ativo'),
       (1, 2, 'MARIA', '00000000000D3E4F', 'Ativo');

INSERT INTO "TB_REP" ("ID_EMP", "ID_REP", "DESCR", "MOD", "TP_COM", "ARG_COM")
VALUES (1, 1, 'Entrada', 'XREP - TRIX', 'Ethernet', '127.0.0.1:3000');
