package jc.lib.io.textencoded.javascript;

import java.util.HashSet;

public class JcJavaScriptManager {
	public static final String SCRIPTS_COMMENT = "<!-- scripts -->";
	private static final String JS_START="<script>";
	private static final String JS_END  ="\t\t</script>";
	private final HashSet<JScript> mRequiredScripts=new HashSet<>();
		
	/**Adds a Script to the required scripts that will be loaded from the impl/ package when running toString() or insertInto().
	 * @param pScript Script needed by some html display to generate functionality/api. 
	 */
	public void require(JScript pScript) {
	    mRequiredScripts.add(pScript);
	}
	
	@Override
	public String toString() {
		if (mRequiredScripts.size()<1) return "";
		final StringBuilder sb = new StringBuilder();
		sb.append(JS_START+"\n");
		for (JScript s:mRequiredScripts) {
			try {
				sb.append(s.loadContents()+"\r\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		sb.append(JS_END+"\n");
		return sb.toString();
	}
	
    public String insertInto(String pRet1) {
        return pRet1.replace(SCRIPTS_COMMENT,toString());
    }
}
