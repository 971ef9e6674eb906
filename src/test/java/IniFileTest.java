/*
 * Writes a temporary ini file and checks that IniFile.get returns the stored value, or else the
 * passed default.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class IniFileTest
{
	@Test
	public void getGivesTheValueOrTheDefault() throws Exception
	{
		File file = File.createTempFile("settings", ".ini");
		file.deleteOnExit();
		Files.write(file.toPath(), "[database]\nport=3307\n".getBytes("UTF-8"));
		IniFile ini = new IniFile(file);
		
		assertEquals("3307", ini.get("database", "port", "3306"));
		assertEquals("root", ini.get("database", "user", "root"));
		// A section that is missing entirely also falls back to the default.
		assertEquals("3306", ini.get("other", "port", "3306"));
	}
}
