create table if not exists ibps_cat_type (id varchar primary key, name varchar, typeKey varchar, categoryKey varchar,
	parentId varchar, path varchar, ownerId varchar, sn int);
create table if not exists ibps_desktop_column (id varchar primary key, alias varchar, name varchar, typeId varchar,
	colType smallint, dataMode smallint, dataFrom varchar, templateHtml varchar, colUrl varchar, colHeight int,
	isEnabled char(1), supportRefesh char(1), refeshTime int, showEffect varchar);
create table if not exists ibps_rights (rightsKey varchar, entityId varchar, userId varchar);
