/*
 * Runs the GappleCooldown plug-in inside the console-driven Server and checks the exact text sent
 * to players and the console. start writes the update list, loads target/classes into a new Server
 * and runs the first lines. run feeds more lines to that server and returns only their output,
 * because it empties the shared buffer after reading. Config edits made by set apply after a
 * gapplecd reload or a new start.
 */
package me.Prineto.GappleCooldown;

import static org.junit.jupiter.api.Assertions.*;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class GappleCooldownTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * JUnit makes a new instance for each test, so each test gets its own folder, and a second
     * start within one test reuses that folder and its config.yml.
     */
    final File folder = new File("target/servers/" + System.nanoTime());
    Server server;

    // Starts the plug-in in the stand-in server; its update file list ends with newest, or is missing.
    String start(String newest, String lines) throws Exception {
        File files = new File(folder, "files.json");
        folder.mkdirs();
        if (newest != null) {
            Files.write(files.toPath(), ("[{\"name\":\"v0\"},{\"name\":\"GappleCooldown " + newest + "\",\"downloadUrl\":\"https://dl\"}]").getBytes());
        }
        // The updater reads this address when the plug-in enables, so it must be set before load.
        // With newest null no file exists there and the read fails.
        System.setProperty("updater.url", files.toURI().toString());
        server = new Server(folder, new PrintStream(out, true, "UTF-8"));
        server.load(new File("target/classes"));
        return run(lines);
    }

    String run(String lines) throws Exception {
        server.run(new BufferedReader(new StringReader(lines)));
        String text = out.toString("UTF-8");
        out.reset();
        return text;
    }

    void set(String key, String value) throws Exception {
        Path config = folder.toPath().resolve("plugins/GappleCooldown/config.yml");
        // The key is a regex anchored at the start of a line, so set("enable.*", "false") turns
        // off every key beginning with enable in one call.
        Files.write(config, new String(Files.readAllBytes(config)).replaceAll("(?m)^(" + key + "): .*", "$1: " + value).getBytes());
    }

    @Test
    void onlyTheEnchantedAppleCoolsDown() throws Exception {
        String first = "[to al] §aGapple eaten, next in §e30s\n[to al] sound ENTITY_PLAYER_BURP\nal: eat went ahead\n";
        String cancelled = "s\n[to al] sound ENTITY_VILLAGER_NO\nal: eat cancelled\n";
        assertEquals("al: eat went ahead\n" + first + "[to al] §cGapple cooldown: §e30" + cancelled
                + "al: eat went ahead\n[to al] §cGapple cooldown: §e1" + cancelled + first, start("v1.0", "join al\nhold al GOLDEN_APPLE\neat al\n"
                + "hold al GOLDEN_APPLE 1\neat al\neat al\nhold al GOLDEN_APPLE\neat al\nhold al GOLDEN_APPLE 1\nwait 29\neat al\nwait 1\neat al"));
    }

    @Test
    void configSwitchesAndSoundsTakeEffect() throws Exception {
        start("v1.0", "join al op\nhold al GOLDEN_APPLE 1");
        server.getPluginManager().enablePlugin(new ActionBarAPI());
        assertTrue(run("eat al\neat al").endsWith("[to al] action bar: §c30s left\nal: eat cancelled\n"));
        set("enable.*", "false");
        set(".*GappleSound", "NOISE");
        String error = "[to console] ERROR: NOISE Sound in config is NULL. Please check https://dev.bukkit.org/projects/justsound/pages/sound-list for a list of sounds.\n";
        // With the enable keys false, only sound errors print: both cancelled eats fail on
        // secondGappleSound, and the eat after wait 30 fails on firstGappleSound.
        assertEquals("[to al] §aConfig reloaded.\n" + error + "al: eat cancelled\n" + error + "al: eat went ahead\n" + error + "al: eat cancelled\n",
                run("cmd al gapplecd reload\neat al\nwait 30\neat al\neat al"));
        set("playSound", "false");
        assertEquals("[to al] §aConfig reloaded.\nal: eat cancelled\n", run("cmd al gapplecd reload\neat al"));
    }

    @Test
    void gapplecdReloadsForAdminsOnly() throws Exception {
        start("v1.0", "join al op\njoin bob");
        set("reloadMessage", "Reloaded");
        // Reload is matched in any case and shows the edited reloadMessage. The non-op bob is
        // refused, and the console gets its refusal followed by the plain usage line.
        assertEquals("[to al] Reloaded\n[to al] §c/gapplecd reload\n[to bob] §cNo permission.\n[to console] Only players can use this command!\n"
                + "[to console] /gapplecd reload\n", run("cmd al gapplecd Reload\ncmd al gapplecd reload now\ncmd bob gapplecd reload\ncmd console gapplecd reload"));
    }

    @Test
    void updateCheckAndAdminNotice() throws Exception {
        assertTrue(start(null, "").contains("could not read"));
        assertFalse(GappleCooldown.update);
        assertTrue(start("v1.1", "join al op\njoin bob").endsWith("[to al] §b§lNEW UPDATE: GappleCooldown v1.1\n"
                + "[to al] §bUsing the following link to install the latest update.\n[to al] §ahttps://www.spigotmc.org/resources/gapplecooldown.71285/\n"));
        // Server's class loader asks the test's loader first, so the plug-in sets the same static
        // field the test reads here.
        assertTrue(GappleCooldown.update);
        set("alertUpdate", "false");
        assertEquals("", start("v1.1", "join al op"));
    }
}
