/*
 * Keeps the schedulers and, once run has started the minute loop, spawns the nexus of each
 * scheduler that is due through NexusManager. The list is saved to schedulers.json as is, and
 * removal works by list position. show sends that position in each player's clickable line, and
 * CommandNexusSchedulerRemove sends it back.
 */
package fr.galdedex.znexus.scheduler;

import com.google.gson.reflect.TypeToken;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.zcore.Persist;
import fr.galdedex.znexus.zcore.Saveable;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.utils.ZUtils;
import fr.galdedex.znexus.zcore.utils.builder.TimerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Les schedulers, saved to schedulers.json.
 */
public class SchedulerManager extends ZUtils implements Saveable {

	private List<Scheduler> schedulers = new ArrayList<>();

	@Override
	public void save(Persist persist) {
		persist.save(schedulers, "schedulers");
	}

	@Override
	public void load(Persist persist) {
		List<Scheduler> saved = persist.load(new TypeToken<List<Scheduler>>() {
		}.getType(), "schedulers");
		// A missing or unreadable file leaves the current list in place.
		if (saved != null)
			schedulers = saved;
	}

	/**
	 * Every minute, spawns with its countdown the nexus of each scheduler that is due.
	 */
	public void run() {
		scheduleFix(60_000L, (task, canRun) -> {
			if (!canRun)
				return;
			// One Calendar is taken per run, so every scheduler is checked against the same
			// moment.
			Calendar calendar = Calendar.getInstance();
			// A null sender is passed, so a due spawn is not reported to anyone.
			for (Scheduler scheduler : schedulers)
				if (scheduler.toggle(calendar))
					NexusManager.getInstance().spawnNexus(null, scheduler.getNexusName(), false);
		});
	}

	public void addScheduler(CommandSender sender, Scheduler scheduler) {
		schedulers.add(scheduler);
		message(sender, Message.NEXUS_SCHEDULER_CREATE, scheduler.getNexusName());
	}

	/**
	 * Removes the scheduler at the index the list's click names.
	 */
	public void removeScheduler(CommandSender sender, int index) {
		// The -1 that a bare remove sends lands here as an error.
		if (index < 0 || index >= schedulers.size()) {
			message(sender, Message.NEXUS_SCHEDULER_REMOVE_ERROR);
			return;
		}
		schedulers.remove(index);
		message(sender, Message.NEXUS_SCHEDULER_REMOVE_SUCCESS);
	}

	/**
	 * Lists the schedulers; for a player, each line clicks to its removal.
	 */
	public void show(CommandSender sender) {
		if (schedulers.isEmpty()) {
			message(sender, Message.NEXUS_SCHEDULER_EMPTY);
			return;
		}
		// The index sent in each line is the position at the moment of listing. A removal made in
		// between shifts every later scheduler down by one.
		for (int index = 0; index < schedulers.size(); index++) {
			Scheduler scheduler = schedulers.get(index);
			Message line = scheduler.getType() == SchedulerType.REPEAT ? Message.NEXUS_SCHEDULER_LIST_REPEAT
					: Message.NEXUS_SCHEDULER_LIST;
			// %timer% is given the minutes times 60, so 90 minutes passes 5400.
			String text = line.getMessage().replace("%nexusName%", scheduler.getNexusName())
					.replace("%type%", scheduler.getType().name()).replace("%day%", String.valueOf(scheduler.getDay()))
					.replace("%hour%", String.valueOf(scheduler.getHour()))
					.replace("%minute%", String.valueOf(scheduler.getMinutes()))
					.replace("%timer%", TimerBuilder.getStringTime(scheduler.getMinutes() * 60));
			if (sender instanceof Player) {
				TextComponent component = new TextComponent(TextComponent.fromLegacyText(Message.PREFIX.getMessage() + " " + text));
				// The click runs the remove command with this line's index, as if the player had
				// typed it.
				component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/znexus scheduler remove " + index));
				component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
						TextComponent.fromLegacyText(Message.NEXUS_SCHEDULER_REMOVE_HOVER.getMessage())));
				((Player) sender).spigot().sendMessage(component);
			} else
				message(sender, text);
		}
	}
}
