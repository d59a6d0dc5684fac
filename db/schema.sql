-- Databases, tables and users that the programs in net.norvavik.test use. Safe to load twice.

CREATE DATABASE IF NOT EXISTS dataanalysis CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS dataanalysis.loccat3333 (
	lcode_depth1 VARCHAR(20),
	lcode_depth2 VARCHAR(20),
	lcode_depth3 VARCHAR(20),
	lname_depth1 VARCHAR(100),
	lname_depth2 VARCHAR(100),
	lname_depth3 VARCHAR(100),
	dname VARCHAR(200),
	ssvar4 VARCHAR(200),
	score VARCHAR(20)
) CHARACTER SET utf8mb4;

CREATE DATABASE IF NOT EXISTS ncue CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS ncue.calendar (
	id INT PRIMARY KEY,
	post_content TEXT,
	num INT,
	usernum INT,
	title VARCHAR(200),
	content TEXT,
	file1 VARCHAR(200),
	file1_name VARCHAR(200),
	file2 VARCHAR(200),
	file2_name VARCHAR(200),
	pub INT,
	regdate DATETIME,
	moddate DATETIME
) CHARACTER SET utf8mb4;

CREATE DATABASE IF NOT EXISTS `4sq` CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS `4sq`.venue (
	venue_json TEXT
) CHARACTER SET utf8mb4;

CREATE DATABASE IF NOT EXISTS keyword CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS keyword.kw_kword (
	kcode INT PRIMARY KEY,
	kword VARCHAR(100),
	kword_org VARCHAR(100),
	ktype CHAR(1),
	kgrade INT,
	regdate INT,
	moddate INT
) CHARACTER SET utf8mb4;

CREATE USER IF NOT EXISTS 'keyword'@'localhost' IDENTIFIED BY 'PASSWORD';
CREATE USER IF NOT EXISTS 'keyword'@'127.0.0.1' IDENTIFIED BY 'PASSWORD';
CREATE USER IF NOT EXISTS 'dbuser'@'localhost' IDENTIFIED BY 'PASSWORD';
CREATE USER IF NOT EXISTS 'dbuser'@'127.0.0.1' IDENTIFIED BY 'PASSWORD';
GRANT ALL ON dataanalysis.* TO 'keyword'@'localhost', 'keyword'@'127.0.0.1';
GRANT ALL ON keyword.* TO 'keyword'@'localhost', 'keyword'@'127.0.0.1';
GRANT ALL ON ncue.* TO 'dbuser'@'localhost', 'dbuser'@'127.0.0.1';
GRANT ALL ON `4sq`.* TO 'dbuser'@'localhost', 'dbuser'@'127.0.0.1';
