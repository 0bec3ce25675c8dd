package com.lc.ibps.base.core.util;

import java.util.Collection;

public class BeanUtils {
	// Null, an empty string and an empty collection are empty.
	public static boolean isEmpty(Object o) {
		return o == null || (o instanceof String && ((String) o).isEmpty())
				|| (o instanceof Collection && ((Collection<?>) o).isEmpty());
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
