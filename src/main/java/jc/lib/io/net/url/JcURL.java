package jc.lib.io.net.url;

import jc.lib.lang.JcUArray;
import jc.lib.lang.enums.JcESearchDirection;
import jc.lib.lang.string.JcUString;

/**
 *
 * Use to split a long string into its components. If wrong format, URL component possibly gets placed somewhere else
 *
 * */
public class JcURL {
	public static void main(String[] args) {
		test("https://bla.google.de:8181/road/to/hell/satan.666?wtfManInnit");
		test("/road/to/hell/satan.666?wtfManInnit");
		test("road/to/hell/jesus.christ");
	}

	private static void test(String pString) {
		JcURL url = new JcURL(pString);
		System.out.println();
		System.out.println("Should be:	"+pString);
		System.out.println("And became:	"+url.toString(true,true,true,true,true,true,true));
		System.out.println("Protocols:	"+url.toString(true,false,false,false,false,false,false));
		System.out.println("Domain:		"+url.toString(false,true,false,false,false,false,false));
		System.out.println("Port:		"+url.toString(false,false,true,false,false,false,false));
		System.out.println("Path:		"+url.toString(false,false,false,true,false,false,false));
		System.out.println("File:		"+url.toString(false,false,false,false,true,false,false));
		System.out.println("Extension:	"+url.toString(false,false,false,false,false,true,false));
		System.out.println("Parameters:	"+url.toString(false,false,false,false,false,false,true));
		System.out.println("Relative:	"+url.isRelative());
		System.out.println("hasDomain:	"+ url.hasDomain());
	}

	/** Reads in the URL :
	* - 'protocols' aka '://' <br>
	* - 'domain:port' <br>
	* - 'path' : nested folders <br>
	* - 'fileName' <br>
	* - '.fileExtension' <br>
	* - '?parameters'
	*/

	public final String URL;

	public final String protocols;
	public final String domain;
	public final String port;
	public final String path;
	public final String fileName;
	public final String fileExtension;
	public final String parameters;

	/**
	 * Parsing consumes s from the left: protocol, then domain and port, then parameters, then
	 * path, file name and extension. A null first half from splitAt is read as "separator absent",
	 * with the whole text in the second half.
	 */
	public JcURL(String pURL) {
		URL = pURL;
		String s = URL;
		String[] split;

		// special chars first:
		split = JcUString.splitAt(s, "://");
		protocols = split[0];
		s = split[1];

		split = JcUString.splitAt(s, "/");
		String domainPart = split[0];
		// Without a protocol, the first segment counts as a domain only if it contains a dot.
		// "road/to/hell/jesus.christ" gives no domain, but a leading folder such as "v1.2/x" would
		// be taken as one.
		boolean validDomain = domainPart != null && (JcUString.isValid(protocols) || domainPart.contains("."));
		if(validDomain) {
			// s moves past the first segment only when it is accepted as a domain. Otherwise that
			// segment stays in s and becomes part of the path.
			s = split[1];
			//block has domain
			// https://bla.google.de:8181/road/to/hell/satan.666?wtfManInnit
			// domainPart:      port/road/to/hell/satan.666                ?wtfManInnit
			// at this point, the rest of the URL is just a path (with filename, file extension and parameters)
			split = JcUString.splitAt(domainPart, ":"); // only the domain part is split at ':', so the protocol separator cannot be mistaken for a port separator
			if (split[0] == null) {
				// no port
				domain = split[1];
				port = null;
			}else {
				// has port
				domain = split[0];
				port = split[1];
			}
		}else {
			domain = null;
			port = null;
		}

		// domain analyzed, now the path is left
		// road/to/hell/satan.666?wtfManInnit
		// may have url parameters, split them off
		// road/to/hell/satan.666
		// ?wtfManInnit
		String[] paramSplit = JcUString.splitAt(s, "?");
		// Without '?' the first half is null, so the whole remainder is used. With '?', only the
		// part before it is used.
		String pathingAndParams = JcUArray.getFirstValid(paramSplit);
		split = JcUString.splitAt(pathingAndParams, "/", Integer.MAX_VALUE, JcESearchDirection.LEFT);
		path = split[0];
		s = split[1];
		// s is now satan.666
		split = JcUString.splitAt(s, ".");
		if (split[0] == null) {
			// no file extension
			fileName = split[1];
			fileExtension = null;
		}else {
			// has file extension
			fileName = split[0];
			fileExtension = split[1];
		}
		// fields are now set except of parameters
		parameters = paramSplit[0] != null ? paramSplit[1] : null;
	}

	@Override
	public String toString() {
		return URL;
	}

	public String toString(boolean pProtocols, boolean pDomain, boolean pPort, boolean pPath, boolean pFilename, boolean pFileExtension, boolean pParameters) {
		// A null or empty URL is returned unchanged.
		if(URL == null || URL.length() < 1)return URL;
		StringBuilder sb = new StringBuilder();

		if(pProtocols) sb.append(JcUString.toValidString(protocols)); // https
		   // Each separator is written only when the parts on both sides are selected and valid.
		   // Selecting a single part yields it bare, e.g. only the port gives "8181".
		   if(has(pProtocols, protocols) && has(pDomain, domain)) sb.append("://"    ); // separate protocol from domain
		if(pDomain   ) sb.append(JcUString.toValidString(domain)); // bla.google.de
		   if(has(pPort, port) && has(pDomain, domain)) sb.append(":"    ); // separate domain from port
		if(pPort     ) sb.append(JcUString.toValidString(port)); // 8181
		   if((has(pDomain, domain) || has(pPort, port)) && has(pPath, path)) sb.append("/"    ); // separate domain/port from path
		if(pPath     ) sb.append(JcUString.toValidString(path)); // road/to/hell
		   if(has(pPath, path) && has(pFilename, fileName)) sb.append("/"    ); // separate path from filename
		if(pFilename ) sb.append(JcUString.toValidString(fileName)); // satan
		   if(has(pFilename, fileName) && has(pFileExtension, fileExtension)) sb.append("."    ); // separate filename from file extension
		   if(has(pFileExtension, fileExtension)) sb.append(JcUString.toValidString(fileExtension)); // 666
		   if((has(pFilename, fileName) || has(pFileExtension, fileExtension)) && has(pParameters, parameters)) sb.append("?"    ); // separate file from parameters
		if(pParameters)sb.append(JcUString.toValidString(parameters));
		return sb.toString();
	}

	private static boolean v(String pString) {
		return JcUString.isValid(pString);
	}

	private static boolean has(boolean pCheck, String pValue) {
		if(pCheck && v(pValue))return true;
		return false;
	}

	public boolean isRelative() {
		// A path starting with '/' is root-based, so it does not count as relative even without a
		// domain.
		if(!hasDomain() && (path == null || !path.startsWith("/")))return true;
		return false;
	}

	public boolean hasDomain() {
		return v(domain);
	}
}
