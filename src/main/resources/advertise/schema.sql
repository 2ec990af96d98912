-- The plug-in's tables, and the backup tables (same columns) that a delete with backup writes to.
create table if not exists ZCAdPosition (ID bigint primary key, PositionName varchar(200), Code varchar(100),
  PositionType varchar(20), SiteID bigint, JsName varchar(500), CatalogID bigint default 0, CatalogInnerCode varchar(200),
  Status varchar(20), PositionWidth bigint, PositionHeight bigint, Strategy varchar(50), UnLineAdvID bigint default 0,
  AddUser varchar(50), AddTime timestamp, ModifyUser varchar(50), ModifyTime timestamp);
create table if not exists BZCAdPosition as select * from ZCAdPosition with no data;
create table if not exists ZCAdvertisement (ID bigint primary key, PositionID bigint, PositionCode varchar(100), SiteID bigint,
  AdName varchar(200), AdType varchar(20), AdContent varchar(1000000), ResourceID bigint default 0, Weight bigint default 0,
  Keywords varchar(500), HitCount bigint default 0, StartTime timestamp, EndTime timestamp, LinkTarget varchar(20),
  IsOpen varchar(2), OrderFlag bigint, IsHitCount varchar(2), AddUser varchar(50), AddTime timestamp, ModifyUser varchar(50),
  ModifyTime timestamp);
create table if not exists BZCAdvertisement as select * from ZCAdvertisement with no data;
create table if not exists ZCADHitLog (ID bigint primary key, ADID bigint, ADPID bigint, URL varchar(2000), IP varchar(50),
  AddTime timestamp, OS varchar(50), Browser varchar(50), Screen varchar(50), District varchar(100), Language varchar(50),
  JavaEnabled varchar(10), SiteID bigint);
