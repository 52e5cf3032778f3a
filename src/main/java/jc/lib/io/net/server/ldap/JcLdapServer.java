/*
 * Each constant ties an LDAPS URL to one identification, whose base and attribute turn a service
 * user into a bind name.
 */
package jc.lib.io.net.server.ldap;

public enum JcLdapServer {
	BMW_LAAS_ACCEPTANCE_TEST("ldaps://ldap-test.corp.example:6362"
			, JcLdapIdentification.BMW_LAAS
	)
	, BMW_LAAS_INTEGRATION("ldaps://ldap-int.corp.example:6362"
			, JcLdapIdentification.BMW_LAAS
	)
	, BMW_LAAS_PRODUCTION("ldaps://ldap.corp.example:6362"
			, JcLdapIdentification.BMW_LAAS
	),
	;

	public final String URL;
	public final JcLdapIdentification Identification;

	private JcLdapServer(final String pURL, final JcLdapIdentification pIdentification) {
		URL = pURL;
		Identification = pIdentification;
	}

	/**
	 * With uid and service_user, the joined result is
	 * uid=service_user,ou=people,dc=example,dc=com.
	 */
	public String getDistinguishedName(final JcLdapServiceUser pServiceUser) {
		return Identification.IdentifyingAttribute + "=" + pServiceUser.Username + "," + Identification.DistinguishedBase;
	}
}
