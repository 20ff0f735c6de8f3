-- The snowcap database, schema version 63, with its seed rows.
-- Written for H2 in SQL Server mode (see stubs: SQLServerDriver, StandInServer): bit columns are
-- TINYINT, datetime columns TIMESTAMP(3). The code reads and inserts rows by position, so the
-- column order matters; every identity is column 1.

CREATE TABLE Configuration (
 SchemaVersion INT NOT NULL, EmailServer NVARCHAR(255) NOT NULL DEFAULT '', EmailFromAddr NVARCHAR(255) NOT NULL DEFAULT '',
 EmailFromName NVARCHAR(255) NOT NULL DEFAULT '', PageCount INT NOT NULL DEFAULT 15, SortColumn1 INT NOT NULL DEFAULT 0,
 SensorWindow BIGINT NOT NULL DEFAULT 3600000, EpoImportPeriod BIGINT NOT NULL DEFAULT 3600000, MachineWindow BIGINT NOT NULL DEFAULT 86400000,
 SensorInstallDir NVARCHAR(255) NOT NULL DEFAULT '', AgentWakeup INT NOT NULL DEFAULT 0, PushRandomization INT NOT NULL DEFAULT 0,
 EpoDbLookupMethod INT NOT NULL DEFAULT 1, AutoRefreshPeriod BIGINT NOT NULL DEFAULT 30000, AutoRefreshEnabled INT NOT NULL DEFAULT 1,
 DeadAgentPeriod BIGINT NOT NULL DEFAULT 0, SensorDeployAuto NVARCHAR(16) NOT NULL DEFAULT 'auto', NumSensorsPerSubnet INT NOT NULL DEFAULT 3,
 SensorDeployPref NVARCHAR(16) NOT NULL DEFAULT '', SensorDeployHostOp NVARCHAR(16) NOT NULL DEFAULT '0', SensorDeployHostValue NVARCHAR(255) NOT NULL DEFAULT '',
 LimitSensorsEnabled TINYINT NOT NULL DEFAULT 0, MaxActiveSensors INT NOT NULL DEFAULT 2, MaxActiveSensorTime BIGINT NOT NULL DEFAULT 43200000,
 GracePeriodEnabled TINYINT NOT NULL DEFAULT 0, GracePeriod BIGINT NOT NULL DEFAULT 3600000, AdditionalAgentPorts NVARCHAR(255) NOT NULL DEFAULT '',
 MachineListCols NVARCHAR(255) NOT NULL, SubnetListCols NVARCHAR(255) NOT NULL, EventsListCols NVARCHAR(255) NOT NULL, ActionStatusListCols NVARCHAR(255) NOT NULL,
 MLColsDefault NVARCHAR(255) NOT NULL, SLColsDefault NVARCHAR(255) NOT NULL, ELColsDefault NVARCHAR(255) NOT NULL, ASColsDefault NVARCHAR(255) NOT NULL,
 AllowSiteAdmins TINYINT NOT NULL DEFAULT 0);

CREATE TABLE Hosts (
 HostID INT IDENTITY(1,1) PRIMARY KEY, MAC NVARCHAR(12) NOT NULL, OUI NVARCHAR(6) NOT NULL, NetworkAddress NVARCHAR(50) NOT NULL DEFAULT '',
 NetworkProtocolID INT NOT NULL DEFAULT 1, NetbiosName NVARCHAR(16) NOT NULL DEFAULT '', DnsName NVARCHAR(255) NOT NULL DEFAULT '',
 LastDetectTime TIMESTAMP(3) NULL, NetworkID INT NULL, Exception TINYINT NOT NULL DEFAULT 0, EpoIndex INT NULL,
 Comments NVARCHAR(255) DEFAULT '', OSPlatform NVARCHAR(25) DEFAULT '', OSFamily NVARCHAR(128) DEFAULT '', OSVersion NVARCHAR(128) DEFAULT '',
 NetBiosComment NVARCHAR(100) DEFAULT '', Deleted TINYINT NOT NULL DEFAULT 0, FirstDetectTime TIMESTAMP(3) NULL, Users NVARCHAR(128) DEFAULT '',
 Domain NVARCHAR(16) DEFAULT '', SID NVARCHAR(48) DEFAULT '', FirstRogueTime TIMESTAMP(3) NULL, RogueType INT NOT NULL DEFAULT 0,
 LastAgentCom TIMESTAMP(3) NULL, IpAddressNum INT NOT NULL DEFAULT 0, FriendlyName NVARCHAR(255) DEFAULT '', MarkedForAction INT NOT NULL DEFAULT 0);
CREATE INDEX Hosts_MAC ON Hosts(MAC);

-- OrgName first: a host joined with its OUI row reads OrgName as column 28.
CREATE TABLE OUIs (OrgName NVARCHAR(255) NULL, OUI NVARCHAR(6) NOT NULL PRIMARY KEY);

CREATE TABLE Networks (NetworkID INT IDENTITY(1,1) PRIMARY KEY, NetworkName NVARCHAR(255) DEFAULT '', SubnetMask NVARCHAR(25),
 NetworkAddress NVARCHAR(25), Covered TINYINT NOT NULL DEFAULT 1, NetworkAddressNum INT NOT NULL DEFAULT 0);

