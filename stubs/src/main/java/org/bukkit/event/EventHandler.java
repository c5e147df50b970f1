// Stand-in for the Bukkit API: marks a listener method the server calls with each event that fits its parameter.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
