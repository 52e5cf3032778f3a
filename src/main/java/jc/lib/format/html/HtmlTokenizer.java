/*
 * Demo entry point that turns single quotes in a sample listing line into double quotes, passes it
 * to TS.parse, then prints the string and the TS object.
 */
package jc.lib.format.html;

public class HtmlTokenizer {
	public static void main(String... args) {
		String s = "<a href='link'>depp</a>bla<a href='link2' text='dumm'>xyz</a><du null ></du>";
		s = "<img src='/icons/unknown.gif' alt=\"[   ]\"> <a href=\"aceip__client_can_choose_texture_settings.pbo\">aceip__client_can_choose_texture_settings.pbo</a>                                                <xy>       18-Mar-2009 17:41  6.2K</xy>";
		s = s.replace('\'', '"');
		TS t = new TS();
		t.parse(s);
		System.out.println(s + "\n");
		System.out.println(t);
	}
}
