CREATE TABLE IF NOT EXISTS Prg_Viajes (
  Id_Viaje INTEGER PRIMARY KEY,
  Escenario TEXT,
  Tot_Carga REAL
);
CREATE TABLE IF NOT EXISTS Prg_Descarga (
  Id INTEGER PRIMARY KEY,
  Id_Viaje INTEGER,
  Id_Rodeo INTEGER,
  Kilos REAL
);
CREATE TABLE IF NOT EXISTS Rodeos (
  id INTEGER PRIMARY KEY,
  Descripcion TEXT,
  Cabezas INTEGER
);
CREATE TABLE IF NOT EXISTS Corrales (
  id INTEGER PRIMARY KEY,
  nombre TEXT,
  cabezas INTEGER,
  kgxcab REAL,
  total REAL,
  portur1 REAL,
  portur2 REAL,
  portur3 REAL,
  portur4 REAL,
  portur5 REAL,
  portur6 REAL,
  turno1 INTEGER,
  turno2 INTEGER,
  turno3 INTEGER,
  turno4 INTEGER,
  turno5 INTEGER,
  turno6 INTEGER,
  operario INTEGER
);
CREATE TABLE IF NOT EXISTS Recetas (
  Id INTEGER PRIMARY KEY,
  Nombre TEXT,
  porms REAL,
  tope REAL
);
CREATE TABLE IF NOT EXISTS Mixers (
  Id INTEGER PRIMARY KEY,
  Nombre TEXT,
  capa_kg REAL
);
CREATE TABLE IF NOT EXISTS operarios (
  id INTEGER PRIMARY KEY,
  nom_ape TEXT
);
CREATE TABLE IF NOT EXISTS Viajes (
  Id INTEGER PRIMARY KEY,
  Fecha TEXT,
  Des_Receta TEXT,
  Turno INTEGER,
  Kg_Tot_Suj REAL,
  Estado TEXT,
  Enviado INTEGER DEFAULT 0
);
CREATE TABLE IF NOT EXISTS Vi_Carga (
  Id INTEGER PRIMARY KEY,
  Id_Viaje INTEGER,
  Ingrediente TEXT,
  Kg_Prog REAL,
  Kg_Real REAL,
  Estado TEXT
);
CREATE TABLE IF NOT EXISTS Vi_Descarga (
  Id INTEGER PRIMARY KEY,
  Id_Viaje INTEGER,
  Id_Rodeo INTEGER,
  Kg_Prog REAL,
  Kg_Real REAL,
  Estado TEXT
);
CREATE TABLE IF NOT EXISTS Lectura_Comederos (
  id_corral INTEGER PRIMARY KEY,
  porc REAL,
  lectura INTEGER,
  orden INTEGER
);
CREATE TABLE IF NOT EXISTS Tabla_Lecturas (
  id INTEGER PRIMARY KEY,
  descripcion TEXT,
  por REAL
);
