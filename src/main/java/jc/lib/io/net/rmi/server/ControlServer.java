/*
 * Declares itself observable for progress listeners but returns null from getListeners instead of
 * a list.
 */
package jc.lib.io.net.rmi.server;

import java.util.ArrayList;

import jc.lib.observer.JcObservableIf;
import jc.lib.observer.JcProgressListenerIf;

public class ControlServer implements JcObservableIf<JcProgressListenerIf<Object>>{

	@Override
	public ArrayList<JcProgressListenerIf<Object>> getListeners() {
		return null;
	}
	
}
