package jc.lib.io.net.sockets.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jc.lib.io.net.auth.JcInternetCredentialConfigPanel;
import jc.lib.io.net.auth.JcInternetCredentials;

public class JcProxy {

	/** tag under which a manually selected proxy is saved and loaded again */
	public static final String CONFIG_TAG = "proxy-config";

	private static final ConcurrentHashMap<String, Proxy> sWorkingProxies = new ConcurrentHashMap<>();

	private JcProxy() {}

	/** @return the proxy that last worked for the URI's host (if any), then the system's proxies for the URI */
	public static List<Proxy> getProxyies(final URI pUri) {
		final List<Proxy> ret = new ArrayList<>();
		final Proxy working = pUri.getHost() == null ? null : sWorkingProxies.get(pUri.getHost());
		if (working != null) ret.add(working);
		final ProxySelector ps = ProxySelector.getDefault();
		if (ps != null) for (final Proxy p : ps.select(pUri)) if (!ret.contains(p)) ret.add(p);
		return ret;
	}

	/** Remembers the proxy (null: direct) through which pUrl could be reached. */
	public static void registerWorkingProxy(final URL pUrl, final Proxy pProxy) {
		sWorkingProxies.put(pUrl.getHost(), pProxy == null ? Proxy.NO_PROXY : pProxy);
	}

	/** Lets the user enter a proxy; it is saved for pMasterClass under {@link #CONFIG_TAG}. */
	public static Proxy selectManualProxy(final Class<?> pMasterClass) throws IOException {
		final JcInternetCredentials c = JcInternetCredentialConfigPanel.showDialog(null, "Proxy", pMasterClass, CONFIG_TAG, true);
		if (c == null) throw new IOException("No proxy selected!");
		c.save(pMasterClass, CONFIG_TAG);
		return c.createProxy();
	}
}
