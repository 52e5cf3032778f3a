/*
 * Rewrites one console line in place with carriage return, padding spaces and backspaces,
 * remembering the width last written so a later rewrite or clear can blank what is left over;
 * getSize asks the terminal for its rows and columns.
 */
package jc.lib.java;

import java.awt.Dimension;
import java.io.IOException;

import jc.lib.io.JcLineReader;

public class JcConsole{
	private int mLastLength;
	
	/**
	 * Runs stty size on /dev/tty through sh and waits; a non-zero exit raises IOException. The
	 * reply "rows cols", e.g. "24 80", becomes Dimension(80, 24), width first.
	 */
	public static Dimension getSize() throws IOException, InterruptedException{
		String bashCommand = "stty size < /dev/tty";
		Process proc = Runtime.getRuntime().exec(new String[] { "sh", "-c", bashCommand });
		int status = proc.waitFor();
		if(status != 0)
			throw new IOException("Error in application!");
		
		try(JcLineReader lr = new JcLineReader(proc.getInputStream())){
			String line = lr.readLine();
			line = line.replace("t", "");
			String[] vals = line.trim().split("\\s+");

			int h = Integer.parseInt(vals[0]);
			int w = Integer.parseInt(vals[1]);
			
			return new Dimension(w, h);
		}
	}
	
	private void print(String pText){
		// Each tab is counted as eight columns, so "a\tb" records 3 + 7 = 10.
		mLastLength = pText.length() + countTabs(pText) * 7;//emulate tab width
		System.out.print(pText);
	}
	
    public void reprint(String pText) {
        gotoStartOfLine();
        // Spaces overwrite the rest of the older, longer text, then as many backspaces put the
        // cursor right after the new text: old width 11, new "hi" gives 9 of each; a negative diff
        // prints neither.
        int diff = mLastLength - pText.length();
        print(pText);
        for(int c=0;c<diff;c++)System.out.print(" ");
        for(int c=0;c<diff;c++)goOneBack();
    }
    
    public void clearLine() {
        gotoStartOfLine();
        for(int c=0;c<mLastLength;c++)System.out.print(" ");
        gotoStartOfLine();
        mLastLength = 0;
    }
    
    private static void gotoStartOfLine(){
    	System.out.print("\r");
    }
    
    private static void goOneBack() {
    	System.out.print("\b");
    }
    
    private static int countTabs(String pString) {
        int ret=0;
        for(int x:pString.toCharArray())
            if(x=='\t')
                ret++;
        return ret;
    }
}
