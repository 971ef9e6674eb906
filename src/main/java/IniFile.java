/*
 * Loads an INI file with ini4j when constructed; get reads one option by section and name,
 * returning the given default when the lookup yields null.
 */
import java.io.File;
import java.io.IOException;

import org.ini4j.Ini;
import org.ini4j.InvalidFileFormatException;

public class IniFile
{
	private Ini ini = null;
	
	public IniFile(File file) throws InvalidFileFormatException, IOException
	{
		ini = new Ini(file);
	}
	
	public String get(String sectionName, String optionName, String defaultValue)
	{	
		String result = ini.get(sectionName, optionName);
		
		if(result == null)
		{
			result = defaultValue;
		}
		
		return result;
	}

}
