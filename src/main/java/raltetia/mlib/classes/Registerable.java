/*
 * Base for parts that are both event listener and command executor. register hooks their event
 * handlers and binds the RegisterableInfo command, and onCommand routes each call to a public
 * SubcommandInfo method.
 */
package raltetia.mlib.classes;

import java.lang.reflect.Method;
import java.util.Arrays;

import lombok.SneakyThrows;
import raltetia.mlib.annotations.RegisterableInfo;
import raltetia.mlib.annotations.SubcommandInfo;
import raltetia.mlib.main.MLib;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class Registerable implements Listener, CommandExecutor {

	protected MLib lib;

	public Registerable(MLib lib) {
		this.lib = lib;
	}

	public void register() {
		Bukkit.getPluginManager().registerEvents(this, lib.getPlugin());
		RegisterableInfo info = getClass().getAnnotation(RegisterableInfo.class);
		// The command must be declared in plugin.yml, or getCommand gives null.
		if (info != null)
			lib.getPlugin().getCommand(info.command()).setExecutor(this);
	}

	// String... takes one or more further arguments
	@Override
	@SneakyThrows
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		String subcommand = args.length == 0 ? "" : args[0];
		for (Method method : getClass().getMethods()) {
			SubcommandInfo info = method.getAnnotation(SubcommandInfo.class);
			// A method matches when its subcommand equals the first word, it is varargs exactly
			// when more words follow, and its first parameter accepts the sender; e.g. propose
			// More trees needs a varargs propose handler and passes it [More, trees].
			if (info == null || !info.subcommand().equals(subcommand) || method.isVarArgs() != args.length > 1
					|| !method.getParameterTypes()[0].isInstance(sender))
				continue;
			if (!sender.hasPermission(info.permission()))
				lib.getMessagesAPI().sendMessage("no-permission", sender);
			else if (method.isVarArgs())
				method.invoke(this, sender, Arrays.copyOfRange(args, 1, args.length));
			else
				method.invoke(this, sender);
			return true;
		}
		// false makes the server print the command's usage.
		return false;
	}
}
