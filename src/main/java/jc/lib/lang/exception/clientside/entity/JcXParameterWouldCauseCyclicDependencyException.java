package jc.lib.lang.exception.clientside.entity;

import java.net.HttpURLConnection;

import jc.lib.lang.exception.clientside.JcXClientSideException;

public class JcXParameterWouldCauseCyclicDependencyException  extends JcXClientSideException {

	private static final long serialVersionUID = -9078076868030426088L;
	
	@Override
	public int getHttpErrorCode() {
		return HttpURLConnection.HTTP_CONFLICT; // 409
	}

	public JcXParameterWouldCauseCyclicDependencyException () {
		super("Parameter would cause cyclic dependency!"); // todo go through the db and find a cyclic dependency, print it
	}

	public JcXParameterWouldCauseCyclicDependencyException (final String pReason) {
		super (pReason);
	}
	
	public JcXParameterWouldCauseCyclicDependencyException (final String pParamName, final boolean pDummy) {
		super("Parameter " + pParamName + " would cause cyclic dependency!"); // todo go through the db and find a cyclic dependency, print it
	}

	public JcXParameterWouldCauseCyclicDependencyException (final Throwable pCause) {
		super (pCause);
	}

	public JcXParameterWouldCauseCyclicDependencyException (final String pReason, final Throwable pCause) {
		super (pReason, pCause);
	}

}
