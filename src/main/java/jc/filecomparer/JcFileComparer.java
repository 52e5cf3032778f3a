/*
 * Compares two files chosen by the user byte by byte and shows the result in a dialog. The last
 * chosen paths are stored in settings and offered as starting points the next time. Both streams
 * are read in lockstep 200 KB chunks. Up to ten mismatches are recorded with their position and
 * byte values, and the scan stops once either file ends.
 */
package jc.filecomparer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import jc.lib.gui.dialog.JcInput;
import jc.lib.gui.dialog.JcMessage;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.lang.string.JcPrintFormatAid;
import jc.lib.math.JcSpeedometer;
import jc.lib.session.JcSettings;

public class JcFileComparer {

	public static void main(String[] args) throws IOException {

		final int BUFFERSIZE = 1024*200;
        final int MAX_DIFF_OUT = 10;
        JcPrintFormatAid.print("JC File Comparer starting...");
        final JcSettings settings = new JcSettings(JcFileComparer.class, "Comparer");
        File file1 = new File(settings.loadString("file1", ""));
        File file2 = new File(settings.loadString("file2", ""));
        file1 = JcFileChooser.getFile(file1);
        // Cancelling either chooser returns null, so the program ends before anything is saved or
        // opened.
        if (file1 == null) return;
        file2 = JcFileChooser.getFile(file2);
        if (file2 == null) return;
        settings.saveString("file1", file1.getAbsolutePath());
        settings.saveString("file2", file2.getAbsolutePath());
        long size1 = file1.length();
        long size2 = file2.length();
        if (size1 != size2) {
            String ans = JcInput.show("File sizes are different. Continue? Y/N", "Y");
            // A cancelled prompt gives null and is treated like N; any answer other than Y or N
            // also aborts, at the next check.
            if (ans==null || "N".equals(ans.toUpperCase())) { 
                System.out.println("User abort."); 
                return;
            } 
            if (!"Y".equals(ans.toUpperCase())) {
                System.out.println("Bad answer, aborting."); 
                return;
            }
        }
        FileInputStream fis1 = new FileInputStream(file1);
        FileInputStream fis2 = new FileInputStream(file2);
        byte[] buf1 = new byte[BUFFERSIZE];
        byte[] buf2 = new byte[BUFFERSIZE];
        // The shorter size is the progress limit, because comparison cannot go past the end of the
        // shorter file.
        long min = Math.min(size1, size2);
        JcSpeedometer speed = new JcSpeedometer();
        speed.setMaxData(min);
        speed.start();
        int read1, read2;
        StringBuilder sb = new StringBuilder();
        long done = 0L; int maxDiffOutCounter = 0;
        boolean diff = false;
        divergence:
        while (true) {
            read1 = fis1.read(buf1, 0, BUFFERSIZE);
            read2 = fis2.read(buf2, 0, BUFFERSIZE);
            if (read1 == -1 && read2 == -1) break;
            if (read1 == -1) {
                System.out.println("File 1 ends here, while file 2 continues: " + file1); 
                break;
            }
            if (read2 == -1) {
                System.out.println("File 2 ends here, while file 1 continues: " + file2);
                break;
            }
            int max = Math.min(read1, read2);
            long pos;
            for (int c = 0; c < max; c++) {
                if (buf1[c] != buf2[c]) {
                    // Positions are 1-based: a mismatch at index 0 of the second chunk, where done
                    // is 204800, is reported as Pos 204801.
                    pos = (done+c)+1L;
                    // The header row is written only once, just before the first mismatch.
                    if (sb.length() < 1) sb.append(file1.getName()+" \t"+file2.getName()+" \tchar \tasc\n");
                    sb.append("Pos "+pos+":");
                    // Bytes are signed, so values above 127 print as negative numbers next to
                    // their char cast.
                    sb.append("<"+buf1[c]+"/"+((char)buf1[c])+">");
                    sb.append("<"+buf2[c]+"/"+((char)buf2[c])+">");
                    sb.append("\n");
                    diff = true;
                    // The labeled break leaves both loops at once after the tenth mismatch.
                    if (++maxDiffOutCounter >= MAX_DIFF_OUT) break divergence;
                }
            }
            done += max;
        }
        // The size check is needed because a file that ends early breaks the loop while diff is
        // still false.
        if (!diff && size1 == size2) { 
            String msg = "Both files have the same content!";
            JcMessage.show(msg, "File Comparison");
            System.out.println("Both files have the same content!");
            
        } else {
            JcMessage.show("Files are different:\n"+sb.toString(), "File Comparison");
        }
        fis1.close();
        fis2.close();
        
	}

}
