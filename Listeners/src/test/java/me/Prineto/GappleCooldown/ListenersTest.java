/*
 * Checks this build's cooldown and update notice. Each console call makes a new folder and Server,
 * writes a one-entry update list naming newest, enables ActionBarAPI, loads the plug-in, runs the
 * lines and returns everything printed.
 */
package me.Prineto.GappleCooldown;

import static org.junit.jupiter.api.Assertions.*;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class ListenersTest {
    // Runs the lines in the stand-in server with ActionBarAPI and the plug-in, whose newest file is newest.
    String console(String newest, String lines) throws Exception {
        File folder = new File("target/servers/" + System.nanoTime());
        File files = new File(folder, "files.json");
        folder.mkdirs();
        Files.write(files.toPath(), ("[{\"name\":\"GappleCooldown " + newest + "\",\"downloadUrl\":\"https://dl\"}]").getBytes());
        System.setProperty("updater.url", files.toURI().toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server server = new Server(folder, new PrintStream(out, true, "UTF-8"));
        server.getPluginManager().enablePlugin(new ActionBarAPI());
        server.load(new File("target/classes"));
        server.run(new BufferedReader(new StringReader(lines)));
        return out.toString("UTF-8");
    }

    @Test
    void enchantedGoldenAppleCoolsDown() throws Exception {
        String first = "[to al] §aGapple eaten, next in §e30s\n[to al] sound ENTITY_PLAYER_BURP\nal: eat went ahead\n";
        // Only the ENCHANTED_GOLDEN_APPLE type counts here. A damage-1 golden apple eaten during
        // the cooldown goes ahead silently, and after wait 30 the next eat starts a new cooldown.
        assertEquals(first + "[to al] §cGapple cooldown: §e30s\n[to al] sound ENTITY_VILLAGER_NO\n"
                + "[to al] action bar: §c30s left\nal: eat cancelled\nal: eat went ahead\n" + first, console("v1.0", "join al\n"
                + "hold al ENCHANTED_GOLDEN_APPLE\neat al\neat al\nhold al GOLDEN_APPLE 1\neat al\nhold al ENCHANTED_GOLDEN_APPLE\nwait 30\neat al"));
    }

    @Test
    void adminsAreToldOfAnUpdateOnly() throws Exception {
        // The BUKKIT link is the list's downloadUrl, and the non-op bob gets nothing. v1.0 prints
        // nothing, so it matches the plug-in's version.
        assertEquals("[to al] §b§lNEW UPDATE: GappleCooldown v1.1\n[to al] §eUse the following links to install "
                + "the latest update.\n[to al] §b§lSPIGOT: \n§a>> https://www.spigotmc.org/resources/gapplecooldown.71285/\n[to al] §b§lBUKKIT: \n§a>> https://dl\n",
                console("v1.1", "join al op\njoin bob"));
        assertEquals("", console("v1.0", "join al op"));
    }
}
