package com.pellavo.neiresources;

import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.registry.NEIResourcesRegistry;

import example.Example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;

/** Starts the game as the example does, with a config of the given "category.key=value" settings, and keeps the log. */
public final class TestGame {
    public static final List<String> LOG = new CopyOnWriteArrayList<String>();

    private TestGame() {
    }

    /** Starts once per test class; the options are the example's (--mods, --no-world). */
    public static void start(String dir, List<String> settings, String... options) throws Exception {
        captureLog();
        File config = writeConfig(dir, settings);
        List<String> args = new ArrayList<String>();
        args.add("--dir");
        args.add(config.getParentFile().getParent());
        for (String option : options) args.add(option);
        Example.start(args.toArray(new String[0]));
    }

    /** Changes the settings and registers again, as a restart does after preInit and NEI's loadConfig. */
    public static void reload(String dir, List<String> settings) throws Exception {
        LOG.clear();
        NEIResourcesConfig.load(writeConfig(dir, settings));
        NEIResourcesRegistry.registerAll();
    }

    /** One page of a printed screen, pages counted from 1. */
    public static String page(String screen, int page) {
        String[] pages = screen.split("(?m)^== ");
        return page < pages.length ? pages[page] : "";
    }

    /** Writes a source file of a mod's tree, relative to the working directory where the scanners look. */
    public static void source(String path, String... lines) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    public static boolean logged(String text) {
        for (String line : LOG) if (line.contains(text)) return true;
        return false;
    }

    private static File writeConfig(String dir, List<String> settings) throws Exception {
        Map<String, StringBuilder> categories = new TreeMap<String, StringBuilder>();
        for (String setting : settings) {
            String category = setting.substring(0, setting.indexOf('.'));
            if (!categories.containsKey(category)) categories.put(category, new StringBuilder());
            categories.get(category).append("    B:").append(setting.substring(category.length() + 1)).append('\n');
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, StringBuilder> category : categories.entrySet())
            text.append(category.getKey()).append(" {\n").append(category.getValue()).append("}\n");
        File file = new File(dir, "config/neiresources.cfg");
        source(file.getPath(), text.toString());
        return file;
    }

    private static void captureLog() {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        // The mod's logger alone, at INFO, into the kept log.
        LoggerConfig logger = new LoggerConfig(NEIResources.NAME, Level.INFO, false);
        logger.addAppender(appender, Level.INFO, null);
        context.getConfiguration().addLogger(NEIResources.NAME, logger);
        context.updateLoggers();
    }
}
