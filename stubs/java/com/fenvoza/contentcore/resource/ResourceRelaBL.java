/* Stand-in for the host: relations between items and resources, in the host table ZCResourceRela. */
package com.fenvoza.contentcore.resource;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;

public class ResourceRelaBL {
	public static void addRelationship(long relaID, String relaType, long resourceID, Transaction tran) {
		tran.add(new Q("insert into ZCResourceRela (RelaID, RelaType, ResourceID) values (?,?,?)", relaID, relaType, resourceID));
	}

	public static void delRelationship(long relaID, String relaType, long resourceID, Transaction tran) {
		tran.add(new Q("delete from ZCResourceRela where RelaID=? and RelaType=? and ResourceID=?", relaID, relaType, resourceID));
	}

	public static void delAllRelationship(long relaID, String relaType, Transaction tran) {
		tran.add(new Q("delete from ZCResourceRela where RelaID=? and RelaType=?", relaID, relaType));
	}
}
