/*
 * Loads the JavaScript text for an enum constant from the classpath resource "impl/<name>.js" next
 * to this class, returning it as one String.
 */
package jc.lib.io.textencoded.javascript;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.io.stream.JcUInputStream;

public enum JScript{
	
	checkbox_selectAll
	;
	
	public String loadContents() throws IOException {
		// A relative name resolves against this class's package, so checkbox_selectAll reads
		// impl/checkbox_selectAll.js from there.
		final String relName = "impl/"+name()+".js";
		System.out.println(relName);
		final String Contents;
		try(final InputStream is = this.getClass().getResourceAsStream(relName)){
			if (is==null) throw new FileNotFoundException("Relative File not found: '"+relName+"' => "+this.getClass().getResource(relName)+"!");
			Contents=JcUInputStream.readAllString(is);
		}		
		return Contents;
	}
}
