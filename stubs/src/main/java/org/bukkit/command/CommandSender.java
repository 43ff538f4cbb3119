// Stand-in for Bukkit's CommandSender: prints what it is sent; an op has every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
    private final String name;
    private final boolean op;
    private final PrintStream out;

    public CommandSender(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public void show(String text) {
        out.println("[to " + name + "] " + text);
    }

    public void sendMessage(String message) {
        show(message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }
}
