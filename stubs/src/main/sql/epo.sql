-- Stand-in for the management server's (ePO) database: only the tables and columns the snowcap
-- server reads and writes, with seed rows: the directory tree, the global sensor deployment task,
-- the user admin (password admin), two managed machines on 10.1.1.0/255.255.255.0, an agent
-- package and the sensor policy SNOWCAP_1000. Written for H2 in SQL Server mode (see
-- SQLServerDriver, StandInServer); ids are left to the identity columns (1, 2, ... in order).

-- Stands for the database timestamp @@DBTS.
CREATE SEQUENCE DBTS_SEQ;

-- The code inserts BranchNode rows by position: the column order matters.
CREATE TABLE BranchNode (AutoID INT IDENTITY(1,1) PRIMARY KEY, NodeName NVARCHAR(255) NOT NULL, Type INT NOT NULL, ParentID INT NOT NULL,
 PolicyTimestamp VARBINARY(16), TheTimestamp VARBINARY(16), TheHiddenTimestamp VARBINARY(16), TaskTimestamp VARBINARY(16));
CREATE TABLE LeafNode (AutoID INT IDENTITY(1,1) PRIMARY KEY, TheTimestamp VARBINARY(16), ParentID INT NOT NULL DEFAULT 0, NodeName NVARCHAR(255),
 Type INT DEFAULT 1, AgentGUID UNIQUEIDENTIFIER, ModifiedPropsDate NVARCHAR(14) DEFAULT '', LastUpdate NVARCHAR(14) DEFAULT '', AgentState INT DEFAULT 1,
 AgentPubKey VARBINARY(1024), AgentPubKeyLen INT DEFAULT 0, UninstallFlag INT DEFAULT 0, AgentPolicyVersion VARBINARY(16), AgentTaskVersion VARBINARY(16),
 AgentSiteInfoVersion VARBINARY(16), AgentEventFilterVersion VARBINARY(16), NodePath NVARCHAR(255) DEFAULT '', AgentPlatform NVARCHAR(64) DEFAULT '',
 URL NVARCHAR(255) DEFAULT '', LastMaxPolicyVersion VARBINARY(16), LastMaxTaskVersion VARBINARY(16), SuperAgent INT DEFAULT 0, SuperAgentRepo INT DEFAULT 0);
CREATE TABLE ComputerProperties (AutoID INT IDENTITY(1,1) PRIMARY KEY, ParentID INT NOT NULL, ComputerName NVARCHAR(255), DomainName NVARCHAR(255),
 IPAddress NVARCHAR(64), NetAddress NVARCHAR(32), OSType NVARCHAR(100), OSPlatform NVARCHAR(100), CPUSpeed INT, NumOfCPU INT,
 TotalPhysicalMemory BIGINT, SubnetAddress NVARCHAR(64), SubnetMask NVARCHAR(64));
-- Read by position: the column order matters.
CREATE TABLE UserTable (AutoId INT IDENTITY(1,1) PRIMARY KEY, UserName NVARCHAR(255) NOT NULL, Password NVARCHAR(255) NOT NULL,
 TheTimestamp VARBINARY(16), TheHiddenTimestamp VARBINARY(16), RootNodeId INT, WriteAccess TINYINT);
CREATE TABLE Task (AutoID INT IDENTITY(1,1) PRIMARY KEY, ParentType INT NOT NULL, ParentID INT NOT NULL, GlobalTaskID INT NOT NULL DEFAULT 0,
 TaskStatus INT NOT NULL DEFAULT 0, ProductCode NVARCHAR(64) NOT NULL, TaskType NVARCHAR(64) NOT NULL, TaskName NVARCHAR(255), PlatformsSupported NVARCHAR(255));
CREATE TABLE TaskSettings (ParentID INT NOT NULL, SettingName NVARCHAR(255) NOT NULL, Value NVARCHAR(4000), SectionName NVARCHAR(255) NOT NULL);
CREATE TABLE Software (ProductCode NVARCHAR(64) NOT NULL, SoftwareName NVARCHAR(255), PackageName NVARCHAR(255), PackDir NVARCHAR(255),
 ProductCfgPath NVARCHAR(255), InstallGUID NVARCHAR(64), ProductVersion NVARCHAR(64), ProductFamily NVARCHAR(64), Language NVARCHAR(8),
 PlatformsSupported NVARCHAR(255), RepositoryType NVARCHAR(64), OSType NVARCHAR(64), RepoFlag INT NOT NULL DEFAULT 0);
