// Stand-in for the Updater library: reads the project's file list, oldest first.
package net.gravitydevelopment.updater;

import com.github.cliftonlabs.json_simple.*;
import java.io.*;
import java.net.URL;
import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
    private String latestName;
    private String latestFileLink;
    private boolean updateAvailable;

    /**
     * Checks at once on the calling thread, unlike the library, which uses its own thread, and the
     * updater.url property can replace the address.
     */
    public Updater(JavaPlugin plugin, int projectId) {
        String address = System.getProperty("updater.url", "https://servermods.forgesvc.net/servermods/files?projectIds=" + projectId);
        try (Reader in = new InputStreamReader(new URL(address).openStream(), "UTF-8")) {
            JsonArray files = (JsonArray) Jsoner.deserialize(in);
            JsonObject latest = (JsonObject) files.get(files.size() - 1);
            latestName = (String) latest.get("name");
            latestFileLink = (String) latest.get("downloadUrl");
            updateAvailable = !latestName.replaceAll(".* v", "").equals(plugin.getDescription().getString("version"));
        } catch (Exception e) {
            plugin.getServer().getConsoleSender().sendMessage("[Updater] could not read " + address + ": " + e);
        }
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getLatestName() {
        return latestName;
    }

    public String getLatestFileLink() {
        return latestFileLink;
    }
}
