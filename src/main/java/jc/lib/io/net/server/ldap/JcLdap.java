/*
 * Authenticates a user against an LDAP server in two binds. A service-account context searches the
 * subtree for the entry whose identifying attribute equals the escaped username. A second context
 * then binds with that entry's DN and the user's password and repeats the search, returning the
 * requested attributes. Server settings and service credentials are fixed at construction and feed
 * both binds. A stage counter decides how a NamingException is reported, and every context and
 * enumeration is closed in finally.
 */
package jc.lib.io.net.server.ldap;

import java.io.IOException;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

import jc.lib.lang.exception.clientside.parameter.user.JcXInvalidPasswordException;
import jc.lib.lang.exception.clientside.parameter.user.JcXInvalidUsernameException;

public class JcLdap {


	/**
	 * The JDK's built-in LDAP provider factory, used for every environment built here.
	 */
	public static final String CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";

	private final JcLdapServer mServer;

	private final JcLdapServiceUser mServiceUser;

	/**
	 * Both collaborators are required, so a missing one fails here with IllegalArgumentException
	 * rather than later during a bind.
	 */
	public JcLdap(final JcLdapServer pServer, final JcLdapServiceUser pServiceUser) {
		if (pServer == null) {
			throw new IllegalArgumentException("Server must be set!");
		}
		if (pServiceUser == null) {
			throw new IllegalArgumentException("ServiceUser must be set!");
		}
		mServer = pServer;
		mServiceUser = pServiceUser;
	}

	public Properties createAuthenticationEnvironmentForAdmin() {
		final String serviceDN = mServer.getDistinguishedName(mServiceUser);
		return createAuthenticationEnvironment(serviceDN, mServiceUser.Password);
	}

	/**
	 * The service bind and the user bind both use this, differing only in DN and password, against
	 * the same server URL.
	 */
	public Properties createAuthenticationEnvironment(final String pDistinguishedName, final String pPassword) {

		final Properties env = new Properties();
		env.put(Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY); //: Legt fest welcher Java LDAP Kontext verwendet werden soll. Hier wird der standard LDAP Provider verwendet.
		env.put(Context.PROVIDER_URL, mServer.URL); //: Die Verbindungs URL für die Verbindung mit dem LDAP Server.
		env.put(Context.SECURITY_PRINCIPAL, pDistinguishedName);
		env.put(Context.SECURITY_CREDENTIALS, pPassword);
		env.put(Context.SECURITY_PROTOCOL, "tls");

		return env;
	}

	public SearchControls createSearchControlsForUserSearch() {
		// Only the identifying attribute is requested, which is enough for the service search to
		// yield the entry's DN.
		return createSearchControls(mServer.Identification.IdentifyingAttribute);
	}

	public static SearchControls createSearchControls(final String... pAttributeNames) {
		// Create the SearchControls instance to use it in the search request
		final SearchControls userSearchControls = new SearchControls();
		userSearchControls.setReturningAttributes(pAttributeNames);
		// Subtree scope matches entries anywhere below the base, not only its direct children.
		userSearchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		return userSearchControls;
	}

	/**
	 * Any failure (unknown user, wrong password, unreachable server) becomes null, the same as a
	 * found but invisible entry. Because no attribute names are passed, the empty array asks for
	 * no attributes on the result.
	 */
	public SearchResult tryToAuthenticate_noEx(final String pUsername, final String pUserPassword) {
		try {
			return tryToAuthenticate(pUsername, pUserPassword);
		} catch (final Exception e) {
			return null;
		}
	}

	// escapes the characters with special meaning in LDAP search filters (RFC 4515)
	private static String escapeFilterValue(final String pValue) {
		// A null username becomes the literal text "null", so the search looks for that string
		// instead of failing.
		if (pValue == null) {
			return "null";
		}
		final StringBuilder sb = new StringBuilder();
		for (final char c : pValue.toCharArray()) {
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				// Example: "a*b" becomes "a\2ab", so the filter matches that exact value rather
				// than acting as a wildcard.
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public SearchResult tryToAuthenticate(final String pUsername, final String pUserPassword, final String... pQueryAttributeNames) throws
		NamingException, IOException {

		InitialLdapContext serviceContext = null;
		InitialDirContext userContext = null;

		NamingEnumeration<SearchResult> serviceResults = null;
		NamingEnumeration<SearchResult> userResults = null;

		// Stage marker: 1 while the service context is built, 2 once the user bind starts, and 0
		// otherwise, so a failing service search is rethrown unchanged.
		int chargedException = 0;

		try {
			// identify user to be augmented: search user
			final String searchFilter = "(" + mServer.Identification.IdentifyingAttribute + "=" + escapeFilterValue(pUsername) + ")";
			chargedException = 1;
			// prepare service search
			serviceContext = new InitialLdapContext(createAuthenticationEnvironmentForAdmin(), null);
			chargedException = 0;

			serviceResults = serviceContext.search(mServer.Identification.DistinguishedBase, searchFilter, createSearchControlsForUserSearch());

			// Only the first match is used; further entries with the same value are ignored.
			if (serviceResults.hasMore()) {
				final SearchResult serviceResult = serviceResults.next();
				final String userDistinguishedName = serviceResult.getNameInNamespace();

				chargedException = 2;
				// connect/authenticate as user to be augmented
				if (pUserPassword == null || pUserPassword.isEmpty()) {
					throw new JcXInvalidPasswordException(mServer.Identification.ReadableName + ": Invalid password for username '" + pUsername + "'!");
				}
				userContext = new InitialDirContext(createAuthenticationEnvironment(userDistinguishedName, pUserPassword));
				// The same filter runs under the user's own rights, so the attributes returned are
				// those that user may read.
				userResults = userContext.search(mServer.Identification.DistinguishedBase, searchFilter, createSearchControls(pQueryAttributeNames));

				if (userResults.hasMore()) {
					final SearchResult userResult = userResults.next();
					return userResult;
				}
				// The user bound successfully but cannot see their own entry.
				return null;
			}
			throw new JcXInvalidUsernameException(mServer.Identification.ReadableName + ": Invalid username '" + pUsername + "'!");
		} catch (final NamingException e) {
			switch (chargedException) {
			case 1:
				throw new IOException("Could not reach LDAP server " + mServer.URL + " for service login!");
			case 2:
				throw new JcXInvalidPasswordException(mServer.Identification.ReadableName + ": Invalid password for username '" + pUsername + "'!");
			default:
				throw e;
			}
		} finally {
			// Results are closed before their contexts. Each close has its own guard, so one
			// failure does not skip the rest.
			try {
				if (userResults != null) {
					userResults.close();
				}
			} catch (@SuppressWarnings("unused") final Exception ex) {
				// forget it
			}
			try {
				if (serviceResults != null) {
					serviceResults.close();
				}
			} catch (@SuppressWarnings("unused") final Exception ex) {
				// forget it
			}
			try {
				if (userContext != null) {
					userContext.close();
				}
			} catch (@SuppressWarnings("unused") final Exception ex) {
				// forget it
			}
			try {
				if (serviceContext != null) {
					serviceContext.close();
				}
			} catch (@SuppressWarnings("unused") final Exception ex) {
				// forget it
			}
			try {
				serviceContext = null;
				userContext = null;
				serviceResults = userResults = null;
				// release additionally reserved resources
				Runtime.getRuntime().gc();
				Runtime.getRuntime().runFinalization();
			} catch (@SuppressWarnings("unused") final Exception ex) {
				// forget it
			}
		}
	}
}
