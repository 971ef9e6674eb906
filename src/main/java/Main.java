/*
 * Connects to a local MySQL database on port 3306, or on 3307 if that test fails, and stores it in
 * Constants. It then runs the DIZEL/EKSTRA LESNO VAT update with rate id 1 and shows the outcome
 * in a dialog.
 */
import javax.swing.JOptionPane;

public class Main 
{
	public static void main(String[] args) throws Exception
    {
		Constants.localDatabase = new NewConnections("jdbc:mysql://localhost:3306/vertico2014?user=root&password=CHANGE_ME&useUnicode=true&characterEncoding=cp1251&useSSL=false");
		
		// Fall back to the second local MySQL port if the first one is unreachable
		if(!Constants.localDatabase.testDatabase())
		{
			Constants.localDatabase = new NewConnections("jdbc:mysql://localhost:3307/vertico2014?user=root&password=CHANGE_ME&useUnicode=true&characterEncoding=cp1251&useSSL=false");
		}
		
		VatServiceNew vatService = new VatServiceNew();
		
		// A false result means the update threw, after a rollback if a connection had been
		// obtained.
		boolean success = vatService.updateProductsDizelIEkstraLesno(1);
		
		if(success)
		{
			JOptionPane.showMessageDialog(null, "PROMENITE SE IZVRSENI !!!", "", JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(null, "PROMENITE NE SE IZVRSENI !!!", "", JOptionPane.WARNING_MESSAGE);
		}
		
		
    }

}
