-- Stand-in for the host: the host's own tables.
create table if not exists ZCSite (ID bigint primary key, Name varchar(200), URL varchar(500), ConfigProps varchar(4000));
create table if not exists ZCCatalog (ID bigint primary key, SiteID bigint, ParentID bigint default 0, Name varchar(200),
  InnerCode varchar(200), Path varchar(500), TreeLevel bigint default 1, ConfigProps varchar(4000));
create table if not exists ZDMaxNo (NoType varchar(100) primary key, MaxValue bigint);
create table if not exists ZCResourceRela (RelaID bigint, RelaType varchar(50), ResourceID bigint);
create table if not exists ZDDistrict (Code varchar(6) primary key, Name varchar(100), TreeLevel int);
create table if not exists ZDIPRange (IPStart bigint, IPEnd bigint, DistrictCode varchar(6));
create table if not exists ZCStatItem (SiteID bigint, Period varchar(6), Type varchar(50), SubType varchar(50), Item varchar(100),
  Count1 bigint default 0, Count2 bigint default 0, Count3 bigint default 0, Count4 bigint default 0, Count5 bigint default 0,
  Count6 bigint default 0, Count7 bigint default 0, Count8 bigint default 0, Count9 bigint default 0, Count10 bigint default 0,
  Count11 bigint default 0, Count12 bigint default 0, Count13 bigint default 0, Count14 bigint default 0, Count15 bigint default 0,
  Count16 bigint default 0, Count17 bigint default 0, Count18 bigint default 0, Count19 bigint default 0, Count20 bigint default 0,
  Count21 bigint default 0, Count22 bigint default 0, Count23 bigint default 0, Count24 bigint default 0, Count25 bigint default 0,
  Count26 bigint default 0, Count27 bigint default 0, Count28 bigint default 0, Count29 bigint default 0, Count30 bigint default 0,
  Count31 bigint default 0);
