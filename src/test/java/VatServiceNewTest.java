/*
 * Tests VatServiceNew's bulk rate updates against a live MySQL test database. Before each test
 * Constants.localDatabase points at URL. The articles helper refills the article table, and rates
 * reads back vat_rates_id ordered by id, so each assertion matches rates to the descriptions by
 * position. The tests check which descriptions each update method changes, and that a failed
 * connection leaves the rows untouched.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Needs the test database that .ci/run starts on port 3307, with schema.sql loaded.
 */
public class VatServiceNewTest
{
	static final String URL = "jdbc:mysql://localhost:3307/vertico2014?user=root&password=CHANGE_ME&useUnicode=true&characterEncoding=cp1251&useSSL=false";
	
	/**
	 * Used where a test needs connections to fail; testDatabase returns false for it.
	 */
	static final String NOWHERE = "jdbc:mysql://localhost:1/vertico2014?user=root&password=CHANGE_ME&useSSL=false";
	
	@Before
	public void connect()
	{
		Constants.localDatabase = new NewConnections(URL);
	}
	
	/**
	 * Empties article and inserts one row for each description, in order, all with rate 2.
	 */
	static void articles(String... descriptions) throws Exception
	{
		Connection con = Constants.localDatabase.getConnectionFromPool();
		con.prepareStatement("DELETE FROM article").executeUpdate();
		PreparedStatement pStmnt = con.prepareStatement("INSERT INTO article (id, description, vat_rates_id) VALUES (?, ?, ?)");
		for(int i = 0; i < descriptions.length; i++)
		{
			// Ids start at 1 and follow the argument order, which is the order that rates returns.
			pStmnt.setInt(1, i + 1);
			pStmnt.setString(2, descriptions[i]);
			pStmnt.setInt(3, 2);
			pStmnt.executeUpdate();
		}
		con.close();
	}
	
	static List<Integer> rates() throws Exception
	{
		List<Integer> result = new ArrayList<>();
		Connection con = Constants.localDatabase.getConnectionFromPool();
		ResultSet rs = con.prepareStatement("SELECT vat_rates_id FROM article ORDER BY id").executeQuery();
		while(rs.next())
		{
			result.add(rs.getInt(1));
		}
		con.close();
		return result;
	}
	
	@Test
	public void dieselAndExtraLightGetTheGivenRate() throws Exception
	{
		articles("EURO DIZEL", "дизел гориво", "EKSTRA LESNO", "масло екстра лесно", "BENZIN 95");
		assertTrue(new VatServiceNew().updateProductsDizelIEkstraLesno(1));
		// The first four descriptions take the passed rate 1, and BENZIN 95 keeps 2.
		assertEquals(Arrays.asList(1, 1, 1, 1, 2), rates());
		
		articles("EURO DIZEL");
		NewConnections test = Constants.localDatabase;
		// Swapping the shared connection source makes the update fail. The real source is then
		// restored so that rates can read the unchanged row.
		Constants.localDatabase = new NewConnections(NOWHERE);
		assertFalse(new VatServiceNew().updateProductsDizelIEkstraLesno(1));
		Constants.localDatabase = test;
		assertEquals(Arrays.asList(2), rates());
	}
	
	@Test
	public void allProductsGetRateThree() throws Exception
	{
		articles("EURO DIZEL", "BENZIN 95");
		assertTrue(new VatServiceNew().updateAllProducts());
		assertEquals(Arrays.asList(3, 3), rates());
	}
	
	@Test
	public void gasArticlesKeepTheirRate() throws Exception
	{
		articles("AUTO TNG", "ТНГ боца", "plin 10kg", "плин", "gas", "гас", "BENZIN 95", "EURO DIZEL");
		assertTrue(new VatServiceNew().updateProductsWithoutGas());
		// The first six descriptions keep rate 2, and only BENZIN 95 and EURO DIZEL become 3.
		assertEquals(Arrays.asList(2, 2, 2, 2, 2, 2, 3, 3), rates());
	}
}
