/*
 * String constants naming the LDAP attributes for user id, mail, surname, given name and
 * department number.
 */
package jc.lib.io.net.server.ldap;

public class JcLdapAttributeNames {
	public static final String UID = "uid";
	public static final String MAIL = "mail";
	public static final String SURNAME = "surName";
	public static final String GIVENNAME = "givenName";
	public static final String DEPARTMENTNUMBER = "departmentNumber";
}
