/*
 * Each constant pairs a directory base, the attribute that names a user under it, and a readable
 * label.
 */
package jc.lib.io.net.server.ldap;

public enum JcLdapIdentification {
	BMW_LAAS("ou=people,dc=example,dc=com"
			, "uid"
			, "TSS Server"
	)
	;
	public final String DistinguishedBase;
	/**
	 * When a server builds a distinguished name, this attribute goes in front of an equals sign
	 * and the user name.
	 */
	public final String IdentifyingAttribute;
	public final String ReadableName;

	private JcLdapIdentification(final String pDistinguishedBase, final String pIdentifyingAttribute, final String pReadableName) {
		DistinguishedBase = pDistinguishedBase;
		IdentifyingAttribute = pIdentifyingAttribute;
		ReadableName = pReadableName;
	}
}
