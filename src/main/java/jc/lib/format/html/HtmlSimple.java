/*
 * Parses one line of an HTML directory listing into file name, date, time and size strings, which
 * the constructor sets once and toString joins as "[file,date,time,size]"; main passes only the
 * last sample to the constructor.
 */
package jc.lib.format.html;

public class HtmlSimple {
	final String file;
	final String date;
	final String time;
	final String size;

	public static void main(String... args) {
		String s = "<a href='link'>depp</a>bla<a href='link2' text='dumm'>xyz</a><du null ></du>";
		s = "<img src=\"/icons/unknown.gif\" alt=\"[   ]\"> <a href=\"aceip__client_can_choose_texture_settings.pbo\">aceip__client_can_choose_texture_settings.pbo</a>                                                <xy>       18-Mar-2009 17:41  6.2K</xy>";
		s = "<img src=\"/icons/unknown.gif\" alt=\"[   ]\"> <a href=\"aceip__client_can_choose_texture_settings.pbo\">aceip__client_can_choose_texture_settings.pbo</a>                                               18-Mar-2009 17:41  6.2K";
		HtmlSimple x = new HtmlSimple(s);
		System.out.println(x);
	}

	public HtmlSimple(String text) {
		// Splitting on "> " gives the img tag, then the anchor up to "</a", then the spaced
		// columns; without both later parts this throws ArrayIndexOutOfBoundsException.
		String[] sA = text.split("> ");
		file = sA[1].split("<*>")[1].split("</a")[0];
		// For "18-Mar-2009 17:41  6.2K" the double space yields an empty element at index 2, so
		// size comes from index 3.
		String[] data = sA[2].trim().split(" ");
		date = data[0];
		time = data[1];
		size = data[3];
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(this.file).append(",").append(this.date).append(",").append(this.time).append(",").append(this.size).append("]").toString();
	}
}
