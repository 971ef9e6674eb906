/*
 * Runs NewConnections against the test database. A change made inside a transaction is gone after
 * RollbackTransaction and stays after CommitTransaction. A URL with no reachable server makes
 * testDatabase false and BeginTransaction return null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import org.junit.Test;

public class NewConnectionsTest
{
	/**
	 * Sets every article row to the given rate and issues no commit, so the caller's transaction
	 * call decides whether the change stays.
	 */
	private static void setRate(Connection con, int rate) throws Exception
	{
		PreparedStatement pStmnt = con.prepareStatement("UPDATE article SET vat_rates_id = ?");
		pStmnt.setInt(1, rate);
		pStmnt.executeUpdate();
	}
	
	@Test
	public void rollbackUndoesAndCommitKeeps() throws Exception
	{
		// Assigning Constants.localDatabase matters because the VatServiceNewTest helpers take
		// their connections from it.
		NewConnections db = Constants.localDatabase = new NewConnections(VatServiceNewTest.URL);
		VatServiceNewTest.articles("BENZIN 95");
		
		Connection con = db.BeginTransaction();
		setRate(con, 5);
		db.RollbackTransaction(con);
		// The row is back at the rate 2 that articles inserts.
		assertEquals(Arrays.asList(2), VatServiceNewTest.rates());
		
		con = db.BeginTransaction();
		setRate(con, 5);
		db.CommitTransaction(con);
		assertEquals(Arrays.asList(5), VatServiceNewTest.rates());
	}
	
	@Test
	public void unreachableDatabaseGivesFalseAndNull()
	{
		assertTrue(new NewConnections(VatServiceNewTest.URL).testDatabase());
		NewConnections nowhere = new NewConnections(VatServiceNewTest.NOWHERE);
		assertFalse(nowhere.testDatabase());
		assertNull(nowhere.BeginTransaction());
	}
}
