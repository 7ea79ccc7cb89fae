/*
 * Stored form of one suggestion. Lombok @Data gives accessors, equals and hashCode, and serialize
 * and deserialize turn it into and back from a map of plain values for Bukkit's configuration
 * serialization.
 */
package zenveza.mtsuggestions.managers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

@Data
@AllArgsConstructor
public class Suggestion implements ConfigurationSerializable {

	private UUID id;
	private UUID author;
	private long date;
	private List<String> suggestionText;
	private boolean archived;
	private boolean accepted;

	@Override
	public Map<String, Object> serialize() {
		// UUIDs are saved as strings, and Map.of rejects null values, so every field must be set.
		return Map.of("id", id.toString(), "author", author.toString(), "date", date, "suggestionText",
				suggestionText, "archived", archived, "accepted", accepted);
	}

	@SuppressWarnings("unchecked")
	public static Suggestion deserialize(Map<String, Object> map) {
		// date goes through Number because YAML reads small values as Integer; a missing archived
		// or accepted key fails on unboxing.
		return new Suggestion(UUID.fromString((String) map.get("id")), UUID.fromString((String) map.get("author")),
				((Number) map.get("date")).longValue(), (List<String>) map.get("suggestionText"),
				(Boolean) map.get("archived"), (Boolean) map.get("accepted"));
	}
}
