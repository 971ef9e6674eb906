/*
 * Runs bulk updates of article.vat_rates_id against Constants.localDatabase, each method as its
 * own transaction. Each method gets a connection, disables auto-commit, executes one UPDATE,
 * commits and returns true. On any exception it rolls back if a connection exists and returns
 * false, and the finally block closes the connection in both cases.
 */
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class VatServiceNew 
{
	/**
	 * Sets rate id 3 on every article row, with no WHERE clause.
	 */
	public boolean updateAllProducts() 
	{
		boolean result = false;
		
		Connection con = null;
  		
		try
		{
			con = Constants.localDatabase.getConnectionFromPool();
			
			// If getConnectionFromPool returned null, this throws NullPointerException; the catch
			// then skips the rollback and the method returns false.
			con.setAutoCommit(false);
			
			String preQueryStatement = "UPDATE article set article.vat_rates_id=3 ";
			
			PreparedStatement pStmnt = con.prepareStatement(preQueryStatement);

			pStmnt.executeUpdate();
			
			// The change is kept only if executeUpdate completed, because the commit comes after
			// it.
			con.commit();
			
			result = true;
		}
  		catch(Exception e)
  		{
  			// con is null when connecting failed, and then there is nothing to roll back.
  			if(con != null)
  			{
  				
  				try
  				{
  					System.err.print("Transaction is being rolled back");
  					
  					con.rollback();
  				}
  				catch(SQLException excep)
  				{
  					System.err.print(" " + excep);
  				}
  			}
  			
  		}
  		finally 
  		{
  			// Runs on success and on failure; returnConnectionToPool accepts a null connection.
  			Constants.localDatabase.returnConnectionToPool(con);
  		}
		
		return result;
	}
	
	/**
	 * Sets rate id 3 on articles whose description contains none of TNG, plin or gas, each in
	 * Latin and Cyrillic spelling.
	 */
	public boolean updateProductsWithoutGas() 
	{
		boolean result = false;
		
		Connection con = null;
  		
		try
		{
			con = Constants.localDatabase.getConnectionFromPool();
			
			con.setAutoCommit(false);
			
			// A '%x%' pattern already matches descriptions that start with, end with or equal x,
			// so the prefix, suffix and exact clauses exclude no extra rows; for example, 'plin
			// 10kg' is already excluded by '%plin%'. A NULL description makes NOT LIKE yield NULL,
			// so such rows are not updated either.
			String preQueryStatement = 
						  "UPDATE article set article.vat_rates_id=3 where \n " +
						  "article.description NOT LIKE '%TNG%' \n " +
						  "and article.description NOT LIKE '%ТНГ%' \n " +
						  "and article.description NOT LIKE '%plin%' \n " +
						  "and article.description NOT LIKE '%плин%' \n " +
						  "and article.description NOT LIKE '%gas%' \n " +
						  "and article.description NOT LIKE '%гас%' \n " +
						  "and article.description NOT LIKE '%TNG' \n " +
						  "and article.description NOT LIKE '%ТНГ' \n " +
						  "and article.description NOT LIKE '%plin' \n " +
						  "and article.description NOT LIKE '%плин' \n " +
						  "and article.description NOT LIKE '%gas' \n " +
						  "and article.description NOT LIKE '%гас' \n " +
						  "and article.description NOT LIKE 'TNG%' \n " +
						  "and article.description NOT LIKE 'ТНГ%' \n " +
						  "and article.description NOT LIKE 'plin%' \n " +
						  "and article.description NOT LIKE 'плин%' \n " +
						  "and article.description NOT LIKE 'gas%' \n " +
						  "and article.description NOT LIKE 'гас%' \n " +
						  "and article.description NOT LIKE 'TNG' \n " +
						  "and article.description NOT LIKE 'ТНГ' \n " +
						  "and article.description NOT LIKE 'plin' \n " +
						  "and article.description NOT LIKE 'плин' \n " +
						  "and article.description NOT LIKE 'gas' \n " +
						  "and article.description NOT LIKE 'гас' ";
			

			
						  
			PreparedStatement pStmnt = con.prepareStatement(preQueryStatement);

			pStmnt.executeUpdate();
			
			con.commit();
			
			result = true;
		}
  		catch(Exception e)
  		{
  			if(con != null)
  			{
  				
  				try
  				{
  					System.err.print("Transaction is being rolled back");
  					
  					con.rollback();
  				}
  				catch(SQLException excep)
  				{
  					System.err.print(" " + excep);
  				}
  			}
  			
  		}
  		finally 
  		{
  			Constants.localDatabase.returnConnectionToPool(con);
  		}
		
		return result;
	}
	
/**
 * Sets the given rate id on articles whose description contains DIZEL or EKSTRA LESNO in upper or
 * lower case, in Latin or Cyrillic; Main passes 1.
 */
public boolean updateProductsDizelIEkstraLesno(int vatRatesId) 
{
	boolean result = false;
	
	Connection con = null;
		
	try
	{
		con = Constants.localDatabase.getConnectionFromPool();
		
		con.setAutoCommit(false);
		
		// vatRatesId is an int joined into the SQL text, so only a number can appear there; for
		// example, 1 yields vat_rates_id=1. A mixed-case spelling such as 'Dizel' matches only if
		// the column collation is case-insensitive.
		String preQueryStatement = "UPDATE article set article.vat_rates_id=" + vatRatesId + " where \n" +

					  " article.description LIKE '%DIZEL%' \n" +
					  " or article.description LIKE '%dizel%' \n" +
					  " or article.description LIKE '%ДИЗЕЛ%' \n" +
					  " or article.description LIKE '%дизел%' \n" +
				
					  " or article.description LIKE '%EKSTRA LESNO%' \n" +
					  " or article.description LIKE '%ekstra lesno%' \n" +
					  " or article.description LIKE '%ЕКСТРА ЛЕСНО%' \n" +
					  " or article.description LIKE '%екстра лесно%' \n";
					  
		PreparedStatement pStmnt = con.prepareStatement(preQueryStatement);

		// The returned row count is ignored, so zero matching rows still commits and returns true.
		pStmnt.executeUpdate();
		
		con.commit();
		
		result = true;
	}
		catch(Exception e)
		{
			if(con != null)
			{
				
				try
				{
					System.err.print("Transaction is being rolled back");
					
					con.rollback();
				}
				catch(SQLException excep)
				{
					System.err.print(" " + excep);
				}
			}
			
		}
		finally 
		{
			Constants.localDatabase.returnConnectionToPool(con);
		}
	
	return result;
}
	
}
