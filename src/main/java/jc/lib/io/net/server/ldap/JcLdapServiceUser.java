/*
 * Each constant holds a user name and password, and the name goes into the server's distinguished
 * name.
 */
package jc.lib.io.net.server.ldap;

public enum JcLdapServiceUser {
	BMW_LAAS_QQTPXG0("service_user", "CHANGE_ME"),
	;
	public final String Username;
	public final String Password;

	private JcLdapServiceUser(final String pUsername, final String pPassword) {
		Username = pUsername;
		Password = pPassword;
	}

}
