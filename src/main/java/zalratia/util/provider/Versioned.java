/*
 * Exposes a version number that callers compare to detect changes.
 */
package zalratia.util.provider;

public interface Versioned {

    long getVersion();
    
}
