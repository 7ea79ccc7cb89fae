// Stand-in for the Bukkit API.
package org.bukkit.command;

import lombok.*;

@Data
public class Command {

	private final String usage;
	private CommandExecutor executor;
}
