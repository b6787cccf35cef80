package zalratia.util;

import java.net.URL;

public class ResourceUtil {

	private ResourceUtil() {
	}

	/**
	 * The class-path resource's URL, or null when there is none.
	 */
	public static URL getResource(String name) {
		return ResourceUtil.class.getClassLoader().getResource(name);
	}

}
