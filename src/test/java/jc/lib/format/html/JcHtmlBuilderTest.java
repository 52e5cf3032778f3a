/*
 * Values in single-quoted attributes have their apostrophe written as &#39;, while the option's
 * shown text keeps it as it is.
 */
package jc.lib.format.html;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JcHtmlBuilderTest {

	@Test
	void inputAndOptionValuesKeepTheirApostrophe() {
		assertEquals("<input type='text' name='who' value='O&#39;Brien' >", JcHtmlBuilder.getInput_Text("who", "O'Brien"));
		assertEquals("<select name='who' size='1'>\n	<option value='O&#39;Brien'>O'Brien</option>\n</select>\n",
				JcHtmlBuilder.getInput_List("who", 1, Arrays.asList("O'Brien"), s -> s, s -> s, null));
	}
}
