/*
 * Holds one string; Lombok adds the constructor and getValue.
 */
package raltetia.mlib.nbt.tags;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class StringTag {

	private String value;
}
