// Stand-in (stubs/): the scheduler of the stand-in server. Tasks run on ticks, 20 a second; async ones on
// a thread of their own.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

class StandInScheduler implements BukkitScheduler {

	private final StandInServer server;
	private final List<Task> tasks = new CopyOnWriteArrayList<>();
	private final AtomicInteger ids = new AtomicInteger();
	private final ExecutorService async = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "Stand-in async task");
		thread.setDaemon(true);
		return thread;
	});
	private long currentTick;

	StandInScheduler(StandInServer server) {
		this.server = server;
	}

	private final class Task implements BukkitTask {

		private final int id = ids.incrementAndGet();
		private final Plugin plugin;
		private final Runnable runnable;
		private final long period;
		private final boolean sync;
		private long next;
		private volatile boolean cancelled;

		private Task(Plugin plugin, Runnable runnable, long delay, long period, boolean sync) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.sync = sync;
			this.next = currentTick + Math.max(1, delay);
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public void cancel() {
			cancelled = true;
			tasks.remove(this);
		}

		private void run() {
			if (cancelled)
				return;
			try {
				runnable.run();
			} catch (Throwable e) {
				server.print("Task #" + id + " for " + plugin.getName() + " generated an exception: " + e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Neither the plugin nor the runnable is checked here, where Bukkit throws
	 * IllegalPluginAccessException when a disabled plugin schedules a task.
	 */
	private Task add(Plugin plugin, Runnable runnable, long delay, long period, boolean sync) {
		Task task = new Task(plugin, runnable, delay, period, sync);
		tasks.add(task);
		return task;
	}

	synchronized void tick() {
		currentTick++;
		for (Task task : tasks) {
			if (task.next > currentTick)
				continue;
			// A period of 0 or less runs the task once here; Bukkit's runTaskTimer treats a period
			// of 0 as 1 and repeats every tick.
			if (task.period > 0)
				task.next = currentTick + task.period;
			else
				tasks.remove(task);
			if (task.sync)
				task.run();
			else
				async.execute(task::run);
		}
	}

	void shutdown() {
		tasks.clear();
		async.shutdownNow();
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, period, true).getTaskId();
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.stream().filter(task -> task.id == taskId).forEach(Task::cancel);
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		tasks.stream().filter(task -> task.plugin == plugin).forEach(Task::cancel);
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, 0, true);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, 0, true);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, period, true);
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, 0, false);
	}

	@Override
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, period, false);
	}
}
