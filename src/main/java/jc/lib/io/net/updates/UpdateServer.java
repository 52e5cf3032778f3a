/*
 * Serves jar files and their version numbers from a repository directory over JcSocket
 * connections. Each socket passed to iConnectionReceiver_newConnection loops reading int request
 * codes until CLOSE or an IOException. Version and download requests each read a name, check it
 * with isIllegalFileName, then resolve it under mRepo with a .jar.version or .jar suffix.
 */
package jc.lib.io.net.updates;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.io.net.autoserver.AutoServer;
import jc.lib.io.net.sockets.JcSocket;
import jc.lib.lang.JcUFile;

public class UpdateServer implements AutoServer.IConnectionReceiver {

	 public static void main(final String[] args) throws IOException {
		 // The first argument is the repository directory, handed with 4008 and this receiver to a
		 // new AutoServer.
		 new UpdateServer(args[0]);
	 }

	 final String		mRepo;
	 final AutoServer mAutoServer;

	 public UpdateServer(final String pRepository) throws IOException {
		mRepo = pRepository;
		mAutoServer = new AutoServer(4008, this);
	 }

	 @Override
	 public void iConnectionReceiver_newConnection(final JcSocket pSock) {
		try {
			pSock.setTimeOut_read(6000);
			pSock.setTimeOut_linger(6000);
	      while (true) {
	         // Codes are compared with ERequests ordinals, so client and server must share the
	         // enum order.
	         final int req = pSock.readInt();

	         if (req == UpdateProtocol.ERequests.DOWNLOAD.ordinal()) {
	            handle_download(pSock);
	         }
	         else if (req == UpdateProtocol.ERequests.VERSION.ordinal()) {
	            handle_version(pSock);
	         }
	         else if (req == UpdateProtocol.ERequests.CLOSE.ordinal()) {
	            pSock.close();
	            break;
	         }
	      }
		}
		catch (final IOException e) {
			// connection dropped or timed out
		}
	}

	 private void handle_version(final JcSocket pSock) throws IOException {
		 String fileName = pSock.readString();
		 if(isIllegalFileName(fileName))return;
		 fileName = mRepo + "/" +  fileName + ".jar.version";
		 try {
			// The version file must hold only an integer; a missing file or unparsable text sends
			// -1.
			final int version = Integer.parseInt(JcUFile.loadString(fileName));
			pSock.writeInt(version);
		}
		catch (final NumberFormatException | FileNotFoundException e) {
			pSock.writeInt(-1);
		}
	 }

	 private void handle_download(final JcSocket pSock) throws IOException {
		 String fileName = pSock.readString();
		 if(isIllegalFileName(fileName))return;
		 fileName = mRepo + "/" +  fileName + ".jar";
		 final File file = new File(fileName);

		 if (!file.exists()) {
				 // A size of 0 means no bytes follow.
				 pSock.writeLong(0);
				 return;
		 }

		 final long fileSize = file.length();
		 long bytesDone = 0;

		 pSock.writeLong(fileSize);


		 final int bufSize = 2 * 1000;
		 final byte[] buf = new byte[bufSize];
		 try (FileInputStream fio = new FileInputStream(file)) {
			 // Copies up to 2000 bytes per read and stops early at end of stream, before reaching
			 // the announced size.
			 while (bytesDone < fileSize) {
				 final int cursize = fio.read(buf);
				 if (cursize == -1) {
					 break;
				 }
				 pSock.write(buf, 0, cursize);
				 bytesDone += cursize;
			 }
		 }
	 }

	 private static boolean isIllegalFileName(final String pFileName) {
		 // Names pass only if non-null, free of '..' and ':', and not starting with '/'.
		 if (pFileName != null && !pFileName.contains("..") && !pFileName.contains(":") && !pFileName.startsWith("/")) return false;
		 System.out.println("Illegal acces tried: " + pFileName);
		 return true;
	 }
 }