CREATE TABLE Policy (AutoID INT IDENTITY(1,1) PRIMARY KEY, ProductCode NVARCHAR(64) NOT NULL, ParentID INT NOT NULL, TheTimestamp VARBINARY(16));
CREATE TABLE PolicySettings (ParentID INT NOT NULL, SectionName NVARCHAR(255) NOT NULL, SettingName NVARCHAR(255) NOT NULL,
 Value NVARCHAR(1000000), TheTimestamp VARBINARY(16));

-- Tree: 1 GlobalRoot, 2 Directory, 3 Lost&Found, 4 the site Office.
INSERT INTO BranchNode (NodeName,Type,ParentID,PolicyTimestamp,TheTimestamp,TheHiddenTimestamp,TaskTimestamp) VALUES
 ('GlobalRoot',7,0,X'00',X'0000000000000001',NULL,X'00'),
 ('Directory',4,1,X'00',X'0000000000000001',NULL,X'00'),
 ('Lost&Found',5,2,X'00',X'0000000000000001',NULL,X'00'),
 ('Office',6,2,X'00',X'0000000000000001',NULL,X'00');

-- The global sensor deployment task that each machine's task refers to.
INSERT INTO Task (ParentType,ParentID,GlobalTaskID,TaskStatus,ProductCode,TaskType,TaskName,PlatformsSupported) VALUES
 (7,1,0,0,'EPOAGENT3000','SensorDeployment','Rogue System Sensor Install','WNTS|WNTW|WXPW|WXPS|WXPHE|W2KS|W2KW');

-- admin / admin: the password is EpoPassword.hashAndBase64Passphrase("admin", "admin").
INSERT INTO UserTable (UserName,Password,TheTimestamp,TheHiddenTimestamp,RootNodeId,WriteAccess) VALUES
 ('admin','sYBWv/R+vCXrcd1TPanaiEGR9aU=',X'0000000000000001',NULL,NULL,1);

-- Managed machines 1 and 2 in the site Office.
INSERT INTO LeafNode (TheTimestamp,ParentID,NodeName,Type,AgentGUID,LastUpdate,NodePath,AgentPlatform) VALUES
 (X'0000000000000001',4,'OFFICE-SRV1',1,'6F9619FF-8B86-D011-B42D-00C04FC96401','20250601080000','1/2/4','WNTS:5:0:4'),
 (X'0000000000000001',4,'OFFICE-WS2',1,'6F9619FF-8B86-D011-B42D-00C04FC96402','20250601083000','1/2/4','WXPW:5:1:2');
INSERT INTO ComputerProperties (ParentID,ComputerName,DomainName,IPAddress,NetAddress,OSType,OSPlatform,CPUSpeed,NumOfCPU,
 TotalPhysicalMemory,SubnetAddress,SubnetMask) VALUES
 (1,'OFFICE-SRV1','OFFICE','10.1.1.11','00a0c9100001','Windows 2000','Server',2400,2,2147483648,'10.1.1.0','255.255.255.0'),
 (2,'OFFICE-WS2','OFFICE','10.1.1.12','00a0c9100002','Windows XP','Workstation',1800,1,536870912,'10.1.1.0','255.255.255.0');

-- The agent package offered for push (RepoFlag 111 has the deploy and pushable bits, 68).
INSERT INTO Software VALUES ('EPOAGENT3000','ePO Agent','','Current\EPOAGENT3000\Install\0409','EPOAGENT3000\Product.cfg',
 '{1EA9745B-A14F-4B91-82AB-3770DE39C62D}','3.5.0','EPO','0409','WNTS|WNTW|WXPW|WXPS|W2KS|W2KW','Products','Windows',111);

-- The sensor policy in the Directory: certificates (filled by the server's certificate sync) and
-- where sensors report to.
INSERT INTO Policy (ProductCode,ParentID,TheTimestamp) VALUES ('SNOWCAP_1000',2,X'0000000000000001');
INSERT INTO PolicySettings (ParentID,SectionName,SettingName,Value,TheTimestamp) VALUES
 (1,'Security','RootCert','',X'0000000000000001'),
 (1,'Security','PrivateKey','',X'0000000000000001'),
 (1,'Security','SensorCert','',X'0000000000000001'),
 (1,'Sensor-General','ServerName','localhost',X'0000000000000001'),
 (1,'Sensor-General','ServerPort','8443',X'0000000000000001');
