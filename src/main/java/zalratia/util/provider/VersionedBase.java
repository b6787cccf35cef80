/*
 * A counter-based version that starts at zero and rises by one on each changed() call.
 */
package zalratia.util.provider;

public class VersionedBase implements Versioned {

    private long version;
    
    protected void changed() {
        version++;
    }
    
    public long getVersion() {
        return version;
    }
    
}
