/*
 * Opens JDBC connections directly through DriverManager from the stored URL, and keeps no pool:
 * each getConnectionFromPool call opens a new connection and returnConnectionToPool closes it.
 * BeginTransaction disables auto-commit, and CommitTransaction or RollbackTransaction then
 * restores it and closes the connection. The constructor and testDatabase each open and close one
 * connection to check the URL, logging failures instead of throwing.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class NewConnections
{ 
    public String connectURI = null;
  
    public NewConnections(String connectURI) 
    {
    	try
    	{
    		this.connectURI = connectURI;
    		setup();
    	}
    	catch(Exception e)
    	{
    		System.out.println("Exception thrown: " + e.getMessage());
    	}
    }
   
    public boolean setup() throws java.lang.ClassNotFoundException, java.sql.SQLException
    {
    	return setupDriver(this.connectURI, 10);
    }
	
    /**
     * The result stays true only if getConnection succeeds; an SQLException is logged and turned
     * into false.
     */
    public boolean setupDriver(String connectURI, int maxActiveConnection) throws java.lang.ClassNotFoundException, java.sql.SQLException 
    { 
		boolean result = true;
        Connection connection = null;
        try
        {
        	connection = DriverManager.getConnection(connectURI);
			connection.close();
        }
        catch(SQLException s)
        {
        	result = false;
        	System.out.println("Exception thrown: " + s.getMessage());
        }
        
        return result;
    } 
    
    /**
     * Main calls this to choose between the two ports, because the constructor only logs a failed
     * connect.
     */
    public boolean testDatabase()
    {
    	boolean result = true;
    	try
    	{
    		Connection connection = DriverManager.getConnection(connectURI);
    		connection.close();
    	}
    	catch(SQLException s)
        {
        	result = false;
        	System.out.println("Exception thrown: " + s.getMessage());
        }
    	
    	return result;
    }
  
    public synchronized Connection BeginTransaction()
    {
    	// This is null when connecting failed, and the null is passed back to the caller
    	// unchanged.
    	Connection spConn = getConnectionFromPool();
    	
    	try
    	{
    		if(spConn != null)
    		{
    			spConn.setAutoCommit(false);
    		}
    	}
    	catch(SQLException e)
    	{
    		System.out.println("Exception thrown: " + e.getMessage());
    	}
    	
    	return spConn;
    }
    
    public synchronized void RollbackTransaction(Connection spConn)
    {
    	try
    	{
    		// A rollback on a closed connection would throw, so it is skipped.
    		if(!spConn.isClosed())
    		{
    			spConn.rollback();
    		}
    		
    		// Auto-commit is restored before the connection is closed.
    		spConn.setAutoCommit(true);
    	}
    	catch(SQLException e)
    	{
    		System.out.println("Exception thrown: " + e.getMessage());
    	}
    	
    	returnConnectionToPool(spConn);
    }
    
    /**
     * If commit throws, the exception propagates and this method does not close the connection, so
     * it stays open until the caller closes it.
     */
    public synchronized void CommitTransaction(Connection spConn) throws SQLException
    {
		if(!spConn.isClosed())
		{
			spConn.commit();
		}
		
		spConn.setAutoCommit(true);
		
		returnConnectionToPool(spConn);
    }
    
    public synchronized void returnConnectionToPool(Connection conn)
    {
    	try 
    	{ 
			// The null check lets callers pass a connection that was never obtained.
			if (conn != null && !conn.isClosed())
			{
			conn.close();
			}
		} 
    	catch (SQLException e) 
    	{
			System.out.println("Exception thrown: " + e.getMessage());
		}
    }
    
    public synchronized Connection getConnectionFromPool()
    {
    	Connection conn = null;
    	try 
    	{
			conn = DriverManager.getConnection(connectURI);
			// New connections start in auto-commit mode; BeginTransaction switches it off
			// afterwards.
			conn.setAutoCommit(true);
		} 
    	catch (SQLException e1) 
		{
			System.out.println("Exception thrown: " + e1.getMessage());
		}
    	return conn;
    }
 }
