/*
 * Base for serializable request objects carrying a session id, a status that starts as $INVALID$
 * and is changed only through the protected setters, and one payload field that serves as both
 * request type and response.
 */
package jc.lib.io.net.comm;

import java.io.Serializable;

public abstract class AJcCommRequest <T> implements Serializable {
	private static final long serialVersionUID = 416438868816975095L;

	/**
	 * Sentinel session id for requests that belong to no session.
	 */
	public static final int NO_SESSION_ID = Integer.MIN_VALUE;
	private final int mSessionId;
	private EJcCommCode mStatus = EJcCommCode.$INVALID$;
	private T mRequestResponse;

	protected AJcCommRequest(int pSessionId, T pRequestResponse) {
		this.mSessionId = pSessionId;
		this.mRequestResponse = pRequestResponse;
	}

	public int        getSessionId() { return this.mSessionId; }
	public boolean    isOk() { if (this.mStatus == EJcCommCode.SUCCESS) return true; else return false; }
	public boolean    isInvalid() { if (this.mStatus == EJcCommCode.$INVALID$) return true; else return false; }
	public boolean    isFail() { if (this.mStatus == EJcCommCode.FAIL) return true; else return false; }
	protected void    setFail() { this.mStatus=EJcCommCode.FAIL; }
	protected void    setInvalid() { this.mStatus=EJcCommCode.$INVALID$; }
	protected void    setOk() { this.mStatus=EJcCommCode.SUCCESS; }
	protected void    setResponse(T pResponse) { this.mRequestResponse = pResponse; }
	public T getResponse() { return this.mRequestResponse; }
	/**
	 * Returns the same field as getResponse, so after setResponse the request type is replaced by
	 * the response.
	 */
	public T getRequestType() { return this.mRequestResponse; }

	public abstract long getTransmissionSize();
	public abstract void invalidate();
	public abstract void validate();
}
