package com.quaribex.march.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

public class JsonUtils {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Null when the file is missing, can't be read or isn't JSON.
     */
    public static JsonElement parseJsonFile(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return JsonParser.parseReader(reader);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    /**
     * Writes the element pretty printed, creating the parent folder; false when that fails.
     */
    public static boolean writeJsonToFile(JsonElement element, File file) {
        try {
            Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
            Files.writeString(file.toPath(), GSON.toJson(element));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
