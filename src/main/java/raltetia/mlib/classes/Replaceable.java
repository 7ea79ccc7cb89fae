/*
 * Placeholder and value pair; apply replaces every literal occurrence of each placeholder, one
 * pair after another.
 */
package raltetia.mlib.classes;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class Replaceable {

	private String placeholder;
	private String value;

	public static String apply(String text, Replaceable... replaceables) {
		// A null value inserts the text null.
		for (Replaceable replaceable : replaceables)
			text = text.replace(replaceable.placeholder, String.valueOf(replaceable.value));
		return text;
	}
}
