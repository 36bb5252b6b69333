CREATE TABLE lectura_comederos (
  id_corral INT PRIMARY KEY,
  porc DOUBLE,
  lectura INT,
  orden INT
);
CREATE TABLE corrales (
  id INT PRIMARY KEY,
  nombre VARCHAR(255),
  cabezas INT,
  kgxcab DOUBLE,
  total DOUBLE,
  portur1 DOUBLE,
  portur2 DOUBLE,
  portur3 DOUBLE,
  portur4 DOUBLE,
  portur5 DOUBLE,
  portur6 DOUBLE,
  turno1 INT,
  turno2 INT,
  turno3 INT,
  turno4 INT,
  turno5 INT,
  turno6 INT,
  operario INT
);
CREATE TABLE historial_lectura_comedero (
  id_corral INT,
  porc DOUBLE,
  lectura INT,
  ms DOUBLE,
  fecha VARCHAR(255),
  usuario INT
);
CREATE TABLE correo (
  pass_plus VARCHAR(255)
);
CREATE TABLE viajes (
  id INT,
  fecha VARCHAR(255),
  des_receta VARCHAR(255),
  turno INT,
  kg_tot_suj DOUBLE,
  estado VARCHAR(255),
  enviado INT DEFAULT 0
);
CREATE TABLE vi_carga (
  id INT,
  id_viaje INT,
  ingrediente VARCHAR(255),
  kg_prog DOUBLE,
  kg_real DOUBLE,
  estado VARCHAR(255)
);
CREATE TABLE vi_descarga (
  id INT,
  id_viaje INT,
  id_rodeo INT,
  kg_prog DOUBLE,
  kg_real DOUBLE,
  estado VARCHAR(255)
);
