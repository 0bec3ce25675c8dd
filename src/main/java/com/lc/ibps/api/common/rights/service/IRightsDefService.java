package com.lc.ibps.api.common.rights.service;

public interface IRightsDefService {
	// SQL condition on the id column that admits what the user is granted under the rights key.
	String buildSqls(String rightsKey, String userId);
}