CREATE TABLE Sensors (SensorID INT IDENTITY(1,1) PRIMARY KEY, NetworkID INT NOT NULL, MAC NVARCHAR(12) NOT NULL, SensorName NVARCHAR(255),
 IPAddress NVARCHAR(50), OSPlatform NVARCHAR(25), OSFamily NVARCHAR(25), OSVersion NVARCHAR(25), LastCommunicationTime TIMESTAMP(3),
 Domain NVARCHAR(16) DEFAULT '', SID NVARCHAR(48) DEFAULT '', AgentGUID NVARCHAR(36) DEFAULT '');

CREATE TABLE EventLog (EventLogId INT IDENTITY(1,1) PRIMARY KEY, CreateTime TIMESTAMP(3) NOT NULL, Type INT NOT NULL, SourceHostId INT,
 SourceNetworkId INT, SourceSensorId INT, Archive TINYINT NOT NULL DEFAULT 0, ActionCount INT NOT NULL DEFAULT 0);

CREATE TABLE ActionStatus (ActionStatusId INT IDENTITY(1,1) PRIMARY KEY, EventLogId INT, TargetHostId INT, TargetNetworkId INT,
 TargetSensorId INT, Type NVARCHAR(128) NOT NULL, Status INT, StartTime TIMESTAMP(3), EndTime TIMESTAMP(3), EndKey NVARCHAR(128),
 Archive TINYINT NOT NULL DEFAULT 0, ActionOutput VARBINARY(1000000), ActionDetail NVARCHAR(255));

CREATE TABLE Responses (ResponseID INT IDENTITY(1,1) PRIMARY KEY, Name NVARCHAR(255) NOT NULL, Enabled TINYINT NOT NULL DEFAULT 1,
 Condition NVARCHAR(4000) NOT NULL DEFAULT '', EventType INT NOT NULL DEFAULT 0, ResponseOrder INT NOT NULL);

CREATE TABLE Actions (ActionId INT IDENTITY(1,1) PRIMARY KEY, ResponseId INT NOT NULL, Type NVARCHAR(255) NOT NULL);
-- No identity: the code inserts all three columns.
CREATE TABLE ActionSettings (ActionId INT NOT NULL, Name NVARCHAR(255) NOT NULL, Value NVARCHAR(8000));
CREATE TABLE ActionClasses (Type NVARCHAR(255) NOT NULL PRIMARY KEY, ClassName NVARCHAR(255) NOT NULL);

CREATE TABLE Tools (ToolID INT IDENTITY(1,1) PRIMARY KEY, ExeName NVARCHAR(255) NOT NULL, DisplayName NVARCHAR(255) NOT NULL,
 CmdLine NVARCHAR(255) NOT NULL, AppAssociation INT NOT NULL DEFAULT 1);
CREATE TABLE Contact (ContactId INT IDENTITY(1,1) PRIMARY KEY, Name NVARCHAR(255) NOT NULL, EmailAddress NVARCHAR(254) NOT NULL);

-- Read by the shared contact and tool code, which belongs to a sibling product; empty here.
CREATE TABLE NotificationTarget (NotificationTargetId INT PRIMARY KEY, RuleClassName NVARCHAR(255));
CREATE TABLE NotificationTargetSettings (NotificationTargetId INT, Name NVARCHAR(255), Value NVARCHAR(4000));

-- One row. Periods are in milliseconds; the column lists are Host, Network, EventLog and
-- ActionStatus property numbers.
INSERT INTO Configuration VALUES (63,'','','',15,0,3600000,3600000,86400000,'',0,0,1,30000,1,0,'auto',3,'','0','',0,2,43200000,0,3600000,'',
 '27:29:26:4:2:28:8:23','10:2:9:7:8','14:2:9:15:12:8','20:26:24:16:25:8:9',
 '27:29:26:4:2:28:8:23','10:2:9:7:8','14:2:9:15:12:8','20:26:24:16:25:8:9',0);

INSERT INTO ActionClasses VALUES
 ('smtp','com.torvelia.mcafee.snowcap.action.concrete.EmailAction'),
 ('pushAgent','com.torvelia.mcafee.snowcap.action.concrete.PushEPOAgentAction'),
 ('external tool','com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction'),
 ('add_to_epo','com.torvelia.mcafee.snowcap.action.concrete.AddToEPOTreeAction'),
 ('except','com.torvelia.mcafee.snowcap.action.concrete.ExceptHostAction'),
 ('unexcept','com.torvelia.mcafee.snowcap.action.concrete.UnexceptHostAction'),
 ('markforaction','com.torvelia.mcafee.snowcap.action.concrete.MarkForAction'),
 ('unmarkforaction','com.torvelia.mcafee.snowcap.action.concrete.UnmarkForAction'),
 ('removehost','com.torvelia.mcafee.snowcap.action.concrete.RemoveHostAction'),
 ('epoagent_query','com.torvelia.mcafee.snowcap.action.concrete.QueryEPOAgentAction'),
 ('send_event','com.torvelia.mcafee.snowcap.action.concrete.SendEpoServerEventAction');
