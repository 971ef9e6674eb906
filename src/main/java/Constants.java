/**
 * Holds process-wide static settings; Main stores the reachable NewConnections in localDatabase
 * and VatServiceNew reads it from there, so it must be set before any update method runs.
 */
public class Constants
{
	public static NewConnections localDatabase = null;
	
	public static String localDatabaseConnectionString = "";
	
	public static String LOCAL_DATABASE_IP;
    
	public static String LOCAL_DATABASE_NAME;
	
	public static int LOCAL_DATABASE_PORT;
	
    public static String LOCAL_DATABASE_USER;
    
    public static String LOCAL_DATABASE_PASS;
    
    public static boolean synchronizeActive = false;
    
    /**
     * Only the default here; nothing in this program reads it.
     */
    public static int synchronizeMinutes = 60;
    
    public static boolean NOTHING_IMPORTANT = false;
}
