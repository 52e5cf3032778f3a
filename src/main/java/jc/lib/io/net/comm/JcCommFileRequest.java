/*
 * A request type built from a session id and a basic request type. Its size, validate and
 * invalidate methods only print a trace line, and the size is always 0.
 */
package jc.lib.io.net.comm;

public class JcCommFileRequest extends AJcCommRequest<EJcCommBasicRequestType> {
	private static final long serialVersionUID = 6400510747008128647L;

	protected JcCommFileRequest(int pSessionId, EJcCommBasicRequestType pType) {
		super(pSessionId, pType);
	}

	@Override public long getTransmissionSize() { System.out.println("AJcCommRequest<EJcCommBasicTypes>.getTransmissionSize()"); return 0; }
	@Override public void invalidate() { System.out.println("AJcCommRequest<EJcCommBasicTypes>.invalidate()"); }
	@Override public void validate() { System.out.println("AJcCommRequest<EJcCommBasicTypes>.validate()"); }

}
