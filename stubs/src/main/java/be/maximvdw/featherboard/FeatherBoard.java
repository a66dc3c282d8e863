// Stand-in (stubs/) of the FeatherBoard plugin: present only when the console's --with names it.
package be.maximvdw.featherboard;

import org.bukkit.plugin.java.JavaPlugin;

public class FeatherBoard extends JavaPlugin {
}
